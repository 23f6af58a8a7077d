/*
 * Sets the presenter field of CadastroTeenActivity from a Provider. create wraps the provider, and
 * injectMembers takes one presenter from it per call and passes it to injectPresenter, which
 * writes the field directly. The annotation records which field that is, so the field must stay
 * non-private and keep its name.
 */
package br.org.valdevan.novateens.grupoamizade.view.activity;

import br.org.valdevan.novateens.grupoamizade.presenter.CadastroTeenPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CadastroTeenActivity_MembersInjector implements MembersInjector<CadastroTeenActivity> {
  private final Provider<CadastroTeenPresenter> presenterProvider;

  public CadastroTeenActivity_MembersInjector(Provider<CadastroTeenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CadastroTeenActivity> create(
      Provider<CadastroTeenPresenter> presenterProvider) {
    return new CadastroTeenActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CadastroTeenActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("br.org.valdevan.novateens.grupoamizade.view.activity.CadastroTeenActivity.presenter")
  public static void injectPresenter(CadastroTeenActivity instance,
      CadastroTeenPresenter presenter) {
    instance.presenter = presenter;
  }
}
