/*
 * RelativeLayout that shows one evaluation item either as a checkbox row or, for multiplicative
 * items, as a number, and writes user edits back into the ItensAvaliativoDTO it was built with.
 * Construction inflates the layout in init, then setup picks which pair of views is visible from
 * nbTipo and attaches listeners only when nbEditavel is 1. A checked box means the current value
 * equals the maximum; toggling sets it to the maximum or to 0. For multiplicative items show opens
 * a number picker dialog whose OK result goes to both the text and the DTO, and each edit calls
 * the listener set through setNotificarMudancaListener.
 */
package br.org.valdevan.novateens.components;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.controle.ga.view.adapter.NotificarMudancaControleListener;
import br.org.valdevan.novateens.model.dto.ItensAvaliativoDTO;
import br.org.valdevan.novateens.model.dto.TipoAvaliativoEnum;

public class AtributoControleGAView extends RelativeLayout {

    TextView atributo;
    TextView atributoMultiplicativo;
    AppCompatCheckBox checkBox;
    public TextView multiplicativo;
    LayoutInflater mInflater;
    /**
     * Edited in place by the listeners and the dialog, so the caller's object carries the user's
     * changes.
     */
    ItensAvaliativoDTO itensAvaliativoDTO;
    /**
     * Called without a null check in every edit path, so it must be set before the user changes an
     * editable item.
     */
    private NotificarMudancaControleListener notificarMudancaListener;

    public AppCompatCheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * The only constructor that sets the DTO, so only it produces a filled-in view.
     */
    public AtributoControleGAView(Context context, ItensAvaliativoDTO itensAvaliativoDTO) {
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
    public AtributoControleGAView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        init();
        setup();
    }

    public AtributoControleGAView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        init();
        setup();
    }

    public void init() {
        // attachToRoot true adds the inflated children directly into this layout.
        mInflater.inflate(R.layout.atributos_controle_ga_componente, this, true);
        atributo = findViewById(R.id.atributo);
        atributoMultiplicativo = findViewById(R.id.atributo_multiplicativo);
        checkBox = findViewById(R.id.check_atributo);
        multiplicativo = findViewById(R.id.multiplicativo);
    }

    public void setup() {
        if (itensAvaliativoDTO == null)
            return;
        // Items whose type id matches MULTIPLICATIVO show a value; every other type shows a
        // checkbox.
        if (itensAvaliativoDTO.getNbTipo() == TipoAvaliativoEnum.MULTIPLICATIVO.getId()) {
            atributo.setVisibility(GONE);
            checkBox.setVisibility(GONE);
            multiplicativo.setVisibility(VISIBLE);
            atributoMultiplicativo.setVisibility(VISIBLE);
            atributoMultiplicativo.setText(itensAvaliativoDTO.getTxItemAvaliativo());
            multiplicativo.setText(String.valueOf(itensAvaliativoDTO.getNbValorAtual()));
            // Only the value 1 makes the item editable; any other value leaves it read-only.
            if(itensAvaliativoDTO.getNbEditavel() == 1) {
                multiplicativo.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                multiplicativo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show(itensAvaliativoDTO);
                    }
                });
                atributoMultiplicativo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show(itensAvaliativoDTO);
                    }
                });

            }else{
                // Clearing the listeners keeps a read-only item from keeping handlers set by an
                // earlier setup call.
                multiplicativo.setTextColor(ContextCompat.getColor(getContext(), R.color.base));
                multiplicativo.setOnClickListener(null);
                atributoMultiplicativo.setOnClickListener(null);
            }

        } else {
            atributo.setVisibility(VISIBLE);
            checkBox.setVisibility(VISIBLE);
            multiplicativo.setVisibility(GONE);
            atributoMultiplicativo.setVisibility(GONE);
            atributo.setText(itensAvaliativoDTO.getTxItemAvaliativo());

            // For example current 5 and maximum 5 give a checked box, current 3 and maximum 5 an
            // unchecked one; on first setup no listener is attached yet, so this does not notify.
            if (itensAvaliativoDTO.getNbValorAtual() == itensAvaliativoDTO.getNbValorMaximo()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            if( itensAvaliativoDTO.getNbEditavel() == 1){
                checkBox.setEnabled(true);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The listener is told before the DTO value changes.
                        notificarMudancaListener.notificarMudanca();
                        if (isChecked == true) {
                            // Checking writes the maximum and unchecking writes 0, so a partial
                            // value such as 3 of 5 becomes 5 and then 0, never 3 again.
                            itensAvaliativoDTO.setNbValorAtual(itensAvaliativoDTO.getNbValorMaximo());
                        } else {
                            itensAvaliativoDTO.setNbValorAtual(0);
                        }
                    }
                });
                atributo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the label toggles the box, which runs the checked-change
                        // listener above.
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                });
            }else{
                checkBox.setEnabled(false);
                checkBox.setOnCheckedChangeListener(null);
                atributo.setOnClickListener(null);
            }
        }
    }


    /**
     * The picker spans 0 to 9999 without wrapping and starts at the item's current value.
     */
    public void show(final ItensAvaliativoDTO itemAvaliativo) {
        final NumberPicker numberPicker = new NumberPicker(getContext());
        numberPicker.setMaxValue(9999);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setValue(itemAvaliativo.getNbValorAtual());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(itemAvaliativo.getTxItemAvaliativo());
        builder.setView(numberPicker);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                notificarMudancaListener.notificarMudanca();
                // Clearing focus commits a number typed into the picker's text field before
                // getValue is read.
                numberPicker.clearFocus();
                // Only OK writes the value; Cancel leaves both the text and the DTO unchanged.
                multiplicativo.setText(String.valueOf(numberPicker.getValue()));
                itemAvaliativo.setNbValorAtual(numberPicker.getValue());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void setNotificarMudancaListener(NotificarMudancaControleListener notificarMudancaListener) {
        this.notificarMudancaListener = notificarMudancaListener;
    }
}
