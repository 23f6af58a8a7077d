/*
 * Marker type for one history page, with no methods.
 */
package br.org.valdevan.novateens.historicocontrole.view;

public interface HistoricoGaPagerView {
}
