/*
 * Declares the login request: a POST to login with the credentials serialised as the body.
 */
package br.org.valdevan.novateens.service.request;

import br.org.valdevan.novateens.model.dto.LoginDTO;
import br.org.valdevan.novateens.model.dto.LoginResponseDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {

    @POST("login")
    Call<LoginResponseDTO> efetuarLogin(@Body LoginDTO identity);

}
