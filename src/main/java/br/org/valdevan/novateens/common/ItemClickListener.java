/*
 * Callback for item taps and long presses; each receives the touched view and its position.
 */
package br.org.valdevan.novateens.common;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);

    void onLongClick(View view, int position);

}
