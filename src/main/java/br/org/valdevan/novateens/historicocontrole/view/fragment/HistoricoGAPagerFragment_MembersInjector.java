/*
 * Injects a page fragment's presenter field from one provider, either through injectMembers or
 * through the static injectPresenter setter.
 */
package br.org.valdevan.novateens.historicocontrole.view.fragment;

import br.org.valdevan.novateens.historicocontrole.presenter.HistoricoPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class HistoricoGAPagerFragment_MembersInjector
    implements MembersInjector<HistoricoGAPagerFragment> {
  private final Provider<HistoricoPresenter> presenterProvider;

  public HistoricoGAPagerFragment_MembersInjector(Provider<HistoricoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoricoGAPagerFragment> create(
      Provider<HistoricoPresenter> presenterProvider) {
    return new HistoricoGAPagerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoricoGAPagerFragment instance) {
    // Asks the provider on every call, so each page gets whatever the provider returns at that
    // moment.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A direct field write, which works because presenter is not private.
   */
  @InjectedFieldSignature("br.org.valdevan.novateens.historicocontrole.view.fragment.HistoricoGAPagerFragment.presenter")
  public static void injectPresenter(
      HistoricoGAPagerFragment instance, HistoricoPresenter presenter) {
    instance.presenter = presenter;
  }
}
