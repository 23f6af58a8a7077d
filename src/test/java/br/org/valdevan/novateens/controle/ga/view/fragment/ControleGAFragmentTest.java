/*
 * Opens the control screen from the main activity's menu as a leader and works it like a user.
 * Entries change check and number items, the Total page sums them, and the save button writes them
 * to the test API's tables. Reopening the screen reads them back. The fields main, tela and
 * paginas are set by the open helpers and used by every later step, so abrir or abrirControle must
 * run first. Other tests empty the open control, switch groups and stop the API to reach the
 * warning and error paths.
 */
package br.org.valdevan.novateens.controle.ga.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewpager.widget.ViewPager;

import br.org.valdevan.novateens.AppTest;
import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.components.AtributoControleGAView;
import br.org.valdevan.novateens.grupoamizade.view.fragment.GrupoAmizadeFragment;
import br.org.valdevan.novateens.main.activity.MainActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ControleGAFragmentTest extends AppTest {

    private MainActivity main;
    private ControleGAFragment tela;
    private ViewPager paginas;

    private void abrir() throws Exception {
        main = entrarComoLider();
        abrirControle();
    }

    /**
     * Can be called again on the same activity to reload the screen; it rebinds tela and paginas
     * to whatever the menu shows now.
     */
    private void abrirControle() {
        escolherNoMenu(main, R.id.controle_ga);
        tela = (ControleGAFragment) tela(main);
        paginas = tela.getView().findViewById(R.id.container);
        View progresso = tela.getView().findViewById(R.id.progress);
        // Loading counts as done when the progress view is gone or when an alert dialog is up,
        // which is how the no-open-control case ends.
        esperar(() -> progresso.getVisibility() == View.GONE
                || (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    private AtributoControleGAView item(View linha, int item) {
        // A row's item views are the children of its linearLayout in item order; in this data
        // index 0 is a check item and index 2 is a number item.
        return (AtributoControleGAView) ((ViewGroup) linha.findViewById(R.id.linearLayout)).getChildAt(item);
    }

    private String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    private JsonObject valores(long idCulto, String idTeen) {
        // Scans every control's days for the given cult id and returns that day's values for one
        // teen, which the assertions read by item key as a string; null if no day matches.
        for (JsonElement controle : api.tabela("controles")) {
            for (JsonElement dia : controle.getAsJsonObject().getAsJsonArray("dias")) {
                if (dia.getAsJsonObject().get("id_culto").getAsLong() == idCulto) {
                    return dia.getAsJsonObject().getAsJsonObject("valores").getAsJsonObject(idTeen);
                }
            }
        }
        return null;
    }

    @Test
    public void lancarSalvarERecarregarOControle() throws Exception {
        abrir();
        assertEquals(List.of("1º Sábado", "2º Sábado", "Total"), abas(paginas));

        // linha takes page and row, so this is the first row of the first day page; the Total page
        // is index 2.
        View ana = linha(paginas, 0, 0);
        assertEquals("Ana Clara Souza", texto(ana, R.id.nome));
        assertTrue(item(ana, 0).getCheckBox().isChecked());
        assertEquals("1", item(ana, 2).multiplicativo.getText().toString());
        assertTrue(item(ana, 3).getCheckBox().isChecked());
        assertFalse(item(ana, 3).getCheckBox().isEnabled());

        // Unchecking the check item stores 0; the number item takes the picker's value.
        item(linha(paginas, 0, 1), 0).getCheckBox().performClick();
        item(ana, 2).multiplicativo.performClick();
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog seletor = (AlertDialog) ShadowDialog.getLatestDialog();
        // Sets 3 on the picker; the positive button then writes it to the number item.
        procurar(seletor.getWindow().getDecorView(), NumberPicker.class).setValue(3);
        tocar(seletor, DialogInterface.BUTTON_POSITIVE);
        assertEquals("3", item(ana, 2).multiplicativo.getText().toString());

        // Unsaved: the drawer asks before leaving.
        escolherNoMenu(main, R.id.historico_ga);
        // Declining the question keeps the unsaved entries on screen for the checks below.
        tocar(dialogo(R.string.houve_mudanca_controle), DialogInterface.BUTTON_NEGATIVE);

        // Total: 10 + 5 + 3 x 20 + 5 on the first day; 60 from the earlier months.
        View totalAna = linha(paginas, 2, 0);
        assertEquals("80", texto(totalAna, R.id.valor_total));
        // The accumulated 140 is the day total of 80 plus the earlier 60.
        assertEquals("140", texto(totalAna, R.id.valor_acumulado));
        // Total rows carry no item views.
        assertEquals(0, ((ViewGroup) totalAna.findViewById(R.id.linearLayout)).getChildCount());
        reciclar(totalAna, 1);
        // Once the row is recycled, its avatar no longer holds an image controller.
        assertFalse(((SimpleDraweeView) totalAna.findViewById(R.id.avatarImageView)).hasController());

        tela.getView().findViewById(R.id.fab).performClick();
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Controle salvo com sucesso.", ShadowToast.getTextOfLatestToast());
        // Saved per item key: teen 1001 gets 3 for the number item, teen 1002 gets 0 for the
        // unchecked item, and the locked item keeps 5.
        assertEquals(3, valores(1201, "1001").get("3").getAsInt());
        assertEquals(0, valores(1201, "1002").get("1").getAsInt());
        assertEquals(5, valores(1201, "1001").get("4").getAsInt());

        // Reopening reloads from the API, so the entries show again only because they were saved.
        abrirControle();
        assertEquals("3", item(linha(paginas, 0, 0), 2).multiplicativo.getText().toString());
        assertFalse(item(linha(paginas, 0, 1), 0).getCheckBox().isChecked());
    }

    private void removerControleAberto() {
        // Walks backwards so that removing an entry does not shift the indexes still to visit.
        for (int i = api.tabela("controles").size() - 1; i >= 0; i--) {
            if (api.tabela("controles").get(i).getAsJsonObject().has("aberto")) {
                api.tabela("controles").remove(i);
            }
        }
    }

    @Test
    public void semControleAbertoAvisaEVoltaAoGrupo() throws Exception {
        // Done before opening, so the load finds no open control and shows the warning.
        removerControleAberto();
        abrir();

        AlertDialog aviso = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Nenhum controle disponível para lançamento.",
                ((TextView) aviso.findViewById(android.R.id.message)).getText().toString());
        tocar(aviso, DialogInterface.BUTTON_POSITIVE);
        // Confirming the warning leaves for the group screen.
        assertTrue(tela(main) instanceof GrupoAmizadeFragment);
    }

    @Test
    public void diasSemItensSaemMasUmDiaSemTeensMostraTudo() throws Exception {
        abrir();
        AppCompatSpinner grupos = procurar(tela.getView().findViewById(R.id.toolbar), AppCompatSpinner.class);
        // The second group shows only the first day plus Total, with a different teen in its first
        // row.
        grupos.setSelection(1);
        esperar(() -> abas(paginas).equals(List.of("1º Sábado", "Total")));
        assertEquals("Letícia Alves", texto(linha(paginas, 0, 0), R.id.nome));

        // With no teen in the group, the days come as the API sent them, the one without items too.
        for (JsonElement teen : api.tabela("teens")) {
            teen.getAsJsonObject().add("id_grupo_amizade", JsonNull.INSTANCE);
        }
        for (JsonElement controle : api.tabela("controles")) {
            for (JsonElement dia : controle.getAsJsonObject().getAsJsonArray("dias")) {
                dia.getAsJsonObject().add("valores", new JsonObject());
            }
        }
        // Back on the first group, the data is reloaded from the changed tables.
        grupos.setSelection(0);
        esperar(() -> abas(paginas).equals(List.of("1º Sábado", "2º Sábado", "3º Sábado", "Total")));
    }

    @Test
    public void errosAoCarregarEAoSalvar() throws Exception {
        main = entrarComoLider();
        // Stopped before opening: the load fails with a connection toast, the pages stay hidden
        // and the save button is disabled.
        api.parar();
        abrirControle();
        assertEquals(main.getString(R.string.erro_conexao), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, paginas.getVisibility());
        assertFalse(tela.getView().findViewById(R.id.fab).isEnabled());

        api.retomar();
        ShadowToast.reset();
        abrirControle();
        // Removed after loading, so the screen has data but the save is answered with a server
        // error.
        removerControleAberto();
        tela.getView().findViewById(R.id.fab).performClick();
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.error_servidor), ShadowToast.getTextOfLatestToast());
        // After a failed save the button is enabled again, so the user can retry.
        assertTrue(tela.getView().findViewById(R.id.fab).isEnabled());
        assertEquals(View.VISIBLE, paginas.getVisibility());

        ShadowToast.reset();
        // A save with the API stopped reports the connection error instead.
        api.parar();
        tela.getView().findViewById(R.id.fab).performClick();
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.erro_conexao), ShadowToast.getTextOfLatestToast());
        assertTrue(tela.getView().findViewById(R.id.fab).isEnabled());
    }
}
