/*
 * Tests the members screen of a leader's group. It covers listing by the group chosen in the
 * toolbar spinner, pull to refresh, the add button hiding on scroll and load errors. It also
 * covers removing a member through the long-press action mode. Each test reaches the fragment
 * through entrarComoLider and waits for the list to fill. Changes are made in the test API's
 * tables and then read back on screen. The removal tests also check the teen record's group.
 */
package br.org.valdevan.novateens.grupoamizade.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.org.valdevan.novateens.AppTest;
import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.main.activity.MainActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GrupoAmizadeFragmentTest extends AppTest {

    private MainActivity main;
    private GrupoAmizadeFragment tela;

    private void abrir() throws Exception {
        main = entrarComoLider();
        tela = (GrupoAmizadeFragment) tela(main);
        // The fragment is the first screen after login; its list must be visible and have rows
        // before any check.
        esperar(() -> tela.recyclerView.getVisibility() == View.VISIBLE && tela.recyclerView.getChildCount() > 0);
    }

    private List<String> nomes() {
        List<String> nomes = new ArrayList<>();
        // Reads only the rows currently laid out, which covers the short lists in this data.
        for (int i = 0; i < tela.recyclerView.getChildCount(); i++) {
            nomes.add(((TextView) tela.recyclerView.getChildAt(i).findViewById(R.id.nome)).getText().toString());
        }
        return nomes;
    }

    private JsonObject teen(long id) {
        for (JsonElement teen : api.tabela("teens")) {
            if (teen.getAsJsonObject().get("id_nova_teens").getAsLong() == id) {
                return teen.getAsJsonObject();
            }
        }
        // A missing id fails the test at once instead of returning null.
        throw new AssertionError(id);
    }

    /** The pull gesture's end: SwipeRefreshLayout calls its listener. */
    private void puxarParaAtualizar() throws Exception {
        // The listener sits in SwipeRefreshLayout's private mListener field, so reflection reads
        // it; calling onRefresh directly skips the touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tela.getView().findViewById(R.id.swipeContainer))).onRefresh();
    }

    private ActionMode selecionar(int posicao) {
        // A long press on the row starts the selection and its action mode.
        tela.recyclerView.findViewHolderForAdapterPosition(posicao).itemView.performLongClick();
        esperar(() -> tela.actionMode.getActionMode() != null);
        return tela.actionMode.getActionMode();
    }

    /** Taps the mode's Remover item; its question comes up. */
    private AlertDialog pedirRemocao(ActionMode modo) {
        // Runs menu item 0 as if it were tapped.
        modo.getMenu().performIdentifierAction(modo.getMenu().getItem(0).getItemId(), 0);
        esperar(() -> true);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listaMembrosDoGrupoEscolhidoNoSpinner() throws Exception {
        abrir();
        assertEquals(List.of("Ana Clara Souza", "Bruno Oliveira", "Júlia Martins"), nomes());
        // Only the first member's avatar gets an image controller; the second has none.
        assertTrue(((SimpleDraweeView) tela.recyclerView.getChildAt(0).findViewById(R.id.avatarImageView)).hasController());
        assertFalse(((SimpleDraweeView) tela.recyclerView.getChildAt(1).findViewById(R.id.avatarImageView)).hasController());

        AppCompatSpinner spinner = procurar(tela.getView().findViewById(R.id.toolbar), AppCompatSpinner.class);
        // The spinner lists the groups; choosing entry 1 reloads the list with that group's
        // members.
        assertEquals("7° Senib", spinner.getAdapter().getItem(0).toString());
        assertEquals("12° Senib", spinner.getAdapter().getItem(1).toString());
        spinner.setSelection(1);
        esperar(() -> nomes().equals(List.of("Letícia Alves", "Pedro Henrique Costa")));
        assertFalse(((SimpleDraweeView) tela.recyclerView.getChildAt(0).findViewById(R.id.avatarImageView)).hasController());
    }

    @Test
    public void puxarRecarregaOGrupo() throws Exception {
        abrir();
        // Teen 1002 is taken out of the group in the API only; the screen changes after the
        // refresh, which drops him.
        teen(1002).add("id_grupo_amizade", JsonNull.INSTANCE);

        puxarParaAtualizar();
        esperar(() -> nomes().equals(List.of("Ana Clara Souza", "Júlia Martins")));
    }

    @Test
    public void botaoAdicionarSomeAoRolarParaBaixoEVoltaAoSubir() throws Exception {
        abrir();
        View fab = tela.fab;
        // A nested scroll is started by hand so that the dispatched offsets are delivered to the
        // parent.
        tela.recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);

        // Scrolling 40 pixels down hides the button, and 40 up brings it back.
        tela.recyclerView.dispatchNestedScroll(0, 40, 0, 0, null, ViewCompat.TYPE_TOUCH);
        esperar(() -> fab.getVisibility() != View.VISIBLE);
        tela.recyclerView.dispatchNestedScroll(0, -40, 0, 0, null, ViewCompat.TYPE_TOUCH);
        esperar(() -> fab.getVisibility() == View.VISIBLE);
    }

    @Test
    public void errosAoCarregarSaoAvisados() throws Exception {
        abrir();
        // With the second group entry gone, the reload gets a server error, shown as
        // error_receber_servidor.
        api.tabela("grupos").remove(1);
        puxarParaAtualizar();
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.error_receber_servidor), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        api.parar();
        puxarParaAtualizar();
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.erro_conexao), ShadowToast.getTextOfLatestToast());
        // On a connection failure the refresh indicator stops and the list is hidden.
        assertFalse(((SwipeRefreshLayout) tela.getView().findViewById(R.id.swipeContainer)).isRefreshing());
        assertEquals(View.GONE, tela.recyclerView.getVisibility());
    }

    @Test
    public void removerMembroPeloModoDeAcao() throws Exception {
        abrir();
        ActionMode modo = selecionar(0);
        View linha = tela.recyclerView.getChildAt(0);
        // While selected, the row turns iron-coloured and the drawer is locked closed.
        assertEquals(ContextCompat.getColor(main, R.color.iron), ((ColorDrawable) linha.getBackground()).getColor());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, main.drawer.getDrawerLockMode(GravityCompat.START));

        AlertDialog pergunta = pedirRemocao(modo);
        assertEquals(main.getString(R.string.remover, "Ana Clara Souza"),
                ((TextView) pergunta.findViewById(android.R.id.message)).getText().toString());
        // Confirming removes Ana from the list, ends the action mode and unlocks the drawer; teen
        // 1001 is kept with a null group rather than deleted.
        pergunta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(main.getString(R.string.removido_sucesso), ShadowToast.getTextOfLatestToast());
        esperar(() -> nomes().equals(List.of("Bruno Oliveira", "Júlia Martins")));
        assertNull(tela.actionMode.getActionMode());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, main.drawer.getDrawerLockMode(GravityCompat.START));
        assertTrue(teen(1001).get("id_grupo_amizade").isJsonNull());
    }

    @Test
    public void cancelarARemocaoMantemTudo() throws Exception {
        abrir();
        ActionMode modo = selecionar(1);
        AlertDialog pergunta = pedirRemocao(modo);
        // Cancelling keeps all three rows, the action mode and teen 1002 in group 12.
        pergunta.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        esperar(() -> true);

        assertEquals(3, nomes().size());
        assertNotNull(tela.actionMode.getActionMode());
        assertEquals(12, teen(1002).get("id_grupo_amizade").getAsInt());
    }

    @Test
    public void removerSemConexaoAvisaEMantemALista() throws Exception {
        abrir();
        ActionMode modo = selecionar(0);
        AlertDialog pergunta = pedirRemocao(modo);
        // The API is stopped after the question opens, so only the removal call fails; the list
        // stays visible and complete.
        api.parar();
        pergunta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(main.getString(R.string.erro_conexao), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tela.recyclerView.getVisibility());
        assertEquals(3, nomes().size());
    }
}
