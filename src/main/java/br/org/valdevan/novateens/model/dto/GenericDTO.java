package br.org.valdevan.novateens.model.dto;

import java.util.List;

/**
 * API answer that carries a list under data.
 */
public class GenericDTO<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
