/*
 * Supplies the CadastroTeenView held by a CadastroTeenModule. Each get() asks the module again
 * through the static method, which throws if the module returns null. The factory keeps no state
 * besides the module, so whether callers share one view depends only on what the module returns.
 */
package br.org.valdevan.novateens.grupoamizade.module;

import br.org.valdevan.novateens.grupoamizade.view.CadastroTeenView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CadastroTeenModule_ProviderCadastroTeenViewFactory implements Factory<CadastroTeenView> {
  private final CadastroTeenModule module;

  public CadastroTeenModule_ProviderCadastroTeenViewFactory(CadastroTeenModule module) {
    this.module = module;
  }

  @Override
  public CadastroTeenView get() {
    // Routing get() through the static method keeps the null check in one place for both entry
    // points.
    return providerCadastroTeenView(module);
  }

  public static CadastroTeenModule_ProviderCadastroTeenViewFactory create(CadastroTeenModule module) {
    return new CadastroTeenModule_ProviderCadastroTeenViewFactory(module);
  }

  /**
   * Enforces non-null, so a module built with a null view fails on first get().
   */
  public static CadastroTeenView providerCadastroTeenView(CadastroTeenModule instance) {
    return Preconditions.checkNotNull(instance.providerCadastroTeenView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
