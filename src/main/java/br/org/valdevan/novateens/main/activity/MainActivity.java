/*
 * Hosts the main screen. It gives its layout to the navigation base class and fills its injected
 * fields through a main component built from the application's service component. The back button
 * closes the side drawer before it leaves the screen.
 */
package br.org.valdevan.novateens.main.activity;

import android.os.Bundle;

import androidx.core.view.GravityCompat;

import br.org.valdevan.novateens.NovaTeensApplication;
import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.common.views.activity.AbstractNavigationActivity;
import br.org.valdevan.novateens.main.component.DaggerMainComponent;
import br.org.valdevan.novateens.model.dto.GruposResponseDTO;

public class MainActivity extends AbstractNavigationActivity {

    @Override
    protected int getIdLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected int getCheckedItemMenu() {
        return 0;
    }

    @Override
    protected void setup() {
        // The application object must be a NovaTeensApplication or the cast throws. Injection then
        // sets the base class's shared preferences from the service component.
        DaggerMainComponent.builder()
                .serviceComponent(((NovaTeensApplication) getApplication()).getServiceComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void recuperarDadosSaveInstance(Bundle savedInstanceState) {

    }

    public void selecionarGrupo(GruposResponseDTO grupoSelecionado){
    }

    @Override
    public void onBackPressed() {

        // An open drawer takes the first back press, so only the next press reaches the default
        // handling.
        if(drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        }else{
            super.onBackPressed();
        }
    }
}
