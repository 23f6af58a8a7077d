/*
 * Minimal view contract: implementers supply mostrarErroDeConexao, a no-argument callback that
 * callers invoke.
 */
package br.org.valdevan.novateens.common.views;

public interface BaseView {

    void mostrarErroDeConexao();

}
