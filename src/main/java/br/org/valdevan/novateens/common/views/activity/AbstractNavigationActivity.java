/*
 * Builds the shell screen around a navigation drawer. After AbstractActivity's onCreate has run
 * setup, set the layout and bound views, it wires the drawer and reads the group list stored as
 * JSON in SharedPreferences. It puts the first group's leader name and photo into the drawer
 * header, then opens the default fragment. Menu taps and Back both go through irParaOutraTela,
 * which swaps the fragment in R.id.container or asks about logging out. The houveMudancaNoControle
 * flag, set through notificarMudancaControle, makes both paths show a confirmation dialog first.
 */
package br.org.valdevan.novateens.common.views.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.controle.ga.view.fragment.ControleGAFragment;
import br.org.valdevan.novateens.grupoamizade.view.fragment.GrupoAmizadeFragment;
import br.org.valdevan.novateens.historicocontrole.view.fragment.HistoricoGAFragment;
import br.org.valdevan.novateens.login.view.activity.LoginActivity;
import br.org.valdevan.novateens.model.dto.GruposResponseDTO;
import br.org.valdevan.novateens.politica_privacidade.PoliticaPrivacidade;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * It registers itself as the NavigationView listener in setupNavigationDrawer, so menu taps arrive
 * at onNavigationItemSelected.
 */
public abstract class AbstractNavigationActivity extends AbstractActivity implements  NavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawer;
    private NavigationView navigationView;
    /**
     * This holds the groups parsed in onCreate; only the first entry is read, for the header's
     * leader name and photo.
     */
    List<GruposResponseDTO> grupos;
    TextView nomeLider;
    SimpleDraweeView avatarLider;
    ActionBarDrawerToggle toggle;
    /**
     * This is the pending-change flag. While it is true, menu picks and Back show the confirmation
     * dialog instead of acting, and only the dialog's SIM button clears it.
     */
    private boolean houveMudancaNoControle;

    /**
     * This is read right after super.onCreate returns, so it must already be injected by then;
     * setup(), which AbstractActivity calls first, is the earliest hook.
     */
    @Inject SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate sets the layout before returning, so the drawer, nav_view and header
        // views below can be found.
        super.onCreate(savedInstanceState);

        setupNavigationDrawer();

        // The stored value is a JSON array of groups; Gson parses it into an array, which is then
        // wrapped as a fixed-size list.
        grupos = Arrays.asList(new Gson().fromJson(this.sharedPreferences.getString("GRUPOS_SENIB", ""), GruposResponseDTO[].class));

        setNomeLider(grupos.get(0).getTxMembroLider());
        // The photo is set only when a URL is present; otherwise the avatar keeps whatever image
        // the layout gives it.
        if(grupos.get(0).getTxFotoLiderUrl() != null) {
            avatarLider.setImageURI(grupos.get(0).getTxFotoLiderUrl());
        }

        //Abre tela default, de acompanhamento do grupo de amizade
        // A recreated activity keeps the screen that the fragment manager restored.
        if (savedInstanceState == null)
            irParaOutraTela(R.id.grupo_amizade);
    }

    protected abstract void recuperarDadosSaveInstance(Bundle savedInstanceState);

    /**
     * The toggle listens to drawer events, and the default item is checked so the menu matches the
     * screen onCreate opens. The header views come from header index 0.
     */
    private void setupNavigationDrawer() {
        drawer = findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(
                this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        toggle.setDrawerIndicatorEnabled(true);

        drawer.addDrawerListener(toggle);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.grupo_amizade);

        nomeLider = navigationView.getHeaderView(0).findViewById(R.id.nome_lider);
        avatarLider = navigationView.getHeaderView(0).findViewById(R.id.avatarLider);
    }

    protected abstract int getCheckedItemMenu();

    private void setNomeLider(final String nomeLider) {
        this.nomeLider.setText(nomeLider);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Returning false leaves the tapped item unchecked; if the user confirms, the dialog
        // checks the item and navigates itself.
        if (houveMudancaNoControle) {
            mostrarDialogMudancaControle(id);
            return false;
        }

        irParaOutraTela(id);

        // The drawer is closed only on direct navigation; the dialog path closes it in
        // mostrarDialogMudancaControle.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Each screen id replaces the fragment in R.id.container with a new instance and a fade, while
     * sair asks before logging out. Any other id changes nothing.
     */
    private void irParaOutraTela(@IdRes final int id) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        switch (id) {
            case R.id.grupo_amizade:
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.container, new GrupoAmizadeFragment()).commit();
                break;
            case R.id.controle_ga:
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.container, new ControleGAFragment()).commit();
                break;
            case R.id.historico_ga:
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.container, new HistoricoGAFragment()).commit();
                break;
            case R.id.politica_privacidade:
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.container, new PoliticaPrivacidade()).commit();
                break;
            // On confirm, the logout starts LoginActivity and finishes this activity, so Back will
            // not return here.
            case R.id.sair:
                AlertDialog.Builder builder = getDialogSair(R.string.realmente_sair);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(AbstractNavigationActivity.this, LoginActivity.class));
                        finish();
                    }
                });
                builder.create().show();
                break;
        }
    }

    /**
     * This builds a titled dialog with the given message and a cancel button that only dismisses
     * it. Callers add their own positive action before showing it.
     */
    @NonNull
    private AlertDialog.Builder getDialogSair(@StringRes int idMenssage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.nova_teens);
        builder.setMessage(idMenssage);
        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }


        });
        return builder;
    }

    /**
     * NÃO keeps the current screen and leaves the flag set. SIM clears the flag and then navigates
     * to idClicado.
     */
    private void mostrarDialogMudancaControle(@IdRes final int idClicado) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(AbstractNavigationActivity.this);
        builder.setTitle(R.string.controle_ga);
        builder.setMessage(R.string.houve_mudanca_controle);
        builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("SIM", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                houveMudancaNoControle = false;
                // sair is not a screen, so it is not checked; passing it to irParaOutraTela opens
                // the logout dialog, a second confirmation.
                if (idClicado != R.id.sair) {
                    navigationView.setCheckedItem(idClicado);
                }
                irParaOutraTela(idClicado);
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * This never runs the default Back behaviour and always shows a dialog. With pending changes
     * it goes through the change dialog with sair, so confirming there leads to the logout prompt,
     * not the leave-app prompt.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        if (houveMudancaNoControle) {
            mostrarDialogMudancaControle(R.id.sair);
        } else {
            AlertDialog.Builder builder = getDialogSair(R.string.realmente_deixar_aplicativo);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.create().show();
        }
    }

    public void openDrawer() {
        drawer.openDrawer(GravityCompat.START);
    }

    /**
     * lockMode is a DrawerLayout LOCK_MODE constant and applies to the START drawer only.
     */
    public void setDrawerLockMode(final int lockMode) {
        drawer.setDrawerLockMode(lockMode, GravityCompat.START);
    }

    /**
     * Passing true makes later menu picks and Back ask for confirmation; passing false lets them
     * act directly.
     */
    public void notificarMudancaControle(boolean mudou) {
        houveMudancaNoControle = mudou;
    }
}
