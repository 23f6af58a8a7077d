/*
 * Supplies the history view handed in by the caller and a presenter built from it plus Retrofit.
 * Both bindings are activity-scoped, so one component built with one module yields one view and
 * one presenter.
 */
package br.org.valdevan.novateens.historicocontrole.module;

import br.org.valdevan.novateens.common.scope.ActivityScope;
import br.org.valdevan.novateens.historicocontrole.presenter.HistoricoPresenter;
import br.org.valdevan.novateens.historicocontrole.view.HistoricoGAView;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class HistoricoGAModule {


    private final HistoricoGAView mView;

    /**
     * The view must be non-null; the generated factory rejects a null return from
     * provideHistoricoGAView.
     */
    public HistoricoGAModule(HistoricoGAView mView) {
        this.mView = mView;
    }

    @ActivityScope
    @Provides
    HistoricoGAView provideHistoricoGAView() {
        return mView;
    }

    @ActivityScope
    @Provides
    HistoricoPresenter historicoPresenter(Retrofit retrofit, HistoricoGAView mView) {
        return new HistoricoPresenter(retrofit, mView);
    }

}
