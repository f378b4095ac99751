/*
 * Hosts three short-video pages in a ViewPager2 under a header of three tabs, and keeps the pager
 * position, the tracked current page and the tab underlines in step. A tab click moves the pager.
 * Each page selection records that page as currentFragment, resumes its video and shows only that
 * tab's underline. A long press on any tab calls post() on the current page. onResume registers a
 * receiver for the VideoResume and VideoPause actions and onPause unregisters it, so the two must
 * stay paired; both also pass pause and resume on to the current page.
 */
package com.rennolix.tjp.yunzhong.fragment.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.MainActivity;
import com.rennolix.tjp.base.BaseMenuFragment;

import java.util.ArrayList;

public class YzShortVideoTabFragment extends BaseMenuFragment implements View.OnClickListener, View.OnLongClickListener {

    private LinearLayout mLinearLayout,followLin, recommendLin, newVideoLin;
    private TextView followTv, followTvLin, recommendTv, recommendTvLin, newVideoTv, newVideoTvLin;
    private ViewPager2 viewPager;
    private MyPagerAdapter mAdapter;
    /**
     * The order here is the tab order: index 0 is follow, 1 is recommend and 2 is new video,
     * matching onClick and setViewPagerPageSelected.
     */
    private ArrayList<YzShortVideoFragment> mFragments = new ArrayList<>();
    private YzShortVideoFragment currentFragment;
    /**
     * Its actions are added in onFragmentCreate, and the same filter is reused for every
     * registration in onResume.
     */
    private IntentFilter intentFilter = new IntentFilter();
    private MainActivity activity;

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.yz_short_video_tab_fragment;
    }

    @Override
    public void onFragmentCreate() {
        intentFilter.addAction("VideoResume");
        intentFilter.addAction("VideoPause");
        // Kept so onResume can ask MainActivity which menu fragment it is showing; onResume
        // null-checks it before use.
        activity = (MainActivity) getActivity();
    }


    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        mLinearLayout=view.findViewById(R.id.mLinearLayout);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The top margin of one status-bar height
        // keeps the tab header below the status bar, because the title area is made fully
        // transparent in setFragmentListener.
        FrameLayout.LayoutParams layoutParams= new FrameLayout.LayoutParams(-1,-2);
        layoutParams.setMargins(0, getStatusBarHeight(getContext()),0,0);
        mLinearLayout.setLayoutParams(layoutParams);
        followLin = view.findViewById(R.id.followLin);
        followTv = view.findViewById(R.id.followTv);
        followTvLin = view.findViewById(R.id.followTvLin);
        recommendLin = view.findViewById(R.id.recommendLin);
        recommendTv = view.findViewById(R.id.recommendTv);
        recommendTvLin = view.findViewById(R.id.recommendTvLin);
        newVideoLin = view.findViewById(R.id.newVideoLin);
        newVideoTv = view.findViewById(R.id.newVideoTv);
        newVideoTvLin = view.findViewById(R.id.newVideoTvLin);
        viewPager = view.findViewById(R.id.viewPager);
        // These must be in the list before onFragmentActivityCreated attaches the adapter, which
        // reads the list's size. The second and third classes go into a YzShortVideoFragment list,
        // so they share its onResumeVideoView, onPause and post methods.
        mFragments.add(new YzShortVideoFragment());
        mFragments.add(new YzShortVideoFragment2());
        mFragments.add(new YzShortVideoFragment3());
    }

    @Override
    public void setFragmentListener() {
        //全透明
        setSysTranslucentTitleColor(0, null, true);
        followLin.setOnClickListener(this);
        recommendLin.setOnClickListener(this);
        newVideoLin.setOnClickListener(this);
        followLin.setOnLongClickListener(this);
        recommendLin.setOnLongClickListener(this);
        newVideoLin.setOnLongClickListener(this);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                //页面选中后切换当前视频页并更新标签
                setCurrentFragment(mFragments.get(position));
                // Position indexes mFragments directly, so the page count and the list size must
                // agree.
                setViewPagerPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

        });
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }

    @Override
    public void onFragmentActivityCreated() {
        mAdapter = new MyPagerAdapter(this);
        viewPager.setAdapter(mAdapter);
        viewPager.setUserInputEnabled(true);//是否允许左右滑动
        // Opens on index 2, the new-video tab, with no animation. If the page callback is already
        // registered, this fires onPageSelected(2), which sets currentFragment and shows the third
        // underline.
        viewPager.setCurrentItem(2, false);
    }

    /**
     * Shows exactly one underline and hides the other two for positions 0, 1 and 2; any other
     * position leaves all three as they were. For example, position 1 shows only recommendTvLin.
     */
    private void setViewPagerPageSelected(int position) {
        switch (position) {
            case 0:
                followTvLin.setVisibility(View.VISIBLE);
                recommendTvLin.setVisibility(View.INVISIBLE);
                newVideoTvLin.setVisibility(View.INVISIBLE);
                break;
            case 1:
                followTvLin.setVisibility(View.INVISIBLE);
                recommendTvLin.setVisibility(View.VISIBLE);
                newVideoTvLin.setVisibility(View.INVISIBLE);
                break;
            case 2:
                followTvLin.setVisibility(View.INVISIBLE);
                recommendTvLin.setVisibility(View.INVISIBLE);
                newVideoTvLin.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The pager index for each tab must match the order of mFragments. This setCurrentItem
        // animates, and the page callback then updates currentFragment and the underline.
        switch (v.getId()){
            case R.id.followLin:
                viewPager.setCurrentItem(0);
                break;
            case R.id.recommendLin:
                viewPager.setCurrentItem(1);
                break;
            case R.id.newVideoLin:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.followLin:
            case R.id.recommendLin:
            case R.id.newVideoLin:
                // currentFragment stays null until a page has been selected, so a long press
                // before then does nothing.
                if (currentFragment!=null){
                    currentFragment.post();
                }
                break;
        }
        // Returning false leaves the long press unconsumed, so the view's click may still fire on
        // release and switch to that tab.
        return false;
    }

    /**
     * Serves the prebuilt pages from mFragments instead of creating new ones, so the page count
     * and positions follow that list. Only the Fragment constructor is used here, which ties the
     * pages' lifecycles to this fragment.
     */
    private class MyPagerAdapter extends FragmentStateAdapter {
        @Override
        public int getItemCount() {
            return mFragments.size();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragments.get(position);
        }
        public MyPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        public MyPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

    }

    /**
     * The argument is dereferenced with no null check, so callers pass an element of mFragments.
     * The page's video is resumed each time it becomes current.
     */
    public void setCurrentFragment(YzShortVideoFragment currentFragment) {
        this.currentFragment = currentFragment;
        currentFragment.onResumeVideoView();
    }



    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. The header is then hidden, and the current page
        // is paused by calling its onPause directly.
        getActivity().unregisterReceiver(receiver);
        mLinearLayout.setVisibility(View.INVISIBLE);
        if (currentFragment!=null){
            currentFragment.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().registerReceiver(receiver, intentFilter);
        mLinearLayout.setVisibility(View.VISIBLE);
        // Resumes video only when MainActivity reports this tab as its current fragment, so the
        // video stays paused while another menu fragment is shown.
        if (activity!=null && activity.getCurrentFragment() instanceof YzShortVideoTabFragment){
            onResumeVideoView();
        }
    }

    public void onResumeVideoView(){
        if (currentFragment!=null){
            currentFragment.onResumeVideoView();
        }
    }

    /**
     * Only the two actions added to intentFilter reach this receiver, and each one just shows a
     * toast with its action name.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "VideoResume":
                    showToast("VideoResume");
                    break;
                case "VideoPause":
                    showToast("VideoPause");
                    break;
            }
        }
    };
}
