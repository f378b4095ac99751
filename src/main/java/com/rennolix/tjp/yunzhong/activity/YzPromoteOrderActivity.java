/*
 * Shows the 推广订单 screen as swipeable pages, one per label that the channel-strip fragment in the
 * layout reports. findViewById looks up that strip and the ViewPager2. initView turns each label
 * into a page through buildChannelFragment and attaches the adapter. setListener keeps the strip
 * and the pager in step both ways. Index i in mFragments, adapter position i and strip channel i
 * must all refer to the same page.
 */
package com.rennolix.tjp.yunzhong.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseFragment;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.utils.SoftKeyboardUtil;
import com.rennolix.tjp.yunzhong.fragment.order.YzPromoteOrderChangeFragment;
import com.rennolix.tjp.yunzhong.fragment.order.promote.YzPromoteOrderTypeFragment;
import com.rennolix.tjp.yunzhong.fragment.order.promote.YzPromoteOrderTypeFragmentByLevel1;
import com.rennolix.tjp.yunzhong.fragment.order.promote.YzPromoteOrderTypeFragmentByLevel2;

import java.util.ArrayList;
import java.util.Objects;

public class YzPromoteOrderActivity extends BaseProjectFragmentActivity {

    /**
     * Pages in the strip's label order. Built once in initView, then read by position by the
     * adapter and by both sync callbacks.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private YzPromoteOrderChangeFragment promoteOrderChannelFragment;
    private ViewPager2 viewPager;
    /**
     * A single Bundle instance becomes the arguments of every page.
     */
    private Bundle bundle = new Bundle();
    private BaseFragment currentFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private MyPagerAdapter mAdapter;

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.yz_promote_order_activity);
    }

    @Override
    public void findViewById() {
        fragmentManager = getSupportFragmentManager();

        setSysTitleColor(R.color.white, true);

        setTitleView("推广订单");

        // Looks up the strip declared statically in yz_promote_order_activity. The cast assumes
        // that id holds a YzPromoteOrderChangeFragment.
        promoteOrderChannelFragment = (YzPromoteOrderChangeFragment) fragmentManager.findFragmentById(R.id.promoteOrderChannelFragment);
        viewPager = (ViewPager2) findViewById(R.id.viewPager);
    }

    @Override
    public void setListener() {
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Closes any open keyboard on each page change.
                SoftKeyboardUtil.hideSoftKeyboard(YzPromoteOrderActivity.this);

                // 标题滑动
                promoteOrderChannelFragment.setChannelChange(position);
                // Position p doubles as the index into mFragments, so the strip and the recorded
                // page follow the pager.
                setCurrentFragment(mFragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        promoteOrderChannelFragment.setChannelChangeCallback(new YzPromoteOrderChangeFragment.ChannelChangeCallback() {
            @Override
            public String channelChange(int position, String tag) {
                // Strip tap on channel p: records page p and jumps straight there without smooth
                // scrolling. The tag passes back unchanged.
                setCurrentFragment(mFragments.get(position));
                viewPager.setCurrentItem(position, false);
                return tag;
            }
        });
    }

    /**
     * Uses promoteOrderChannelFragment and viewPager, which only findViewById assigns, so
     * findViewById must already have run when onCreate calls this.
     */
    private void initView() {
        // If the strip is missing, the list stays empty and the pager shows no pages.
        if (promoteOrderChannelFragment != null) {
            // Each label becomes a page in the strip's order, keeping page i aligned with channel
            // i.
            for (String channel : promoteOrderChannelFragment.getChannels()) {
                BaseFragment fragment = buildChannelFragment(channel);
                fragment.setArguments(bundle);
                mFragments.add(fragment);
            }
        }

        mAdapter = new MyPagerAdapter(this);
        // ViewPager2's first child is its internal RecyclerView. The lines below disable prefetch
        // and set the view cache to the page count. For example, the two labels handled by
        // buildChannelFragment give a cache of 2.
        viewPager.setAdapter(mAdapter);

        // 关闭预取，并按页面数量设置缓存
        Objects.requireNonNull(((RecyclerView) viewPager.getChildAt(0)).getLayoutManager()).setItemPrefetchEnabled(false);
        ((RecyclerView) viewPager.getChildAt(0)).setItemViewCacheSize(mFragments.size());

    }

    /**
     * Returns the fragment already built at each position instead of creating a new one, and
     * reports the list size as the count.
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
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }

    /**
     * Remembers the page last chosen by swipe or strip tap.
     */
    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     *
     * @param type 订单状态
     */
    public static BaseFragment buildChannelFragment(String type) {
        // 一级订单 and 二级订单 each map to their own subclass. Any other label leaves the result null.
        YzPromoteOrderTypeFragment fragment = null;
        switch (type) {
            case "一级订单":
                fragment = new YzPromoteOrderTypeFragmentByLevel1();
                break;
            case "二级订单":
                fragment = new YzPromoteOrderTypeFragmentByLevel2();
                break;
        }
        return fragment;
    }
}
