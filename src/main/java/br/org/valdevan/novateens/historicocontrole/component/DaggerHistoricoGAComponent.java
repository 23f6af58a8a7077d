/*
 * Builds and wires the objects for the history screen's fragments. The Builder collects a
 * HistoricoGAModule and a ServiceComponent; the constructor keeps the service component and calls
 * initialize to chain the providers. The presenter provider is memoized, so one component instance
 * lazily creates a single presenter and reuses it for both fragment types it injects. Retrofit is
 * fetched from the service component on every request for it, while shared preferences are read
 * only during fragment injection.
 */
package br.org.valdevan.novateens.historicocontrole.component;

import br.org.valdevan.novateens.common.views.frgment.AbstractFragment_MembersInjector;
import br.org.valdevan.novateens.historicocontrole.module.HistoricoGAModule;
import br.org.valdevan.novateens.historicocontrole.module.HistoricoGAModule_HistoricoPresenterFactory;
import br.org.valdevan.novateens.historicocontrole.module.HistoricoGAModule_ProvideHistoricoGAViewFactory;
import br.org.valdevan.novateens.historicocontrole.presenter.HistoricoPresenter;
import br.org.valdevan.novateens.historicocontrole.view.HistoricoGAView;
import br.org.valdevan.novateens.historicocontrole.view.fragment.HistoricoGAFragment;
import br.org.valdevan.novateens.historicocontrole.view.fragment.HistoricoGAFragment_MembersInjector;
import br.org.valdevan.novateens.historicocontrole.view.fragment.HistoricoGAPagerFragment;
import br.org.valdevan.novateens.historicocontrole.view.fragment.HistoricoGAPagerFragment_MembersInjector;
import br.org.valdevan.novateens.service.component.ServiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerHistoricoGAComponent implements HistoricoGAComponent {
  /**
   * Memoized holder: the first get builds the presenter from the Retrofit and view providers, and
   * every later get returns that same instance, so a pager fragment and a day fragment injected by
   * one component share state.
   */
  private Provider<HistoricoPresenter> historicoPresenterProvider;

  private Provider<HistoricoGAView> provideHistoricoGAViewProvider;

  private Provider<Retrofit> retrofitProvider;

  /**
   * Kept after construction because injectHistoricoGAFragment reads shared preferences and
   * Retrofit directly from it, not through a provider field.
   */
  private final ServiceComponent serviceComponent;

  private DaggerHistoricoGAComponent(HistoricoGAModule builder, ServiceComponent serviceComponent) {
    this.serviceComponent = serviceComponent;
    initialize(builder, serviceComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final HistoricoGAModule builder, final ServiceComponent serviceComponent) {
    // Order matters: the presenter factory captures the Retrofit and view providers when it is
    // created, so they must be assigned first or it would capture nulls.
    this.retrofitProvider = new ServiceComponentRetrofitProvider(serviceComponent);
    this.provideHistoricoGAViewProvider =
        DoubleCheck.provider(HistoricoGAModule_ProvideHistoricoGAViewFactory.create(builder));
    this.historicoPresenterProvider =
        DoubleCheck.provider(
            HistoricoGAModule_HistoricoPresenterFactory.create(
                builder, retrofitProvider, provideHistoricoGAViewProvider));
  }

  @Override
  public void inject(HistoricoGAPagerFragment historicoGAPagerFragment) {
    injectHistoricoGAPagerFragment(historicoGAPagerFragment);
  }

  @Override
  public void inject(HistoricoGAFragment historicoGAFragment) {
    injectHistoricoGAFragment(historicoGAFragment);
  }

  /**
   * The pager fragment receives only the presenter, the shared memoized instance.
   */
  private HistoricoGAPagerFragment injectHistoricoGAPagerFragment(
      HistoricoGAPagerFragment instance) {
    HistoricoGAPagerFragment_MembersInjector.injectPresenter(
        instance, historicoPresenterProvider.get());
    return instance;
  }

  /**
   * Fills the superclass field first, then the presenter and Retrofit; a null from either service
   * component method throws NullPointerException with the given message, stopping injection
   * partway.
   */
  private HistoricoGAFragment injectHistoricoGAFragment(HistoricoGAFragment instance) {
    AbstractFragment_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            serviceComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    HistoricoGAFragment_MembersInjector.injectPresenter(
        instance, historicoPresenterProvider.get());
    HistoricoGAFragment_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            serviceComponent.retrofit(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each setter rejects null immediately, and build throws IllegalStateException if either setter
   * was never called.
   */
  public static final class Builder {
    private HistoricoGAModule historicoGAModule;

    private ServiceComponent serviceComponent;

    private Builder() {}

    public Builder historicoGAModule(HistoricoGAModule historicoGAModule) {
      this.historicoGAModule = Preconditions.checkNotNull(historicoGAModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }

    public HistoricoGAComponent build() {
      Preconditions.checkBuilderRequirement(historicoGAModule, HistoricoGAModule.class);
      Preconditions.checkBuilderRequirement(serviceComponent, ServiceComponent.class);
      return new DaggerHistoricoGAComponent(historicoGAModule, serviceComponent);
    }
  }

  /**
   * Adapts the service component's retrofit() method to a Provider; it caches nothing, so each get
   * calls retrofit() again and rechecks for null.
   */
  private static class ServiceComponentRetrofitProvider implements Provider<Retrofit> {
    private final ServiceComponent serviceComponent;

    ServiceComponentRetrofitProvider(ServiceComponent serviceComponent) {
      this.serviceComponent = serviceComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(
          serviceComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
