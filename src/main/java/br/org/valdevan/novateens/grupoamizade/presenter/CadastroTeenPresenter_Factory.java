/*
 * Creates CadastroTeenPresenter instances from two providers. get() pulls a Retrofit and a
 * CadastroTeenView on every call and passes them to newInstance, so each call yields a new
 * presenter.
 */
package br.org.valdevan.novateens.grupoamizade.presenter;

import br.org.valdevan.novateens.grupoamizade.view.CadastroTeenView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CadastroTeenPresenter_Factory implements Factory<CadastroTeenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CadastroTeenView> mViewProvider;

  public CadastroTeenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<CadastroTeenView> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public CadastroTeenPresenter get() {
    // Both providers are read on every get. Whether the same view comes back each time depends on
    // how its provider was wrapped, for example with DoubleCheck.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static CadastroTeenPresenter_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<CadastroTeenView> mViewProvider) {
    // Static entry that only stores the providers; nothing is resolved until get is called.
    return new CadastroTeenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /**
   * Builds a presenter directly from ready values, bypassing the providers.
   */
  public static CadastroTeenPresenter newInstance(Retrofit retrofit, CadastroTeenView mView) {
    return new CadastroTeenPresenter(retrofit, mView);
  }
}
