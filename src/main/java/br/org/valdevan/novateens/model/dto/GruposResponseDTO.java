/*
 * Holds a group's ids, its session number and leader data. Identity rests on id alone: two objects
 * with the same id are equal and hash alike, whatever their other fields hold.
 */
package br.org.valdevan.novateens.model.dto;

public class GruposResponseDTO {

    private Long id;
    private Long idIgreja;
    private Long idMembroLider;
    private Long nbSessaoSenib;
    private String txMembroLider;
    private String txFotoLiderUrl;

    public Long getIdMembroLider() {
        return idMembroLider;
    }

    public void setIdMembroLider(Long idMembroLider) {
        this.idMembroLider = idMembroLider;
    }

    public Long getNbSessaoSenib() {
        return nbSessaoSenib;
    }

    public void setNbSessaoSenib(Long nbSessaoSenib) {
        this.nbSessaoSenib = nbSessaoSenib;
    }

    public String getTxMembroLider() {
        return txMembroLider;
    }

    public void setTxMembroLider(String txMembroLider) {
        this.txMembroLider = txMembroLider;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GruposResponseDTO that = (GruposResponseDTO) o;

        // Both objects need a non-null id here, because a null id throws NullPointerException. The
        // cast cannot fail after the exact class check above.
        return id.equals(that.id);

    }

    public Long getIdIgreja() {
        return idIgreja;
    }

    public void setIdIgreja(Long idIgreja) {
        this.idIgreja = idIgreja;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only id, which must be non-null.
        return id.hashCode();
    }

    @Override
    public String toString() {
        // Prints the session number with a suffix. For example, 3 gives "3° Senib", and a null
        // number gives "null° Senib".
        return nbSessaoSenib + "° Senib";
    }

    public String getTxFotoLiderUrl() {
        return txFotoLiderUrl;
    }

    public void setTxFotoLiderUrl(String txFotoLiderUrl) {
        this.txFotoLiderUrl = txFotoLiderUrl;
    }
}
