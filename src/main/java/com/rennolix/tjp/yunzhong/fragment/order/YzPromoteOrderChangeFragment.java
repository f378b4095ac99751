/*
 * Shows the promote-order channel titles from YzUtils.getPromoteOrderChannel as a grid and reports
 * which one the user taps. The channels load in onFragmentCreate, findFragmentViewById sizes the
 * grid from them, and onFragmentActivityCreated attaches the adapter, so the code relies on that
 * call order. A tap marks the chosen position in the adapter, then passes the position and title
 * on to the registered ChannelChangeCallback.
 */
package com.rennolix.tjp.yunzhong.fragment.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.search.SearchChannelAdapter;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.yunzhong.YzUtils;

import java.util.ArrayList;
import java.util.List;

public class YzPromoteOrderChangeFragment extends BaseProjectFragment {

    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerView;
    private List<String> channels = new ArrayList<>();
    private SearchChannelAdapter searchChannelAdapter;

    @Override
    public void onFragmentCreate() {
        channels = YzUtils.getPromoteOrderChannel(getContext());
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.search_channel_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle bundle) {
        recyclerView = view.findViewById(R.id.recyclerView);
        // The span count equals the channel count, so every title sits in one row: 4 channels give
        // 4 equal spans. An empty list gives a span count of 0, which GridLayoutManager rejects.
        gridLayoutManager = new GridLayoutManager(getContext(), channels.size());
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void setFragmentListener() { }

    @Override
    public void onFragmentActivityCreated() {
        searchChannelAdapter = new SearchChannelAdapter(getContext(), channels, this.callback);
        recyclerView.setAdapter(searchChannelAdapter);
    }

    /**
     * This is created with the fragment instance, so it already exists when
     * onFragmentActivityCreated hands it to the adapter. The listener's String return value is
     * ignored.
     */
    private SearchChannelAdapter.ConnectCallback callback = new SearchChannelAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, String title) {
            setChannelChange(position);
            if (channelChangeCallback != null)
                channelChangeCallback.channelChange(position, title);
        }
    };

    public List<String> getChannels() {
        return channels;
    }

    private ChannelChangeCallback channelChangeCallback;

    public void setChannelChangeCallback(ChannelChangeCallback channelChangeCallback) {
        this.channelChangeCallback = channelChangeCallback;
    }

    /**
     * This does nothing until onFragmentActivityCreated has built the adapter, so a position set
     * before then is dropped.
     */
    public void setChannelChange(int position) {
        if (searchChannelAdapter != null)
            searchChannelAdapter.setTagId(position);
    }

    public interface ChannelChangeCallback {
        String channelChange(int position, String title);
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object o) {

    }

}
