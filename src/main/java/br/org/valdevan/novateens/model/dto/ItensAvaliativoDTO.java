/*
 * Holds one evaluation item: an id, its label, and four int values (nbTipo, nbValorMaximo,
 * nbValorAtual, nbEditavel), each 0 until set.
 */
package br.org.valdevan.novateens.model.dto;

public class ItensAvaliativoDTO {

    private Long id;
    private String txItemAvaliativo;
    private int nbTipo;
    private int nbValorMaximo;
    private int nbValorAtual;
    private int nbEditavel;

    public String getTxItemAvaliativo() {
        return txItemAvaliativo;
    }

    public void setTxItemAvaliativo(String txItemAvaliativo) {
        this.txItemAvaliativo = txItemAvaliativo;
    }

    public int getNbTipo() {
        return nbTipo;
    }

    public void setNbTipo(int nbTipo) {
        this.nbTipo = nbTipo;
    }

    public int getNbValorMaximo() {
        return nbValorMaximo;
    }

    public void setNbValorMaximo(int nbValorMaximo) {
        this.nbValorMaximo = nbValorMaximo;
    }

    public int getNbValorAtual() {
        return nbValorAtual;
    }

    /**
     * No check ties nbValorAtual to nbValorMaximo. The setter stores any int, including negative
     * values or values above the maximum.
     */
    public void setNbValorAtual(int nbValorAtual) {
        this.nbValorAtual = nbValorAtual;
    }

    public int getNbEditavel() {
        return nbEditavel;
    }

    public void setNbEditavel(int nbEditavel) {
        this.nbEditavel = nbEditavel;
    }
}
