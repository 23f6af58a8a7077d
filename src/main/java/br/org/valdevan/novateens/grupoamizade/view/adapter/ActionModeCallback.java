/*
 * Lets an action-mode menu hand member removal and its own teardown back to the host.
 */
package br.org.valdevan.novateens.grupoamizade.view.adapter;

public interface ActionModeCallback {

    void removerMembro();

    void onDestroyActionMode();

}
