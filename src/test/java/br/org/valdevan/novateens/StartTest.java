/*
 * Checks that the login screen starts with the last stored user name in the e-mail field and the
 * focus already on the password field.
 */
package br.org.valdevan.novateens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import br.org.valdevan.novateens.login.view.activity.LoginActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void abreLoginComUltimoUsuario() throws Exception {
        // Written before abrirApp so the value is there when the login screen starts.
        preferencias().edit().putString("USUARIO_KEY", "ana.lider").apply();

        LoginActivity login = abrirApp();

        assertEquals("ana.lider", ((EditText) login.findViewById(R.id.edt_email)).getText().toString());
        assertTrue(login.findViewById(R.id.edt_senha).isFocused());
    }
}
