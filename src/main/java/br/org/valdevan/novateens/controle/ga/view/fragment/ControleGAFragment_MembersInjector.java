/*
 * Fills a ControleGAFragment's injected fields from three providers. The shared preferences field
 * inherited from AbstractFragment goes through that class's own injector, then presenter and
 * retrofit are set directly. Each injectMembers call asks every provider again, so any scoping is
 * decided by the providers, not here. The static inject methods assign package-private fields,
 * which works only because this class shares the fragment's package.
 */
package br.org.valdevan.novateens.controle.ga.view.fragment;

import android.content.SharedPreferences;

import br.org.valdevan.novateens.common.views.frgment.AbstractFragment_MembersInjector;
import br.org.valdevan.novateens.controle.ga.presenter.ControleGAPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ControleGAFragment_MembersInjector implements MembersInjector<ControleGAFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ControleGAPresenter> presenterProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ControleGAFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ControleGAPresenter> presenterProvider,
      Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ControleGAFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ControleGAPresenter> presenterProvider,
      Provider<Retrofit> retrofitProvider) {
    return new ControleGAFragment_MembersInjector(
        sharedPreferencesProvider, presenterProvider, retrofitProvider);
  }

  /**
   * The inherited field is filled first, then the fragment's own fields, so the superclass's
   * dependency is in place before the subclass's.
   */
  @Override
  public void injectMembers(ControleGAFragment instance) {
    AbstractFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  @InjectedFieldSignature("br.org.valdevan.novateens.controle.ga.view.fragment.ControleGAFragment.presenter")
  public static void injectPresenter(ControleGAFragment instance, ControleGAPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("br.org.valdevan.novateens.controle.ga.view.fragment.ControleGAFragment.retrofit")
  public static void injectRetrofit(ControleGAFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
