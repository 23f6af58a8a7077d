/*
 * Declares the callbacks a presenter uses to drive the teen registration screen: showing or hiding
 * the loading dialog, filling or locking the form with a loaded teen, feeding name suggestions,
 * and reporting duplicate names, group conflicts, connection errors and server errors.
 */
package br.org.valdevan.novateens.grupoamizade.view;

import androidx.annotation.StringRes;

import br.org.valdevan.novateens.common.views.BaseView;
import br.org.valdevan.novateens.model.dto.TeensResponseDTO;

import java.util.List;

public interface CadastroTeenView extends BaseView {
    void showProgress(boolean show);

    void carregandoTeens(TeensResponseDTO teens);

    void erroNomeExistente();

    void erroConexaoAoProcurarTeen(@StringRes int mensagem);

    void erroConexaoAoBuscarMembros(@StringRes int mensagem);

    void preencherViews(TeensResponseDTO teens);

    void mostrarMensagemSucesso(String msg);

    void atualizarMembrosAutoComplete(List<TeensResponseDTO> nomes);

    void informarGrupo(TeensResponseDTO teens);

    void erroServidorAoSalvar();
}
