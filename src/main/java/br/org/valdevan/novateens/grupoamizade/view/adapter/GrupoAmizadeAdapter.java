/*
 * Shows TeensResponseDTO rows in a RecyclerView, each with the member's name and, when a photo URL
 * exists, an image loaded from that URL. Rows report taps and long presses, with their adapter
 * position, to the one ItemClickListener set from outside. The list is stored and returned by
 * reference, so callers who change it must call a notify method themselves.
 */
package br.org.valdevan.novateens.grupoamizade.view.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.common.ItemClickListener;
import br.org.valdevan.novateens.model.dto.TeensResponseDTO;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GrupoAmizadeAdapter extends RecyclerView.Adapter<GrupoAmizadeAdapter.GrupoAmizadeViewHole> {

    private List<TeensResponseDTO> teens;
    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public GrupoAmizadeAdapter.GrupoAmizadeViewHole onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grupo_amizade, parent, false);
        return new GrupoAmizadeViewHole(view);
    }

    @Override
    public void onBindViewHolder(GrupoAmizadeAdapter.GrupoAmizadeViewHole holder, int position) {
        TeensResponseDTO teen = teens.get(position);
        holder.nome.setText(teen.getTxNome());
        // Without a URL the image view is cleared.
        if(teen.getTxFotoUrl() != null) {
            Uri uri = Uri.parse(teen.getTxFotoUrl());
            holder.draweeView.setImageURI(uri);
        } else {
            holder.draweeView.setController(null);
        }
    }

    @Override
    public int getItemCount() {
        // Before setTeens is called, or with a null list, the list shows no rows.
        return (teens != null) ? teens.size() : 0;
    }

    public void setTeens(List<TeensResponseDTO> teens) {
        this.teens = teens;
    }

    public List<TeensResponseDTO> getTeens() {
        return teens;
    }

    /**
     * Both listeners are set on the whole row view, so a tap anywhere in the row counts.
     */
    class GrupoAmizadeViewHole extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView nome;
        SimpleDraweeView draweeView;

        public GrupoAmizadeViewHole(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            nome = itemView.findViewById(R.id.nome);
            draweeView = itemView.findViewById(R.id.avatarImageView);
        }

        @Override
        public void onClick(View v) {
            // setOnItemClickListener must be called before rows are tapped, because the listener
            // is used directly here; getAdapterPosition gives the row's current position.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            itemClickListener.onLongClick(v, getAdapterPosition());
            // Returning true consumes the long press, so no plain click follows it.
            return true;
        }
    }
}
