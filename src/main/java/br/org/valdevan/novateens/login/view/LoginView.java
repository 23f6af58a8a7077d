/*
 * Callbacks the presenter uses to drive the login screen; the connection-error callback comes from
 * BaseView.
 */
package br.org.valdevan.novateens.login.view;

import br.org.valdevan.novateens.common.views.BaseView;

public interface LoginView extends BaseView {

    void showProgress(boolean show);

    void mostrarMensagemLoginInvalido();

    void iniciarTelaPrincial();

    void naoTemGrupoCadastrado();
}
