/*
 * Returns the view held by the module on each get. The static helper throws NullPointerException
 * when that view is null, so a null passed into the module's constructor fails when the view is
 * first requested, not when the module is built.
 */
package br.org.valdevan.novateens.historicocontrole.module;

import br.org.valdevan.novateens.historicocontrole.view.HistoricoGAView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoricoGAModule_ProvideHistoricoGAViewFactory
    implements Factory<HistoricoGAView> {
  private final HistoricoGAModule module;

  public HistoricoGAModule_ProvideHistoricoGAViewFactory(HistoricoGAModule module) {
    this.module = module;
  }

  @Override
  public HistoricoGAView get() {
    return provideHistoricoGAView(module);
  }

  public static HistoricoGAModule_ProvideHistoricoGAViewFactory create(HistoricoGAModule module) {
    return new HistoricoGAModule_ProvideHistoricoGAViewFactory(module);
  }

  public static HistoricoGAView provideHistoricoGAView(HistoricoGAModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHistoricoGAView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
