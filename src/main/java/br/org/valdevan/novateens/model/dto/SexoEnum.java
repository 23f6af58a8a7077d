package br.org.valdevan.novateens.model.dto;

/**
 * Items of the sex dropdown: each shows its label, and txSexo stores its name.
 */
public enum SexoEnum {

    MASCULINO("Masculino"),
    FEMININO("Feminino");

    private final String descricao;

    SexoEnum(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
