/*
 * Lists essays for one tag, with one pager page per channel that the layout's EssayChannelFragment
 * reports. The tag id and title come from the launching Intent. Each channel becomes a fragment
 * whose arguments carry the id, and MyPagerAdapter serves these prebuilt fragments to the
 * ViewPager2. Selection is synced both ways: a swipe calls essayChannelFragment.setChannelChange,
 * and a channel tap reaches channelChange, which moves the pager. initView runs after
 * super.onCreate and needs viewPager and essayChannelFragment already set by findViewById.
 */
package com.rennolix.tjp.activity.college;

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
import com.rennolix.tjp.fragment.college.EssayChannelFragment;
import com.rennolix.tjp.fragment.college.EssayListFragment;

import java.util.ArrayList;
import java.util.Objects;

public class EssayListActivity extends BaseProjectFragmentActivity implements EssayChannelFragment.ChannelChangeCallback {

    private int id;//标签id
    private String title;//标签名称

    private EssayChannelFragment essayChannelFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private BaseFragment currentFragment;

    private ViewPager2 viewPager;
    private MyPagerAdapter mAdapter;

    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    private Bundle bundle = new Bundle();

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras use the keys "0" and "1"; a missing id becomes 0.
        id = getIntent().getIntExtra("0", 0);
        title = getIntent().getStringExtra("1");
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.essay_list_activity);
    }

    @Override
    public void findViewById() {
        setSysTitleColor(R.color.white, true);
        setTitleView(title);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // The channel fragment is declared in the layout; if it is absent, findFragmentById
        // returns null and the next line throws NullPointerException.
        essayChannelFragment = (EssayChannelFragment) fragmentManager.findFragmentById(R.id.essayChannelFragment);
        essayChannelFragment.setChannelChangeCallback(this);

        viewPager = findViewById(R.id.viewPager);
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
                essayChannelFragment.setChannelChange(position);
                // position indexes mFragments, which was filled in the same order as the channel
                // list, so page and channel stay aligned.
                setCurrentFragment(mFragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    private void setCurrentFragment(BaseFragment fragment){
        currentFragment = fragment;
    }

    private void initView(){
        if (essayChannelFragment != null) {
            for (String value : essayChannelFragment.getChannels()) {
                // Each channel string must be one that buildChannelFragment recognizes; otherwise
                // it returns null and setArguments throws NullPointerException.
                BaseFragment fragment = buildChannelFragment(value);
                // Every page shares this one Bundle instance, which carries the tag id.
                bundle.putInt("0", id);
                fragment.setArguments(bundle);
                mFragments.add(fragment);
            }
        }

        // The limit equals the page count, so every page stays attached; for example, 3 channels
        // give a limit of 3. ViewPager2 rejects a limit of 0, so an empty channel list throws
        // IllegalArgumentException here.
        viewPager.setOffscreenPageLimit(mFragments.size());
        mAdapter = new MyPagerAdapter(this);
        viewPager.setAdapter(mAdapter);

        // disable prefetch on the pager's inner RecyclerView and cache all pages
        Objects.requireNonNull(((RecyclerView) viewPager.getChildAt(0)).getLayoutManager()).setItemPrefetchEnabled(false);
        ((RecyclerView) viewPager.getChildAt(0)).setItemViewCacheSize(mFragments.size());

    }

    /**
     * Each of the three listed channel names yields a new EssayListFragment, and any other name
     * yields null, so callers must handle null.
     */
    public static BaseFragment buildChannelFragment(String channel) {
        BaseFragment fragment = null;
        switch (channel) {

            case "全部":
                fragment = new EssayListFragment();
                break;
            case "图文":
                fragment = new EssayListFragment();
                break;
            case "视频":
                fragment = new EssayListFragment();
                break;
            default:
                break;
        }
        return fragment;

    }

    /**
     * The adapter hands out the instances already built in mFragments rather than creating new
     * ones, so a page's position equals its channel index.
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

            // The same prebuilt instance is returned every time; position is always below
            // getItemCount, so it stays in range.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }

    }

    /**
     * Called by the channel fragment; the pager jumps without animation. When the item changes,
     * this also fires onPageSelected, which updates currentFragment and echoes the position back
     * to the channel fragment. The channel name is returned unchanged.
     */
    @Override
    public String channelChange(int position, String channel) {
        viewPager.setCurrentItem(position, false);
        return channel;
    }
}
