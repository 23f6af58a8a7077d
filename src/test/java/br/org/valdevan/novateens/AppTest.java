package br.org.valdevan.novateens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import br.org.valdevan.novateens.api.NovaTeensApiStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

    /** Runs the main thread until the condition holds, as the app's calls come back. */
    protected static void esperar(BooleanSupplier condicao) {
        long limite = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** Starts the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> proxima(Activity origem) throws ClassNotFoundException {
        Intent intent = shadowOf(origem).getNextStartedActivity();
        Class<T> classe = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(classe, intent).setup();
    }
}
