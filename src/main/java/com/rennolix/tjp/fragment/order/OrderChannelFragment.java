/*
 * Shows the order channel names as a single row of selectable tabs and reports taps to an owner
 * through ChannelChangeCallback. The names are loaded in onFragmentCreate, the grid is sized from
 * them in findFragmentViewById, and the adapter is attached in onFragmentActivityCreated, so that
 * order of calls must hold.
 */
package com.rennolix.tjp.fragment.order;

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

public class OrderChannelFragment extends BaseProjectFragment {
    private List<String> channels = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerView;
    private SearchChannelAdapter searchChannelAdapter;
    /**
     * Highlights the tapped channel first and then notifies the owner if one has registered; the
     * String the owner returns is ignored.
     */
    private SearchChannelAdapter.ConnectCallback callback = new SearchChannelAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, String data) {
            setChannelChange(position);
            if (channelChangeCallback != null) channelChangeCallback.channelChange(position, data);

        }
    };

    @Override
    public void onFragmentCreate() {
        channels = TjpUtils.getOrderChannel(getContext());
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        // The span count equals the channel count, so every channel sits in one row; this is why
        // the channels must already be loaded when this runs.
        gridLayoutManager = new GridLayoutManager(getContext(), channels.size());
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void setFragmentListener() {

    }

    @Override
    public void onFragmentActivityCreated() {
        searchChannelAdapter = new SearchChannelAdapter(getContext(), channels, callback);
        recyclerView.setAdapter(searchChannelAdapter);
    }

    /**
     * Returns the field itself, so callers see the same list the adapter shows.
     */
    public List<String> getChannels() {
        return channels;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.search_channel_fragment;
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }

    /**
     * This callback is optional, and taps still move the highlight when it is unset.
     */
    private ChannelChangeCallback channelChangeCallback;

    public void setChannelChangeCallback(ChannelChangeCallback channelChangeCallback) {
        this.channelChangeCallback = channelChangeCallback;
    }

    public interface ChannelChangeCallback {
        String channelChange(int position, String channels);
    }

    /**
     * Lets the owner move the highlight without a tap. Before onFragmentActivityCreated the
     * adapter is null and the call does nothing.
     */
    public void setChannelChange(int position) {
        if (searchChannelAdapter != null) searchChannelAdapter.setTagId(position);
    }
}
