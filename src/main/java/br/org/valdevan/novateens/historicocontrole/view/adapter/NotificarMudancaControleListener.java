/*
 * One-method callback used to report that record data changed.
 */
package br.org.valdevan.novateens.historicocontrole.view.adapter;

public interface NotificarMudancaControleListener {

    void notificarMudanca();
}
