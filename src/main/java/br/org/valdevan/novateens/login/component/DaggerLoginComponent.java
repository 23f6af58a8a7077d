/*
 * Builds the login screen's object graph. The builder requires a LoginModule and a
 * ServiceComponent. The constructor wraps the module's view factory in a caching provider. Each
 * inject call then builds a LoginPresenter from the ServiceComponent's Retrofit and
 * SharedPreferences plus the cached view, and writes it into the activity's presenter field.
 */
package br.org.valdevan.novateens.login.component;

import br.org.valdevan.novateens.login.module.LoginModule;
import br.org.valdevan.novateens.login.module.LoginModule_ProviderLoginViewFactory;
import br.org.valdevan.novateens.login.presenter.LoginPresenter;
import br.org.valdevan.novateens.login.view.LoginView;
import br.org.valdevan.novateens.login.view.activity.LoginActivity;
import br.org.valdevan.novateens.login.view.activity.LoginActivity_MembersInjector;
import br.org.valdevan.novateens.service.component.ServiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
    /**
     * Set once in initialize and wrapped by DoubleCheck, so the module is asked for the view at
     * most once per component and every presenter built here shares that view.
     */
    private Provider<LoginView> providerLoginViewProvider;

    /**
     * Kept because getLoginPresenter asks it for Retrofit and SharedPreferences on every call
     * instead of caching them.
     */
    private final ServiceComponent serviceComponent;

    private DaggerLoginComponent(LoginModule loginModule,
                                          ServiceComponent serviceComponentParam) {
        this.serviceComponent = serviceComponentParam;
        initialize(loginModule, serviceComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private LoginPresenter getLoginPresenter() {
        // Builds a new presenter on every call; nothing here caches it. If the service component
        // returns null for either dependency, checkNotNull throws NullPointerException with the
        // given message.
        return new LoginPresenter(Preconditions.checkNotNull(serviceComponent.retrofit(),
                        "Cannot return null from a non-@Nullable component method"),
                providerLoginViewProvider.get(),
                Preconditions.checkNotNull(serviceComponent.sharedPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginModule loginModule,
                            final ServiceComponent serviceComponentParam) {
        // Only the view binding needs a provider; the other two dependencies are read straight
        // from the service component when the presenter is built.
        this.providerLoginViewProvider = DoubleCheck.provider(LoginModule_ProviderLoginViewFactory.create(loginModule));
    }

    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    @SuppressWarnings("unchecked")
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        // The presenter is created before the field is written; inject ignores the returned
        // instance.
        LoginActivity_MembersInjector.injectPresenter(instance, getLoginPresenter());
        return instance;
    }

    public static final class Builder {
        private LoginModule loginModule;

        private ServiceComponent serviceComponent;

        private Builder() {
        }

        public Builder loginModule(LoginModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        public Builder serviceComponent(ServiceComponent serviceComponentParam) {
            this.serviceComponent = Preconditions.checkNotNull(serviceComponentParam);
            return this;
        }

        public LoginComponent build() {
            // Both setters already reject null, so these checks only fire when a setter was never
            // called at all.
            if (loginModule == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
            }
            if (serviceComponent == null) {
                throw new IllegalStateException(ServiceComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(loginModule, serviceComponent);
        }
    }
}
