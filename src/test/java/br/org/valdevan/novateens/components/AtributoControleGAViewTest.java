/*
 * Builds item rows on a bare Robolectric activity and checks them directly. A check-type item
 * stores its maximum or zero and reports each change. Rows built from layout attributes alone
 * still show their check box. Items whose editable flag is 0 keep their value.
 */
package br.org.valdevan.novateens.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import br.org.valdevan.novateens.model.dto.ItensAvaliativoDTO;
import br.org.valdevan.novateens.model.dto.TipoAvaliativoEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AtributoControleGAViewTest {

    private final AppCompatActivity tela = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Sets only type, current value, maximum and editable flag; the tests pass 1 or 0 for the
     * flag.
     */
    private static ItensAvaliativoDTO item(int tipo, int atual, int maximo, int editavel) {
        ItensAvaliativoDTO item = new ItensAvaliativoDTO();
        item.setNbTipo(tipo);
        item.setNbValorAtual(atual);
        item.setNbValorMaximo(maximo);
        item.setNbEditavel(editavel);
        return item;
    }

    @Test
    public void itemDeMarcarValeOMaximoOuZero() {
        // Type 1 with 3 of 5: a value short of the maximum shows as unchecked.
        ItensAvaliativoDTO item = item(1, 3, 5, 1);
        int[] mudancas = {0};
        AtributoControleGAView view = new AtributoControleGAView(tela, item);
        view.setNotificarMudancaListener(() -> mudancas[0]++);
        assertFalse(view.getCheckBox().isChecked());

        // Checking stores the maximum, 5, and unchecking stores 0; each click runs the listener
        // once, so the counter reaches 2.
        view.getCheckBox().performClick();
        assertEquals(5, item.getNbValorAtual());
        view.getCheckBox().performClick();
        assertEquals(0, item.getNbValorAtual());
        assertEquals(2, mudancas[0]);
    }

    @Test
    public void linhasNascemDeUmLayoutSemItem() {
        assertEquals(View.VISIBLE, new AtributoControleGAView(tela, Robolectric.buildAttributeSet().build()).getCheckBox().getVisibility());
        assertEquals(View.VISIBLE, new AtributoHistoricoGAView(tela, Robolectric.buildAttributeSet().build(), 0).getCheckBox().getVisibility());
    }

    @Test
    public void itensQueNaoSaoEditaveisNaoMudam() {
        // A locked number item gets no click listener and only shows its stored value as text.
        AtributoControleGAView numero = new AtributoControleGAView(tela, item(TipoAvaliativoEnum.MULTIPLICATIVO.getId(), 4, 20, 0));
        assertFalse(numero.multiplicativo.hasOnClickListeners());
        assertEquals("4", numero.multiplicativo.getText().toString());

        // A locked check item at 5 of 5 shows as checked but disabled.
        AtributoControleGAView marcar = new AtributoControleGAView(tela, item(1, 5, 5, 0));
        assertTrue(marcar.getCheckBox().isChecked());
        assertFalse(marcar.getCheckBox().isEnabled());
    }
}
