package br.org.valdevan.novateens.historicocontrole.module;

import br.org.valdevan.novateens.historicocontrole.presenter.HistoricoPresenter;
import br.org.valdevan.novateens.historicocontrole.view.HistoricoGAView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory for the presenter binding; it resolves Retrofit and the view from their providers on
 * every get().
 */
public final class HistoricoGAModule_GrupoAmizadePresenterFactory
    implements Factory<HistoricoPresenter> {
  private final HistoricoGAModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HistoricoGAView> controleGAViewProvider;

  public HistoricoGAModule_GrupoAmizadePresenterFactory(
      HistoricoGAModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<HistoricoGAView> controleGAViewProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.controleGAViewProvider = controleGAViewProvider;
  }

  @Override
  public HistoricoPresenter get() {
    // Each call builds a new presenter; single-instance behaviour comes only from the DoubleCheck
    // wrapper in the component.
    return grupoAmizadePresenter(module, retrofitProvider.get(), controleGAViewProvider.get());
  }

  public static HistoricoGAModule_GrupoAmizadePresenterFactory create(
      HistoricoGAModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<HistoricoGAView> controleGAViewProvider) {
    return new HistoricoGAModule_GrupoAmizadePresenterFactory(
        module, retrofitProvider, controleGAViewProvider);
  }

  public static HistoricoPresenter grupoAmizadePresenter(
      HistoricoGAModule instance, Retrofit retrofit, HistoricoGAView mView) {
    return Preconditions.checkNotNull(
        instance.grupoAmizadePresenter(retrofit, mView),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
