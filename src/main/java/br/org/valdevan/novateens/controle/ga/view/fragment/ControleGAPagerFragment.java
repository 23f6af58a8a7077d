/*
 * Shows one tab of the control screen. In onCreateView it injects itself through the parent
 * fragment's component, then gets its teen list and total flag from the presenter by the index in
 * its arguments. It lists them in a RecyclerView through ControleGaAdapter. It also serves as the
 * adapter's change listener and forwards each edit to the hosting activity as an unsaved change.
 */
package br.org.valdevan.novateens.controle.ga.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.common.views.activity.AbstractNavigationActivity;
import br.org.valdevan.novateens.controle.ga.presenter.ControleGAPresenter;
import br.org.valdevan.novateens.controle.ga.view.ControleGAView;
import br.org.valdevan.novateens.controle.ga.view.ControleGaPagerView;
import br.org.valdevan.novateens.controle.ga.view.adapter.ControleGaAdapter;
import br.org.valdevan.novateens.controle.ga.view.adapter.NotificarMudancaControleListener;

import javax.inject.Inject;

public class ControleGAPagerFragment extends Fragment implements ControleGaPagerView, NotificarMudancaControleListener {

    private static final String TEENS_TAB_INDEX = "TEENS_TAB_INDEX";

    @Inject
    ControleGAPresenter presenter;

    ControleGaAdapter adapter;

    /**
     * The index goes into the arguments rather than a field, so it survives when the system
     * recreates the fragment with its no-argument constructor.
     */
    public static ControleGAPagerFragment newInstance(int index) {
        ControleGAPagerFragment fragment = new ControleGAPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TEENS_TAB_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((ControleGAView) getParentFragment()).getControleGaComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_controle_ga, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.lista_Ga);

        recyclerView.setHasFixedSize(true);

        int index = getArguments().getInt(TEENS_TAB_INDEX);

        // The adapter reads the presenter's list for this index directly, so atualizarLista only
        // needs to notify for totals recomputed in place to show.
        adapter = new ControleGaAdapter(presenter.getControleGADia(index), presenter.isTabTotal(index),this);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    /**
     * The adapter is null until onCreateView runs, so a refresh before that does nothing.
     */
    public void atualizarLista() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notificarMudanca() {
        // true flags an unsaved change; a detached fragment has a null activity, which fails the
        // instanceof test and skips the call.
        if(getActivity() instanceof AbstractNavigationActivity) {
            ((AbstractNavigationActivity) getActivity()).notificarMudancaControle(true);
        }
    }
}
