/*
 * Fills a GrupoAmizadeFragment's injected fields from two providers: the SharedPreferences field
 * through the AbstractFragment injector, then the presenter field directly. Each call to
 * injectMembers calls get() on both providers, so what instances are shared depends on how those
 * providers were built.
 */
package br.org.valdevan.novateens.grupoamizade.view.fragment;

import android.content.SharedPreferences;

import br.org.valdevan.novateens.common.views.frgment.AbstractFragment_MembersInjector;
import br.org.valdevan.novateens.grupoamizade.presenter.GrupoAmizadePresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class GrupoAmizadeFragment_MembersInjector
    implements MembersInjector<GrupoAmizadeFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GrupoAmizadePresenter> presenterProvider;

  public GrupoAmizadeFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GrupoAmizadePresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GrupoAmizadeFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GrupoAmizadePresenter> presenterProvider) {
    return new GrupoAmizadeFragment_MembersInjector(sharedPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(GrupoAmizadeFragment instance) {
    AbstractFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    // The inherited SharedPreferences field is filled first, then this fragment's own presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("br.org.valdevan.novateens.grupoamizade.view.fragment.GrupoAmizadeFragment.presenter")
  public static void injectPresenter(
      GrupoAmizadeFragment instance, GrupoAmizadePresenter presenter) {
    // Writes the package-private presenter field directly, so this class must stay in the
    // fragment's package.
    instance.presenter = presenter;
  }
}
