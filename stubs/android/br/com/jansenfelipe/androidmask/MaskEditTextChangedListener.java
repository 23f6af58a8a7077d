// Stand-in for the androidmask library, which no registry serves: applies a mask such as
// ##/##/#### to an EditText while the user types.
package br.com.jansenfelipe.androidmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaskEditTextChangedListener implements TextWatcher {

    private final String mask;
    private final EditText editText;
    private boolean updating;

    public MaskEditTextChangedListener(String mask, EditText editText) {
        this.mask = mask;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updating) {
            return;
        }
        // Each # takes the next letter or digit typed; the mask's other characters are put in
        // between, up to the last character typed.
        String typed = s.toString().replaceAll("[^0-9A-Za-z]", "");
        StringBuilder masked = new StringBuilder();
        int i = 0;
        for (int m = 0; m < mask.length() && i < typed.length(); m++) {
            masked.append(mask.charAt(m) == '#' ? typed.charAt(i++) : mask.charAt(m));
        }
        updating = true;
        s.replace(0, s.length(), masked);
        updating = false;
        editText.setSelection(s.length());
    }
}
