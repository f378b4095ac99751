/*
 * Shows the user's orders as one pager page per platform channel, with a channel bar fragment from
 * the layout kept in step with the pager. findViewById finds the bar and the ViewPager2, and
 * setListener wires selection in both directions. initView runs after super.onCreate and relies on
 * those views having been found by then; it builds one page per channel name and attaches the
 * adapter. mFragments is the shared index, so a channel position, a pager position and an adapter
 * position all name the same entry.
 */
package com.rennolix.tjp.activity.order;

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
import com.rennolix.tjp.fragment.order.OrderChannelFragment;
import com.rennolix.tjp.fragment.order.OrderTypeFragmentByJd;
import com.rennolix.tjp.fragment.order.OrderTypeFragmentByPdd;
import com.rennolix.tjp.fragment.order.OrderTypeFragmentByTb;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 我的订单（Byn）：平台频道条 OrderChannelFragment + 每个平台一页 OrderTypeFragmentByTb/Jd/Pdd。
 * 云中渠道的同类界面是 YzOrderActivity。
 */
public class OrderActivity extends BaseProjectFragmentActivity {

    /**
     * Pages in channel order; the adapter hands out these same instances, and both listeners index
     * this list by position.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private OrderChannelFragment orderChannelFragment;
    private ViewPager2 viewPager;
    /**
     * One empty Bundle shared as arguments by every page.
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
        setContentView(R.layout.byn_order_activity);
    }

    @Override
    public void findViewById() {
        fragmentManager = getSupportFragmentManager();

        setSysTitleColor(R.color.white, true);

        setTitleView("我的订单");

        // The bar is a fragment declared in the layout; if it is not found here, initView builds
        // no pages.
        orderChannelFragment = (OrderChannelFragment) fragmentManager.findFragmentById(R.id.orderChannelFragment);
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
                // Swipe path: hide the keyboard, move the bar to the same position and record the
                // shown page.
                SoftKeyboardUtil.hideSoftKeyboard(OrderActivity.this);

                // 标题滑动
                orderChannelFragment.setChannelChange(position);
                setCurrentFragment(mFragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        orderChannelFragment.setChannelChangeCallback(new OrderChannelFragment.ChannelChangeCallback() {
            @Override
            public String channelChange(int position, String tag) {
                setCurrentFragment(mFragments.get(position));
                viewPager.setCurrentItem(position, false);
                return tag;
            }
        });
    }

    private void initView() {
        if (orderChannelFragment != null) {
            // Channel names come from the bar in its own order, so page i belongs to channel i.
            for (String channel : orderChannelFragment.getChannels()) {
                BaseFragment fragment = buildChannelFragment(channel);
                fragment.setArguments(bundle);
                mFragments.add(fragment);
            }
        }

        mAdapter = new MyPagerAdapter(this);
        viewPager.setAdapter(mAdapter);

        // 关闭预取，并按页面数量设置缓存
        Objects.requireNonNull(((RecyclerView) viewPager.getChildAt(0)).getLayoutManager()).setItemPrefetchEnabled(false);
        ((RecyclerView) viewPager.getChildAt(0)).setItemViewCacheSize(mFragments.size());

    }

    private class MyPagerAdapter extends FragmentStateAdapter{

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
            // Returns the prebuilt instance for this position instead of creating a new one.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }

    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * 按平台名称建立订单页，名称与各页的 getPlatformName() 一致
     *
     * @param channel 平台名称
     */
    public static BaseFragment buildChannelFragment(String channel) {
        // Two channel names get their own page class; every other name, unknown ones included,
        // gets OrderTypeFragmentByTb, so this never returns null.
        switch (channel) {
            case "京东":
                return new OrderTypeFragmentByJd();
            case "拼多多":
                return new OrderTypeFragmentByPdd();
            default:
                return new OrderTypeFragmentByTb();
        }
    }
}
