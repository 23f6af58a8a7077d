package br.org.valdevan.novateens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.org.valdevan.novateens.api.NovaTeensApiStub;
import br.org.valdevan.novateens.login.view.activity.LoginActivity;
import br.org.valdevan.novateens.main.activity.MainActivity;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app in Robolectric against the API stand-in, started fresh from its seed for each
 * test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected NovaTeensApiStub api;

    @Before
    public void iniciarApi() throws Exception {
        api = NovaTeensApiStub.iniciar();
    }

    @After
    public void pararApi() {
        api.parar();
    }

    protected NovaTeensApplication app() {
        return (NovaTeensApplication) RuntimeEnvironment.getApplication();
    }

    protected SharedPreferences preferencias() {
        return app().getServiceComponent().sharedPreferences();
    }

    /** Runs the main thread, its clock going on, until the condition holds, as the app's calls come back. */
    protected static void esperar(BooleanSupplier condicao) {
        long limite = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condicao.getAsBoolean()) {
                return;
            }
            assertTrue("condição não atingida", System.currentTimeMillis() < limite);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the manifest names as the launcher, as the phone does. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T abrirApp() throws ClassNotFoundException {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<T> classe = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    /** Logs in from the launcher as the sample leader and opens the main screen. */
    protected MainActivity entrarComoLider() throws Exception {
        LoginActivity login = abrirApp();
        ((EditText) login.findViewById(R.id.edt_email)).setText("ana.lider");
        ((EditText) login.findViewById(R.id.edt_senha)).setText("teens123");
        login.findViewById(R.id.btn_login).performClick();
        esperar(login::isFinishing);
        return AppTest.<MainActivity>proxima(login).get();
    }

    protected static Fragment tela(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected static void escolherNoMenu(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        esperar(() -> true);
    }

    protected static AlertDialog dialogo(int mensagem) {
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        assertEquals(dialogo.getContext().getString(mensagem),
                ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString());
        return dialogo;
    }

    protected static void tocar(AlertDialog dialogo, int botao) {
        dialogo.getButton(botao).performClick();
        esperar(() -> true);
    }

    /** The first view of the given type in the tree, or null. */
    protected static <T extends View> T procurar(View raiz, Class<T> tipo) {
        if (tipo.isInstance(raiz)) {
            return tipo.cast(raiz);
        }
        for (int i = 0; raiz instanceof ViewGroup && i < ((ViewGroup) raiz).getChildCount(); i++) {
            T achado = procurar(((ViewGroup) raiz).getChildAt(i), tipo);
            if (achado != null) {
                return achado;
            }
        }
        return null;
    }

    /** The titles of the pager's tabs. */
    protected static List<String> abas(ViewPager paginas) {
        List<String> abas = new ArrayList<>();
        for (int i = 0; i < paginas.getAdapter().getCount(); i++) {
            abas.add(paginas.getAdapter().getPageTitle(i).toString());
        }
        return abas;
    }

    /** A teen's row on a page of the control, the page selected, once the page shows it. */
    protected static View linha(ViewPager paginas, int pagina, int teen) {
        paginas.setCurrentItem(pagina);
        View[] linha = new View[1];
        esperar(() -> {
            // The pager hands back the page's fragment as it does when the page is selected.
            PagerAdapter adaptador = paginas.getAdapter();
            adaptador.startUpdate(paginas);
            Fragment fragmento = (Fragment) adaptador.instantiateItem(paginas, pagina);
            adaptador.finishUpdate(paginas);
            linha[0] = fragmento.getView() == null ? null
                    : ((RecyclerView) fragmento.getView().findViewById(R.id.lista_Ga)).getChildAt(teen);
            return linha[0] != null;
        });
        return linha[0];
    }

    /** Binds a shown row to another teen, as the list does when a scroll recycles the row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static void reciclar(View linha, int posicao) {
        RecyclerView lista = (RecyclerView) linha.getParent();
        ((RecyclerView.Adapter) lista.getAdapter()).onBindViewHolder(lista.getChildViewHolder(linha), posicao);
    }

    /** Starts the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> proxima(Activity origem) throws ClassNotFoundException {
        Intent intent = shadowOf(origem).getNextStartedActivity();
        Class<T> classe = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(classe, intent).setup();
    }
}
