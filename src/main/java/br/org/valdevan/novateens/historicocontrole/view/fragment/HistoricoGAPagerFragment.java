/*
 * A single tab page that lists the teen entries of one record. newInstance puts the page index in
 * the arguments. On view creation the page injects the presenter from the parent fragment's
 * component and builds a row adapter from that presenter's data for the index. The parent calls
 * atualizarLista after it updates a total tab.
 */
package br.org.valdevan.novateens.historicocontrole.view.fragment;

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
import br.org.valdevan.novateens.historicocontrole.presenter.HistoricoPresenter;
import br.org.valdevan.novateens.historicocontrole.view.HistoricoGAView;
import br.org.valdevan.novateens.historicocontrole.view.HistoricoGaPagerView;
import br.org.valdevan.novateens.historicocontrole.view.adapter.HistoricoGAAdapter;
import br.org.valdevan.novateens.historicocontrole.view.adapter.NotificarMudancaControleListener;

import javax.inject.Inject;

public class HistoricoGAPagerFragment extends Fragment implements HistoricoGaPagerView ,NotificarMudancaControleListener{

    HistoricoGAAdapter adapter;

    @Inject
    HistoricoPresenter presenter;

    private static final String TEENS_TAB_INDEX = "TEENS_TAB_INDEX";

    /**
     * The index goes in the arguments bundle rather than a field, so it survives when the system
     * recreates the fragment.
     */
    public static HistoricoGAPagerFragment newInstance(int abaIndex) {
        HistoricoGAPagerFragment fragment = new HistoricoGAPagerFragment();
        Bundle args = new Bundle();
        args.putInt(TEENS_TAB_INDEX, abaIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injects first, before the presenter is read; this needs the parent fragment to implement
     * HistoricoGAView and to have built its component already.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((HistoricoGAView) getParentFragment()).getHistoricoGaComponent().inject(this);
        View view =inflater.inflate(R.layout.fragment_controle_ga, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.lista_Ga);
        recyclerView.setHasFixedSize(true);
        // Page 0 reads the first record, matching the page order in ControleGaViewPagerAdapter.
        int position = getArguments().getInt(TEENS_TAB_INDEX);
        adapter = new HistoricoGAAdapter(presenter.getControleGADia(position), presenter.isTabTotal(position), this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    public void atualizarLista(){
        // Null until onCreateView has run, so a page that was never shown is skipped.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notificarMudanca() {
        // The change is passed on only when the host is an AbstractNavigationActivity; otherwise
        // nothing happens.
        if (getActivity() instanceof AbstractNavigationActivity) {
            ((AbstractNavigationActivity) getActivity()).notificarMudancaControle(true);
        }
    }
}
