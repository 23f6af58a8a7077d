/*
 * Carries one teen's record: personal data, parent and guardian names with their phones, notes,
 * photo references, group and church ids, and the leader's name. Every member is a plain field
 * whose getter and setter pass values through unchanged, so nothing is parsed or checked, and
 * unset fields stay null. The text form of a record is just the name.
 */
package br.org.valdevan.novateens.model.dto;

public class TeensResponseDTO {

    private Long idNovaTeens;
    private String txNome;
    /**
     * The birth date is kept as raw text with no format enforced, so readers must parse it
     * themselves and cope with null.
     */
    private String dtNascimento;
    private String txSexo;
    private String txTelefone;
    /**
     * This is text here, while GruposResponseDTO holds the same-named value as a Long, so
     * comparing the two needs a conversion.
     */
    private String nbSessaoSenib;
    // paternidade
    private String txPai;
    /**
     * Text, not a number or boolean. No conversion happens on set or get, and the same holds for
     * nbMaeResp.
     */
    private String nbPaiResp;
    private String txTelefonePai;
    // maternidade
    private String txMae;
    private String nbMaeResp;
    private String txTelefoneMae;
    // Outros responsaveis
    private String txResponsavel;
    private String txTelefoneResp;

    private String txObservacao;
    /**
     * A Long wrapper, so it may be null, and unboxing a null value throws NullPointerException.
     * The same applies to idNovaTeens and idIgreja.
     */
    private Long idGrupoAmizade;
    /**
     * txFoto and txFotoUrl are separate fields with their own setters. Setting one leaves the
     * other unchanged.
     */
    private String txFoto;
    private String txFotoUrl;
    private String txNomeLider;
    private Long idIgreja;

    public Long getIdNovaTeens() {
        return idNovaTeens;
    }

    public void setIdNovaTeens(Long idNovaTeens) {
        this.idNovaTeens = idNovaTeens;
    }

    public String getTxNome() {
        return txNome;
    }

    public void setTxNome(String txNome) {
        this.txNome = txNome;
    }

    public String getDtNascimento() {
        return dtNascimento;
    }

    public void setDtNascimento(String dtNascimento) {
        this.dtNascimento = dtNascimento;
    }

    public String getTxSexo() {
        return txSexo;
    }

    public void setTxSexo(String txSexo) {
        this.txSexo = txSexo;
    }

    public String getTxTelefone() {
        return txTelefone;
    }

    public void setTxTelefone(String txTelefone) {
        this.txTelefone = txTelefone;
    }

    public String getNbSessaoSenib() {
        return nbSessaoSenib;
    }

    public void setNbSessaoSenib(String nbSessaoSenib) {
        this.nbSessaoSenib = nbSessaoSenib;
    }

    public String getTxPai() {
        return txPai;
    }

    public void setTxPai(String txPai) {
        this.txPai = txPai;
    }

    public String getNbPaiResp() {
        return nbPaiResp;
    }

    public void setNbPaiResp(String nbPaiResp) {
        this.nbPaiResp = nbPaiResp;
    }

    public String getTxTelefonePai() {
        return txTelefonePai;
    }

    public void setTxTelefonePai(String txTelefonePai) {
        this.txTelefonePai = txTelefonePai;
    }

    public String getTxMae() {
        return txMae;
    }

    public void setTxMae(String txMae) {
        this.txMae = txMae;
    }

    public String getNbMaeResp() {
        return nbMaeResp;
    }

    public void setNbMaeResp(String nbMaeResp) {
        this.nbMaeResp = nbMaeResp;
    }

    public String getTxTelefoneMae() {
        return txTelefoneMae;
    }

    public void setTxTelefoneMae(String txTelefoneMae) {
        this.txTelefoneMae = txTelefoneMae;
    }

    public String getTxResponsavel() {
        return txResponsavel;
    }

    public void setTxResponsavel(String txResponsavel) {
        this.txResponsavel = txResponsavel;
    }

    public String getTxTelefoneResp() {
        return txTelefoneResp;
    }

    public void setTxTelefoneResp(String txTelefoneResp) {
        this.txTelefoneResp = txTelefoneResp;
    }

    public String getTxObservacao() {
        return txObservacao;
    }

    public void setTxObservacao(String txObservacao) {
        this.txObservacao = txObservacao;
    }

    public Long getIdGrupoAmizade() {
        return idGrupoAmizade;
    }

    public void setIdGrupoAmizade(Long idGrupoAmizade) {
        this.idGrupoAmizade = idGrupoAmizade;
    }

    public String getTxFoto() {
        return txFoto;
    }

    public void setTxFoto(String txFoto) {
        this.txFoto = txFoto;
    }

    public String getTxFotoUrl() {
        return txFotoUrl;
    }

    public void setTxFotoUrl(String txFotoUrl) {
        this.txFotoUrl = txFotoUrl;
    }

    @Override
    public String toString() {
        // Returns the name field directly, so an unset name gives null instead of a string, and
        // string concatenation then shows it as "null".
        return txNome ;
    }

    public String getTxNomeLider() {
        return txNomeLider;
    }

    public void setTxNomeLider(String txNomeLider) {
        this.txNomeLider = txNomeLider;
    }

    public Long getIdIgreja() {
        return idIgreja;
    }

    public void setIdIgreja(Long idIgreja) {
        this.idIgreja = idIgreja;
    }
}
