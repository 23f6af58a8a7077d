/*
 * Fetches a group's monthly control records through Retrofit, filters them and passes them to the
 * view. The filtered list is kept as state that getControleGADia, isTabTotal and atualzarTotal
 * index by tab position, so they are only usable once a load has set it; before that the field is
 * null. Network failures and error bodies both end in mostrarErroDeConexao, and an empty result
 * ends in naoTemControleAberto.
 */
package br.org.valdevan.novateens.historicocontrole.presenter;

import br.org.valdevan.novateens.historicocontrole.view.HistoricoGAView;
import br.org.valdevan.novateens.model.dto.ControleGAResponseDTO;
import br.org.valdevan.novateens.model.dto.ControleGaTeensItem;
import br.org.valdevan.novateens.model.dto.GenericDTO;
import br.org.valdevan.novateens.model.dto.GruposResponseDTO;
import br.org.valdevan.novateens.model.dto.ItensAvaliativoDTO;
import br.org.valdevan.novateens.model.dto.TipoAvaliativoEnum;
import br.org.valdevan.novateens.service.request.GruposAmizadeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HistoricoPresenter {

    /**
     * Replaced on each successful load or via the setter; positions given to the other methods
     * index into this list.
     */
    private List<ControleGAResponseDTO> listControleGA;
    private final Retrofit retrofit;
    private final HistoricoGAView mView;

    public List<ControleGAResponseDTO> getListControleGA() {
        return listControleGA;
    }

    public void setListControleGA(List<ControleGAResponseDTO> listControleGA) {
        this.listControleGA = listControleGA;
    }

    public HistoricoPresenter(Retrofit retrofit, HistoricoGAView mView){
        this.retrofit = retrofit;
        this.mView = mView;
    }

    public void carregarControleGA(GruposResponseDTO gruposSelecionado, int mes) {
        // The request runs asynchronously; gruposSelecionado must be non-null because its id is
        // read before the call is queued.
        this.retrofit.create(GruposAmizadeService.class).getControleGA(gruposSelecionado.getId(), mes).enqueue(new Callback<GenericDTO<ControleGAResponseDTO>>() {
            @Override
            public void onResponse(Call<GenericDTO<ControleGAResponseDTO>> call, Response<GenericDTO<ControleGAResponseDTO>> response) {

                // A non-successful HTTP response carries an error body, so server errors reach the
                // view the same way as failures in onFailure.
                if (response.errorBody() != null) {
                    mView.mostrarErroDeConexao();
                    return;
                }
                // getData must be non-null whenever a body arrives; an empty data list is treated
                // as no open control.
                if(response.body() != null && !response.body().getData().isEmpty()) {
                    listControleGA = new ArrayList<>();

                   // Keep only days with evaluated items plus the "total" tab; if any day has no teens, show everything
                   for(int i =0; i < response.body().getData().size(); i++) {
                       ControleGAResponseDTO controleGA = response.body().getData().get(i);
                       if(controleGA.getTeens().isEmpty()) {
                           listControleGA = response.body().getData();
                           break;
                       }
                       // Only the first teen's items decide the day. Example: days A (items), B
                       // (empty items), Total → list becomes A, Total.
                       if((controleGA.getTeens().get(0).getItens() != null && !controleGA.getTeens().get(0).getItens().isEmpty()) || controleGA.getReferencia().equalsIgnoreCase("total")) {
                           listControleGA.add(controleGA);
                       }

                   }

                    mView.preencherControleGA(listControleGA);
                } else {
                    mView.naoTemControleAberto();
                }
            }

            @Override
            public void onFailure(Call<GenericDTO<ControleGAResponseDTO>> call, Throwable t) {
                mView.mostrarErroDeConexao();
            }
        });
    }

    /**
     * Returns the stored list itself, so changes made by atualzarTotal show up in what the view
     * already holds.
     */
    public List<ControleGaTeensItem> getControleGADia(int position) {
        return listControleGA.get(position).getTeens();
    }

    public boolean isTabTotal(int position) {
        return listControleGA.get(position).getReferencia().equalsIgnoreCase("total");
    }

    // Recomputes each teen's total at position from the entries before it
    public void atualzarTotal(int position) {
        // Entries before position only; position 0 gives an empty range, which resets each teen's
        // total to 0.
        List<ControleGAResponseDTO> controleGALista = listControleGA.subList(0, position);
        for (ControleGaTeensItem controleTeen: listControleGA.get(position).getTeens()) {
            // The old total is taken out of totalGeral now and the rebuilt one added back at the
            // end. Example: totalGeral 50, total 20 → 30; rebuilt total 25 → totalGeral 55.
            controleTeen.setTotalGeral(controleTeen.getTotalGeral() - controleTeen.getTotal());
            controleTeen.setTotal(0);
            for(ControleGAResponseDTO controlGAaux : controleGALista) {
                for(ControleGaTeensItem controleTeenaux: controlGAaux.getTeens()) {
                    // Teens are matched by id across earlier entries; entries whose items are null
                    // add nothing.
                    if(controleTeen.getId().equals(controleTeenaux.getId()) && controleTeenaux.getItens() != null) {
                        for(ItensAvaliativoDTO itemaux : controleTeenaux.getItens()) {
                            // A multiplicative item adds current times maximum, e.g. 2 × 5 adds
                            // 10; any other type adds only the current value.
                            if (itemaux.getNbTipo() == TipoAvaliativoEnum.MULTIPLICATIVO.getId()) {
                                controleTeen.setTotal(controleTeen.getTotal() + itemaux.getNbValorAtual() * itemaux.getNbValorMaximo());
                            } else {
                                controleTeen.setTotal(controleTeen.getTotal() + itemaux.getNbValorAtual());
                            }
                        }

                    }

                }

            }
            controleTeen.setTotalGeral(controleTeen.getTotalGeral() + controleTeen.getTotal());
        }

    }
}
