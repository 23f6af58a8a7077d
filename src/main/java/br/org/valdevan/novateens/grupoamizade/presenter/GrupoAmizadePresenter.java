/*
 * Loads the members of a group and removes a member from it. Each action makes an asynchronous
 * GruposAmizadeService call whose callbacks report to GrupoAmizadeView. Both methods return as
 * soon as the request is enqueued. A non-null body means success, a null body means a server error
 * reply, and onFailure means a connection problem, and each case has its own view method.
 */
package br.org.valdevan.novateens.grupoamizade.presenter;

import br.org.valdevan.novateens.grupoamizade.view.GrupoAmizadeView;
import br.org.valdevan.novateens.model.dto.GenericDTO;
import br.org.valdevan.novateens.model.dto.GenericResponseDTO;
import br.org.valdevan.novateens.model.dto.GruposResponseDTO;
import br.org.valdevan.novateens.model.dto.TeensResponseDTO;
import br.org.valdevan.novateens.service.request.GruposAmizadeService;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GrupoAmizadePresenter {

    private final Retrofit retrofit;
    private final GrupoAmizadeView mView;

    @Inject
    public GrupoAmizadePresenter(Retrofit retrofit, GrupoAmizadeView mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    public void carregarGrupo(GruposResponseDTO gruposResponseDTO){
        // The group's getId selects which members are fetched. The full list in the body's data
        // goes to preencherListaMembros.
        retrofit.create(GruposAmizadeService.class).getMembrosByGrupo(gruposResponseDTO.getId()).enqueue(new Callback<GenericDTO<TeensResponseDTO>>() {
            @Override
            public void onResponse(Call<GenericDTO<TeensResponseDTO>> call, Response<GenericDTO<TeensResponseDTO>> response) {
                if (response.body() != null) {
                    mView.preencherListaMembros(response.body().getData());
                } else {
                    mView.erroServidorAoReceberInformacoes();
                }
            }

            @Override
            public void onFailure(Call<GenericDTO<TeensResponseDTO>> call, Throwable t) {
                mView.mostrarErroDeConexao();
            }
        });
    }



    public void removerMembro(GruposResponseDTO grupo, TeensResponseDTO teen){
        // The group id and the teen's idNovaTeens together identify which membership is removed.
        retrofit.create(GruposAmizadeService.class).removerMembroDoGa(grupo.getId(), teen.getIdNovaTeens()).enqueue(new Callback<GenericResponseDTO>() {
            @Override
            public void onResponse(Call<GenericResponseDTO> call, Response<GenericResponseDTO> response) {
                if (response.body() != null) {
                    // The removed teen is passed back with the server message, giving the view the
                    // entry the success refers to.
                    mView.mostrarMensagemSucesso(response.body().getMessage(), teen);
                } else {
                    mView.erroServidorAoEnviarInformacoes();
                }
            }

            @Override
            public void onFailure(Call<GenericResponseDTO> call, Throwable t) {
                // Connection failures on removal use their own view method, separate from the one
                // carregarGrupo uses.
                mView.mostrarErroDeConexaoAoExcluir();
            }
        });
    }

}
