/*
 * Holds a user name and a password; the password can be set here but never read back through this
 * class.
 */
package br.org.valdevan.novateens.model.dto;

/**
 * Credentials sent to the login endpoint.
 */
public class LoginDTO {

    private String usuario;
    private String senha;

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }
}
