/*
 * Registers a new teen in a friendship group, or edits an existing one, as the view that
 * CadastroTeenPresenter drives. If the launching intent carries a teen as JSON under TEEN_KEY, the
 * form is filled from it. Otherwise an empty DTO is created, a name autocomplete is wired and the
 * church's members are fetched, and picking a suggestion asks the presenter for that teen. Saving
 * copies every field, plus the cropped photo if one was chosen, into the shared teens DTO and
 * hands it to the presenter with the group id. The presenter answers through the CadastroTeenView
 * callbacks, which either finish the screen with RESULT_OK or restore the form and show an error.
 */
package br.org.valdevan.novateens.grupoamizade.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import br.com.jansenfelipe.androidmask.MaskEditTextChangedListener;
import br.org.valdevan.novateens.NovaTeensApplication;
import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.common.views.activity.AbstractActivity;
import br.org.valdevan.novateens.grupoamizade.component.DaggerCadastroTeenComponent;
import br.org.valdevan.novateens.grupoamizade.module.CadastroTeenModule;
import br.org.valdevan.novateens.grupoamizade.presenter.CadastroTeenPresenter;
import br.org.valdevan.novateens.grupoamizade.view.CadastroTeenView;
import br.org.valdevan.novateens.grupoamizade.view.adapter.MembroFilterAdapter;
import br.org.valdevan.novateens.model.dto.SexoEnum;
import br.org.valdevan.novateens.model.dto.TeensResponseDTO;
import br.org.valdevan.novateens.util.ImageUtil;
import br.org.valdevan.novateens.util.MaskUtils;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class CadastroTeenActivity extends AbstractActivity implements CadastroTeenView {

    /**
     * Keys for extras of the launching intent: TEEN_KEY holds a TeensResponseDTO as JSON, while
     * IGREJA_KEY, GRUPO_KEY and SENIB_KEY are read as longs, and a missing long reads as 0. The
     * intent must carry extras, since getExtras() is dereferenced throughout.
     */
    public static final String TEEN_KEY = "TEEN_KEY";
    public static final String IGREJA_KEY = "IGREJA_KEY";
    public static final String GRUPO_KEY = "GRUPO_KEY";
    public static final String SENIB_KEY = "SENIB_KEY";
    public static final int DADOS_ATUALIADOS_CODE = 100;

    private SimpleDraweeView ivFoto;
    /**
     * Holds the result of the last successful crop; salvar reads it only when temAlteracaoNaImagem
     * is set.
     */
    private Uri uriFotoCortada;
    private AutoCompleteTextView edNome;
    private TextInputLayout inputTextNome;
    private EditText edPai;
    private EditText edTelefonePai;
    private EditText edMae;
    private EditText edTelefoneMae;
    private CheckBox chkPaiResp;
    private CheckBox chkMaeResp;
    private EditText edResponsavel;
    private EditText edTelefoneResp;
    private EditText edTelefone;
    private EditText edDtNascimento;
    private MaterialBetterSpinner spSexo;
    private ImageButton btResetar;
    /**
     * Becomes true only after a successful crop. It gates encoding the photo in salvar and purging
     * the cached photo URL in mostrarMensagemSucesso.
     */
    private boolean temAlteracaoNaImagem;
    /**
     * Created only on the new-teen path in initAction; on the edit path it stays null.
     */
    private MembroFilterAdapter nomesAdapter;

    private ScrollView container;

    private ProgressBar progressBar;
    ProgressDialog progressDialog;

    /**
     * Filled by setup() through the Dagger component, and it must be set before initAction calls
     * procurarMembros.
     */
    @Inject
    CadastroTeenPresenter presenter;
    private EditText tvSenib;

    @Override
    protected void setup() {
        // Builds the component from the application's shared service component plus a module bound
        // to this activity as the view, then injects presenter. The cast requires the application
        // object to be a NovaTeensApplication.
        DaggerCadastroTeenComponent.builder()
                .serviceComponent(((NovaTeensApplication) getApplicationContext()).getServiceComponent())
                .cadastroTeenModule(new CadastroTeenModule(this))
                .build().inject(this);
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        tvSenib = findViewById(R.id.tvSenib);
        container = findViewById(R.id.container);
        progressBar = findViewById(R.id.progress);
        ivFoto = findViewById(R.id.imFoto);
        inputTextNome = findViewById(R.id.inputTextNome);
        edDtNascimento = findViewById(R.id.edDtNascimento);
        edNome = findViewById(R.id.edNome);
        edTelefone = findViewById(R.id.edTelefone);
        edPai = findViewById(R.id.edPai);
        chkPaiResp = findViewById(R.id.chkPaiResp);
        edTelefonePai = findViewById(R.id.edTelefonePai);
        edMae = findViewById(R.id.edMae);
        chkMaeResp = findViewById(R.id.chkMaeResp);
        edTelefoneMae = findViewById(R.id.edTelefoneMae);
        edResponsavel = findViewById(R.id.edResponsavel);
        edTelefoneResp = findViewById(R.id.edTelefoneResp);
        spSexo = findViewById(R.id.spSexo);
        btResetar = findViewById(R.id.btResetar);
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);

        // The mask groups eight typed digits as 2/2/4, so typing 15032010 shows 15/03/2010.
        edDtNascimento.addTextChangedListener(new MaskEditTextChangedListener("##/##/####", edDtNascimento));
        edTelefone.addTextChangedListener(MaskUtils.MascaraTelefone.insert(edTelefone));
        edTelefonePai.addTextChangedListener(MaskUtils.MascaraTelefone.insert(edTelefonePai));
        edTelefoneMae.addTextChangedListener(MaskUtils.MascaraTelefone.insert(edTelefoneMae));
        edTelefoneResp.addTextChangedListener(MaskUtils.MascaraTelefone.insert(edTelefoneResp));
        // The adapter lists SexoEnum.values() in declaration order. A dropdown position therefore
        // maps straight back to an enum constant in the item listener, and preencherViews can look
        // up the label by constant.
        spSexo.setAdapter(arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, SexoEnum.values()));

        chkMaeResp.setChecked(false);
        chkPaiResp.setChecked(false);

        // Touching outside does not cancel the dialog, but the back key still can, and that
        // triggers the cancel listener below.
        progressDialog.setCanceledOnTouchOutside(false);
        btResetar.setVisibility(View.GONE);

        // Cancelling the loading dialog closes the whole screen instead of leaving the form up
        // while the member search is pending.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        // Shows the SENIB session number followed by a localized suffix; an intent with no extras
        // makes this line throw.
        tvSenib.setText(getIntent().getExtras().getLong(SENIB_KEY) + getString(R.string.senib));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initAction() {
        // Tapping the photo opens the cropping screen with guidelines on; its result comes back in
        // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        ivFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(CadastroTeenActivity.this);
            }
        });

        // Gson returns null for a null JSON string, so an intent without TEEN_KEY selects the
        // new-teen branch below.
        teens = new Gson().fromJson(getIntent().getStringExtra(TEEN_KEY), TeensResponseDTO.class);


        // The edit path only fills the form and sets up no member list or autocomplete. The new
        // path starts from an empty DTO, wires the suggestions and fetches the church's members
        // while the loading dialog is shown.
        if (teens != null) {
            preencherViews(teens);
        } else {
            teens = new TeensResponseDTO();
            configurandoAutoComplete();
            presenter.procurarMembros(getIntent().getExtras().getLong(IGREJA_KEY));
            showProgress(true);
        }

        spSexo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the constant's name; for example, position 1 stores
                // SexoEnum.values()[1].name(). This is the only place the form sets txSexo, which
                // salvar requires.
                teens.setTxSexo(SexoEnum.values()[position].name());
            }
        });

        edNome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pick is kept so the retry button in erroConexaoAoProcurarTeen can repeat the
                // same lookup.
                teensSelecionado = (TeensResponseDTO) nomesAdapter.getItem(position);
                presenter.procurarTeensById(teensSelecionado);
            }
        });

        // Reset undoes carregandoTeens: it clears the form and the DTO, hides itself, and
        // re-enables the name field with the suggestion adapter reattached.
        btResetar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetarFormulario();
                btResetar.setVisibility(View.GONE);
                edNome.setEnabled(true);
                edNome.setAdapter(nomesAdapter);
            }
        });
    }

    private void configurandoAutoComplete() {
        nomesAdapter = new MembroFilterAdapter(this);
        edNome.setAdapter(nomesAdapter);
        // Suggestions start only after two characters have been typed.
        edNome.setThreshold(2);
    }

    @Override
    public void showProgress(boolean show) {
        // Whatever caused the call, the message is always the members-loading text.
        if (show) {
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.carregando_membros));
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void carregandoTeens(TeensResponseDTO teens) {
        // Replaces the DTO that will be saved with the one the presenter found. The name field is
        // then locked, and its suggestions are detached, until reset is pressed.
        this.teens = teens;
        edNome.setEnabled(false);
        edNome.setAdapter(null);
        btResetar.setVisibility(View.VISIBLE);
    }

    @Override
    public void erroNomeExistente() {
        // The dialog is skipped if the activity is already finishing. The form and spinner that
        // salvar toggled are restored in either case.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.grupo_de_amizade));
            builder.setMessage(R.string.nome_cadastrado);
            builder.setPositiveButton(R.string.ok_dialog, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
        container.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void erroConexaoAoProcurarTeen(@StringRes int mensagem) {
        if (!isFinishing()) {
            AlertDialog.Builder builder = getAlertBuilderError(mensagem);
            // Retry repeats the lookup for the last picked suggestion, while the negative button
            // from getAlertBuilderError closes the screen.
            builder.setPositiveButton(R.string.tentar_novamente, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.procurarTeensById(teensSelecionado);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void erroConexaoAoBuscarMembros(@StringRes int mensagem) {
        if (!isFinishing()) {
            AlertDialog.Builder builder = getAlertBuilderError(mensagem);
            builder.setPositiveButton(R.string.tentar_novamente, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retry reads the church id from the intent again and repeats the member
                    // search.
                    presenter.procurarMembros(getIntent().getExtras().getLong(IGREJA_KEY));
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @NonNull
    private AlertDialog.Builder getAlertBuilderError(@StringRes int mensagem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.grupo_de_amizade);
        builder.setMessage(mensagem);
        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        return builder;
    }

    /**
     * Starts over with a fresh DTO and blank fields, so every value of a loaded teen and any
     * cropped photo is dropped and the sex must be picked again before saving.
     */
    private void resetarFormulario() {
        teensSelecionado = null;
        temAlteracaoNaImagem = false;
        uriFotoCortada = null;
        teens = new TeensResponseDTO();
        edDtNascimento.setText("");
        spSexo.setText("");
        edNome.setText("");
        edTelefone.setText("");
        edPai.setText("");
        chkPaiResp.setChecked(false);
        edTelefonePai.setText("");
        edMae.setText("");
        chkMaeResp.setChecked(false);
        edTelefoneMae.setText("");
        edResponsavel.setText("");
        edTelefoneResp.setText("");
        ivFoto.setImageURI("");
    }



    /**
     * teens is the DTO the form edits and salvar sends; initAction, carregandoTeens and
     * resetarFormulario each replace it. arrayAdapter backs spSexo, and teensSelecionado is the
     * last picked suggestion.
     */
    private TeensResponseDTO teens;
    private ArrayAdapter arrayAdapter;
    private TeensResponseDTO teensSelecionado;

    public void salvar() {
        // Fields are copied into teens before validation, so a rejected attempt still leaves the
        // typed values in the DTO.
        teens.setNbSessaoSenib(String.valueOf(getIntent().getExtras().getLong(SENIB_KEY)));
        teens.setTxNome(edNome.getText().toString());
        teens.setTxTelefone(edTelefone.getText().toString());
        teens.setDtNascimento(edDtNascimento.getText().toString());
        teens.setTxPai(edPai.getText().toString());
        // Checkbox states are sent as strings, "1" when checked and "0" otherwise, which is the
        // form preencherViews reads back.
        teens.setNbPaiResp(chkPaiResp.isChecked() ? "1" : "0");
        teens.setTxTelefonePai(edTelefonePai.getText().toString());
        teens.setTxMae(edMae.getText().toString());
        teens.setNbMaeResp(chkMaeResp.isChecked() ? "1" : "0");
        teens.setTxTelefoneMae(edTelefoneMae.getText().toString());
        teens.setTxResponsavel(edResponsavel.getText().toString());
        teens.setTxTelefoneResp(edTelefoneResp.getText().toString());
        teens.setIdIgreja(getIntent().getExtras().getLong(IGREJA_KEY));
        // The image is encoded only when a new crop exists. On IOException the stack trace is
        // printed and the save goes on with whatever txFoto the DTO already held.
        if (temAlteracaoNaImagem) {
            try {
                teens.setTxFoto(ImageUtil.getStringImage(MediaStore.Images.Media.getBitmap(getContentResolver(), uriFotoCortada)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Both checks always run, so an empty name and a missing sex are flagged together. A name
        // of only spaces, such as "   ", trims to empty and fails.
        boolean valido = true;
        if (teens.getTxNome() == null || teens.getTxNome().trim().isEmpty()) {
            valido = false;
            campoNomeObrigatorio();
        }
        if (teens.getTxSexo() == null) {
            valido = false;
            campoSexoObrigatorio();
        }
        // The form is hidden behind the spinner until a presenter callback either restores it or
        // finishes the screen.
        if (valido) {
            container.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            presenter.salvar(getIntent().getExtras().getLong(GRUPO_KEY), teens);
        }
    }

    @Override
    public void preencherViews(TeensResponseDTO teens) {
        edDtNascimento.setText(teens.getDtNascimento());
        // SexoEnum.valueOf throws for a name that matches no constant. The label is read back
        // through the adapter so it matches the dropdown text.
        if (teens.getTxSexo() != null && !teens.getTxSexo().equals(""))
            spSexo.setText(arrayAdapter.getItem(arrayAdapter.getPosition(SexoEnum.valueOf(teens.getTxSexo()))).toString());
        edNome.setText(teens.getTxNome());
        edTelefone.setText(teens.getTxTelefone());
        edPai.setText(teens.getTxPai());
        // A null or "0" leaves the box unchecked, and any other value, such as "1", checks it.
        chkPaiResp.setChecked(teens.getNbPaiResp() == null || teens.getNbPaiResp().equals("0") ? false : true);
        edTelefonePai.setText(teens.getTxTelefonePai());
        edMae.setText(teens.getTxMae());
        chkMaeResp.setChecked(teens.getNbMaeResp() == null || teens.getNbMaeResp().equals("0") ? false : true);
        edTelefoneMae.setText(teens.getTxTelefoneMae());
        edResponsavel.setText(teens.getTxResponsavel());
        edTelefoneResp.setText(teens.getTxTelefoneResp());
        // Only a non-null URL is loaded; otherwise the current image stays.
        if (teens.getTxFotoUrl() != null) {
            Uri uri = Uri.parse(teens.getTxFotoUrl());
            ivFoto.setImageURI(uri);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cadastro_teens, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Save consumes the click. Home finishes the screen and still falls through to the
        // superclass handler.
        if (id == R.id.salvar) {
            salvar();
            return true;
        }
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void mostrarMensagemSucesso(String msg) {
        // After a save with a new photo, the photo URL is evicted from Fresco's memory cache and
        // from both disk caches. The next load of that URL then fetches the image again instead of
        // reusing the cached copy.
        if (temAlteracaoNaImagem && teens.getTxFotoUrl() != null) {
            Uri uri = Uri.parse(teens.getTxFotoUrl());
            Fresco.getImagePipeline().evictFromMemoryCache(uri);
            Fresco.getImagePipelineFactory().getMainBufferedDiskCache().remove(new SimpleCacheKey(uri.toString()));
            Fresco.getImagePipelineFactory().getSmallImageFileCache().remove(new SimpleCacheKey(uri.toString()));
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        // RESULT_OK tells the calling screen that data changed before this one closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void atualizarMembrosAutoComplete(List<TeensResponseDTO> nomes) {
        // Swaps the adapter's source list and reattaches the adapter so the dropdown filters the
        // new members. This relies on nomesAdapter, which exists only on the new-teen path.
        nomesAdapter.setOriginalList(nomes);
        nomesAdapter.notifyDataSetChanged();
        edNome.setAdapter(nomesAdapter);
    }

    @Override
    public void informarGrupo(TeensResponseDTO teens) {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.grupo_de_amizade));
            // The message is formatted with the teen's name and the group leader's name. Pressing
            // OK clears the name field so another teen can be picked.
            builder.setMessage(getString(R.string.possui_grupo_de_amizade, teens.getTxNome(), teens.getTxNomeLider()));
            builder.setPositiveButton(R.string.ok_dialog, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    edNome.setText("");
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    public void campoNomeObrigatorio() {
        // The keyboard is hidden before the error is set on the wrapping layout; the same is done
        // for the sex field below.
        esconderTeclado();
        inputTextNome.setError("Campo Obrigatório!");
    }

    public void campoSexoObrigatorio() {
        esconderTeclado();
        spSexo.setError("Campo Obrigatório!");
    }

    private void esconderTeclado() {
        // getCurrentFocus returns null when no view has focus, and then there is no window token,
        // so nothing is done.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the crop request is handled. Only RESULT_OK replaces the photo and marks it
        // changed, the error code shows a toast, and any other result, such as a cancelled crop,
        // changes nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                uriFotoCortada = result.getUri();
                ivFoto.setImageURI(uriFotoCortada);
                temAlteracaoNaImagem = true;
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Erro ao cortar: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void mostrarErroDeConexao() {
        // A connection failure restores the form hidden by salvar and keeps the screen open so the
        // user can try again.
        Toast.makeText(this, getString(R.string.erro_conexao), Toast.LENGTH_LONG).show();
        container.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void erroServidorAoSalvar() {
        // A server error on save restores the form the same way, so the typed values stay
        // available.
        Toast.makeText(this, R.string.error_servidor, Toast.LENGTH_LONG).show();
        container.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected int getIdLayout() {
        return R.layout.activity_cadastro_teen;
    }
}
