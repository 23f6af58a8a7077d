/*
 * Loads a group's GA control data through Retrofit, holds it as a list of pager pages, and reports
 * outcomes through ControleGAView callbacks. carregarControleGA must succeed before the page
 * accessors, atualzarTotal or salvarControle are used, since listControleGA stays null until a
 * non-empty response arrives. atualzarTotal recomputes one page's totals from all earlier pages,
 * and salvarControle sends the whole current list back.
 */
package br.org.valdevan.novateens.controle.ga.presenter;

import br.org.valdevan.novateens.controle.ga.view.ControleGAView;
import br.org.valdevan.novateens.model.dto.ControleGAResponseDTO;
import br.org.valdevan.novateens.model.dto.ControleGaTeensItem;
import br.org.valdevan.novateens.model.dto.GenericDTO;
import br.org.valdevan.novateens.model.dto.GenericResponseDTO;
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

public class ControleGAPresenter {
    public static final String LIST_CONTROLE_KEY = "LIST CONTROLE KEY";

    private final ControleGAView mView;
    /**
     * Shared state: set by carregarControleGA or setListControleGA, changed in place by
     * atualzarTotal, and sent as-is by salvarControle.
     */
    private List<ControleGAResponseDTO> listControleGA;
    private final Retrofit retrofit;

    public List<ControleGAResponseDTO> getListControleGA() {
        return listControleGA;
    }

    public void setListControleGA(List<ControleGAResponseDTO> listControleGA) {
        this.listControleGA = listControleGA;
    }

    public ControleGAPresenter(Retrofit retrofit, ControleGAView mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    /**
     * Returns immediately; the result arrives later through preencherControleGA,
     * naoTemControleAberto, erroServidorAoSalvar or mostrarErroDeConexao.
     */
    public void carregarControleGA(GruposResponseDTO grupoAmizadeResponseDTO){

            retrofit.create(GruposAmizadeService.class)
                    .getControleGA(grupoAmizadeResponseDTO.getId())
                    .enqueue(new Callback<GenericDTO<ControleGAResponseDTO>>() {

                        @Override
                        public void onResponse(Call<GenericDTO<ControleGAResponseDTO>> call, Response<GenericDTO<ControleGAResponseDTO>> response) {
                            // Retrofit sets an error body for unsuccessful HTTP responses; that
                            // case ends here.
                            if(response.errorBody()!=null) {
                                mView.erroServidorAoSalvar();
                                return;
                            }

                            // A null body or an empty data list falls through to
                            // naoTemControleAberto.
                            if (response.body() != null && !response.body().getData().isEmpty()) {
                                listControleGA = new ArrayList<>();
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    ControleGAResponseDTO controleGA = response.body().getData().get(i);
                                    // If any day has no teens, filtering stops and the unfiltered
                                    // server list replaces everything added so far.
                                    if(controleGA.getTeens().isEmpty()) {
                                        listControleGA = response.body().getData();
                                        break;
                                    }
                                    // Keeps days that have items, plus the "total" tab
                                    if((controleGA.getTeens().get(0).getItens() == null || controleGA.getTeens().get(0).getItens().isEmpty()) && !controleGA.getReferencia().equalsIgnoreCase("total"))
                                        continue;

                                    // Only the first teen's item list decides whether a day is
                                    // kept; days 1, 2 and total, where day 2's first teen has no
                                    // items, yield pages 1 and total.
                                    listControleGA.add(controleGA);
                                }
                                mView.preencherControleGA(listControleGA);

                                return;
                            }
                            mView.naoTemControleAberto();
                        }

                        @Override
                        public void onFailure(Call<GenericDTO<ControleGAResponseDTO>> call, Throwable t) {
                            mView.mostrarErroDeConexao();
                        }
                    });
    }

    /**
     * pageSelected indexes the filtered list, so it must match the pager position; an index out of
     * range throws IndexOutOfBoundsException.
     */
    public List<ControleGaTeensItem> getControleGADia(int pageSelected){
        return listControleGA.get(pageSelected).getTeens();
    }

    public boolean isTabTotal(int pageSelected){
        return listControleGA.get(pageSelected).getReferencia().equalsIgnoreCase("total");
    }

    /**
     * For each teen on the selected page, total becomes the sum over earlier pages and totalGeral
     * swaps the old total for the new one; a teen with an additive item 3 on page 0 and a
     * multiplicative item of current 2, maximum 5 on page 1 gets total 3 + 2*5 = 13 on page 2.
     */
    public void atualzarTotal(int pageSelected){
        // A view of pages before the selected one; for page 0 it is empty, so every total there
        // becomes 0.
        List<ControleGAResponseDTO> listaParaSubtotal = listControleGA.subList(0, pageSelected);
        for(ControleGaTeensItem teenAtual : listControleGA.get(pageSelected).getTeens()){
            teenAtual.setTotalGeral(teenAtual.getTotalGeral() - teenAtual.getTotal());
            teenAtual.setTotal(0);

            for(ControleGAResponseDTO controleGAResponseDTO : listaParaSubtotal){
                for(ControleGaTeensItem teen : controleGAResponseDTO.getTeens()){
                    // Teens are matched across days by id; getId() must not be null. A teen with
                    // no item list adds nothing.
                    if(teenAtual.getId().equals(teen.getId()) && teen.getItens() != null) {
                        for (ItensAvaliativoDTO item : teen.getItens()) {
                            // Multiplicative items add current value times maximum; every other
                            // type adds the current value alone.
                            if (item.getNbTipo() == TipoAvaliativoEnum.MULTIPLICATIVO.getId()) {
                                teenAtual.setTotal(teenAtual.getTotal() + (item.getNbValorAtual() * item.getNbValorMaximo()));
                                continue;
                            }
                            teenAtual.setTotal(teenAtual.getTotal() + item.getNbValorAtual());
                        }
                    }
                }
            }

            teenAtual.setTotalGeral(teenAtual.getTotalGeral()+teenAtual.getTotal());
        }
    }

    /**
     * Sends listControleGA, including totals rewritten by atualzarTotal, for the group's id; a
     * null body is reported as a server error.
     */
    public void salvarControle(GruposResponseDTO grupoSelecionado) {
        retrofit.create(GruposAmizadeService.class)
                .salvarControleGA(grupoSelecionado.getId(), listControleGA)
                .enqueue(new Callback<GenericResponseDTO>() {
                    @Override
                    public void onResponse(Call<GenericResponseDTO> call, Response<GenericResponseDTO> response) {
                        if (response.body() != null)
                            mView.mostrarMensagemSucesso(response.body().getMessage());
                        else
                            mView.erroServidorAoSalvar();
                    }

                    @Override
                    public void onFailure(Call<GenericResponseDTO> call, Throwable t) {
                        mView.mostrarErroDeConexaoAoSalvar();
                    }
                });
    }
}
