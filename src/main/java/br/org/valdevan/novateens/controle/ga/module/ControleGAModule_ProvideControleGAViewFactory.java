/*
 * Exposes ControleGAModule's view binding as a Dagger Factory: get delegates to the static proxy,
 * which calls the module method and throws NullPointerException if it returns null, so a module
 * built with a null view fails on the first request for it.
 */
package br.org.valdevan.novateens.controle.ga.module;

import br.org.valdevan.novateens.controle.ga.view.ControleGAView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControleGAModule_ProvideControleGAViewFactory implements Factory<ControleGAView> {
  private final ControleGAModule module;

  public ControleGAModule_ProvideControleGAViewFactory(ControleGAModule module) {
    this.module = module;
  }

  @Override
  public ControleGAView get() {
    return provideControleGAView(module);
  }

  public static ControleGAModule_ProvideControleGAViewFactory create(ControleGAModule module) {
    return new ControleGAModule_ProvideControleGAViewFactory(module);
  }

  /** Proxies {@link ControleGAModule#provideControleGAView()}. */
  public static ControleGAView provideControleGAView(ControleGAModule instance) {
    return Preconditions.checkNotNull(instance.provideControleGAView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
