/*
 * Sets LoginActivity's presenter field. It does this either from a stored provider through
 * injectMembers, or directly through the static injectPresenter, which DaggerLoginComponent calls
 * with a presenter it has just built.
 */
package br.org.valdevan.novateens.login.view.activity;

import br.org.valdevan.novateens.login.presenter.LoginPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<LoginPresenter> presenterProvider;

    public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
        return new LoginActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // Asks the provider for a presenter on each injection, so repeated calls may assign
        // different instances.
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("br.org.valdevan.novateens.login.view.activity.LoginActivity.presenter")
    public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
        // A direct field write, possible because this class is in LoginActivity's package and the
        // field is not private.
        instance.presenter = presenter;
    }
}
