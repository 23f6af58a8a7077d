package br.org.valdevan.novateens.grupoamizade.module;

import br.org.valdevan.novateens.grupoamizade.view.CadastroTeenView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CadastroTeenModule_ProviderGrupoAmizadeViewFactory implements Factory<CadastroTeenView> {
  private final CadastroTeenModule module;

  public CadastroTeenModule_ProviderGrupoAmizadeViewFactory(CadastroTeenModule module) {
    this.module = module;
  }

  @Override
  public CadastroTeenView get() {
    return providerGrupoAmizadeView(module);
  }

  public static CadastroTeenModule_ProviderGrupoAmizadeViewFactory create(CadastroTeenModule module) {
    return new CadastroTeenModule_ProviderGrupoAmizadeViewFactory(module);
  }

  /**
   * Enforces non-null, so a module built with a null view fails on first get().
   */
  public static CadastroTeenView providerGrupoAmizadeView(CadastroTeenModule instance) {
    return Preconditions.checkNotNull(instance.providerGrupoAmizadeView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
