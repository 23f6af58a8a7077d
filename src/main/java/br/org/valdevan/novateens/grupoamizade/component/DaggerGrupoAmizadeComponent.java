/*
 * Assembles dependencies for GrupoAmizadeFragment. The Builder takes a GrupoAmizadeModule and a
 * ServiceComponent, and the component keeps a cached view provider plus the service component.
 * Injecting a fragment first sets shared preferences from the service component. It then sets a
 * newly built GrupoAmizadePresenter that combines the service component's Retrofit with the cached
 * view.
 */
package br.org.valdevan.novateens.grupoamizade.component;

import br.org.valdevan.novateens.common.views.frgment.AbstractFragment_MembersInjector;
import br.org.valdevan.novateens.grupoamizade.module.GrupoAmizadeModule;
import br.org.valdevan.novateens.grupoamizade.module.GrupoAmizadeModule_ProviderGrupoAmizadeViewFactory;
import br.org.valdevan.novateens.grupoamizade.presenter.GrupoAmizadePresenter;
import br.org.valdevan.novateens.grupoamizade.view.GrupoAmizadeView;
import br.org.valdevan.novateens.grupoamizade.view.fragment.GrupoAmizadeFragment;
import br.org.valdevan.novateens.grupoamizade.view.fragment.GrupoAmizadeFragment_MembersInjector;
import br.org.valdevan.novateens.service.component.ServiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGrupoAmizadeComponent implements GrupoAmizadeComponent {
  /**
   * DoubleCheck caches the first view returned by the module, so every presenter built by this
   * component shares one view instance.
   */
  private Provider<GrupoAmizadeView> providerGrupoAmizadeViewProvider;

  private final ServiceComponent serviceComponent;

  private DaggerGrupoAmizadeComponent(GrupoAmizadeModule grupoAmizadeModuleParam, ServiceComponent serviceComponentParam) {
    this.serviceComponent = serviceComponentParam;
    initialize(grupoAmizadeModuleParam, serviceComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private GrupoAmizadePresenter getGrupoAmizadePresenter() {
    // Built on each call. Both the Retrofit and, through the factory, the view are null-checked,
    // so a null from either source fails with NullPointerException before the presenter exists.
    return new GrupoAmizadePresenter(Preconditions.checkNotNull(serviceComponent.retrofit(), "Cannot return null from a non-@Nullable component method"), providerGrupoAmizadeViewProvider.get());
  }

  private void initialize(final GrupoAmizadeModule grupoAmizadeModuleParam, final ServiceComponent serviceComponentParam) {
    this.providerGrupoAmizadeViewProvider = DoubleCheck.provider(GrupoAmizadeModule_ProviderGrupoAmizadeViewFactory.create(grupoAmizadeModuleParam));
  }

  @Override
  public void inject(GrupoAmizadeFragment grupoAmizadeFragment) {
    injectGrupoAmizadeFragment(grupoAmizadeFragment);
  }

  private GrupoAmizadeFragment injectGrupoAmizadeFragment(GrupoAmizadeFragment instance) {
    // Shared preferences go in through the AbstractFragment injector before the presenter. If
    // serviceComponent returns null, injection stops here with NullPointerException and the
    // presenter is never set.
    AbstractFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(serviceComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    GrupoAmizadeFragment_MembersInjector.injectPresenter(instance, getGrupoAmizadePresenter());
    return instance;
  }

  public static final class Builder {
    private GrupoAmizadeModule grupoAmizadeModule;

    private ServiceComponent serviceComponent;

    private Builder() {
    }

    /**
     * The module is checked before the service component, so when both are missing the exception
     * names GrupoAmizadeModule.
     */
    public GrupoAmizadeComponent build() {
      if (grupoAmizadeModule == null) {
        throw new IllegalStateException(GrupoAmizadeModule.class.getCanonicalName() + " must be set");
      }
      if (serviceComponent == null) {
        throw new IllegalStateException(ServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGrupoAmizadeComponent(grupoAmizadeModule, serviceComponent);
    }

    public Builder grupoAmizadeModule(GrupoAmizadeModule grupoAmizadeModule) {
      // Setters reject null immediately and return the builder for chaining.
      this.grupoAmizadeModule = Preconditions.checkNotNull(grupoAmizadeModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
