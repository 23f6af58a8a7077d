/*
 * Supplies the CadastroTeenView given to its constructor to the dependency graph under
 * ActivityScope. The module must therefore be built with the screen's view before the component is
 * built.
 */
package br.org.valdevan.novateens.grupoamizade.module;

import br.org.valdevan.novateens.common.scope.ActivityScope;
import br.org.valdevan.novateens.grupoamizade.view.CadastroTeenView;

import dagger.Provides;

@dagger.Module
public class CadastroTeenModule {

    private final CadastroTeenView mView;

    public CadastroTeenModule(CadastroTeenView view) {
        mView = view;
    }

    @Provides
    @ActivityScope
    CadastroTeenView providerCadastroTeenView() {
        // Returns the stored reference unchanged on every call.
        return mView;
    }

}
