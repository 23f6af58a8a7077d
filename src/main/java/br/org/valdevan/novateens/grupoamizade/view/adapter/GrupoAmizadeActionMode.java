/*
 * Connects a support ActionMode to an ActionModeCallback host. Creating the mode adds a single
 * remove item, any item click goes to removerMembro, and the mode's teardown goes to
 * onDestroyActionMode. It keeps the active mode so that finish can close it and getActionMode can
 * tell callers whether a mode is open.
 */
package br.org.valdevan.novateens.grupoamizade.view.adapter;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import br.org.valdevan.novateens.R;

public class GrupoAmizadeActionMode implements ActionMode.Callback {

    private final ActionModeCallback callback;
    private Context context;
    /**
     * Set in onCreateActionMode and cleared in onDestroyActionMode, so null means no mode is
     * showing.
     */
    private ActionMode mMode;

    public GrupoAmizadeActionMode(Context context, ActionModeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        this.mMode = mode;
        menu.add(context.getString(R.string.remover_menu));
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the framework the menu was not changed here.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        this.callback.removerMembro();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        this.callback.onDestroyActionMode();
        this.mMode = null;
    }

    public void finish(){
        if(this.mMode != null){
            this.mMode.finish();
        }
    }

    public ActionMode getActionMode() {
        return mMode;
    }
}
