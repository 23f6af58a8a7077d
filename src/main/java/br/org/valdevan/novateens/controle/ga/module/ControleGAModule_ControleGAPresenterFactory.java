/*
 * Builds ControleGAPresenter objects for dependency injection: get takes a Retrofit and a
 * ControleGAView from its two providers and passes them, with the stored ControleGAModule, to the
 * static controleGAPresenter, which calls the module's method and checks its result.
 */
package br.org.valdevan.novateens.controle.ga.module;

import br.org.valdevan.novateens.controle.ga.presenter.ControleGAPresenter;
import br.org.valdevan.novateens.controle.ga.view.ControleGAView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ControleGAModule_ControleGAPresenterFactory implements Factory<ControleGAPresenter> {
  private final ControleGAModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ControleGAView> controleGAViewProvider;

  public ControleGAModule_ControleGAPresenterFactory(ControleGAModule module, Provider<Retrofit> retrofitProvider, Provider<ControleGAView> controleGAViewProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.controleGAViewProvider = controleGAViewProvider;
  }

  @Override
  public ControleGAPresenter get() {
    // Both providers are asked again on every call, and the module method runs again, so this
    // class caches no presenter.
    return controleGAPresenter(module, retrofitProvider.get(), controleGAViewProvider.get());
  }

  public static ControleGAModule_ControleGAPresenterFactory create(ControleGAModule module, Provider<Retrofit> retrofitProvider, Provider<ControleGAView> controleGAViewProvider) {
    return new ControleGAModule_ControleGAPresenterFactory(module, retrofitProvider, controleGAViewProvider);
  }

  /** Proxies {@link ControleGAModule#controleGAPresenter(Retrofit, ControleGAView)}. */
  public static ControleGAPresenter controleGAPresenter(ControleGAModule instance, Retrofit retrofit, ControleGAView controleGAView) {
    // If the module returns null, this call throws a NullPointerException with the message below,
    // so null never reaches the caller.
    return Preconditions.checkNotNull(instance.controleGAPresenter(retrofit, controleGAView), "Cannot return null from a non-@Nullable @Provides method");
  }
}
