/*
 * Lists the goods of the current live room inside the room screen and opens a tapped item's
 * product page in a web screen. The host activity is cast to WatchInfoActivity when the fragment
 * is created, and it supplies the room id. In this code, goods are loaded only when initWatchGoods
 * is called from outside; the list is hidden behind a progress bar until the request completes,
 * and the adapter is then built or refilled. The title bar close button forwards to a
 * WatchGoodsCallback that has to be set through setCallback first.
 */
package com.rennolix.tjp.watch.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.watch.activity.WatchInfoActivity;
import com.rennolix.tjp.watch.adapter.WatchGoodsAdapter;
import com.rennolix.tjp.watch.model.WatchGoodsModel;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.watch.YzWatchUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间：商品Fragment
 */
public class WatchGoodsFragment extends BaseProjectFragment {
    private WatchInfoActivity activity;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set by the host through setCallback; it must be set before the close button is tapped.
     */
    private WatchGoodsCallback callback;

    private WatchGoodsAdapter watchGoodsAdapter;
    private List<WatchGoodsModel> goods;
    private Type type = new TypeToken<List<WatchGoodsModel>>() {
    }.getType();

    @Override
    public void onFragmentCreate() {
        // The host must be WatchInfoActivity, or this cast throws ClassCastException; the
        // reference is kept to read the room id.
        activity = (WatchInfoActivity) getActivity();
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.watch_goods_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void setFragmentListener() {
        setRight1Btn(R.drawable.icon_close_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               callback.close();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        setTitleView("商品");
    }

    /**
     * Must run after findFragmentViewById, since it uses the progress bar and list views.
     */
    public void initWatchGoods() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        YzWatchUtils.getInstance(getContext()).watchGoods(activity.getRoomId(), new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel yzBaseModel) {
                // Replaces the whole goods list with the response, which initView then shows.
                goods = gson.fromJson(yzBaseModel.data, type);
                initView();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            // A failure leaves the current goods list as it was.
            @Override
            public void onFailureCallback(int code, String msg) {

            }

            @Override
            public void onComplete() {
                // Swaps the progress bar back for the list once the request has completed.
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessCallback(String msg) {

            }
        });
    }

    private void initView() {
        // A null response becomes an empty list, so the adapter can still be created.
        if (goods == null) {
            goods = new ArrayList<>();
        }
        // The first load creates the adapter, and later loads reuse it with the new list.
        if  (watchGoodsAdapter == null) {
            watchGoodsAdapter = new WatchGoodsAdapter(getContext(), goods,connectCallback);
            recyclerView.setAdapter(watchGoodsAdapter);
        } else {
            watchGoodsAdapter.setModels(goods);
            watchGoodsAdapter.notifyDataSetChanged();
        }
    }

    private WatchGoodsAdapter.ConnectCallback connectCallback = new WatchGoodsAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int postion, WatchGoodsModel item) {
            // The product URL is filled from a format string with the domain, the item id and a
            // third string resource, in that order.
            String url = String.format(getResources().getString(R.string.yz_goods_info_original_url), getResources().getString(R.string.yz_domain), item.getId(), getResources().getString(R.string.yz_i));
            Map<String, Object> map = new HashMap<>();
            // The web screen receives the URL under key "0" and the item title under "1".
            map.put("0", url);
            map.put("1", item.getTitle());
            jumpActivity(WebActivity.class, false, map);
        }
    };

    public WatchGoodsCallback getCallback() {
        return callback;
    }

    public void setCallback(WatchGoodsCallback callback) {
        this.callback = callback;
    }

    public static interface WatchGoodsCallback {
        void close();
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void post(Object data) {

    }

    @Override
    public void post() {

    }
}
