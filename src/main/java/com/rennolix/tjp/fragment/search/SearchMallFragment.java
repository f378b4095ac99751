/*
 * Hosts a ViewPager2 whose pages come from mFragments, which holds a single
 * SearchHotFragmentByTaoBao page. findFragmentViewById fills that list and
 * onFragmentActivityCreated attaches the adapter, so the list must be filled before the adapter
 * reads it. Swiping is switched off, so the user cannot leave the page by gesture.
 */
package com.rennolix.tjp.fragment.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseFragment;
import com.rennolix.tjp.base.BaseProjectFragment;

import java.util.ArrayList;

public class SearchMallFragment extends BaseProjectFragment {


    private ViewPager2 viewPager;
    /**
     * Adapter positions map straight to indices of this list, so getItemCount returns 1 with the
     * single page added.
     */
    private final ArrayList<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.viewPager);
        // The page is added whenever the view is set up. The list is cleared first, so each view
        // gets a fresh page instance.
        mFragments.clear();
        mFragments.add(new SearchHotFragmentByTaoBao());
    }

    @Override
    public void setFragmentListener() {

    }

    @Override
    public void onFragmentActivityCreated() {
        // The adapter is bound to this fragment, so the pages' lifecycle follows this fragment.
        MyPagerAdapter adapter = new MyPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // With user input disabled, page changes can come only from code.
        viewPager.setUserInputEnabled(false);
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object data) {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.search_mall_fragment;
    }

    /**
     * The three constructors mirror those of FragmentStateAdapter; this class uses only the
     * Fragment one.
     */
    private class MyPagerAdapter extends FragmentStateAdapter {

        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public MyPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        public MyPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Hands back the instance stored in the list instead of building a new one; a position
            // at or past the list size throws IndexOutOfBoundsException.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }
}
