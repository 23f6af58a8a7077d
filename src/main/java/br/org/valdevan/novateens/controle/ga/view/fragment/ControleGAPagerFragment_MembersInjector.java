/*
 * Fills a ControleGAPagerFragment's presenter field from a provider. The field is package-private,
 * so this class must stay in the fragment's package. Each injectMembers call asks the provider
 * again, so whether pages share one presenter depends on how that provider is scoped.
 */
package br.org.valdevan.novateens.controle.ga.view.fragment;

import br.org.valdevan.novateens.controle.ga.presenter.ControleGAPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ControleGAPagerFragment_MembersInjector
    implements MembersInjector<ControleGAPagerFragment> {
  private final Provider<ControleGAPresenter> presenterProvider;

  public ControleGAPagerFragment_MembersInjector(
      Provider<ControleGAPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ControleGAPagerFragment> create(
      Provider<ControleGAPresenter> presenterProvider) {
    return new ControleGAPagerFragment_MembersInjector(presenterProvider);
  }

  /**
   * Called from the page's onCreateView through the parent's component, before the presenter is
   * first used.
   */
  @Override
  public void injectMembers(ControleGAPagerFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("br.org.valdevan.novateens.controle.ga.view.fragment.ControleGAPagerFragment.presenter")
  public static void injectPresenter(
      ControleGAPagerFragment instance, ControleGAPresenter presenter) {
    instance.presenter = presenter;
  }
}
