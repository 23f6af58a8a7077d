/*
 * Lists the members of the selected friendship group and lets the user add, edit or remove them.
 * The presenter loads a group and answers through preencherListaMembros or an error method; while
 * it works, the list is hidden and the refresh spinner shows. A tap opens CadastroTeenActivity
 * with request code 100, and a RESULT_OK reloads the group. A long press opens an action mode that
 * highlights one row and stores its member. The mode's remove item asks for confirmation, and the
 * presenter's success callback drops that member and closes the mode.
 */
package br.org.valdevan.novateens.grupoamizade.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.org.valdevan.novateens.NovaTeensApplication;
import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.common.ItemClickListener;
import br.org.valdevan.novateens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novateens.grupoamizade.component.DaggerGrupoAmizadeComponent;
import br.org.valdevan.novateens.grupoamizade.module.GrupoAmizadeModule;
import br.org.valdevan.novateens.grupoamizade.presenter.GrupoAmizadePresenter;
import br.org.valdevan.novateens.grupoamizade.view.GrupoAmizadeView;
import br.org.valdevan.novateens.grupoamizade.view.activity.CadastroTeenActivity;
import br.org.valdevan.novateens.grupoamizade.view.adapter.ActionModeCallback;
import br.org.valdevan.novateens.grupoamizade.view.adapter.GrupoAmizadeActionMode;
import br.org.valdevan.novateens.grupoamizade.view.adapter.GrupoAmizadeAdapter;
import br.org.valdevan.novateens.model.dto.GruposResponseDTO;
import br.org.valdevan.novateens.model.dto.TeensResponseDTO;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

public class GrupoAmizadeFragment extends AbstractFragment implements ActionModeCallback, GrupoAmizadeView, ItemClickListener {

    RecyclerView recyclerView;
    FloatingActionButton fab;
    GrupoAmizadeAdapter adapter;
    private SwipeRefreshLayout swipeContainer;

    /**
     * Created once in initView and reused for every selection; a non-null getActionMode is how
     * taps know a selection is in progress.
     */
    GrupoAmizadeActionMode actionMode;
    /**
     * The member chosen by the last selection; removerMembro and its confirmation dialog act on
     * it.
     */
    private TeensResponseDTO teensSelecionado;

    /**
     * Kept so the previous row's highlight can be reset when another row is chosen or the mode
     * ends.
     */
    private View viewSelecionada;

    @Inject
    GrupoAmizadePresenter presenter;

    @Override
    protected int getIdLayout() {
        return R.layout.fragment_grupo_amizade;
    }

    @Override
    protected int getIdTitulo() {
        return R.string.grupo_de_amizade;
    }

    @Override
    protected int getIdMenu() {
        return R.menu.grupo_amizade;
    }

    @Override
    protected void setup() {
        // Builds the group component from the application's service component and a module bound
        // to this fragment, then fills the @Inject fields; presenter is null until this runs.
        DaggerGrupoAmizadeComponent.builder()
                .serviceComponent(((NovaTeensApplication)getActivity().getApplication()).getServiceComponent())
                .grupoAmizadeModule(new GrupoAmizadeModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(final View view) {
        actionMode = new GrupoAmizadeActionMode(getContext(), this);

        fab = view.findViewById(R.id.fab);
        recyclerView = view.findViewById(R.id.lista_membros);
        swipeContainer = view.findViewById(R.id.swipeContainer);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new GrupoAmizadeAdapter();
        recyclerView.setAdapter(adapter);

        swipeContainer.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Any open selection is closed before reloading, since the reload replaces the
                // rows it refers to.
                finalizarActionMode();
                carregarGrupo(getGrupoSelecionado());
            }
        });
    }

    private void finalizarActionMode() {
        actionMode.finish();
    }

    @Override
    protected void recuperarDadosSaveInstance(Bundle savedInstanceState) {

    }

    @Override
    protected void initAction() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CadastroTeenActivity.class);
                GruposResponseDTO grupoResponseDTO = getGrupoSelecionado();
                // These extras tell the form which session, group and church the new member
                // belongs to; unlike a row tap, no TEEN_KEY is sent.
                intent.putExtra(CadastroTeenActivity.SENIB_KEY, grupoResponseDTO.getNbSessaoSenib());
                intent.putExtra(CadastroTeenActivity.GRUPO_KEY, grupoResponseDTO.getId());
                intent.putExtra(CadastroTeenActivity.IGREJA_KEY, grupoResponseDTO.getIdIgreja());
                // Code 100 is the one onActivityResult checks before reloading the group.
                startActivityForResult(intent, CadastroTeenActivity.DADOS_ATUALIADOS_CODE);
            }
        });

        adapter.setOnItemClickListener(this);
    }

    @Override
    public void selecionarGrupo(GruposResponseDTO grupo) {
        swipeContainer.setRefreshing(true);
        carregarGrupo(grupo);
    }


    @Override
    public void preencherListaMembros(List<TeensResponseDTO> membros) {
        swipeContainer.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);

        // The adapter keeps the presenter's list itself, so the removal in mostrarMensagemSucesso
        // changes that same list.
        adapter.setTeens(membros);
        adapter.notifyDataSetChanged();
    }

    private void carregarGrupo(GruposResponseDTO grupo) {
        presenter.carregarGrupo(grupo);
        // The list stays hidden and the spinner shows until the presenter answers through
        // preencherListaMembros or an error callback.
        recyclerView.setVisibility(View.GONE);
        swipeContainer.setRefreshing(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                getFragmentManager().popBackStack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from a form started with code 100 reloads; a cancelled form leaves the
        // list unchanged.
        if(requestCode == CadastroTeenActivity.DADOS_ATUALIADOS_CODE && resultCode == Activity.RESULT_OK)
            carregarGrupo(getGrupoSelecionado());
    }

    @Override
    public void mostrarMensagemSucesso(String message, TeensResponseDTO dto) {

        Toast.makeText(getContext(), R.string.removido_sucesso, Toast.LENGTH_LONG).show();
        swipeContainer.setRefreshing(false);
        // List.remove(Object) drops the first element equal to dto, so the row disappears without
        // reloading the group.
        adapter.getTeens().remove(dto);
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);

        finalizarActionMode();
    }

    @Override
    public void erroServidorAoEnviarInformacoes() {
        Toast.makeText(getContext(), R.string.error_servidor, Toast.LENGTH_LONG).show();
        swipeContainer.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void mostrarErroDeConexaoAoExcluir() {
        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
        swipeContainer.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void erroServidorAoReceberInformacoes() {
        habilitarSpinnerSenib();
        swipeContainer.setRefreshing(false);
        fab.setEnabled(true);
        Toast.makeText(getContext(), R.string.error_receber_servidor, Toast.LENGTH_LONG).show();
    }

    @Override
    public void mostrarErroDeConexao() {
        swipeContainer.setRefreshing(false);
        // Unlike the other error paths, this one keeps the list hidden.
        recyclerView.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onItemClick(View view, int position) {

        // With no action mode open, a tap opens the member for editing; while a mode is open, the
        // tap moves the selection instead.
        if(actionMode.getActionMode() == null) {
            Intent intent = new Intent(getContext(), CadastroTeenActivity.class);
            // The member is passed as Gson JSON under TEEN_KEY, alongside the group's session,
            // group and church ids.
            intent.putExtra(CadastroTeenActivity.TEEN_KEY, new Gson().toJson(adapter.getTeens().get(position)));
            GruposResponseDTO grupoResponseDTO = getGrupoSelecionado();
            intent.putExtra(CadastroTeenActivity.SENIB_KEY, grupoResponseDTO.getNbSessaoSenib());
            intent.putExtra(CadastroTeenActivity.GRUPO_KEY, grupoResponseDTO.getId());
            intent.putExtra(CadastroTeenActivity.IGREJA_KEY, grupoResponseDTO.getIdIgreja());
            startActivityForResult(intent, CadastroTeenActivity.DADOS_ATUALIADOS_CODE);
        } else {
            clickActionMode(view, position);
        }
    }

    @Override
    public void onLongClick(View view, int position) {
        ((AppCompatActivity)getContext()).startSupportActionMode(actionMode);

        // The pressed row becomes the selection as soon as the mode starts.
        clickActionMode(view, position);

        // The drawer stays closed while a selection is active; removerMembro or
        // onDestroyActionMode unlocks it.
        super.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void clickActionMode(View view, int position) {
        // The old row gets its normal background back before the new row is highlighted, so only
        // one row ever shows as selected.
        if(viewSelecionada != null){
            viewSelecionada.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorWindowControle));
        }

        viewSelecionada = view;
        viewSelecionada.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.iron));

        // position is the adapter position passed by the view holder, so it indexes the same list
        // the adapter shows.
        teensSelecionado = adapter.getTeens().get(position);
    }

    @Override
    public void removerMembro() {

        // The drawer is unlocked before the dialog, whether the user confirms or cancels.
        super.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(getString(R.string.grupo_de_amizade));
        builder.setMessage(getString(R.string.remover, teensSelecionado.getTxNome()));

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                recyclerView.setVisibility(View.GONE);
                swipeContainer.setRefreshing(true);
                // The spinner and hidden list stay until the presenter reports success or one of
                // the removal errors.
                presenter.removerMembro(getGrupoSelecionado(), teensSelecionado);
            }
        });

        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog; the action mode and the selection stay open.
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onDestroyActionMode() {
        // Runs whenever the mode ends, by finish or by the user closing it; it clears the
        // highlight and frees the drawer.
        viewSelecionada.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorWindowControle));
        super.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
