/*
 * Marker interface with no methods, implemented by ControleGAPagerFragment.
 */
package br.org.valdevan.novateens.controle.ga.view;

public interface ControleGaPagerView {
}
