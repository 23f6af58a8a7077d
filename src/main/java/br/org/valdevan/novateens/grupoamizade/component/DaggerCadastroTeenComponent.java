/*
 * Builds the dependency graph for the teen registration screen. The Builder collects a
 * CadastroTeenModule and a ServiceComponent, and build() refuses to go on unless both are set. The
 * constructor then wires a cached provider for the view. Each inject() call creates a new
 * CadastroTeenPresenter from the service component's Retrofit and that cached view, and hands it
 * to the activity.
 */
package br.org.valdevan.novateens.grupoamizade.component;

import br.org.valdevan.novateens.grupoamizade.module.CadastroTeenModule;
import br.org.valdevan.novateens.grupoamizade.module.CadastroTeenModule_ProviderCadastroTeenViewFactory;
import br.org.valdevan.novateens.grupoamizade.presenter.CadastroTeenPresenter;
import br.org.valdevan.novateens.grupoamizade.view.CadastroTeenView;
import br.org.valdevan.novateens.grupoamizade.view.activity.CadastroTeenActivity;
import br.org.valdevan.novateens.grupoamizade.view.activity.CadastroTeenActivity_MembersInjector;
import br.org.valdevan.novateens.service.component.ServiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCadastroTeenComponent implements CadastroTeenComponent {
  /**
   * DoubleCheck wraps this provider, so the module's view is fetched once and the same instance is
   * reused for every presenter this component creates.
   */
  private Provider<CadastroTeenView> providerCadastroTeenViewProvider;

  private final ServiceComponent serviceComponent;

  private DaggerCadastroTeenComponent(CadastroTeenModule cadastroTeenModuleParam, ServiceComponent serviceComponentParam) {
    this.serviceComponent = serviceComponentParam;
    initialize(cadastroTeenModuleParam, serviceComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private CadastroTeenPresenter getCadastroTeenPresenter() {
    // A new presenter is built on each call and is not cached. A null Retrofit from the service
    // component throws NullPointerException here, before the presenter exists.
    return new CadastroTeenPresenter(Preconditions.checkNotNull(serviceComponent.retrofit(), "Cannot return null from a non-@Nullable component method"), providerCadastroTeenViewProvider.get());
  }

  private void initialize(final CadastroTeenModule cadastroTeenModuleParam, final ServiceComponent serviceComponentParam) {
    // initialize must run before any inject, because getCadastroTeenPresenter reads this provider.
    // The constructor calls it right after storing serviceComponent.
    this.providerCadastroTeenViewProvider = DoubleCheck.provider(CadastroTeenModule_ProviderCadastroTeenViewFactory.create(cadastroTeenModuleParam));
  }

  @Override
  public void inject(CadastroTeenActivity cadastroTeenActivity) {
    injectCadastroTeenActivity(cadastroTeenActivity);
  }

  private CadastroTeenActivity injectCadastroTeenActivity(CadastroTeenActivity instance) {
    CadastroTeenActivity_MembersInjector.injectPresenter(instance, getCadastroTeenPresenter());
    return instance;
  }

  public static final class Builder {
    private CadastroTeenModule cadastroTeenModule;

    private ServiceComponent serviceComponent;

    private Builder() {
    }

    /**
     * Both inputs are required. If either is missing, build() throws IllegalStateException naming
     * the missing type, so a half-configured builder never yields a component.
     */
    public CadastroTeenComponent build() {
      if (cadastroTeenModule == null) {
        throw new IllegalStateException(CadastroTeenModule.class.getCanonicalName() + " must be set");
      }
      if (serviceComponent == null) {
        throw new IllegalStateException(ServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCadastroTeenComponent(cadastroTeenModule, serviceComponent);
    }

    public Builder cadastroTeenModule(CadastroTeenModule cadastroTeenModule) {
      // Null is rejected at set time with NullPointerException, so build() only sees null when the
      // setter was never called.
      this.cadastroTeenModule = Preconditions.checkNotNull(cadastroTeenModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
