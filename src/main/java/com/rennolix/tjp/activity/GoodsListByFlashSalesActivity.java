/*
 * Shows flash-sale time slots as a horizontal tab strip above a ViewPager2 that holds one
 * GoodsFlashSalesFragment per slot. After super.onCreate, onCreate requests the slot list through
 * BynGoodsUtils. On success the JSON in model.data is parsed with gson into flashSalesTimeModels,
 * which both the tab adapter and MyPagerAdapter read. Tabs and pages stay in step both ways: a tab
 * tap moves the pager through callback, and a page change marks and scrolls the matching tab in
 * onPageSelected. flashSalesTimeModels must be set before the pager adapter is attached, because
 * getItemCount and buildTimeFragment index into it.
 */
package com.rennolix.tjp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.goods.GoodsFlashSalesTitleAdapter;
import com.rennolix.tjp.base.BaseFragment;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.goods.BynFlashSalesTimeModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.goods.v2.BynGoodsUtils;
import com.rennolix.tjp.fragment.goods.GoodsFlashSalesFragment;
import com.rennolix.tjp.view.index.IndexLayoutView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

//限时抢购
public class GoodsListByFlashSalesActivity extends BaseProjectFragmentActivity {
    private IndexLayoutView topLin;
    private LinearLayout titleLin;
    private RecyclerView timeRecyclerView;
    private List<BynFlashSalesTimeModel> flashSalesTimeModels;
    private GoodsFlashSalesTitleAdapter goodsFlashSalesTitleAdapter;
    private ViewPager2 viewPager;
    private MyPagerAdapter mAdapter;
    /**
     * Captures the full generic list type so gson builds BynFlashSalesTimeModel elements from the
     * JSON array rather than untyped maps.
     */
    private Type type = new TypeToken<List<BynFlashSalesTimeModel>>() {
    }.getType();
    private BaseFragment currentFragment;
    /**
     * Given to the tab adapter. A tap on tab N moves the pager to page N without animation, and if
     * the page changes, onPageSelected then updates the tab highlight.
     */
    private final GoodsFlashSalesTitleAdapter.ConnectCallback callback = new GoodsFlashSalesTitleAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, BynFlashSalesTimeModel model) {
            if (viewPager != null) {
                viewPager.setCurrentItem(position, false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.goods_list_by_flash_sales_activity);
    }

    @Override
    public void findViewById() {
        topLin = (IndexLayoutView) findViewById(R.id.topLin);
        // The header height is 108 dp run through dip2px plus the status bar height, so the extra
        // status bar space is added on top of the fixed 108 dp.
        topLin.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(GoodsListByFlashSalesActivity.this, 108) + getStatusBarHeight(GoodsListByFlashSalesActivity.this)));
        /*****************************BEGIN--标题区--BEGIN*****************************/
        titleLin = (LinearLayout) findViewById(R.id.titleLin);
        setSysTranslucentTitleColor(0, titleLin, false);
        setTitleView("限时抢购");
        /*****************************BEGIN--tab区--BEGIN*****************************/
        timeRecyclerView = (RecyclerView) findViewById(R.id.timeRecyclerView);
        LinearLayoutManager layoutManagerTime = new LinearLayoutManager(GoodsListByFlashSalesActivity.this);
        // Horizontal orientation makes the time slots scroll sideways as a single tab row.
        layoutManagerTime.setOrientation(LinearLayoutManager.HORIZONTAL);
        timeRecyclerView.setLayoutManager(layoutManagerTime);

        viewPager = (ViewPager2) findViewById(R.id.viewPager);
    }

    @Override
    public void setListener() {
        setLeft1Btn(R.drawable.icon_back_white, new View.OnClickListener() {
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

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onPageSelected(int position) {
                if (goodsFlashSalesTitleAdapter != null) {
                    goodsFlashSalesTitleAdapter.setTagId(position);
                    goodsFlashSalesTitleAdapter.notifyDataSetChanged();

                    // scrollToPosition only brings the tab into view. scrollToPositionWithOffset
                    // with offset 0 then pins it to the left edge. The cast is valid because
                    // findViewById installed a LinearLayoutManager.
                    timeRecyclerView.scrollToPosition(position);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) timeRecyclerView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    private void initView() {
        // Only the (message, model) success callback is used, and its data string goes to
        // initView(String). A failure shows the message as a toast, and an authorization failure
        // opens the login screen.
        BynGoodsUtils.getInstance(GoodsListByFlashSalesActivity.this).getGoodsFlashSalePost(new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String message, BynBaseModel model) {
                initView(model.data);
            }

            @Override
            public void onSuccessCallback(String message) {

            }

            @Override
            public void onFailureCallback(int code, String message) {
                showToast(message);
            }

            @Override
            public void onAuthorizationFailureCallback() {
                jumpActivity(getLoginActivity());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initView(String data) {
        // Each call replaces the whole list. The tab adapter is created once and later handed the
        // new list, while a new pager adapter is built every time so the page count follows the
        // list.
        flashSalesTimeModels = gson.fromJson(data, type);
        if (goodsFlashSalesTitleAdapter == null) {
            goodsFlashSalesTitleAdapter = new GoodsFlashSalesTitleAdapter(GoodsListByFlashSalesActivity.this, flashSalesTimeModels, callback);
            timeRecyclerView.setAdapter(goodsFlashSalesTitleAdapter);
        } else {
            goodsFlashSalesTitleAdapter.setModels(flashSalesTimeModels);
            goodsFlashSalesTitleAdapter.notifyDataSetChanged();
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager.setAdapter(mAdapter);
        // Keep every page cached in the pager's inner RecyclerView
        Objects.requireNonNull(((RecyclerView) viewPager.getChildAt(0)).getLayoutManager()).setItemPrefetchEnabled(false);
        ((RecyclerView) viewPager.getChildAt(0)).setItemViewCacheSize(flashSalesTimeModels.size());

        // Starts the pager on the index the tab adapter reports as selected, so pager and tab
        // strip agree after a new pager adapter is set.
        viewPager.setCurrentItem(goodsFlashSalesTitleAdapter.getTagId(), false);
    }

    /**
     * Builds page fragments on demand from flashSalesTimeModels. Here it is created only with the
     * (FragmentManager, Lifecycle) constructor, which ties the pages to this activity's fragment
     * manager and lifecycle.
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
            return buildTimeFragment(position);
        }

        @Override
        public int getItemCount() {
            // Reads the field each time it is called, so the count follows whatever list
            // initView(String) last parsed.
            return flashSalesTimeModels.size();
        }
    }

    /**
     * Each page receives the slot at its own index as a Parcelable under key "0", e.g. position 2
     * gets flashSalesTimeModels.get(2).
     */
    public BaseFragment buildTimeFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("0", flashSalesTimeModels.get(position));
        GoodsFlashSalesFragment goodsFlashSalesFragment = new GoodsFlashSalesFragment();
        goodsFlashSalesFragment.setArguments(bundle);
        return goodsFlashSalesFragment;
    }

    /**
     * Returns a page fragment with no arguments, so no slot model is attached to it.
     */
    public BaseFragment buildTimeFragment() {
        return new GoodsFlashSalesFragment();
    }

    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }


    /**
     * These flags are read by the base activity: use a title bar, do not go full screen, and play
     * the transition animation.
     */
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
}
