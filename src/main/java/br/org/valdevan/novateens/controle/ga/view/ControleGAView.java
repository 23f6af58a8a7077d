/*
 * Contract for the screen that shows control lists in tabs. It receives the loaded lists, reports
 * save outcomes and hands out the dependency component that child page fragments use to inject
 * themselves.
 */
package br.org.valdevan.novateens.controle.ga.view;

import br.org.valdevan.novateens.common.views.BaseView;
import br.org.valdevan.novateens.controle.ga.component.ControleGAComponent;
import br.org.valdevan.novateens.model.dto.ControleGAResponseDTO;

import java.util.List;

public interface ControleGAView extends BaseView {

    void preencherControleGA(List<ControleGAResponseDTO> controleGAReponseDTO);

    ControleGAComponent getControleGaComponent();

    void mostrarMensagemSucesso(String mensagem);

    void erroServidorAoSalvar();

    void mostrarErroDeConexaoAoSalvar();

    void naoTemControleAberto();
}
