package br.org.valdevan.novateens.historicocontrole.module;

import br.org.valdevan.novateens.historicocontrole.view.HistoricoGAView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the view binding; it holds only the module and reads the stored view on each call.
 */
public final class HistoricoGAModule_ProvideControleGAViewFactory
    implements Factory<HistoricoGAView> {
  private final HistoricoGAModule module;

  public HistoricoGAModule_ProvideControleGAViewFactory(HistoricoGAModule module) {
    this.module = module;
  }

  @Override
  public HistoricoGAView get() {
    return provideControleGAView(module);
  }

  public static HistoricoGAModule_ProvideControleGAViewFactory create(HistoricoGAModule module) {
    return new HistoricoGAModule_ProvideControleGAViewFactory(module);
  }

  /**
   * A module built with a null view fails here, when the binding is first requested.
   */
  public static HistoricoGAView provideControleGAView(HistoricoGAModule instance) {
    return Preconditions.checkNotNull(
        instance.provideControleGAView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
