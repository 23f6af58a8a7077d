/*
 * Checks the login screen end to end against the test API. A valid leader login saves the token,
 * its type, the user and the groups, then opens the main screen with the leader's name and photo.
 * A wrong password shows a toast, and a leader without a group gets a dialog. A stopped server or
 * a failing group lookup shows the connection error. Each test fills both fields and taps the
 * button through entrar, then waits for the answer that arrives later on the main thread.
 */
package br.org.valdevan.novateens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.org.valdevan.novateens.login.view.activity.LoginActivity;
import br.org.valdevan.novateens.main.activity.MainActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * Only fills and clicks; each test waits for the outcome its own case expects.
     */
    private LoginActivity entrar(String usuario, String senha) throws Exception {
        LoginActivity login = abrirApp();
        ((EditText) login.findViewById(R.id.edt_email)).setText(usuario);
        ((EditText) login.findViewById(R.id.edt_senha)).setText(senha);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginAbreTelaPrincipalComGruposDoLider() throws Exception {
        LoginActivity login = entrar("ana.lider", "teens123");
        esperar(login::isFinishing);

        assertNotNull(preferencias().getString("TOKEN_KEY", null));
        assertEquals("Bearer", preferencias().getString("TOKEN_TYPE", null));
        assertEquals("ana.lider", preferencias().getString("USUARIO_KEY", null));
        String grupos = preferencias().getString("GRUPOS_SENIB", "");
        // The groups are stored as JSON text, and the positions of the two session numbers show
        // that session 7 is listed before session 12.
        assertTrue(grupos, grupos.indexOf("\"nbSessaoSenib\":7") < grupos.indexOf("\"nbSessaoSenib\":12"));

        MainActivity main = AppTest.<MainActivity>proxima(login).get();
        assertEquals("Ana Paula Ribeiro", ((TextView) main.findViewById(R.id.nome_lider)).getText().toString());
        assertTrue(((SimpleDraweeView) main.findViewById(R.id.avatarLider)).hasController());
    }

    @Test
    public void senhaErradaMostraLoginInvalido() throws Exception {
        LoginActivity login = entrar("ana.lider", "errada");
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(login.getString(R.string.login_invalido), ShadowToast.getTextOfLatestToast());
        // Whatever dialog the login showed last must be closed by the time the error toast
        // appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void liderSemGrupoRecebeAviso() throws Exception {
        LoginActivity login = entrar("carlos.lider", "teens456");
        // The wait checks the dialog's type rather than just any dialog, so it ends on the warning
        // itself.
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        Dialog aviso = ShadowDialog.getLatestDialog();
        assertTrue(aviso.isShowing());
        assertEquals(login.getString(R.string.nao_possui_grupo),
                ((TextView) aviso.findViewById(android.R.id.message)).getText().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void servidorForaDoArOuComErroMostraErroDeConexao() throws Exception {
        // With the API stopped, the login request fails before any answer comes back.
        api.parar();
        LoginActivity login = entrar("ana.lider", "teens123");
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(login.getString(R.string.erro_conexao), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The login passes, but the group lookup fails on the server.
        api.retomar();
        api.tabela("grupos").get(0).getAsJsonObject().remove("id_lider");
        // The toast from the first attempt is cleared; otherwise the wait below would end at once
        // on the old message.
        ShadowToast.reset();
        // The same activity is reused, so this second attempt also shows that the failed first one
        // left the screen usable.
        login.findViewById(R.id.btn_login).performClick();
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.erro_conexao), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }
}
