/*
 * Shows goods search results as swipeable pages, one per channel name listed by the
 * SearchChannelFragment child, and keeps that channel bar and the ViewPager2 in step both ways.
 * onFragmentCreate copies the search type (key "0") and search value (key "1") into one bundle and
 * takes the child fragment manager, which findFragmentViewById then needs to find the channel bar.
 * onFragmentActivityCreated builds one page per channel and sets the adapter. A swipe hides the
 * keyboard, tells the bar and records the current page, and a tapped channel moves the pager.
 * searchValueChange sends a new search value to the current page through post.
 */
package com.rennolix.tjp.fragment.goods;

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
import com.rennolix.tjp.fragment.search.SearchChannelFragment;
import com.rennolix.tjp.utils.SoftKeyboardUtil;

import java.util.ArrayList;

public class GoodsMallFragment extends BaseProjectFragment implements SearchChannelFragment.ChannelChangeCallback {

    /**
     * Pages in the order of getChannels, so one position indexes the pager, this list and the
     * channel bar alike.
     */
    private final ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * The same bundle object is set as arguments on every page, carrying the search type and value
     * read in onFragmentCreate.
     */
    private final Bundle bundle = new Bundle();
    private String searchValue;
    private SearchChannelFragment searchChannelFragment;
    private BaseFragment currentFragment;
    private ViewPager2 viewPager;
    private FragmentManager fragmentManager;

    @Override
    public void onFragmentCreate() {
        int searchType = getArguments().getInt("0");
        searchValue = getArguments().getString("1");
        bundle.putInt("0",searchType);
        bundle.putString("1",searchValue);
        fragmentManager = getChildFragmentManager();
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.goods_mall_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        // The channel bar is a child declared in the layout, so it is looked up through the child
        // fragment manager that onFragmentCreate stores.
        searchChannelFragment = (SearchChannelFragment) fragmentManager.findFragmentById(R.id.searchChannelFragment);
        searchChannelFragment.setChannelChangeCallback(this);
        viewPager = view.findViewById(R.id.viewPager);
    }

    @Override
    public void setFragmentListener() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                SoftKeyboardUtil.hideSoftKeyboard(requireActivity());
                // Passes the page position to the bar unchanged, which matches its channel only
                // because mFragments follows the getChannels order.
                searchChannelFragment.setChannelChange(position);

                // currentFragment is set only here, so searchValueChange needs a page to have been
                // selected first.
                setCurrentFragment(mFragments.get(position));

            }
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

            }
        });

    }

    @Override
    public void onFragmentActivityCreated() {

        // With no channel bar found, mFragments stays empty and the adapter shows no pages.
        if (searchChannelFragment != null) {
            for (String channel :
                    searchChannelFragment.getChannels()) {
                // Each channel name must be one of the names buildChannelFragment handles, because
                // the returned page is used directly.
                BaseFragment baseFragment = buildChannelFragment(channel);
                baseFragment.setArguments(bundle);
                mFragments.add(baseFragment);
            }
        }

        // The adapter is tied to this fragment's child fragment manager and lifecycle, so the
        // pages go when this fragment goes.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(this);
        viewPager.setAdapter(myPagerAdapter);

    }

    @Override
    protected boolean isIntentAnimation() {

        return true;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }

    private class MyPagerAdapter extends FragmentStateAdapter {


        public MyPagerAdapter(@NonNull  FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public MyPagerAdapter(@NonNull  Fragment fragment) {
            super(fragment);
        }

        public MyPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {


            // Hands back the page built in onFragmentActivityCreated rather than a new instance,
            // so a position yields the fragment object stored there.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }

    // Returns null for an unknown channel name
    public static BaseFragment buildChannelFragment(String channel){
       BaseFragment baseFragment = null;
        switch (channel){
            case "淘宝":
                baseFragment = new GoodsListBySearchFragmentTb();

                break;
            case "京东":
                baseFragment = new GoodsListBySearchFragmentJd();
                break;
            case "拼多多":
                baseFragment = new GoodsListBySearchFragmentPdd();
                break;
            case "苏宁":
                baseFragment = new GoodsListBySearchFragmentSn();
                break;
            case "唯品会":
                baseFragment = new GoodsListBySearchFragmentVip();
                break;
        }

        return baseFragment;
    }


    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;

    }

    @Override
    public String channelChange(int position,String channel) {

         // false jumps straight to the page without a scroll animation. When the page changes, the
         // pager then fires onPageSelected, which reports the position back to the bar.
         viewPager.setCurrentItem(position, false);


         return channel;
     }

     public void searchValueChange(String searchValue){
         this.searchValue = searchValue;

         // Delivers the new value to the selected page through post(Object), where each page
         // handles it in its own way.
         currentFragment.post(searchValue);

     }
 }
