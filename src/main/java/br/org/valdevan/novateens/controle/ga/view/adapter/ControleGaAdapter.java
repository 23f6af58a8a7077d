/*
 * Binds one RecyclerView row per teen item, showing the name and photo in every row. In a total
 * tab the row shows the total and the accumulated value. In other tabs it builds one
 * AtributoControleGAView per evaluative item instead, and gives each the change listener so edits
 * can be reported upward. The teen list is held by reference, so in-place changes appear after
 * notifyDataSetChanged.
 */
package br.org.valdevan.novateens.controle.ga.view.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.components.AtributoControleGAView;
import br.org.valdevan.novateens.model.dto.ControleGaTeensItem;
import br.org.valdevan.novateens.model.dto.ItensAvaliativoDTO;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ControleGaAdapter extends RecyclerView.Adapter<ControleGaAdapter.ControleGAViewHolder> {

    final List<ControleGaTeensItem> teens;
    /**
     * Fixed for the adapter's lifetime and chooses the row mode for every position: totals only,
     * or editable attribute views only.
     */
    final boolean isTabTotal;
    final NotificarMudancaControleListener notMudancaControle;

    public ControleGaAdapter(List<ControleGaTeensItem> teens, boolean isTabTotal,
                             NotificarMudancaControleListener notificarMudancaControleListener) {
        this.teens = teens;
        this.isTabTotal = isTabTotal;
        this.notMudancaControle = notificarMudancaControleListener;
    }

    @Override
    public ControleGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewLinha = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_controle_ga, parent, false);
        return new ControleGAViewHolder(viewLinha);
    }

    @Override
    public void onBindViewHolder(ControleGAViewHolder holder, int position) {
        // Rows are recycled, so attribute views added by an earlier bind must be dropped here;
        // otherwise they would pile up, for example three items per teen growing to six after one
        // scroll.
        holder.linearLayout.removeAllViews();

        ControleGaTeensItem teensItem = teens.get(position);

        if (isTabTotal) {
            holder.totalValor.setText(String.valueOf(teensItem.getTotal()));
            holder.valorAcumulado.setText(String.valueOf(teensItem.getTotalGeral()));
            holder.total.setVisibility(View.VISIBLE);
            holder.totalValor.setVisibility(View.VISIBLE);
            holder.totalAcumulado.setVisibility(View.VISIBLE);
            holder.valorAcumulado.setVisibility(View.VISIBLE);
        } else {
            // Hidden with GONE rather than INVISIBLE, so the totals take no space above the
            // attribute views.
            holder.total.setVisibility(View.GONE);
            holder.totalValor.setVisibility(View.GONE);
            holder.totalAcumulado.setVisibility(View.GONE);
            holder.valorAcumulado.setVisibility(View.GONE);
            // With a null item list the row keeps only its name and photo; an empty list gives the
            // same result.
            if (teensItem.getItens() != null)
                for (ItensAvaliativoDTO itens : teensItem.getItens()) {
                    final AtributoControleGAView atributoControleGAView = new AtributoControleGAView(holder.linearLayout.getContext(), itens);
                    holder.linearLayout.addView(atributoControleGAView);
                    // Each view gets the same listener, so a change in any row of this tab reaches
                    // one callback.
                    atributoControleGAView.setNotificarMudancaListener(notMudancaControle);
                }
        }


        holder.nome.setText(teensItem.getNome());

        // With a null photo URL the image is cleared, so a recycled row does not keep the previous
        // teen's photo.
        if(teensItem.getFotoUrl() != null) {
            Uri uri = Uri.parse(teensItem.getFotoUrl());
            holder.draweeView.setImageURI(uri);
        } else {
            holder.draweeView.setController(null);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, which is stored by reference, so its size is
        // read again on every layout pass.
        return teens.size();
    }

    /**
     * Looks up the row's views once per inflated layout so binding does not search the view tree
     * again.
     */
    class ControleGAViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linearLayout;
        public TextView nome;
        SimpleDraweeView draweeView;
        public TextView totalValor;
        public TextView total;
        public TextView totalAcumulado;
        public TextView valorAcumulado;

        public ControleGAViewHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.linearLayout);
            nome = view.findViewById(R.id.nome);
            draweeView = view.findViewById(R.id.avatarImageView);
            totalValor = view.findViewById(R.id.valor_total);
            total = view.findViewById(R.id.total);
            totalAcumulado = view.findViewById(R.id.total_acumulado);
            valorAcumulado = view.findViewById(R.id.valor_acumulado);
        }
    }
}
