/*
 * Pager adapter for the party screen with two pages, the party details and its gift list. Each
 * page is built once in the constructor with the party in its arguments. Page titles are fixed by
 * position, and every call to getItem also builds an analytics event naming the class of the
 * fragment returned.
 */
package br.com.renvolio.views.main.parties.party.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.renvolio.amplitude.EventBuilder;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.custom.BundleBuilder;
import br.com.renvolio.views.main.parties.model.Party;
import br.com.renvolio.views.main.parties.party.fragments.PartyDetailFragment;
import br.com.renvolio.views.main.parties.party.fragments.PartyGiftsFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    /**
     * Holds exactly two entries, so getCount is 2 and positions 0 and 1 are the valid ones.
     */
    private List<BaseFragment> fragments;

    public FragmentAdapter(FragmentManager manager, Party party) {
        super(manager);

        PartyDetailFragment partyDetailFragment = new PartyDetailFragment();
        // Each page gets its own Bundle, and both carry the same party under "party".
        partyDetailFragment.setArguments(BundleBuilder.Builder().putSerializable("party", party).build());

        PartyGiftsFragment partyGiftsFragment = new PartyGiftsFragment();
        partyGiftsFragment.setArguments(BundleBuilder.Builder().putSerializable("party", party).build());

        this.fragments = new ArrayList<>();
        this.fragments.add(partyDetailFragment);
        this.fragments.add(partyGiftsFragment);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the page's fragment is not yet in the
        // manager, so this event fires when a page is created, not on every swipe.
        EventBuilder.Builder().name("Page View: Party")
                .put("Clicked On", fragments.get(position).getClass().getName())
                .build();
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String title;

        // Position 0 is the details page and 1 the gift list; "Carregando" is only a fallback for
        // any other position.
        switch (position) {
            case 0:
                title = "Sobre";
                break;
            case 1:
                title = "Lista de presentes";
                break;
            default:
                title = "Carregando";
                break;
        }

        return title;
    }
}
