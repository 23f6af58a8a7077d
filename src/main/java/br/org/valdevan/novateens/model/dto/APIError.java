/*
 * Holds an error's status code and message. With no setters, a new instance reports 0 and null.
 */
package br.org.valdevan.novateens.model.dto;

public class APIError {

    private int statusCode;
    private String message;

    public APIError() {
    }

    public int status() {
        return statusCode;
    }

    public String message() {
        return message;
    }
}
