/*
 * Serves a list of guide pages to a ViewPager in list order. The adapter keeps the caller's list
 * itself, so getItem returns those same instances.
 */
package com.rennolix.tjp.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 引导页：每页一个 GuidePageFragment，按列表顺序显示。
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public GuidePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        // Only the visible page is resumed; the others are held at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
