/*
 * Pages a list of records as tabs: page i holds a page fragment for index i, and each tab is
 * titled with that record's referencia value.
 */
package br.org.valdevan.novateens.historicocontrole.view.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.org.valdevan.novateens.historicocontrole.view.fragment.HistoricoGAPagerFragment;
import br.org.valdevan.novateens.model.dto.ControleGAResponseDTO;

import java.util.ArrayList;
import java.util.List;

public class ControleGaViewPagerAdapter extends FragmentPagerAdapter {
	List<HistoricoGAPagerFragment> fragments = new ArrayList<>();

	private final List<ControleGAResponseDTO> list;

	public ControleGaViewPagerAdapter(FragmentManager fm, List<ControleGAResponseDTO> list) {
		super(fm);
		fragments.clear();
		this.list = list;
		// One page fragment is made per record up front, so getItem only looks one up; a list of
		// three records gives pages 0, 1 and 2.
		for (int i = 0; i < list.size(); i++) {
			fragments.add(HistoricoGAPagerFragment.newInstance(i));
		}
	}

	@Override
	public HistoricoGAPagerFragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return list.get(position).getReferencia();
	}
}
