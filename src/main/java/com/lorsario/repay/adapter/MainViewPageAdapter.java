/*
 * Supplies a ViewPager with a fixed list of fragments. Pages that scroll away are hidden rather
 * than detached, and shown again when they are instantiated again. Both steps run their own
 * transactions on the FragmentManager passed to the constructor.
 */
package com.lorsario.repay.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * viewPage适配器：通过FragmentPagerAdapter加载fragment
 */

public class MainViewPageAdapter extends FragmentPagerAdapter {
    /**
     * The constructor replaces this initial list with the caller's list, kept by reference, so
     * getCount reflects any later changes the caller makes to it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;

    public MainViewPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // Kept so instantiateItem and destroyItem can run their own show and hide transactions.
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super either reuses the fragment already in the manager or adds it. The show transaction
        // then reverses any earlier hide done by destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    // Pages are only hidden, not destroyed, so fragments keep their state
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // super is not called, so the fragment stays attached with its view. It is looked up by
        // position in the held list rather than taken from object.
        Fragment fragment = fragments.get(position);
        fragmentManager.beginTransaction().hide(fragment).commit();
    }
}
