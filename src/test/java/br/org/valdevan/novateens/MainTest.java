/*
 * Exercises the main screen after a real login. The side menu swaps the fragment in the container,
 * and the chosen screen survives recreation. The privacy item loads its page in a WebView, and
 * leaving asks for confirmation. notificarMudancaControle(true) marks unsaved control changes.
 * After that, a menu choice or a back press first asks whether to discard them, and a negative
 * answer keeps the current screen.
 */
package br.org.valdevan.novateens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import br.org.valdevan.novateens.controle.ga.view.fragment.ControleGAFragment;
import br.org.valdevan.novateens.grupoamizade.view.fragment.GrupoAmizadeFragment;
import br.org.valdevan.novateens.historicocontrole.view.fragment.HistoricoGAFragment;
import br.org.valdevan.novateens.login.view.activity.LoginActivity;
import br.org.valdevan.novateens.main.activity.MainActivity;
import br.org.valdevan.novateens.politica_privacidade.PoliticaPrivacidade;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainTest extends AppTest {

    @Test
    public void menuLateralAbreCadaTela() throws Exception {
        MainActivity main = entrarComoLider();
        // Login lands on GrupoAmizadeFragment, so returning to it at the end shows the menu can
        // bring back the first screen.
        assertTrue(tela(main) instanceof GrupoAmizadeFragment);

        escolherNoMenu(main, R.id.controle_ga);
        assertTrue(tela(main) instanceof ControleGAFragment);
        escolherNoMenu(main, R.id.historico_ga);
        assertTrue(tela(main) instanceof HistoricoGAFragment);
        escolherNoMenu(main, R.id.grupo_amizade);
        assertTrue(tela(main) instanceof GrupoAmizadeFragment);
    }

    @Test
    public void telaEscolhidaFicaQuandoAAtividadeERecriada() throws Exception {
        entrarComoLider();
        // The main screen again, as the system starts it after a rotation.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Offline, so neither screen has a list loaded to keep.
        api.parar();
        escolherNoMenu(main.get(), R.id.historico_ga);
        // recreate() destroys and rebuilds the activity with its saved state, so the check shows
        // the choice is restored rather than reset to the first screen.
        main.recreate();
        // Runs the posts queued by the recreation before the screen is checked.
        esperar(() -> true);
        assertTrue(tela(main.get()) instanceof HistoricoGAFragment);

        escolherNoMenu(main.get(), R.id.controle_ga);
        main.recreate();
        esperar(() -> true);
        assertTrue(tela(main.get()) instanceof ControleGAFragment);
    }

    @Test
    public void politicaDePrivacidadeCarregaAPagina() throws Exception {
        MainActivity main = entrarComoLider();
        escolherNoMenu(main, R.id.politica_privacidade);

        assertTrue(tela(main) instanceof PoliticaPrivacidade);
        // The title is read from the toolbar inside the fragment's own view, not from the
        // activity's.
        assertEquals(main.getString(R.string.title_activity_politica_privacidade),
                ((Toolbar) tela(main).getView().findViewById(R.id.toolbar)).getTitle().toString());
        // Robolectric does not render the page, so the test checks the address last handed to the
        // WebView.
        assertEquals("http://privacy.example/apps/politica_privacidade/",
                shadowOf((WebView) main.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    @Test
    public void sairPerguntaEVoltaAoLogin() throws Exception {
        MainActivity main = entrarComoLider();
        escolherNoMenu(main, R.id.sair);

        // Confirming must both finish the main screen and start the login activity.
        tocar(dialogo(R.string.realmente_sair), DialogInterface.BUTTON_POSITIVE);

        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void voltarFechaOMenuOuPerguntaAntesDeSair() throws Exception {
        MainActivity main = entrarComoLider();
        // computeScroll is the drawer's step of each drawn frame, which Robolectric does not draw.
        main.openDrawer();
        // Each wait step advances the drawer's animation by hand until it reports open.
        esperar(() -> {
            main.drawer.computeScroll();
            return main.drawer.isDrawerOpen(GravityCompat.START);
        });
        // Back with the drawer open only closes it, so the activity must not be finishing.
        main.onBackPressed();
        esperar(() -> {
            main.drawer.computeScroll();
            return !main.drawer.isDrawerOpen(GravityCompat.START);
        });
        assertFalse(main.isFinishing());

        // With the drawer closed, back asks before leaving, and a negative answer keeps the
        // activity running.
        main.onBackPressed();
        AlertDialog pergunta = dialogo(R.string.realmente_deixar_aplicativo);
        tocar(pergunta, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());

        main.onBackPressed();
        tocar(dialogo(R.string.realmente_deixar_aplicativo), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void mudancaNoControleSemSalvarPerguntaAntes() throws Exception {
        MainActivity main = entrarComoLider();
        // Sets the unsaved-changes flag directly, without opening the control screen, so the
        // prompt is tested on its own.
        main.notificarMudancaControle(true);

        escolherNoMenu(main, R.id.historico_ga);
        AlertDialog pergunta = dialogo(R.string.houve_mudanca_controle);
        // While the question is showing, the screen has not changed yet; the switch waits for the
        // answer.
        assertTrue(tela(main) instanceof GrupoAmizadeFragment);
        tocar(pergunta, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(tela(main) instanceof GrupoAmizadeFragment);

        escolherNoMenu(main, R.id.historico_ga);
        // Confirming discards the changes and carries out the switch that was asked for.
        tocar(dialogo(R.string.houve_mudanca_controle), DialogInterface.BUTTON_POSITIVE);
        assertTrue(tela(main) instanceof HistoricoGAFragment);

        // Discarded once, the next choice goes straight on.
        escolherNoMenu(main, R.id.grupo_amizade);
        assertTrue(tela(main) instanceof GrupoAmizadeFragment);
    }

    @Test
    public void voltarComMudancaNoControlePerguntaEDepoisPedeParaSair() throws Exception {
        MainActivity main = entrarComoLider();
        main.notificarMudancaControle(true);

        main.onBackPressed();
        // Back first raises the unsaved-changes question, then the same leave question as the
        // menu's exit item; the activity finishes only after both are confirmed.
        tocar(dialogo(R.string.houve_mudanca_controle), DialogInterface.BUTTON_POSITIVE);
        tocar(dialogo(R.string.realmente_sair), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
