package br.org.valdevan.novateens.model.dto;

import java.util.List;

/**
 * One teen in one day of the group control, with its evaluation items; on the "Total" day it
 * carries the month's total and the accumulated total instead.
 */
public class ControleGaTeensItem {

    private Long id;
    private String nome;
    private String fotoUrl;
    private List<ItensAvaliativoDTO> itens;
    private int total;
    private int totalGeral;

    public Long getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public String getFotoUrl() {
        return fotoUrl;
    }

    public List<ItensAvaliativoDTO> getItens() {
        return itens;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalGeral() {
        return totalGeral;
    }

    public void setTotalGeral(int totalGeral) {
        this.totalGeral = totalGeral;
    }
}
