/*
 * Read-only view of one evaluation item, built from the same layout and the same type test as
 * AtributoControleGAView. For multiplicative items it shows the label and current value in the
 * primary color with no click handling; for other types it shows a checkbox that is checked when
 * the current value equals the maximum and cannot be toggled. No listener is attached anywhere in
 * setup, so this view never changes the DTO.
 */
package br.org.valdevan.novateens.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.controle.ga.view.adapter.NotificarMudancaControleListener;
import br.org.valdevan.novateens.model.dto.ItensAvaliativoDTO;
import br.org.valdevan.novateens.model.dto.TipoAvaliativoEnum;

public class AtributoHistoricoGAView extends RelativeLayout {

    TextView atributo;
    TextView atributoMultiplicativo;
    AppCompatCheckBox checkBox;
    public TextView multiplicativo;
    LayoutInflater mInflater;
    /**
     * Stays null for the XML constructors, in which case setup returns without touching the views.
     */
    ItensAvaliativoDTO itensAvaliativoDTO;
    private NotificarMudancaControleListener notificarMudancaListener;

    public AppCompatCheckBox getCheckBox() {
        return checkBox;
    }

    public AtributoHistoricoGAView(Context context, ItensAvaliativoDTO itensAvaliativoDTO) {
        super(context);
        this.itensAvaliativoDTO = itensAvaliativoDTO;
        mInflater = LayoutInflater.from(context);
        init();
        setup();
    }

    /**
     * The XML constructors set no itensAvaliativoDTO, so setup() leaves the inflated views as they
     * are.
     */
    public AtributoHistoricoGAView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        init();
        setup();
    }

    public AtributoHistoricoGAView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        init();
        setup();
    }

    public void init() {
        // Same layout as AtributoControleGAView, so the same view ids are found.
        mInflater.inflate(R.layout.atributos_controle_ga_componente, this, true);
        atributo = findViewById(R.id.atributo);
        atributoMultiplicativo = findViewById(R.id.atributo_multiplicativo);
        checkBox = findViewById(R.id.check_atributo);
        multiplicativo = findViewById(R.id.multiplicativo);
    }

    public void setup() {
        if (itensAvaliativoDTO == null)
            return;
        // Items with the MULTIPLICATIVO type id show a number; every other type shows a checkbox.
        if (itensAvaliativoDTO.getNbTipo() == TipoAvaliativoEnum.MULTIPLICATIVO.getId()) {
            atributo.setVisibility(GONE);
            checkBox.setVisibility(GONE);
            multiplicativo.setVisibility(VISIBLE);
            atributoMultiplicativo.setVisibility(VISIBLE);
            atributoMultiplicativo.setText(itensAvaliativoDTO.getTxItemAvaliativo());
            multiplicativo.setText(String.valueOf(itensAvaliativoDTO.getNbValorAtual()));
            multiplicativo.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            atributo.setVisibility(VISIBLE);
            checkBox.setVisibility(VISIBLE);
            multiplicativo.setVisibility(GONE);
            atributoMultiplicativo.setVisibility(GONE);
            atributo.setText(itensAvaliativoDTO.getTxItemAvaliativo());

            // For example current 2 and maximum 2 give a checked box, current 0 and maximum 2 an
            // unchecked one.
            if (itensAvaliativoDTO.getNbValorAtual() == itensAvaliativoDTO.getNbValorMaximo()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Making the box non-clickable stops taps from toggling it, keeping the history
            // display fixed.
            checkBox.setClickable(false);
        }
    }
}
