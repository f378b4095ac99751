/*
 * Shows a single row of essay channel tabs and reports taps to an outer listener. onFragmentCreate
 * fills the channel list, findFragmentViewById sizes the grid from that list, and
 * onFragmentActivityCreated binds the adapter, so these hooks must run in that order. A tap goes
 * through the internal callback, which moves the adapter's selection and then forwards the
 * position and title to the registered ChannelChangeCallback. Outside code can also move the
 * selection through setChannelChange.
 */
package com.rennolix.tjp.fragment.college;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.essay.EssayChannelAdapter;
import com.rennolix.tjp.adapter.search.SearchChannelAdapter;
import com.rennolix.tjp.base.BaseProjectFragment;

import java.util.ArrayList;
import java.util.List;

public class EssayChannelFragment extends BaseProjectFragment {

    /**
     * onFragmentCreate adds these labels in this order, so ESSAY_ALL is position 0, ESSAY_VIDEO is
     * 1 and ESSAY_TEXT is 2, and those are the positions channelChange reports.
     */
    public static final String  ESSAY_ALL = "全部";
    public static final String  ESSAY_VIDEO = "视频";
    public static final String  ESSAY_TEXT = "图文";

    private List<String> channels = new ArrayList<>();

    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private EssayChannelAdapter essayChannelAdapter;

    private ChannelChangeCallback channelChangeCallback;

    /**
     * Updates the adapter's selection before notifying the listener, so the tab is already marked
     * when the outer code reacts; with no listener set, only the selection changes.
     */
    private  SearchChannelAdapter.ConnectCallback callback = new SearchChannelAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, String title) {
            setChannelChange(position);
            if(channelChangeCallback != null){
                channelChangeCallback.channelChange(position, title);
            }
        }
    };

    /**
     * The returned String is ignored by the only caller shown here.
     */
    public interface ChannelChangeCallback{
        String channelChange(int position, String title);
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
    public void onFragmentCreate() {
        channels.add(ESSAY_ALL);
        channels.add(ESSAY_VIDEO);
        channels.add(ESSAY_TEXT);
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.essay_channel_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        // The span count equals the channel count (3), so every channel sits in one row; channels
        // must already be filled, because a span count of zero is rejected by GridLayoutManager.
        gridLayoutManager = new GridLayoutManager(getContext(), channels.size());
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void setFragmentListener() {

    }

    @Override
    public void onFragmentActivityCreated() {
        essayChannelAdapter = new EssayChannelAdapter(getContext(), channels, callback);
        recyclerView.setAdapter(essayChannelAdapter);
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }

    /**
     * Returns the live list field, not a copy.
     */
    public List<String> getChannels() {
        return channels;
    }

    public void setChannelChangeCallback(ChannelChangeCallback channelChangeCallback) {
        this.channelChangeCallback = channelChangeCallback;
    }

    /**
     * The adapter exists only after onFragmentActivityCreated; calls made before that are silently
     * dropped rather than queued.
     */
    public void setChannelChange(int position){
        if(essayChannelAdapter != null){
            essayChannelAdapter.setTagId(position);
        }
    }
}
