/*
 * Builds one page fragment per control list up front, each knowing only its position, and titles
 * each tab with that list's referencia. Page data is not passed in; each page reads its list from
 * the presenter by that index.
 */
package br.org.valdevan.novateens.controle.ga.view.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.org.valdevan.novateens.controle.ga.view.fragment.ControleGAPagerFragment;
import br.org.valdevan.novateens.model.dto.ControleGAResponseDTO;

import java.util.ArrayList;
import java.util.List;

public class ControleGaViewPagerAdapter extends FragmentPagerAdapter {

    List<ControleGAPagerFragment> fragments = new ArrayList<>();
    private final List<ControleGAResponseDTO> list;

    public ControleGaViewPagerAdapter(FragmentManager childFragmentManager, List<ControleGAResponseDTO> list) {
        super(childFragmentManager);
        fragments.clear();
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            // Only the index travels in the arguments, so a page recreated by the system can still
            // find its list.
            fragments.add(ControleGAPagerFragment.newInstance(i));
        }
    }

    @Override
    public ControleGAPagerFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Counts the same list that sized the fragments list in the constructor, so every position
        // below the count has a fragment.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getReferencia();
    }
}
