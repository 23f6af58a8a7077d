/*
 * Supplies the GrupoAmizadeView given to its constructor to the dependency graph under
 * ActivityScope. The factory rejects a null view when it is first requested.
 */
package br.org.valdevan.novateens.grupoamizade.module;

import br.org.valdevan.novateens.common.scope.ActivityScope;
import br.org.valdevan.novateens.grupoamizade.view.GrupoAmizadeView;

import dagger.Provides;

@dagger.Module
public class GrupoAmizadeModule {

    private final GrupoAmizadeView mView;

    public GrupoAmizadeModule(GrupoAmizadeView view) {
        mView = view;
    }

    @Provides
    @ActivityScope
    GrupoAmizadeView providerGrupoAmizadeView() {
        // Returns the same stored reference on every call.
        return mView;
    }

}
