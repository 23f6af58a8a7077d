/*
 * Activity-scoped injector that takes Retrofit and shared preferences from ServiceComponent and
 * the view and presenter from HistoricoGAModule, and fills the fields of the two history fragments
 * through the inject overloads.
 */
package br.org.valdevan.novateens.historicocontrole.component;

import br.org.valdevan.novateens.common.scope.ActivityScope;
import br.org.valdevan.novateens.historicocontrole.module.HistoricoGAModule;
import br.org.valdevan.novateens.historicocontrole.view.fragment.HistoricoGAFragment;
import br.org.valdevan.novateens.historicocontrole.view.fragment.HistoricoGAPagerFragment;
import br.org.valdevan.novateens.service.component.ServiceComponent;

import dagger.Component;

@ActivityScope
@Component(dependencies = ServiceComponent.class, modules = { HistoricoGAModule.class})
public interface HistoricoGAComponent {

    void inject(HistoricoGAPagerFragment historicoGAPagerFragment);

    void inject(HistoricoGAFragment historicoGAFragment);

}
