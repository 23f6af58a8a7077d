/*
 * Supplies name suggestions from a list of TeensResponseDTO. setOriginalList holds the full list,
 * and the Filter builds a subset of members whose names start with the typed text. publishResults
 * then makes that subset the list the adapter shows. Matching goes through a Collator at primary
 * strength, so case and accents are ignored. Each row shows the name in upper case, and the item
 * id comes from getIdNovaTeens.
 */
package br.org.valdevan.novateens.grupoamizade.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import br.org.valdevan.novateens.model.dto.TeensResponseDTO;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

public class MembroFilterAdapter  extends BaseAdapter implements Filterable {

    private List<TeensResponseDTO> originalList;
    /**
     * Holds what the filter last published; it starts empty, so nothing shows until a filter runs.
     */
    private ArrayList<TeensResponseDTO> resultList = new ArrayList<>();

    private Context context;

    private Filter filter = new CustomFilter();
    private final Collator collator = Collator.getInstance();

    public MembroFilterAdapter(Context context) {
        // Primary strength makes the collator treat letters that differ only in case or accent as
        // equal.
        collator.setStrength(Collator.PRIMARY);
        this.context = context;
    }

    @Override
    public int getCount() {
        return (resultList == null) ? 0 : resultList.size();
    }

    @Override
    public Object getItem(int i) {
        return resultList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return resultList.get(i).getIdNovaTeens();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(this.context);

        ViewHolder holder;
        View view;

        // Rows are reused: a row is inflated only when none is handed back, and its TextView is
        // kept in the tag so findViewById runs once per row.
        if (convertView == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_1, viewGroup, false);

            holder = new ViewHolder();

            holder.autoText = view.findViewById(android.R.id.text1);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.autoText.setText(this.resultList.get(i).getTxNome().toUpperCase());

        return view;
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    public void setOriginalList(List<TeensResponseDTO> originalList) {
        this.originalList = originalList;
    }

    private class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<TeensResponseDTO> filterList = new ArrayList<>();
            FilterResults results = new FilterResults();

            // With no text typed, the whole original list is returned unfiltered.
            if(originalList != null && constraint != null && constraint.toString().length() > 0) {
                for (int i = 0; i < originalList.size(); i++) {

                    String compare = originalList.get(i).getTxNome();

                    // Only the name's leading characters are compared. For "jo", "João" gives
                    // "Jo", which equals "jo" at primary strength and is kept, while "J" is
                    // skipped as shorter than the text.
                    if(compare.length() >= constraint.toString().length() &&
                            collator.compare(compare.substring(0, constraint.toString().length()), constraint.toString().toLowerCase()) == 0) {
                        filterList.add(originalList.get(i));
                    }
                }

                results.values = filterList;
                results.count = filterList.size();
            } else {
                results.values = originalList;
                results.count = originalList.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            resultList = (ArrayList<TeensResponseDTO>) results.values;
            // A nonzero count refreshes the list; an empty result invalidates it, so the dropdown
            // treats its data as gone.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    private static class ViewHolder {
        TextView autoText;
    }

}
