package br.org.valdevan.novateens.model.dto;

/**
 * Token issued by the login endpoint.
 */
public class LoginResponseDTO {

    private String accessToken;
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }
}
