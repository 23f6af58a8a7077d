/*
 * Formats typed phone digits as a Brazilian number while the user edits. The watcher strips every
 * non-digit, keeps at most 11 digits and picks the mobile mask once more than 10 remain. It then
 * rewrites the field through aplicar, which fills the mask's # places in order. A flag keeps the
 * watcher from reacting to its own rewrite.
 */
package br.org.valdevan.novateens.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class MaskUtils {

    private MaskUtils() {
    }

    /**
     * Writes the digits into the mask's # places, stopping where the digits run out.
     */
    static String aplicar(String mascara, String digitos) {
        StringBuilder texto = new StringBuilder();
        int i = 0;
        for (char c : mascara.toCharArray()) {
            // For example, mask (##) ####-#### with digits 119 gives "(11) 9": the loop stops
            // before the next character, so no trailing literal follows the last digit, and empty
            // digits give an empty string.
            if (i == digitos.length()) {
                break;
            }
            texto.append(c == '#' ? digitos.charAt(i++) : c);
        }
        return texto.toString();
    }

    /**
     * Brazilian phone numbers: (##) ####-#### for a landline, (##) #####-#### for a mobile.
     */
    public static final class MascaraTelefone {

        private MascaraTelefone() {
        }

        public static TextWatcher insert(final EditText editText) {
            return new TextWatcher() {
                private boolean atualizando;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // s.replace below fires afterTextChanged again; the flag makes that nested
                    // call return at once.
                    if (atualizando) {
                        return;
                    }
                    String digitos = s.toString().replaceAll("[^0-9]", "");
                    // Digits past the eleventh are dropped, so pasting 12 digits keeps the first
                    // 11.
                    if (digitos.length() > 11) {
                        digitos = digitos.substring(0, 11);
                    }
                    // Up to ten digits use the landline mask; the eleventh switches to the mobile
                    // one, moving the hyphen one place right while typing.
                    String mascara = digitos.length() > 10 ? "(##) #####-####" : "(##) ####-####";
                    atualizando = true;
                    s.replace(0, s.length(), aplicar(mascara, digitos));
                    atualizando = false;
                    // The cursor goes to the end because the rewrite changed the text length and
                    // the masked positions.
                    editText.setSelection(s.length());
                }
            };
        }
    }
}
