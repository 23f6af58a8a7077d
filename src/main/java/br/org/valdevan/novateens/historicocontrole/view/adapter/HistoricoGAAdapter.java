/*
 * Binds each teen entry of one record into a row with name, photo, and either totals or a set of
 * evaluated items. The isTabTotal flag is fixed per adapter and picks one of two layouts for the
 * same row view, so each bind shows one group of views and hides the other. Rows are recycled,
 * which is why binding first clears old child views and resets the image.
 */
package br.org.valdevan.novateens.historicocontrole.view.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.components.AtributoHistoricoGAView;
import br.org.valdevan.novateens.model.dto.ControleGaTeensItem;
import br.org.valdevan.novateens.model.dto.ItensAvaliativoDTO;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HistoricoGAAdapter extends RecyclerView.Adapter<HistoricoGAAdapter.ControleGAViewHolder> {

    /**
     * Kept as passed, not copied; getItemCount and binding read it live, so after the list changes
     * its owner must call notifyDataSetChanged.
     */
    final List<ControleGaTeensItem> teens;
    final boolean isTabTotal;
    final NotificarMudancaControleListener notMudancaControle;

    public HistoricoGAAdapter(List<ControleGaTeensItem> teens, boolean isTabTotal, NotificarMudancaControleListener notMudancaControleListener) {
        this.teens = teens;
        this.isTabTotal = isTabTotal;
        this.notMudancaControle = notMudancaControleListener;
    }

    @Override
    public ControleGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_controle_ga, parent, false);
        return new ControleGAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ControleGAViewHolder holder, int position) {
        // A recycled row still holds the item views added by its previous bind; without clearing
        // them, items would pile up.
        holder.linearLayout.removeAllViews();
        ControleGaTeensItem teen = teens.get(position);
        // Total tab: shows this record's total and the accumulated overall total, and adds no item
        // views.
        if (isTabTotal) {
            holder.totalValor.setText(String.valueOf(teen.getTotal()));
            holder.valorAcumulado.setText(String.valueOf(teen.getTotalGeral()));
            holder.total.setVisibility(View.VISIBLE);
            holder.totalValor.setVisibility(View.VISIBLE);
            holder.totalAcumulado.setVisibility(View.VISIBLE);
            holder.valorAcumulado.setVisibility(View.VISIBLE);
        } else {
            // Other tabs hide all four total views, since a recycled row may have shown them, and
            // add one view per evaluated item instead.
            holder.total.setVisibility(View.GONE);
            holder.totalValor.setVisibility(View.GONE);
            holder.totalAcumulado.setVisibility(View.GONE);
            holder.valorAcumulado.setVisibility(View.GONE);
            // A null item list leaves the row with only name and photo.
            if(teen.getItens() != null) {
                for (ItensAvaliativoDTO itens : teen.getItens()) {
                    AtributoHistoricoGAView atributoHistoricoGAView = new AtributoHistoricoGAView(holder.linearLayout.getContext(), itens);
                    holder.linearLayout.addView(atributoHistoricoGAView);
                }
            }
        }
        holder.nome.setText(teen.getNome());
        // Without a photo URL the previous image of a recycled row is cleared.
        if(teen.getFotoUrl() != null) {
            Uri uri = Uri.parse(teen.getFotoUrl());
            holder.draweeView.setImageURI(uri);
        } else {
            holder.draweeView.setController(null);
        }
    }

    @Override
    public int getItemCount() {
        return teens.size();
    }

    /**
     * Looks up the row's child views once per created row, so binding does not search for them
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

        public ControleGAViewHolder(View itemView) {
            super(itemView);

            linearLayout = itemView.findViewById(R.id.linearLayout);
            nome = itemView.findViewById(R.id.nome);
            draweeView = itemView.findViewById(R.id.avatarImageView);
            totalValor = itemView.findViewById(R.id.valor_total);
            total = itemView.findViewById(R.id.total);
            totalAcumulado = itemView.findViewById(R.id.total_acumulado);
            valorAcumulado = itemView.findViewById(R.id.valor_acumulado);
        }

    }

}
