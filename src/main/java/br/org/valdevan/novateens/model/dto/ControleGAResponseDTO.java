/*
 * Holds an idCulto, a reference text and a list of ControleGaTeensItem entries, with plain
 * accessors.
 */
package br.org.valdevan.novateens.model.dto;

import java.util.List;

public class ControleGAResponseDTO {

    private int idCulto;
    private String referencia;
    private List<ControleGaTeensItem> teens;

    public int getIdCulto() {
        return idCulto;
    }

    public void setIdCulto(int idCulto) {
        this.idCulto = idCulto;
    }

    public List<ControleGaTeensItem> getTeens() {
        return teens;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getTeens.
     */
    public void setTeens(List<ControleGaTeensItem> teens) {
        this.teens = teens;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }
}
