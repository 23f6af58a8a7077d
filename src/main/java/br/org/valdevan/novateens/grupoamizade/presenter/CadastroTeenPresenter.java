/*
 * Sends teen membership saves and lookups to the server through Retrofit service interfaces, and
 * reports each outcome to CadastroTeenView. Each public method enqueues an asynchronous call and
 * returns at once. The callbacks only call view methods, so the view is where every result lands.
 * salvar picks create or update, procurarMembros loads the teen list for auto-complete, and
 * procurarTeensById loads one teen and branches on whether it already has a group.
 */
package br.org.valdevan.novateens.grupoamizade.presenter;

import android.util.Log;

import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.grupoamizade.view.CadastroTeenView;
import br.org.valdevan.novateens.model.dto.APIError;
import br.org.valdevan.novateens.model.dto.GenericDTO;
import br.org.valdevan.novateens.model.dto.GenericResponseDTO;
import br.org.valdevan.novateens.model.dto.TeensResponseDTO;
import br.org.valdevan.novateens.service.request.GruposAmizadeService;
import br.org.valdevan.novateens.service.request.NovaTeensService;

import java.io.IOException;
import java.lang.annotation.Annotation;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CadastroTeenPresenter {

    private final Retrofit retrofit;
    private final CadastroTeenView mView;

    @Inject
    public CadastroTeenPresenter(Retrofit retrofit, CadastroTeenView mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    public void salvar(Long idGrupo, TeensResponseDTO teens){
        // A null idNovaTeens routes to salvarMembro; otherwise atualizarMembro runs with that id.
        // For example, idNovaTeens 7 calls atualizarMembro(idGrupo, 7, teens).
        Call<GenericResponseDTO> callEnviarTeen = teens.getIdNovaTeens() == null
                ? retrofit.create(GruposAmizadeService.class).salvarMembro(idGrupo, teens)
                : retrofit.create(GruposAmizadeService.class).atualizarMembro(idGrupo, teens.getIdNovaTeens(), teens);

        callEnviarTeen.enqueue(new Callback<GenericResponseDTO>() {
            @Override
            public void onResponse(Call<GenericResponseDTO> call, Response<GenericResponseDTO> response) {
                // Retrofit leaves body null for non-2xx replies, whose content sits in errorBody
                // instead.
                if (response.body() != null) {
                    mView.mostrarMensagemSucesso(response.body().getMessage());
                } else {
                    APIError erro = null;
                    try {
                        // Retrofit's own converter parses the error body into APIError. On
                        // IOException erro stays null, and the generic server-error branch runs
                        // below.
                        Converter<ResponseBody, APIError> conversor = retrofit.responseBodyConverter(APIError.class, new Annotation[0]);
                        erro = conversor.convert(response.errorBody());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // An error message containing the text 23000 goes to erroNomeExistente. Any
                    // other message is logged and ends in erroServidorAoSalvar, as does a missing
                    // one.
                    if (erro != null && erro.message() != null && erro.message().contains("23000")) {
                        mView.erroNomeExistente();
                    } else {
                        if (erro != null && erro.message() != null) {
                            Log.d("salvar", erro.message());
                        }
                        mView.erroServidorAoSalvar();
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericResponseDTO> call, Throwable t) {
                // Network failures and failures while processing the response land here, separate
                // from the server error replies handled above.
                mView.mostrarErroDeConexao();
            }
        });
    }

    public void procurarMembros(Long id){
        // Progress is shown before the request and is turned off in the success branch after the
        // list reaches the view.
        mView.showProgress(true);

        retrofit.create(NovaTeensService.class).getTeens(id).enqueue(new Callback<GenericDTO<TeensResponseDTO>>() {
            @Override
            public void onResponse(Call<GenericDTO<TeensResponseDTO>> call, Response<GenericDTO<TeensResponseDTO>> response) {
                if (response.body() != null){
                    mView.atualizarMembrosAutoComplete(response.body().getData());
                    mView.showProgress(false);
                } else {
                    mView.erroConexaoAoBuscarMembros(R.string.erro_conexao_obter_lista_teens);
                }
            }

            @Override
            public void onFailure(Call<GenericDTO<TeensResponseDTO>> call, Throwable t) {
                mView.erroConexaoAoBuscarMembros(R.string.erro_conexao_obter_lista_teens);
            }
        });
    }

    public void procurarTeensById(TeensResponseDTO teens){
        mView.showProgress(true);


        // The lookup uses getIdNovaTeens, so the argument must already carry that id.
        retrofit.create(NovaTeensService.class).getTeensById(teens.getIdNovaTeens()).enqueue(new Callback<GenericResponseDTO<TeensResponseDTO>>() {
            @Override
            public void onResponse(Call<GenericResponseDTO<TeensResponseDTO>> call, Response<GenericResponseDTO<TeensResponseDTO>> response) {
                if (response.body() != null){
                    // A null idGrupoAmizade sends the data to carregandoTeens and then
                    // preencherViews. A non-null one goes only to informarGrupo, so the views are
                    // not filled for a teen already linked to a group.
                    if (response.body().getData().getIdGrupoAmizade() == null){
                        mView.carregandoTeens(response.body().getData());
                        mView.preencherViews(response.body().getData());
                    }else {
                        mView.informarGrupo(response.body().getData());
                    }
                } else {
                    mView.erroConexaoAoProcurarTeen(R.string.erro_conexao_obter_informacoes_do_adolescente);
                }
                // Reached on both success and empty body; onFailure also turns progress off.
                mView.showProgress(false);
            }

            @Override
            public void onFailure(Call<GenericResponseDTO<TeensResponseDTO>> call, Throwable t) {
                mView.erroConexaoAoProcurarTeen(R.string.erro_conexao_obter_informacoes_do_adolescente);
                mView.showProgress(false);
            }
        });
    }
}
