/*
 * Adapts GrupoAmizadeModule to a Dagger Factory. Both get() and the static
 * providerGrupoAmizadeView delegate to the module's provides method. DaggerGrupoAmizadeComponent
 * calls create() and wraps the result in DoubleCheck.
 */
package br.org.valdevan.novateens.grupoamizade.module;

import br.org.valdevan.novateens.grupoamizade.view.GrupoAmizadeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GrupoAmizadeModule_ProviderGrupoAmizadeViewFactory implements Factory<GrupoAmizadeView> {
  private final GrupoAmizadeModule module;

  public GrupoAmizadeModule_ProviderGrupoAmizadeViewFactory(GrupoAmizadeModule module) {
    this.module = module;
  }

  @Override
  public GrupoAmizadeView get() {
    return providerGrupoAmizadeView(module);
  }

  public static GrupoAmizadeModule_ProviderGrupoAmizadeViewFactory create(GrupoAmizadeModule module) {
    return new GrupoAmizadeModule_ProviderGrupoAmizadeViewFactory(module);
  }

  public static GrupoAmizadeView providerGrupoAmizadeView(GrupoAmizadeModule instance) {
    // Throws NullPointerException with this message if the module was built with a null view,
    // because the provides method is not marked nullable.
    return Preconditions.checkNotNull(instance.providerGrupoAmizadeView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
