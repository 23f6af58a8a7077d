package br.org.valdevan.novateens.model.dto;

/**
 * Kinds of evaluation item by their nb_tipo; an item of any other type is a check item.
 */
public enum TipoAvaliativoEnum {

    /** A number item: it counts its value times its maximum. */
    MULTIPLICATIVO(2);

    private final int id;

    TipoAvaliativoEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
