/*
 * Pages a fixed list of fragments under four fixed tab titles. Pages are never removed:
 * instantiateItem shows a page and destroyItem hides it, each in its own transaction, so fragments
 * that leave the window stay attached to the manager.
 */
package com.lorsario.repay.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class RecordPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    /**
     * Indexed by position in getPageTitle, so the fragment list must hold at most four entries, in
     * matching order.
     */
    private String[] titles = new String[]{"保证金", "收益", "余额", "绑卡金额"};
    private FragmentManager fragmentManager;

    public RecordPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        fragments = fragmentList;
        this.fragmentManager = fm;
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
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // There is no super call, so the page is only hidden. When it comes back,
        // super.instantiateItem finds it again and the show transaction makes it visible.
        Fragment fragment = fragments.get(position);
        fragmentManager.beginTransaction().hide(fragment).commit();
    }
}
