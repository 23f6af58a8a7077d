/*
 * Robolectric tests of HistoricoGAFragment, reached after logging in as a leader and choosing the
 * historico_ga menu item. Each test first calls abrir, which fills the fields that the helpers
 * share: the activity, the fragment, its ViewPager and the month names. filtrar drives the filter
 * dialog's group and month spinners and confirms them. The tests then check the toolbar title
 * against the month names, the page tabs and row contents, and what follows when a month has no
 * control.
 */
package br.org.valdevan.novateens.historicocontrole.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import br.org.valdevan.novateens.AppTest;
import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.components.AtributoHistoricoGAView;
import br.org.valdevan.novateens.grupoamizade.view.fragment.GrupoAmizadeFragment;
import br.org.valdevan.novateens.main.activity.MainActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/**
 * Every field is null until abrir runs, so each test must call it before using any helper.
 */
public class HistoricoGAFragmentTest extends AppTest {

    private MainActivity main;
    private HistoricoGAFragment tela;
    private ViewPager paginas;
    private String[] meses;

    private void abrir() throws Exception {
        main = entrarComoLider();
        // Indexed with Calendar.MONTH values, so index 0 is January, as titulo's checks assume.
        meses = main.getResources().getStringArray(R.array.meses);
        escolherNoMenu(main, R.id.historico_ga);
        tela = (HistoricoGAFragment) tela(main);
        // getView must already be non-null here, so the menu choice has to have put the fragment
        // on screen.
        paginas = tela.getView().findViewById(R.id.container);
        // The tabs and rows are read through the pager's adapter, so nothing is asserted before
        // the adapter is set.
        esperar(() -> paginas.getAdapter() != null);
    }

    /** Months before the current one, as the index of the months array. */
    private static int mesesAtras(int meses) {
        // floorMod keeps the index in 0–11 where % would go negative. For example, in March (MONTH
        // 2), mesesAtras(5) is floorMod(2 - 5, 12) = 9, which is October.
        return Math.floorMod(Calendar.getInstance().get(Calendar.MONTH) - meses, 12);
    }

    private String titulo() {
        // The toolbar title holds the name of the month being shown.
        return ((Toolbar) tela.getView().findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** The filter menu's dialog: group and month, then OK. */
    private void filtrar(int grupo, int mes) {
        shadowOf(main).clickMenuItem(R.id.filtro);
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Cast only after the wait has seen an AlertDialog as the latest dialog.
        AlertDialog filtro = (AlertDialog) ShadowDialog.getLatestDialog();
        esperar(() -> true);
        ((AppCompatSpinner) filtro.findViewById(R.id.sp_senib)).setSelection(grupo);
        ((AppCompatSpinner) filtro.findViewById(R.id.sp_meses)).setSelection(mes);
        esperar(() -> true);
        // The positive button applies the chosen group and month.
        tocar(filtro, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void abreNoMesPassadoSomenteParaLeitura() throws Exception {
        abrir();
        // January stays on January, the month still open.
        int mes = Math.max(Calendar.getInstance().get(Calendar.MONTH) - 1, 0);
        assertEquals(meses[mes], titulo());
        // The detailed checks run only when mes really is last month. In January mesesAtras(1) is
        // 11 while mes is 0, so the block is skipped.
        if (mes == mesesAtras(1)) {
            assertEquals(List.of("1º Sábado", "2º Sábado", "Total"), abas(paginas));
            View ana = linha(paginas, 0, 0);
            AtributoHistoricoGAView presenca = (AtributoHistoricoGAView) ((ViewGroup) ana.findViewById(R.id.linearLayout)).getChildAt(0);
            assertTrue(presenca.getCheckBox().isChecked());
            // A checked box that cannot be clicked shows that the past month is read-only.
            assertFalse(presenca.getCheckBox().isClickable());
            assertEquals("2", ((AtributoHistoricoGAView) ((ViewGroup) ana.findViewById(R.id.linearLayout)).getChildAt(1)).multiplicativo.getText().toString());

            // Total: 10 + 2 x 20 this month, 10 the month before.
            View total = linha(paginas, 2, 0);
            // Page index 2 is the Total tab, and row 0 is its first teen.
            assertEquals("50", ((TextView) total.findViewById(R.id.valor_total)).getText().toString());
            assertEquals("60", ((TextView) total.findViewById(R.id.valor_acumulado)).getText().toString());
        }
    }

    @Test
    public void filtroEscolheGrupoEMes() throws Exception {
        abrir();
        // Group at spinner position 0, two months back; that month has a single Saturday tab plus
        // Total.
        filtrar(0, mesesAtras(2));
        esperar(() -> abas(paginas).equals(List.of("1º Sábado", "Total")));
        assertEquals(meses[mesesAtras(2)], titulo());
        View ana = linha(paginas, 0, 0);
        assertEquals("Ana Clara Souza", ((TextView) ana.findViewById(R.id.nome)).getText().toString());
        reciclar(ana, 1);
        // After the row view is passed to reciclar with position 1, its avatar must hold no
        // controller from Ana's row.
        assertFalse(((SimpleDraweeView) ana.findViewById(R.id.avatarImageView)).hasController());

        filtrar(1, mesesAtras(0));
        esperar(() -> abas(paginas).size() == 2 && paginas.getVisibility() == View.VISIBLE);
        assertEquals("Letícia Alves", ((TextView) linha(paginas, 0, 0).findViewById(R.id.nome)).getText().toString());
    }

    @Test
    public void mesSemControleAvisaEVoltaAoGrupo() throws Exception {
        abrir();
        // Five months back the group has no control, so a warning dialog is expected instead of
        // pages.
        filtrar(0, mesesAtras(5));
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message) != null);

        AlertDialog aviso = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Nenhum controle disponível para lançamento.",
                ((TextView) aviso.findViewById(android.R.id.message)).getText().toString());
        // The title already shows the chosen month, even though no control was found.
        assertEquals(meses[mesesAtras(5)], titulo());
        tocar(aviso, DialogInterface.BUTTON_POSITIVE);
        assertTrue(tela(main) instanceof GrupoAmizadeFragment);
        // Confirming the warning replaces the history fragment with the friendship-group screen.
        assertFalse(tela.isAdded());
    }
}
