/*
 * Retrofit endpoints that read teens, either by church or one at a time by id.
 */
package br.org.valdevan.novateens.service.request;

import br.org.valdevan.novateens.model.dto.GenericDTO;
import br.org.valdevan.novateens.model.dto.GenericResponseDTO;
import br.org.valdevan.novateens.model.dto.TeensResponseDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface NovaTeensService {

    /**
     * The fields parameter limits each returned item to the three listed columns.
     */
    @GET("nova_teens/igreja/{id}/nova_teens?fields=id_nova_teens,tx_chave_sinc,tx_nome&sort=tx_nome&limit=0")
    Call<GenericDTO<TeensResponseDTO>> getTeens(@Path("id") Long id_igreja);

    @GET("nova_teens/nova_teens/{id}")
    Call<GenericResponseDTO<TeensResponseDTO>> getTeensById(@Path("id") Long id);

}
