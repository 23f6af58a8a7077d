/*
 * Declares the ActivityScope injector for GrupoAmizadeFragment, combining ServiceComponent's
 * shared services with the view from GrupoAmizadeModule.
 */
package br.org.valdevan.novateens.grupoamizade.component;

import br.org.valdevan.novateens.common.scope.ActivityScope;
import br.org.valdevan.novateens.grupoamizade.module.GrupoAmizadeModule;
import br.org.valdevan.novateens.grupoamizade.view.fragment.GrupoAmizadeFragment;
import br.org.valdevan.novateens.service.component.ServiceComponent;

import dagger.Component;

@ActivityScope
@Component(dependencies = ServiceComponent.class, modules = GrupoAmizadeModule.class)
public interface GrupoAmizadeComponent {

    /**
     * Fills the fragment's shared preferences and presenter, in that order, per
     * DaggerGrupoAmizadeComponent.
     */
    void inject(GrupoAmizadeFragment grupoAmizadeFragment);

}
