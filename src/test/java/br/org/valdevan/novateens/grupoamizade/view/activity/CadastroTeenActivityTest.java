/*
 * Drives the teen form opened from a logged-in leader's members list. The tests cover adding with
 * a photo, picking an existing teen from the name suggestions, reset, input masks, required fields
 * and duplicate names. They also cover save and load failures and editing a member. The helpers
 * share the fields main, lista and cadastro, so abrirFormulario, or the manual opening in the
 * no-connection test, must run before the others. Results are checked on screen and in the test
 * API's teens table. voltarParaLista hands the form's result back so the reloaded list can be
 * checked.
 */
package br.org.valdevan.novateens.grupoamizade.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novateens.AppTest;
import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.main.activity.MainActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CadastroTeenActivityTest extends AppTest {

    private MainActivity main;
    private RecyclerView lista;
    private CadastroTeenActivity cadastro;

    /** Opens the members screen, then the form by the add button or by tapping a row. */
    private void abrirFormulario(int linha) throws Exception {
        main = entrarComoLider();
        lista = main.findViewById(R.id.lista_membros);
        // Waits for the list to load so that there is a row to tap.
        esperar(() -> lista.getVisibility() == View.VISIBLE && lista.getChildCount() > 0);
        // A negative row index means the add button.
        if (linha < 0) {
            main.findViewById(R.id.fab).performClick();
        } else {
            lista.getChildAt(linha).performClick();
        }
        // proxima gives the activity that main started, here the form.
        cadastro = AppTest.<CadastroTeenActivity>proxima(main).get();
        // The form shows a dialog while it loads; fields are used only after the latest dialog has
        // closed.
        esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private EditText campo(int id) {
        return cadastro.findViewById(id);
    }

    private void escolher(AutoCompleteTextView campo, int posicao) {
        // Focus and an open dropdown come first so setListSelection has a list to move in;
        // performCompletion then applies that entry like a tap.
        campo.requestFocus();
        campo.showDropDown();
        esperar(campo::isPopupShowing);
        campo.setListSelection(posicao);
        campo.performCompletion();
        esperar(() -> true);
    }

    private List<String> sugestoes(String digitado) {
        AutoCompleteTextView nome = cadastro.findViewById(R.id.edNome);
        nome.requestFocus();
        nome.setText(digitado);
        // Waits for at least one suggestion, except for inputs shorter than two characters, which
        // end the wait at once.
        esperar(() -> nome.getAdapter().getCount() > 0 || digitado.length() < 2);
        List<String> nomes = new ArrayList<>();
        // Returns the adapter's entries as text, in adapter order.
        for (int i = 0; i < nome.getAdapter().getCount(); i++) {
            nomes.add(nome.getAdapter().getItem(i).toString());
        }
        return nomes;
    }

    private JsonObject teenChamado(String nome) {
        for (JsonElement teen : api.tabela("teens")) {
            // Exact, case-sensitive match on tx_nome; null when absent, which lets a rename be
            // checked by the old name being gone.
            if (teen.getAsJsonObject().get("tx_nome").getAsString().equals(nome)) {
                return teen.getAsJsonObject();
            }
        }
        return null;
    }

    private void salvar() {
        // Clicks the save item of the form's options menu.
        shadowOf(cadastro).clickMenuItem(R.id.salvar);
    }

    private List<String> nomesNaLista() {
        List<String> nomes = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            nomes.add(((TextView) lista.getChildAt(i).findViewById(R.id.nome)).getText().toString());
        }
        return nomes;
    }

    /** Hands the form's result back to the members screen, which reloads on RESULT_OK. */
    private void voltarParaLista(Intent pedido) {
        // The finished form's result code and data are delivered to main as if the form had
        // returned them.
        shadowOf(main).receiveResult(pedido, shadowOf(cadastro).getResultCode(), shadowOf(cadastro).getResultIntent());
        esperar(() -> lista.getVisibility() == View.VISIBLE);
    }

    /** Taps the photo: the cropper lets the user pick a picture and hands back the cropped file. */
    private void escolherFoto() throws Exception {
        cadastro.findViewById(R.id.imFoto).performClick();
        // The form starts the cropper for a result; this intent is needed again to return the
        // crop.
        Intent paraCortar = shadowOf(cadastro).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, paraCortar).setup().get();
        // The cropper in turn asks for a picture with ACTION_GET_CONTENT.
        Intent escolha = shadowOf(cropper).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, escolha.getAction());
        File imagem = new File(cadastro.getCacheDir(), "escolhida.png");
        try (FileOutputStream out = new FileOutputStream(imagem)) {
            // A 40 by 30 PNG written to the cache directory is what the picker returns.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(cropper).receiveResult(escolha, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(imagem)));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The cropper's result goes back to the form under the original request.
        shadowOf(cadastro).receiveResult(paraCortar, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

    }

    @Test
    public void adicionarMembroNovoComFoto() throws Exception {
        abrirFormulario(-1);
        // The form's starting intent is kept so it can be passed back to the list later.
        Intent pedido = cadastro.getIntent();
        // The new member's group is already filled in.
        assertEquals("7° Senib", campo(R.id.tvSenib).getText().toString());

        campo(R.id.edNome).setText("Rafael Gomes");
        // Plain digits go through the date mask: 08022011 is saved as 08/02/2011.
        campo(R.id.edDtNascimento).setText("08022011");
        // Entry 0 of the sex list is saved as MASCULINO.
        escolher(cadastro.findViewById(R.id.spSexo), 0);
        // Eleven digits become (11) 95555-4444.
        campo(R.id.edTelefone).setText("11955554444");
        ((CheckBox) cadastro.findViewById(R.id.chkMaeResp)).setChecked(true);

        escolherFoto();

        salvar();
        // A successful save finishes the form.
        esperar(cadastro::isFinishing);

        assertEquals("Adolescente cadastrado com sucesso.", ShadowToast.getTextOfLatestToast());
        JsonObject salvo = teenChamado("Rafael Gomes");
        assertEquals("08/02/2011", salvo.get("dt_nascimento").getAsString());
        assertEquals("MASCULINO", salvo.get("tx_sexo").getAsString());
        assertEquals("(11) 95555-4444", salvo.get("tx_telefone").getAsString());
        // A checked box is saved as the string "1".
        assertEquals("1", salvo.get("nb_mae_resp").getAsString());
        assertEquals(12, salvo.get("id_grupo_amizade").getAsInt());
        // The photo is sent as a JPEG data URI, although the picked file was a PNG.
        assertTrue(salvo.get("tx_foto_url").getAsString().startsWith("data:image/jpeg;base64,"));

        voltarParaLista(pedido);
        // The list reloads and shows the new member.
        esperar(() -> nomesNaLista().contains("Rafael Gomes"));
    }

    @Test
    public void sugestoesDaIgrejaIgnoramMaiusculasEAcentos() throws Exception {
        abrirFormulario(-1);
        // Matching ignores case and accents: jo finds Joana and João, JOAO finds only João, and
        // leti finds Letícia.
        assertEquals(List.of("Joana Ferreira", "João Vitor Pereira"), sugestoes("jo"));
        assertEquals(List.of("João Vitor Pereira"), sugestoes("JOAO"));
        assertEquals(List.of("Letícia Alves"), sugestoes("leti"));
    }

    @Test
    public void escolherTeenSemGrupoPreencheETravaONome() throws Exception {
        abrirFormulario(-1);
        Intent pedido = cadastro.getIntent();
        sugestoes("jo");
        // Entry 1 is João; picking him fills the form with his data and locks the name field.
        escolher(cadastro.findViewById(R.id.edNome), 1);
        esperar(() -> !campo(R.id.edNome).isEnabled());

        assertEquals("João Vitor Pereira", campo(R.id.edNome).getText().toString());
        assertEquals("17/05/2011", campo(R.id.edDtNascimento).getText().toString());
        // The form shows the sex as Masculino, while saving writes MASCULINO.
        assertEquals("Masculino", campo(R.id.spSexo).getText().toString());
        assertEquals("(11) 91234-5678", campo(R.id.edTelefone).getText().toString());
        assertTrue(((CheckBox) cadastro.findViewById(R.id.chkPaiResp)).isChecked());
        assertFalse(((CheckBox) cadastro.findViewById(R.id.chkMaeResp)).isChecked());
        // The reset button appears after a teen is picked.
        assertEquals(View.VISIBLE, cadastro.findViewById(R.id.btResetar).getVisibility());

        salvar();
        esperar(cadastro::isFinishing);
        // Saving puts the picked teen in group 12.
        assertEquals(12, teenChamado("João Vitor Pereira").get("id_grupo_amizade").getAsInt());
        voltarParaLista(pedido);
        esperar(() -> nomesNaLista().contains("João Vitor Pereira"));
    }

    @Test
    public void resetarLimpaEDestravaONome() throws Exception {
        abrirFormulario(-1);
        escolherFoto();
        sugestoes("jo");
        escolher(cadastro.findViewById(R.id.edNome), 1);
        esperar(() -> !campo(R.id.edNome).isEnabled());

        // Reset empties the fields, unchecks the boxes, unlocks the name and hides the button
        // again.
        cadastro.findViewById(R.id.btResetar).performClick();

        assertTrue(campo(R.id.edNome).isEnabled());
        assertEquals("", campo(R.id.edNome).getText().toString());
        assertEquals("", campo(R.id.edDtNascimento).getText().toString());
        assertEquals("", campo(R.id.spSexo).getText().toString());
        assertFalse(((CheckBox) cadastro.findViewById(R.id.chkPaiResp)).isChecked());
        assertEquals(View.GONE, cadastro.findViewById(R.id.btResetar).getVisibility());

        // The photo cropped before the reset goes with the rest.
        campo(R.id.edNome).setText("Rafael Gomes");
        escolher(cadastro.findViewById(R.id.spSexo), 0);
        salvar();
        esperar(cadastro::isFinishing);
        assertFalse(teenChamado("Rafael Gomes").has("tx_foto_url"));
    }

    @Test
    public void teenDeOutroGrupoEAvisado() throws Exception {
        abrirFormulario(-1);
        sugestoes("jo");
        // Entry 0, Joana, belongs to another group, so picking her raises a warning.
        escolher(cadastro.findViewById(R.id.edNome), 0);
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog aviso = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is filled with the teen's name and a second name from the test data.
        assertEquals(cadastro.getString(R.string.possui_grupo_de_amizade, "Joana Ferreira", "Beatriz Santos"),
                ((TextView) aviso.findViewById(android.R.id.message)).getText().toString());
        // Confirming clears the name and leaves it editable.
        aviso.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> !aviso.isShowing());
        assertEquals("", campo(R.id.edNome).getText().toString());
        assertTrue(campo(R.id.edNome).isEnabled());
    }

    @Test
    public void mascarasDeDataETelefone() throws Exception {
        abrirFormulario(-1);
        EditText data = campo(R.id.edDtNascimento);
        // Digits are appended one by one so the mask reacts to each keystroke as it would while
        // typing.
        for (char digito : "15032010".toCharArray()) {
            data.append(String.valueOf(digito));
        }
        assertEquals("15/03/2010", data.getText().toString());

        EditText telefone = campo(R.id.edTelefonePai);
        // Ten digits take the 4-4 form (11) 3456-7890; an eleventh moves the dash to the 5-4 form,
        // and deleting it goes back.
        for (char digito : "1134567890".toCharArray()) {
            telefone.append(String.valueOf(digito));
        }
        assertEquals("(11) 3456-7890", telefone.getText().toString());
        telefone.append("1");
        assertEquals("(11) 34567-8901", telefone.getText().toString());
        telefone.getText().delete(telefone.length() - 1, telefone.length());
        assertEquals("(11) 3456-7890", telefone.getText().toString());
    }

    @Test
    public void salvarSemNomeESexoMarcaOsCamposENaoEnvia() throws Exception {
        abrirFormulario(-1);
        // Counted first so the test can show that nothing was sent.
        int antes = api.tabela("teens").size();

        salvar();
        esperar(() -> true);

        // Both name and sex are flagged as required, and the form stays open.
        assertEquals("Campo Obrigatório!", ((TextInputLayout) cadastro.findViewById(R.id.inputTextNome)).getError().toString());
        assertEquals("Campo Obrigatório!", campo(R.id.spSexo).getError().toString());
        assertFalse(cadastro.isFinishing());
        assertEquals(antes, api.tabela("teens").size());
    }

    @Test
    public void nomeJaCadastradoNaIgrejaEAvisado() throws Exception {
        abrirFormulario(-1);
        // In lower case the name still matches Bruno Oliveira, already a member, so the save stops
        // at the name-taken dialog.
        campo(R.id.edNome).setText("bruno oliveira");
        escolher(cadastro.findViewById(R.id.spSexo), 0);
        salvar();
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        assertEquals(cadastro.getString(R.string.nome_cadastrado),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The form stays shown behind the dialog.
        assertEquals(View.VISIBLE, cadastro.findViewById(R.id.container).getVisibility());
        assertFalse(cadastro.isFinishing());
    }

    @Test
    public void errosAoSalvarDevolvemOFormulario() throws Exception {
        abrirFormulario(-1);
        campo(R.id.edNome).setText("Rafael Gomes");
        escolher(cadastro.findViewById(R.id.spSexo), 1);

        // With the second group entry removed, the API answers the save with an error, shown as
        // error_servidor.
        api.tabela("grupos").remove(1);
        salvar();
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(cadastro.getString(R.string.error_servidor), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, cadastro.findViewById(R.id.container).getVisibility());
        // After the failure the form comes back and the progress view hides.
        assertEquals(View.GONE, cadastro.findViewById(R.id.progress).getVisibility());

        ShadowToast.reset();
        // A save with the API stopped gives the connection message and keeps the typed name.
        api.parar();
        salvar();
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(cadastro.getString(R.string.erro_conexao), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, cadastro.findViewById(R.id.container).getVisibility());
        assertEquals("Rafael Gomes", campo(R.id.edNome).getText().toString());
        assertFalse(cadastro.isFinishing());
    }

    @Test
    public void semConexaoAoBuscarOsTeensOfereceTentarNovamenteOuCancelar() throws Exception {
        // Opened by hand because abrirFormulario waits for a dialog to close, and here the error
        // dialog stays up.
        main = entrarComoLider();
        lista = main.findViewById(R.id.lista_membros);
        // The list must load before the API stops, so only the form's own loading fails.
        esperar(() -> lista.getChildCount() > 0);
        api.parar();
        main.findViewById(R.id.fab).performClick();
        cadastro = AppTest.<CadastroTeenActivity>proxima(main).get();
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog erro = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(cadastro.getString(R.string.erro_conexao_obter_lista_teens),
                ((TextView) erro.findViewById(android.R.id.message)).getText().toString());
        // The positive button is the retry.
        assertEquals(cadastro.getString(R.string.tentar_novamente), erro.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        api.retomar();
        // The API is resumed before retrying, so the second load brings the suggestions.
        erro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("Joana Ferreira", "João Vitor Pereira"), sugestoes("jo"));

        // Stopping the API again makes loading the picked teen's details fail with its own
        // message.
        api.parar();
        escolher(cadastro.findViewById(R.id.edNome), 1);
        esperar(() -> ShadowDialog.getLatestDialog() != erro && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog erroAoBuscarTeen = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(cadastro.getString(R.string.erro_conexao_obter_informacoes_do_adolescente),
                ((TextView) erroAoBuscarTeen.findViewById(android.R.id.message)).getText().toString());
        // The progress dialog is closed by the time the error shows.
        assertFalse(cadastro.progressDialog.isShowing());
        // Cancelling the error finishes the form.
        erroAoBuscarTeen.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        esperar(cadastro::isFinishing);
    }

    @Test
    public void editarMembroPreencheOFormularioEAtualiza() throws Exception {
        // Row 0 opens Ana Clara Souza for editing, with her stored data filled in.
        abrirFormulario(0);
        Intent pedido = cadastro.getIntent();
        assertEquals("Ana Clara Souza", campo(R.id.edNome).getText().toString());
        assertEquals("Feminino", campo(R.id.spSexo).getText().toString());
        assertTrue(((CheckBox) cadastro.findViewById(R.id.chkPaiResp)).isChecked());
        assertFalse(((CheckBox) cadastro.findViewById(R.id.chkMaeResp)).isChecked());

        campo(R.id.edNome).setText("Ana Clara Souza Lima");
        escolherFoto();
        salvar();
        esperar(cadastro::isFinishing);

        assertEquals("Adolescente atualizado com sucesso.", ShadowToast.getTextOfLatestToast());
        // After the rename, no teen has the old name.
        assertNull(teenChamado("Ana Clara Souza"));
        assertEquals("FEMININO", teenChamado("Ana Clara Souza Lima").get("tx_sexo").getAsString());
        assertTrue(teenChamado("Ana Clara Souza Lima").get("tx_foto_url").getAsString().startsWith("data:image/jpeg;base64,"));
        voltarParaLista(pedido);
        esperar(() -> nomesNaLista().contains("Ana Clara Souza Lima"));
    }
}
