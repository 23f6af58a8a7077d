/*
 * Fills the injected fields of HistoricoGAFragment from three providers. injectMembers sets the
 * shared preferences field through the base class's injector first, then presenter and retrofit
 * through the static setters below, which other code can also call to set one field.
 */
package br.org.valdevan.novateens.historicocontrole.view.fragment;

import android.content.SharedPreferences;

import br.org.valdevan.novateens.common.views.frgment.AbstractFragment_MembersInjector;
import br.org.valdevan.novateens.historicocontrole.presenter.HistoricoPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HistoricoGAFragment_MembersInjector
    implements MembersInjector<HistoricoGAFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<HistoricoPresenter> presenterProvider;

  private final Provider<Retrofit> retrofitProvider;

  public HistoricoGAFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HistoricoPresenter> presenterProvider,
      Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<HistoricoGAFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HistoricoPresenter> presenterProvider,
      Provider<Retrofit> retrofitProvider) {
    return new HistoricoGAFragment_MembersInjector(
        sharedPreferencesProvider, presenterProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(HistoricoGAFragment instance) {
    // The base class's field is set before this class's own fields, using the base type's
    // injector.
    AbstractFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Writes the field directly, which works only because presenter is not private in the fragment.
   */
  @InjectedFieldSignature("br.org.valdevan.novateens.historicocontrole.view.fragment.HistoricoGAFragment.presenter")
  public static void injectPresenter(
      HistoricoGAFragment instance, HistoricoPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Writes retrofit directly, which needs the same non-private field.
   */
  @InjectedFieldSignature("br.org.valdevan.novateens.historicocontrole.view.fragment.HistoricoGAFragment.retrofit")
  public static void injectRetrofit(HistoricoGAFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
