/*
 * Pager adapter that serves the given fragments in list order and titles each tab from a fixed
 * array of string resources.
 */
package com.dorronor.shbstaff.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorronor.shbstaff.R;

import java.util.List;

/**
 * The history order tabs: completed first, then abnormal.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by the same position as the fragments, so the list passed in must hold the completed
     * fragment first and at most two entries, or getPageTitle goes out of bounds.
     */
    private static final int[] TITLES = {R.string.已完成, R.string.异常};
    private final List<Fragment> fragments;
    private final Context context;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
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
        return context.getString(TITLES[position]);
    }
}
