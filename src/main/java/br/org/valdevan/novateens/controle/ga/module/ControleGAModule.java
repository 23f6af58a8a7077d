/*
 * Supplies the view passed at construction and builds the presenter from Retrofit and that view;
 * both bindings are ActivityScope, so one component instance creates a single presenter and hands
 * out the same view object.
 */
package br.org.valdevan.novateens.controle.ga.module;

import br.org.valdevan.novateens.common.scope.ActivityScope;
import br.org.valdevan.novateens.controle.ga.presenter.ControleGAPresenter;
import br.org.valdevan.novateens.controle.ga.view.ControleGAView;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ControleGAModule {

    private final ControleGAView mView;

    public ControleGAModule(ControleGAView view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    ControleGAView provideControleGAView() {
        return mView;
    }

    @ActivityScope
    @Provides
    ControleGAPresenter controleGAPresenter(Retrofit retrofit, ControleGAView controleGAView) {
        return new ControleGAPresenter(retrofit, controleGAView);
    }

}
