/*
 * Shows the channel list from TjpUtils.getChannel in a RecyclerView grid with one span per
 * channel, so all channels sit in a single row. The list must be loaded in onFragmentCreate before
 * findFragmentViewById reads its size. A tap in SearchChannelAdapter reaches the private callback,
 * which moves the adapter's highlight with setTagId and then forwards the id and color to the
 * listener registered through setChannelChangeCallback. setChannelChange lets outside code move
 * the highlight too, but it does nothing until onFragmentActivityCreated has built the adapter.
 */
package com.rennolix.tjp.fragment.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.search.SearchChannelAdapter;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.utils.TjpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索频道
 */
public class SearchChannelFragment extends BaseProjectFragment {

    private RecyclerView recyclerView;
    /**
     * Replaced by the loaded list in onFragmentCreate; getChannels returns that same list object
     * the adapter displays.
     */
    private List<String> channels = new ArrayList<String>();
    private SearchChannelAdapter searchChannelAdapter;
    private ChannelChangeCallback channelChangeCallback;

    @Override
    public void onFragmentCreate() {
        channels = TjpUtils.getChannel(requireContext());
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        // Span count equals the channel count, so with vertical orientation each channel gets one
        // column: 4 channels give 4 columns in 1 row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), channels.size());
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onFragmentActivityCreated() {
        searchChannelAdapter = new SearchChannelAdapter(getContext(), channels, callback);
        recyclerView.setAdapter(searchChannelAdapter);
    }

    public List<String> getChannels() {
        return channels;
    }

    public void setChannelChangeCallback(ChannelChangeCallback channelChangeCallback) {
        this.channelChangeCallback = channelChangeCallback;
    }

    /**
     * Called by the adapter on item tap; the highlight is updated before the listener runs, and
     * the null check lets the fragment work with no listener set.
     */
    private final SearchChannelAdapter.ConnectCallback callback = new SearchChannelAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int id, String color) {
            setChannelChange(id);
            if(channelChangeCallback != null) channelChangeCallback.channelChange(id, color);
        }
    };

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void setFragmentListener() {

    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object data) {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.search_channel_fragment;
    }

    public interface ChannelChangeCallback {
        String channelChange(int id, String color);
    }

    /**
     * No-op while searchSearchChannelAdapter is still null, i.e. before onFragmentActivityCreated
     * has run.
     */
    public void setChannelChange(int id) {
        if(searchChannelAdapter != null) {
            searchChannelAdapter.setTagId(id);
        }
    }

}
