/*
 * Runs login as two chained asynchronous requests. efetuarLogin posts the credentials. When a body
 * comes back, it stores the token, the token type and the user name, then calls verificarGrupos,
 * which fetches the friendship groups. If there is at least one group, it registers the first
 * group's leader id with OneSignal, saves the list as JSON and opens the main screen. Otherwise it
 * shows a no-group dialog or a connection error. Every ending path closes the progress dialog.
 */
package br.org.valdevan.novateens.login.presenter;

import android.content.SharedPreferences;

import br.org.valdevan.novateens.login.view.LoginView;
import br.org.valdevan.novateens.model.dto.GenericDTO;
import br.org.valdevan.novateens.model.dto.GruposResponseDTO;
import br.org.valdevan.novateens.model.dto.LoginDTO;
import br.org.valdevan.novateens.model.dto.LoginResponseDTO;
import br.org.valdevan.novateens.service.request.GruposAmizadeService;
import br.org.valdevan.novateens.service.request.LoginService;

import com.google.gson.Gson;
import com.onesignal.OneSignal;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginPresenter{


    private final Retrofit retrofit;

    private final LoginView mView;

    private final SharedPreferences sharedPreferences;

    @Inject
    public LoginPresenter(Retrofit retrofit, LoginView mView, SharedPreferences sharedPreferences) {
        this.retrofit = retrofit;
        this.mView = mView;
        this.sharedPreferences = sharedPreferences;
    }


    public void efetuarLogin(final LoginDTO loginDTO){

        retrofit.create(LoginService.class).efetuarLogin(loginDTO).enqueue(new Callback<LoginResponseDTO>() {
            @Override
            public void onResponse(Call<LoginResponseDTO> call, Response<LoginResponseDTO> response) {
                // Retrofit leaves body null for non-2xx responses, so a rejected login is reported
                // as invalid credentials rather than a connection error.
                if(response.body() != null){
                    // Each putString uses its own editor and apply, so the three values are
                    // written asynchronously as separate commits.
                    sharedPreferences.edit().putString("TOKEN_KEY", response.body().getAccessToken()).apply();
                    sharedPreferences.edit().putString("TOKEN_TYPE", response.body().getTokenType()).apply();
                    sharedPreferences.edit().putString("USUARIO_KEY", loginDTO.getUsuario()).apply();
                    // The progress dialog stays open here on purpose; verificarGrupos closes it
                    // when the group request finishes.
                    verificarGrupos();
                }else {
                    mView.mostrarMensagemLoginInvalido();
                    mView.showProgress(false);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Reached on network or conversion failures, not on HTTP error statuses, which
                // arrive in onResponse.
                mView.mostrarErroDeConexao();
                mView.showProgress(false);
            }
        });
    }

    public String getUsuarioSeExiste() {
        // Returns an empty string when no login has been saved yet; LoginActivity compares against
        // that value to decide where to put focus.
        return sharedPreferences.getString("USUARIO_KEY", "");
    }

    public void verificarGrupos(){
        retrofit.create(GruposAmizadeService.class).getGruposAmizade().enqueue(new Callback<GenericDTO<GruposResponseDTO>>() {
            @Override
            public void onResponse(Call<GenericDTO<GruposResponseDTO>> call, Response<GenericDTO<GruposResponseDTO>> response) {
                // An error response has no body and is shown as a connection error.
                if(response.body() == null){
                    mView.mostrarErroDeConexao();
                }else if(response.body().getData().size() > 0){
                    // Only the first group's leader id is used; with groups [A, B], OneSignal gets
                    // A's leader id.
                    OneSignal.setExternalUserId(response.body().getData().get(0).getIdMembroLider().toString());
                    // The whole list is saved as a JSON array under GRUPOS_SENIB before the main
                    // screen is started.
                    sharedPreferences.edit().putString("GRUPOS_SENIB", new Gson().toJson(response.body().getData())).apply();
                    mView.iniciarTelaPrincial();
                }else {
                    mView.naoTemGrupoCadastrado();
                }
                // Runs in every branch, so the dialog is closed whether or not a group was found.
                mView.showProgress(false);
            }

            @Override
            public void onFailure(Call<GenericDTO<GruposResponseDTO>> call, Throwable t) {
                mView.mostrarErroDeConexao();
                mView.showProgress(false);
            }
        });
    }
}
