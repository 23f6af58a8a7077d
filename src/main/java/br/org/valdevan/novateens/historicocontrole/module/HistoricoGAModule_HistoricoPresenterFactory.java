/*
 * Creates the presenter when asked: get pulls Retrofit and then the view from its providers and
 * passes them to the module's presenter method through the static helper, which rejects a null
 * result. The factory keeps no instance of its own, so every get builds a new presenter; reuse
 * comes only from the memoizing wrapper the component places around it.
 */
package br.org.valdevan.novateens.historicocontrole.module;

import br.org.valdevan.novateens.historicocontrole.presenter.HistoricoPresenter;
import br.org.valdevan.novateens.historicocontrole.view.HistoricoGAView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HistoricoGAModule_HistoricoPresenterFactory
    implements Factory<HistoricoPresenter> {
  private final HistoricoGAModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HistoricoGAView> historicoGAViewProvider;

  public HistoricoGAModule_HistoricoPresenterFactory(
      HistoricoGAModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<HistoricoGAView> historicoGAViewProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.historicoGAViewProvider = historicoGAViewProvider;
  }

  @Override
  public HistoricoPresenter get() {
    // Providers are called in this order on each call, so an error from the Retrofit provider
    // surfaces before the view is requested.
    return historicoPresenter(module, retrofitProvider.get(), historicoGAViewProvider.get());
  }

  public static HistoricoGAModule_HistoricoPresenterFactory create(
      HistoricoGAModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<HistoricoGAView> historicoGAViewProvider) {
    return new HistoricoGAModule_HistoricoPresenterFactory(
        module, retrofitProvider, historicoGAViewProvider);
  }

  /**
   * Callable without a factory instance; a null from the module throws NullPointerException
   * carrying the message below.
   */
  public static HistoricoPresenter historicoPresenter(
      HistoricoGAModule instance, Retrofit retrofit, HistoricoGAView mView) {
    return Preconditions.checkNotNull(
        instance.historicoPresenter(retrofit, mView),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
