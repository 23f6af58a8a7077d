/*
 * Login screen. setup builds the component and injects the presenter. initView finds the widgets,
 * creates the progress dialog and prefills the saved user name. initAction wires the login button
 * to the presenter. The presenter answers through the LoginView methods to show toasts or the
 * no-group dialog, or to open MainActivity. initView reads the presenter, so it depends on setup
 * having run first.
 */
package br.org.valdevan.novateens.login.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import br.org.valdevan.novateens.NovaTeensApplication;
import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.common.views.activity.AbstractActivity;
import br.org.valdevan.novateens.login.component.DaggerLoginComponent;
import br.org.valdevan.novateens.login.module.LoginModule;
import br.org.valdevan.novateens.login.presenter.LoginPresenter;
import br.org.valdevan.novateens.login.view.LoginView;
import br.org.valdevan.novateens.main.activity.MainActivity;
import br.org.valdevan.novateens.model.dto.LoginDTO;

import javax.inject.Inject;

public class LoginActivity extends AbstractActivity implements LoginView {

    Button btnLogin;
    EditText email;
    EditText senha;
    ProgressDialog progressDialog;

    @Inject
    LoginPresenter presenter;

    @Override
    protected void setup() {
        // The application context must be a NovaTeensApplication or the cast throws
        // ClassCastException.
        DaggerLoginComponent.builder()
                .serviceComponent(((NovaTeensApplication) getApplicationContext()).getServiceComponent())
                .loginModule(new LoginModule(this))
                .build().inject(this);
    }

    @Override
    protected int getIdLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        btnLogin = findViewById(R.id.btn_login);
        email = findViewById(R.id.edt_email);
        senha = findViewById(R.id.edt_senha);
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        // Touching outside the dialog does not dismiss it, so the user cannot press login again
        // while a request is running.
        progressDialog.setCanceledOnTouchOutside(false);
        String usuario = presenter.getUsuarioSeExiste();
        email.setText(usuario);
        // With a saved user the cursor moves to the password field; with an empty value the
        // default focus is kept.
        if(!usuario.equals("")){
            senha.requestFocus();
        }
    }

    @Override
    public void initAction() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginDTO loginDTO = new LoginDTO();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before the dialog appears, using the email field's window
                // token.
                imm.hideSoftInputFromWindow(email.getWindowToken(), 0);
                loginDTO.setUsuario(email.getText().toString());
                loginDTO.setSenha(senha.getText().toString());
                presenter.efetuarLogin(loginDTO);
                // Retrofit delivers callbacks on the main thread, so showing the dialog after
                // enqueueing still happens before any callback can dismiss it.
                showProgress(true);
            }
        });
    }

    @Override
    public void showProgress(boolean show) {
        if(show){
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.autenticando_dialog));
            progressDialog.show();
        }else{
            progressDialog.dismiss();
        }
    }

    @Override
    public void mostrarMensagemLoginInvalido() {
        Toast.makeText(this, getString(R.string.login_invalido), Toast.LENGTH_LONG).show();
    }

    @Override
    public void iniciarTelaPrincial() {
        // Finishing first removes the login screen from the back stack, so pressing back in
        // MainActivity does not return here.
        this.finish();
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
    }

    @Override
    public void mostrarErroDeConexao() {
        Toast.makeText(this, R.string.erro_conexao, Toast.LENGTH_LONG).show();
    }

    @Override
    public void naoTemGrupoCadastrado() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.grupo_de_amizade);
        dialog.setMessage(R.string.nao_possui_grupo);
        dialog.setPositiveButton(R.string.ok_dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only closes the dialog; the user stays on the login screen and can try again.
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }
}
