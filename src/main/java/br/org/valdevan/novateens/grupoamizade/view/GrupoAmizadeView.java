/*
 * Declares the callbacks for the friendship group screen: fill the member list, report server
 * errors while receiving or sending, report a connection error on deletion, and report success
 * with the affected teen.
 */
package br.org.valdevan.novateens.grupoamizade.view;

import br.org.valdevan.novateens.common.views.BaseView;
import br.org.valdevan.novateens.model.dto.TeensResponseDTO;

import java.util.List;

public interface GrupoAmizadeView extends BaseView {
    void preencherListaMembros(List<TeensResponseDTO> lista);

    void erroServidorAoReceberInformacoes();

    void erroServidorAoEnviarInformacoes();

    void mostrarErroDeConexaoAoExcluir();

    void mostrarMensagemSucesso(String mensagem, TeensResponseDTO teens);
}
