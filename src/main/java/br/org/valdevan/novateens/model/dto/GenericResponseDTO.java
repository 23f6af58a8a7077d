package br.org.valdevan.novateens.model.dto;

/**
 * API answer with a message and, where the call returns one, a single record under data.
 */
public class GenericResponseDTO<T> {

    private String message;
    private T data;

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
