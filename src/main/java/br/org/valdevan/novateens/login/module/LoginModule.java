/*
 * Holds the view given at construction and returns it as the activity-scoped LoginView binding.
 * The reference is stored as passed, so a null view only fails later, when the factory checks the
 * return value.
 */
package br.org.valdevan.novateens.login.module;

import br.org.valdevan.novateens.common.scope.ActivityScope;
import br.org.valdevan.novateens.login.view.LoginView;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {

    private final LoginView mView;

    public LoginModule(LoginView mView) {
        this.mView = mView;
    }

    @ActivityScope
    @Provides
    LoginView providerLoginView() {
        return mView;
    }
}
