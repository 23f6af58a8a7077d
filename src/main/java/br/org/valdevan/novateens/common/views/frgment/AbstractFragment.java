/*
 * Base fragment that inflates a subclass layout, turns the view's toolbar into the action bar with
 * a drawer button, and tracks one selected group from a list read as JSON from SharedPreferences.
 * onViewCreated runs setup, the toolbar setup, initView and initAction in that order, then loads
 * the groups, restores the selection from saved state or falls back to the first group, and passes
 * it to selecionarGrupo. When getIdMenu is not 0, onCreateOptionsMenu fills a spinner in the menu
 * with the same list, and picking an item replaces the selection and calls selecionarGrupo again.
 * The selection is saved as JSON under GRUPO so it survives recreation.
 */
package br.org.valdevan.novateens.common.views.frgment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.common.views.activity.AbstractNavigationActivity;
import br.org.valdevan.novateens.model.dto.GruposResponseDTO;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public abstract class AbstractFragment extends Fragment {

    /**
     * Bundle key for the JSON of the selected group, written in onSaveInstanceState and read in
     * onViewCreated.
     */
    public static String GRUPO = "GRUPO";
    /**
     * Filled by AbstractFragment_MembersInjector; it must be set before onViewCreated, which reads
     * the group list from it.
     */
    @Inject
    SharedPreferences sharedPreferences;
    Toolbar toolbar;
    /**
     * Null until onViewCreated picks a group; afterwards the spinner listener replaces it.
     */
    GruposResponseDTO grupoSelecionado;
    /**
     * Fixed-size list from Arrays.asList, shared by selection, the spinner adapter and getGrupos;
     * the spinner's indexOf lookup matches entries with equals.
     */
    List<GruposResponseDTO> grupos;
    /**
     * Captured in onAttach and returned by the getContext override below.
     */
    private Context context;
    private AppCompatSpinner spinner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called and the group spinner is never
        // built.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getIdLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is set before initView and initAction run, so subclass code there can call
        // setTitle.
        setup();
        setupToolbar(view);
        initView(view);
        initAction();
        // The key GRUPOS_SENIB holds a JSON array of groups, parsed into GruposResponseDTO
        // objects.
        String gruposSenib = sharedPreferences.getString("GRUPOS_SENIB", "");
        grupos = Arrays.asList(new Gson().fromJson(gruposSenib, GruposResponseDTO[].class));
        if (savedInstanceState != null) {
            // Restores the group saved by onSaveInstanceState, then lets the subclass restore its
            // own saved fields.
            grupoSelecionado = new Gson().fromJson(savedInstanceState.getString(GRUPO), GruposResponseDTO.class);
            recuperarDadosSaveInstance(savedInstanceState);
        }
        // With no saved group the first one is chosen; an empty group list makes get(0) throw
        // IndexOutOfBoundsException.
        if (grupoSelecionado == null)
            grupoSelecionado = grupos.get(0);
        // selecionarGrupo runs on every view creation, including after recreation.
        selecionarGrupo(grupoSelecionado);
    }

    protected abstract void setup();

    protected abstract void initView(View view);

    protected abstract void initAction();

    protected abstract int getIdLayout();

    protected abstract int getIdMenu();

    @StringRes
    protected abstract int getIdTitulo();

    protected abstract void recuperarDadosSaveInstance(Bundle savedInstanceState);

    private void setupToolbar(View view) {
        toolbar = view.findViewById(R.id.toolbar);

        // White drawer-style icon with spin animation off, used as the toolbar's navigation
        // button.
        DrawerArrowDrawable drawerArrowDrawable = new DrawerArrowDrawable(getContext());
        drawerArrowDrawable.setAlpha(1);
        drawerArrowDrawable.setSpinEnabled(false);
        drawerArrowDrawable.setDirection(DrawerArrowDrawable.ARROW_DIRECTION_LEFT);
        drawerArrowDrawable.setColor(Color.WHITE);

        toolbar.setNavigationIcon(drawerArrowDrawable);

        // Making the toolbar the support action bar is what lets onCreateOptionsMenu place the
        // spinner in it; the casts need an AppCompatActivity host.
        toolbar.setTitle(getIdTitulo());
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

        //drawer
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            // Opening the drawer requires the host to be an AbstractNavigationActivity, otherwise
            // the cast throws.
            @Override
            public void onClick(View v) {
                ((AbstractNavigationActivity) getActivity()).openDrawer();
            }
        });
    }

    protected abstract void selecionarGrupo(GruposResponseDTO gruposResponseDTO);

    /**
     * Works only after onViewCreated, since toolbar is null before setupToolbar runs.
     */
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops items already in the menu so only this fragment's menu is shown.
        menu.clear();
        // 0 means no menu; spinner then stays null and the enable and disable methods do nothing.
        if (getIdMenu() != 0) {
            inflater.inflate(getIdMenu(), menu);
            // The menu resource must contain an item R.id.spinner whose action view is an
            // AppCompatSpinner.
            spinner = (AppCompatSpinner) MenuItemCompat.getActionView(menu.findItem(R.id.spinner));
            // ArrayAdapter shows each group through its toString.
            ArrayAdapter<GruposResponseDTO> adapter = new ArrayAdapter<GruposResponseDTO>(getContext(),
                    R.layout.spinner_text, grupos);
            adapter.setDropDownViewResource(R.layout.item_spinner);
            spinner.setAdapter(adapter);
            if (grupoSelecionado != null)
                spinner.setSelection(grupos.indexOf(grupoSelecionado));
            // Posting the registration defers it until after this method and the setSelection call
            // above have returned.
            spinner.post(new Runnable() {
                @Override
                public void run() {
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The field is updated before the subclass call, so
                            // getGrupoSelecionado already returns the new group inside
                            // selecionarGrupo.
                            grupoSelecionado = grupos.get(position);
                            selecionarGrupo(grupos.get(position));
                        }

                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * spinner is null until a menu with a spinner has been built.
     */
    public void desabilitarSpinnerSenib() {
        if (spinner != null)
            spinner.setEnabled(false);
    }

    public void habilitarSpinnerSenib() {
        if (spinner != null)
            spinner.setEnabled(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Serialized with Gson and read back by onViewCreated under the same key.
        outState.putString(GRUPO, new Gson().toJson(grupoSelecionado));
        super.onSaveInstanceState(outState);
    }

    public GruposResponseDTO getGrupoSelecionado() {
        return grupoSelecionado;
    }

    /**
     * lockMode is passed unchanged; the host must be an AbstractNavigationActivity.
     */
    public void setDrawerLockMode(int lockMode) {
        ((AbstractNavigationActivity) getActivity()).setDrawerLockMode(lockMode);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public List<GruposResponseDTO> getGrupos() {
        return grupos;
    }
}
