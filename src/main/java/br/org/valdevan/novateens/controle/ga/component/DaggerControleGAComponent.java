/*
 * Implements ControleGAComponent by wiring providers once at construction and reusing them for
 * every inject call. The Builder must receive both a ControleGAModule and a ServiceComponent
 * before build, which then runs initialize to chain the Retrofit provider, the memoized view
 * provider and the memoized presenter provider. Because the view and presenter providers are
 * wrapped in DoubleCheck, every fragment injected by one component instance receives the same
 * presenter, so the pager fragment and the page fragments share its loaded list. SharedPreferences
 * and Retrofit are fetched from ServiceComponent at each injection and rejected if null.
 */
package br.org.valdevan.novateens.controle.ga.component;

import br.org.valdevan.novateens.common.views.frgment.AbstractFragment_MembersInjector;
import br.org.valdevan.novateens.controle.ga.module.ControleGAModule;
import br.org.valdevan.novateens.controle.ga.module.ControleGAModule_ControleGAPresenterFactory;
import br.org.valdevan.novateens.controle.ga.module.ControleGAModule_ProvideControleGAViewFactory;
import br.org.valdevan.novateens.controle.ga.presenter.ControleGAPresenter;
import br.org.valdevan.novateens.controle.ga.view.ControleGAView;
import br.org.valdevan.novateens.controle.ga.view.fragment.ControleGAFragment;
import br.org.valdevan.novateens.controle.ga.view.fragment.ControleGAFragment_MembersInjector;
import br.org.valdevan.novateens.controle.ga.view.fragment.ControleGAPagerFragment;
import br.org.valdevan.novateens.controle.ga.view.fragment.ControleGAPagerFragment_MembersInjector;
import br.org.valdevan.novateens.service.component.ServiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerControleGAComponent implements ControleGAComponent {
  /**
   * Reads Retrofit from ServiceComponent on every get, with no caching at this level.
   */
  private Provider<Retrofit> retrofitProvider;

  private Provider<ControleGAView> provideControleGAViewProvider;

  private Provider<ControleGAPresenter> controleGAPresenterProvider;

  /**
   * Kept for the members injected directly into ControleGAFragment, which are read straight from
   * ServiceComponent rather than through a provider.
   */
  private final ServiceComponent serviceComponent;

  private DaggerControleGAComponent(ControleGAModule controleGAModuleParam, ServiceComponent serviceComponentParam) {
    this.serviceComponent = serviceComponentParam;
    initialize(controleGAModuleParam, serviceComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter factory takes the Retrofit and view providers as arguments, so
   * both must be assigned before it is created.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ControleGAModule controleGAModuleParam, final ServiceComponent serviceComponentParam) {
    this.retrofitProvider = new br_org_valdevan_novateens_service_component_ServiceComponent_retrofit(serviceComponentParam);
    this.provideControleGAViewProvider = DoubleCheck.provider(ControleGAModule_ProvideControleGAViewFactory.create(controleGAModuleParam));
    this.controleGAPresenterProvider = DoubleCheck.provider(ControleGAModule_ControleGAPresenterFactory.create(controleGAModuleParam, retrofitProvider, provideControleGAViewProvider));
  }

  @Override
  public void inject(ControleGAPagerFragment fragment) {
    injectControleGAPagerFragment(fragment);
  }

  @Override
  public void inject(ControleGAFragment fragment) {
    injectControleGAFragment(fragment);
  }

  private ControleGAPagerFragment injectControleGAPagerFragment(ControleGAPagerFragment instance) {
    // Only the presenter is injected here; the pager fragment gets no SharedPreferences or
    // Retrofit.
    ControleGAPagerFragment_MembersInjector.injectPresenter(instance, controleGAPresenterProvider.get());
    return instance;
  }

  private ControleGAFragment injectControleGAFragment(ControleGAFragment instance) {
    // Fills the SharedPreferences member declared on the AbstractFragment base, then the
    // fragment's own presenter and Retrofit members; a null from ServiceComponent raises
    // NullPointerException with the given message.
    AbstractFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(serviceComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    ControleGAFragment_MembersInjector.injectPresenter(instance, controleGAPresenterProvider.get());
    ControleGAFragment_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(serviceComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ControleGAModule controleGAModule;

    private ServiceComponent serviceComponent;

    private Builder() {
    }

    public ControleGAComponent build() {
      // Fails with an exception naming the missing class if either setter was never called.
      Preconditions.checkBuilderRequirement(controleGAModule, ControleGAModule.class);
      Preconditions.checkBuilderRequirement(serviceComponent, ServiceComponent.class);
      return new DaggerControleGAComponent(controleGAModule, serviceComponent);
    }

    public Builder controleGAModule(ControleGAModule controleGAModule) {
      // Null arguments are rejected here, at the setter, rather than later at build.
      this.controleGAModule = Preconditions.checkNotNull(controleGAModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }

  /**
   * Adapts the ServiceComponent.retrofit() method into a Provider so it can feed the presenter
   * factory.
   */
  private static class br_org_valdevan_novateens_service_component_ServiceComponent_retrofit implements Provider<Retrofit> {
    private final ServiceComponent serviceComponent;

    br_org_valdevan_novateens_service_component_ServiceComponent_retrofit(ServiceComponent serviceComponent) {
      this.serviceComponent = serviceComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(serviceComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
