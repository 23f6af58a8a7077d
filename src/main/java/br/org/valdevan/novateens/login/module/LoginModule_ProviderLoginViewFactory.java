/*
 * Adapts LoginModule's view method to a Factory so the component can wrap it in a caching
 * provider. Each get asks the module again. Only the caching wrapper keeps the component from
 * repeating that call.
 */
package br.org.valdevan.novateens.login.module;

import br.org.valdevan.novateens.login.view.LoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProviderLoginViewFactory implements Factory<LoginView> {
    private final LoginModule module;

    public LoginModule_ProviderLoginViewFactory(LoginModule module) {
        this.module = module;
    }

    @Override
    public LoginView get() {
        return providerLoginView(module);
    }

    public static LoginModule_ProviderLoginViewFactory create(LoginModule module) {
        return new LoginModule_ProviderLoginViewFactory(module);
    }

    public static LoginView providerLoginView(LoginModule instance) {
        // A null from the module throws NullPointerException here, so a missing view never reaches
        // the presenter.
        return Preconditions.checkNotNull(
                instance.providerLoginView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
