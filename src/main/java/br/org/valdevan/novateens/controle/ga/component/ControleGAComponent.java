/*
 * Declares the Dagger component that builds GA control objects from ControleGAModule plus bindings
 * exported by ServiceComponent, and injects them into the pager fragment and the per-page fragment
 * within ActivityScope.
 */
package br.org.valdevan.novateens.controle.ga.component;

import br.org.valdevan.novateens.common.scope.ActivityScope;
import br.org.valdevan.novateens.controle.ga.module.ControleGAModule;
import br.org.valdevan.novateens.controle.ga.view.fragment.ControleGAFragment;
import br.org.valdevan.novateens.controle.ga.view.fragment.ControleGAPagerFragment;
import br.org.valdevan.novateens.service.component.ServiceComponent;

import dagger.Component;

@ActivityScope
@Component(dependencies = ServiceComponent.class, modules = ControleGAModule.class)
public interface ControleGAComponent {

    void inject(ControleGAPagerFragment fragment);

    void inject(ControleGAFragment fragment);
}
