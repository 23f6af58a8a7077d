/*
 * Retrofit endpoint declarations for the grupos_amizade resource and the members nested under a
 * group. The relative paths resolve against the base URL of the Retrofit instance that creates the
 * implementation. Each method returns a Call that sends nothing until it is executed or enqueued.
 */
package br.org.valdevan.novateens.service.request;

import br.org.valdevan.novateens.model.dto.ControleGAResponseDTO;
import br.org.valdevan.novateens.model.dto.GenericDTO;
import br.org.valdevan.novateens.model.dto.GenericResponseDTO;
import br.org.valdevan.novateens.model.dto.GruposResponseDTO;
import br.org.valdevan.novateens.model.dto.TeensResponseDTO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GruposAmizadeService {

    @GET("nova_teens/grupos_amizade?sort=nb_sessao_senib")
    Call<GenericDTO<GruposResponseDTO>> getGruposAmizade();

    /**
     * The sort and limit query values are fixed in the path string, so callers cannot change them.
     */
    @GET("nova_teens/grupos_amizade/{id}/nova_teens?sort=tx_nome&limit=0")
    Call<GenericDTO<TeensResponseDTO>> getMembrosByGrupo(@Path("id") Long id);

    @GET("nova_teens/grupos_amizade/{id}/controle_ga")
    Call<GenericDTO<ControleGAResponseDTO>> getControleGA(@Path("id") Long id);

    /**
     * Overload of the call above that adds the mes path segment. Retrofit turns the int into text
     * in the URL, so mes 3 becomes .../controle_ga/mes/3.
     */
    @GET("nova_teens/grupos_amizade/{id}/controle_ga/mes/{mes}")
    Call<GenericDTO<ControleGAResponseDTO>> getControleGA(@Path("id") Long id, @Path("mes") int mes);

    @DELETE("nova_teens/grupos_amizade/{id_grupo}/nova_teens/{id_teen}")
    Call<GenericResponseDTO> removerMembroDoGa(@Path("id_grupo") Long id_grupo, @Path("id_teen") Long id_teen);

    /**
     * Both atualizarMembro overloads send PUT requests. This one targets the group URL itself,
     * while the next one targets a single member inside the group.
     */
    @PUT("nova_teens/grupos_amizade/{id}")
    Call<GenericResponseDTO> atualizarMembro(@Path("id") Long id, @Body TeensResponseDTO teensModel);

    @PUT("nova_teens/grupos_amizade/{id_grupo}/nova_teens/{id_teen}")
    Call<GenericResponseDTO> atualizarMembro(@Path("id_grupo") Long id_grupo, @Path("id_teen") Long id_teen, @Body TeensResponseDTO teensModel);

    @POST("nova_teens/grupos_amizade/{id}/nova_teens")
    Call<GenericResponseDTO> salvarMembro(@Path("id") Long id, @Body TeensResponseDTO teensModel);

    /**
     * The whole list is serialised as a single request body for one group id.
     */
    @POST("nova_teens/grupos_amizade/{id}/controle_ga")
    Call<GenericResponseDTO> salvarControleGA(@Path("id") Long id, @Body List<ControleGAResponseDTO> list);

}
