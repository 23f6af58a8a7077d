/*
 * Creates GrupoAmizadePresenter instances from two providers. get() pulls a Retrofit and a
 * GrupoAmizadeView on every call and passes them to newInstance, so each call yields a new
 * presenter.
 */
package br.org.valdevan.novateens.grupoamizade.presenter;

import br.org.valdevan.novateens.grupoamizade.view.GrupoAmizadeView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GrupoAmizadePresenter_Factory implements Factory<GrupoAmizadePresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GrupoAmizadeView> mViewProvider;

  public GrupoAmizadePresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GrupoAmizadeView> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public GrupoAmizadePresenter get() {
    // Both providers are read on every get. Whether the same view comes back each time depends on
    // how its provider was wrapped, for example with DoubleCheck.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static GrupoAmizadePresenter_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GrupoAmizadeView> mViewProvider) {
    // Static entry that only stores the providers; nothing is resolved until get is called.
    return new GrupoAmizadePresenter_Factory(retrofitProvider, mViewProvider);
  }

  /**
   * Builds a presenter directly from ready values, bypassing the providers.
   */
  public static GrupoAmizadePresenter newInstance(Retrofit retrofit, GrupoAmizadeView mView) {
    return new GrupoAmizadePresenter(retrofit, mView);
  }
}
