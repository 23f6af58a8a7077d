/*
 * Contract the history screen exposes: it takes loaded records, hands its pages the injection
 * component they use, and reports success or that no record is open.
 */
package br.org.valdevan.novateens.historicocontrole.view;

import br.org.valdevan.novateens.common.views.BaseView;
import br.org.valdevan.novateens.historicocontrole.component.HistoricoGAComponent;
import br.org.valdevan.novateens.model.dto.ControleGAResponseDTO;

import java.util.List;

public interface HistoricoGAView extends BaseView {

    public void preencherControleGA(List<ControleGAResponseDTO> controleGaResponseDTO);

    public HistoricoGAComponent getHistoricoGaComponent();

    public void mostrarMensagemSucesso(String message);

    void naoTemControleAberto();

}
