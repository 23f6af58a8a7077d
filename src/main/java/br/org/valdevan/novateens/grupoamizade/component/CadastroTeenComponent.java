/*
 * Declares the injector for CadastroTeenActivity under ActivityScope, drawing shared services from
 * ServiceComponent and the screen's view from CadastroTeenModule.
 */
package br.org.valdevan.novateens.grupoamizade.component;

import br.org.valdevan.novateens.common.scope.ActivityScope;
import br.org.valdevan.novateens.grupoamizade.module.CadastroTeenModule;
import br.org.valdevan.novateens.grupoamizade.view.activity.CadastroTeenActivity;
import br.org.valdevan.novateens.service.component.ServiceComponent;

import dagger.Component;

@ActivityScope
@Component(dependencies = ServiceComponent.class, modules = CadastroTeenModule.class)
public interface CadastroTeenComponent {

    /**
     * Fills the activity's dependencies; DaggerCadastroTeenComponent shows this sets a freshly
     * built presenter.
     */
    void inject(CadastroTeenActivity cadastroTeenActivity);

}
