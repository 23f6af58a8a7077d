/*
 * Callback passed to each row attribute view to report a change.
 */
package br.org.valdevan.novateens.controle.ga.view.adapter;

public interface NotificarMudancaControleListener {
    void notificarMudanca();
}
