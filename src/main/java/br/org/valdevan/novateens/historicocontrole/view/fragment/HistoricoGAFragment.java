/*
 * Shows one group's monthly records as swipeable tabs, one page per record. setup builds the
 * injection component and injects the presenter, and child pages reuse that component through
 * getHistoricoGaComponent. A load starts in selecionarGrupo, which fills in a default group and
 * month; showProgress then hides the pager and locks the filter menu until preencherControleGA,
 * mostrarMensagemSucesso or mostrarErroDeConexao runs. The filter dialog and selecionarGrupo share
 * grupoSelecionado and mesSelecionado.
 */
package br.org.valdevan.novateens.historicocontrole.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import br.org.valdevan.novateens.NovaTeensApplication;
import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.common.views.activity.AbstractNavigationActivity;
import br.org.valdevan.novateens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novateens.grupoamizade.view.fragment.GrupoAmizadeFragment;
import br.org.valdevan.novateens.historicocontrole.component.DaggerHistoricoGAComponent;
import br.org.valdevan.novateens.historicocontrole.component.HistoricoGAComponent;
import br.org.valdevan.novateens.historicocontrole.module.HistoricoGAModule;
import br.org.valdevan.novateens.historicocontrole.presenter.HistoricoPresenter;
import br.org.valdevan.novateens.historicocontrole.view.HistoricoGAView;
import br.org.valdevan.novateens.historicocontrole.view.adapter.ControleGaViewPagerAdapter;
import br.org.valdevan.novateens.model.dto.ControleGAResponseDTO;
import br.org.valdevan.novateens.model.dto.GruposResponseDTO;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class HistoricoGAFragment extends AbstractFragment implements HistoricoGAView {

    private FloatingActionButton fab;
    private ProgressBar progress;
    private ViewPager mViewPager;
    private TabLayout tabLayout;
    /**
     * Gates the filter menu item: habilitarSpinnerSenib sets it when a load ends or fails, and
     * showProgress clears it, so the dialog cannot start a second load while one runs.
     */
    private boolean menuHabilitado = false;

    @Inject
    HistoricoPresenter presenter;
    @Inject
    Retrofit retrofit;

    /**
     * Built in setup; child pages inject from it, so it is null until setup runs.
     */
    HistoricoGAComponent historicoGAComponent;
    private ControleGaViewPagerAdapter mControleGaViewPagerAdapter;
    private AppCompatSpinner spSenib;
    private AppCompatSpinner spinnerMes;
    /**
     * Current filter: a group and a zero-based position in R.array.meses; null means nothing is
     * chosen yet, and selecionarGrupo then fills in defaults.
     */
    GruposResponseDTO grupoSelecionado;
    Integer mesSelecionado;

    @Override
    protected void setup() {
        // Child page fragments inject through this component via getHistoricoGaComponent, so it
        // must be built before they create their views.
        historicoGAComponent = DaggerHistoricoGAComponent.builder()
                .serviceComponent(((NovaTeensApplication) getActivity().getApplication()).getServiceComponent())
                .historicoGAModule(new HistoricoGAModule(this))
                .build();
        // Fills presenter and retrofit, and also the base class's shared preferences, as the
        // members injector shows.
        historicoGAComponent.inject(this);

    }

    @Override
    protected int getIdLayout() {
        return R.layout.activity_controle_ga;
    }

    @Override
    protected int getIdTitulo() {
        return R.string.historico_ga;
    }

    @Override
    protected int getIdMenu() {
        return R.menu.historico_ga;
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
        fab.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items already in the menu from adding up with this fragment's menu.
        menu.clear();
        inflater.inflate(getIdMenu(), menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter opens only while menuHabilitado is set; during a load the tap does nothing
        // here and still goes on to the base class.
        if (menuHabilitado && item.getItemId() == R.id.filtro) {
            mostrarDialogFiltro();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the month and group filter; OK runs selecionarGrupo with the chosen values, and Cancel
     * starts no load.
     */
    private void mostrarDialogFiltro() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.selecione_mes);
        builder.setView(R.layout.filtro_historico_dialog);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selecionarGrupo();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // The spinners are looked up only after show, because the dialog's content is inflated
        // from the layout id when it is shown; before that, findViewById finds nothing.
        AlertDialog dialog = builder.show();
        spinnerMes = dialog.findViewById(R.id.sp_meses);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_dialog_text,
                getResources().getStringArray(R.array.meses));
        adapter.setDropDownViewResource(R.layout.item_spinner);
        spinnerMes.setAdapter(adapter);
        spSenib = dialog.findViewById(R.id.sp_senib);
        // Group choices come from the base class's getGrupos list, and the positions used below
        // index that same list.
        ArrayAdapter<GruposResponseDTO> adapterSenib = new ArrayAdapter<>(getContext(), R.layout.spinner_dialog_text, super.getGrupos());
        adapterSenib.setDropDownViewResource(R.layout.item_spinner);
        spSenib.setAdapter(adapterSenib);
        // An earlier pick is restored by its position in the list; otherwise the first group is
        // both selected and stored, so pressing OK without touching the spinner still loads group
        // 0.
        if (grupoSelecionado != null) {
            spSenib.setSelection(getGrupos().indexOf(grupoSelecionado));
        } else {
            grupoSelecionado = getGrupos().get(0);
            spSenib.setSelection(0);
        }
        if (mesSelecionado != null) {
            // The stored month is a spinner position in R.array.meses, so it is restored as it is.
            spinnerMes.setSelection(mesSelecionado);
        } else {
            // mês anterior ao atual; em janeiro fica no primeiro mês
            Calendar calendar = Calendar.getInstance();
            spinnerMes.setSelection(Math.max(calendar.get(Calendar.MONTH) - 1, 0));
        }

        // The listeners are attached in a posted runnable, after the selections above. A pick only
        // updates the field, and the load waits for OK. Cancel does not undo a pick, so a pick
        // made before cancelling is used by the next load.
        spSenib.post(new Runnable() {
            @Override
            public void run() {
                spSenib.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        grupoSelecionado = getGrupos().get(i);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        });

        spinnerMes.post(new Runnable() {
            @Override
            public void run() {
                spinnerMes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        mesSelecionado = i;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the presenter's loaded records as JSON, so a recreated fragment can hand them back
        // to the presenter.
        outState.putString("LIST CONTROLE KEY", new Gson().toJson(presenter.getListControleGA()));
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void recuperarDadosSaveInstance(Bundle savedInstance) {
        // Expects the key written in onSaveInstanceState; a list that was not loaded is saved as
        // null and stays null, and selecionarGrupo loads it again.
        ControleGAResponseDTO[] responses = new Gson().fromJson(savedInstance.getString("LIST CONTROLE KEY"), ControleGAResponseDTO[].class);
        if (responses != null)
            presenter.setListControleGA(Arrays.asList(responses));
    }

    /**
     * Any group change reloads using the grupoSelecionado and mesSelecionado fields.
     */
    @Override
    protected void selecionarGrupo(GruposResponseDTO grupoSelecionado) {
        selecionarGrupo();

    }

    /**
     * Starts a load: hides the content, fills in missing filter values and asks the presenter for
     * that group and month.
     */
    public void selecionarGrupo() {
        showProgress();
        if (grupoSelecionado == null) {
            grupoSelecionado = getGrupos().get(0);
        }
        //pegar data atual
        if (mesSelecionado == null) {
            Calendar cal = Calendar.getInstance();
            // The default is the month before the current one, kept at 0 in January: in April
            // MONTH is 3, so position 2 is chosen.
            if (cal.get(Calendar.MONTH) > 0) {
                mesSelecionado = cal.get(Calendar.MONTH) - 1;
            } else {
                mesSelecionado = 0;
            }
        }
        // The title shows the month name at that position, and the presenter gets a one-based
        // month: position 2 is sent as 3.
        setTitle(getResources().getStringArray(R.array.meses)[mesSelecionado]);
        presenter.carregarControleGA(grupoSelecionado, mesSelecionado + 1);
    }

    /**
     * Puts the screen in its loading state: filter menu off, pager and tabs hidden, floating
     * button disabled, progress shown.
     */
    private void showProgress() {
        desabilitarSpinnerSenib();
        // The pager is hidden through post, so this runs after work already queued on the main
        // thread, while the tabs hide at once.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setVisibility(View.GONE);
            }
        });
        tabLayout.setVisibility(View.GONE);
        fab.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a loaded result: restores the views, enables the filter again and rebuilds the pager
     * with a new adapter holding one page per record.
     */
    @Override
    public void preencherControleGA(List<ControleGAResponseDTO> controleGAResponseDTOs) {
        mViewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        habilitarSpinnerSenib();
        fab.setEnabled(true);
        // The listener of an earlier load is removed first; setupWithViewPager below adds the
        // tabs' own listener again.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only total tabs react here. The presenter recomputes that tab's total, then the
                // page fragment the adapter holds for that position, fetched through
                // instantiateItem, redraws its rows.
                if (presenter != null && presenter.isTabTotal(position)) {
                    presenter.atualzarTotal(position);
                    HistoricoGAPagerFragment item = (HistoricoGAPagerFragment) mControleGaViewPagerAdapter.instantiateItem(mViewPager, position);
                    item.atualizarLista();
                }
            }
        });
        // A detached fragment has no child fragment manager or context, so here the views are
        // shown but no pages are built.
        if (!isAdded()) {
            return;
        }
        mControleGaViewPagerAdapter = new ControleGaViewPagerAdapter(getChildFragmentManager(), controleGAResponseDTOs);
        mViewPager.setAdapter(mControleGaViewPagerAdapter);

        // Makes one tab per page, each titled by the adapter's getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Null until setup has run; page fragments call this from onCreateView.
     */
    @Override
    public HistoricoGAComponent getHistoricoGaComponent() {
        return historicoGAComponent;
    }

    /**
     * Passes false to the host's notificarMudancaControle, while a page passes true when it
     * reports a change; the host must be an AbstractNavigationActivity or the cast throws. It then
     * shows the content again along with the message.
     */
    @Override
    public void mostrarMensagemSucesso(String message) {
        ((AbstractNavigationActivity) getActivity()).notificarMudancaControle(false);
        progress.setVisibility(View.GONE);
        habilitarSpinnerSenib();
        fab.setEnabled(true);
        mViewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * After a failed request the filter is enabled again so the user can retry, but the pager
     * stays hidden and the floating button stays disabled; the tabs stay as showProgress left
     * them.
     */
    @Override
    public void mostrarErroDeConexao() {
        habilitarSpinnerSenib();
        fab.setEnabled(false);
        mViewPager.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
    }

    /**
     * OK replaces the fragment in R.id.container of this fragment's manager with
     * GrupoAmizadeFragment, fading between the two.
     */
    @Override
    public void naoTemControleAberto() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.selecione_mes);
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

    /**
     * Only sets menuHabilitado, which lets the filter menu open again.
     */
    @Override
    public void habilitarSpinnerSenib() {
        menuHabilitado = true;
    }

    /**
     * Only clears menuHabilitado, so taps on the filter are ignored.
     */
    @Override
    public void desabilitarSpinnerSenib() {
        menuHabilitado = false;
    }
}
