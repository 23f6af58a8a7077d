/*
 * Hosts the control screen as tabs inside a ViewPager. Selecting a group shows the progress bar
 * and asks the presenter to load. preencherControleGA then builds one tab per control list and
 * re-enables the save button. The button saves for the selected group, and each save callback puts
 * the screen back in its usable state. The presenter's list is kept across recreation as JSON in
 * the saved state. The Dagger component built in setup is also lent to the child pages so they can
 * inject themselves.
 */
package br.org.valdevan.novateens.controle.ga.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import br.org.valdevan.novateens.NovaTeensApplication;
import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.common.views.activity.AbstractNavigationActivity;
import br.org.valdevan.novateens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novateens.controle.ga.component.ControleGAComponent;
import br.org.valdevan.novateens.controle.ga.component.DaggerControleGAComponent;
import br.org.valdevan.novateens.controle.ga.module.ControleGAModule;
import br.org.valdevan.novateens.controle.ga.presenter.ControleGAPresenter;
import br.org.valdevan.novateens.controle.ga.view.ControleGAView;
import br.org.valdevan.novateens.controle.ga.view.adapter.ControleGaViewPagerAdapter;
import br.org.valdevan.novateens.grupoamizade.view.fragment.GrupoAmizadeFragment;
import br.org.valdevan.novateens.model.dto.ControleGAResponseDTO;
import br.org.valdevan.novateens.model.dto.GruposResponseDTO;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ControleGAFragment extends AbstractFragment implements ControleGAView {

    /**
     * Bundle key under which the presenter's list is stored as a JSON string.
     */
    private static final String LIST_CONTROLE_KEY = "LIST CONTROLE KEY";

    @Inject
    ControleGAPresenter presenter;

    @Inject
    Retrofit retrofit;

    private FloatingActionButton fab;
    private ProgressBar progress;
    /**
     * Kept as a field because child page fragments inject from it through getControleGaComponent;
     * it must exist before any page creates its view.
     */
    ControleGAComponent controleGAComponent;
    private ControleGaViewPagerAdapter mControleGaViewPagerAdapter;
    private ViewPager mViewPager;
    private TabLayout tabLayout;

    @Override
    protected void setup() {
        // Combines the application's service component with a module bound to this fragment as the
        // view.
        this.controleGAComponent = DaggerControleGAComponent.builder()
                .serviceComponent(((NovaTeensApplication) this.getActivity().getApplication()).getServiceComponent())
                .controleGAModule(new ControleGAModule(this))
                .build();
        this.controleGAComponent.inject(this);
    }

    @Override
    protected void initView(View view) {
        fab = view.findViewById(R.id.fab);
        progress = view.findViewById(R.id.progress);

        mViewPager = view.findViewById(R.id.container);
        tabLayout = view.findViewById(R.id.sliding_tabs);
    }

    @Override
    protected void initAction() {
        // showProgress disables the button before the request starts, so a second tap cannot start
        // a second save while one runs.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();
                presenter.salvarControle(getGrupoSelecionado());
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The DTO list cannot go into a Bundle as it is, so it is written as a JSON string that
        // recuperarDadosSaveInstance parses back.
        outState.putString(LIST_CONTROLE_KEY, new Gson().toJson(presenter.getListControleGA()));

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void recuperarDadosSaveInstance(Bundle savedInstanceState) {
        // Reads an array and wraps it with Arrays.asList, so the restored list has a fixed size. A
        // list that was not loaded is saved as null and stays null; selecionarGrupo loads it again.
        ControleGAResponseDTO[] lista = new Gson().fromJson(savedInstanceState.getString(LIST_CONTROLE_KEY), ControleGAResponseDTO[].class);
        if (lista != null)
            presenter.setListControleGA(Arrays.asList(lista));
    }

    @Override
    public void selecionarGrupo(GruposResponseDTO grupos) {
        showProgress();
        presenter.carregarControleGA(grupos);
    }

    /**
     * Hides the pager and locks both the group spinner and the save button while a load or save
     * runs. The fill and save callbacks undo these steps.
     */
    private void showProgress() {
        desabilitarSpinnerSenib();
        mViewPager.setVisibility(View.GONE);
        fab.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void preencherControleGA(List<ControleGAResponseDTO> controleGAReponseDTO) {

        mViewPager.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        habilitarSpinnerSenib();
        fab.setEnabled(true);

        // The listener of an earlier fill is removed first, so each page change refreshes once;
        // setupWithViewPager below adds the tabs' own listener again.
        mViewPager.clearOnPageChangeListeners();
        // On selecting a total tab, the presenter recomputes the totals first and only then is the
        // page's adapter refreshed, so the rows show the new values. instantiateItem returns the
        // fragment already attached at that position.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (presenter != null && presenter.isTabTotal(position)) {
                    presenter.atualzarTotal(position);
                    final ControleGAPagerFragment item = (ControleGAPagerFragment) mControleGaViewPagerAdapter.instantiateItem(mViewPager, position);
                    item.atualizarLista();
                }
            }
        });

        // The listener above is registered even when detached. The adapter steps below are skipped
        // because the child fragment manager and context need an attached fragment.
        if (!isAdded()) {
            return;
        }

        // A new adapter and new page fragments are built on every fill, sized from the list just
        // received.
        mControleGaViewPagerAdapter = new ControleGaViewPagerAdapter(getChildFragmentManager(), controleGAReponseDTO);
        mViewPager.setAdapter(mControleGaViewPagerAdapter);
        // Creates one tab per page, using getPageTitle for each label.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public ControleGAComponent getControleGaComponent() {
        return controleGAComponent;
    }

    @Override
    public void mostrarMensagemSucesso(String mensagem) {
        ((AbstractNavigationActivity)getActivity()).notificarMudancaControle(false);
        progress.setVisibility(View.GONE);
        habilitarSpinnerSenib();
        fab.setEnabled(true);
        mViewPager.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), mensagem, Toast.LENGTH_LONG).show();
    }

    /**
     * Unlike the two save-error callbacks, this one leaves the save button disabled and the pager
     * hidden, so nothing can be saved until a later fill re-enables them.
     */
    @Override
    public void mostrarErroDeConexao() {
        habilitarSpinnerSenib();
        fab.setEnabled(false);
        mViewPager.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
    }

    @Override
    public void erroServidorAoSalvar() {
        habilitarSpinnerSenib();
        fab.setEnabled(true);
        progress.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.error_servidor, Toast.LENGTH_LONG).show();
        mViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void mostrarErroDeConexaoAoSalvar() {
        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
        fab.setEnabled(true);
        progress.setVisibility(View.GONE);
        habilitarSpinnerSenib();
        mViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void naoTemControleAberto() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(R.string.grupo_de_amizade);

        builder.setMessage("Nenhum controle disponível para lançamento.");

        builder.setPositiveButton(R.string.ok_dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();

                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.container, new GrupoAmizadeFragment()).commit();

            }
        });

        builder.create().show();
    }

    @Override
    protected int getIdLayout() {
        // The layout must contain fab, progress, container and sliding_tabs, which initView looks
        // up.
        return R.layout.activity_controle_ga;
    }

    @Override
    protected int getIdTitulo() {
        return R.string.controle_ga;
    }

    @Override
    protected int getIdMenu() {
        return R.menu.grupo_amizade;
    }
}
