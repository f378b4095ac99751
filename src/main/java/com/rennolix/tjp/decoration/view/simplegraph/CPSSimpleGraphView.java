/*
 * Turns a loosely typed config object into a vertical list of pictures and reports taps on them to
 * the host. initSimpleGraph converts the object to RemoteData with Jackson, pads the root layout
 * and passes the pictures, corner radius and side paddings to CPSSimpleGraphAdapter. A tap comes
 * back through the adapter's ConnectCallback, which picks a cpsCallback method by the picture's
 * jump type. Every constructor calls initView first, so the views and layout manager exist before
 * initSimpleGraph runs.
 */
package com.rennolix.tjp.decoration.view.simplegraph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;
import com.rennolix.tjp.decoration.view.simplegraph.adapter.CPSSimpleGraphAdapter;
import com.rennolix.tjp.decoration.view.simplegraph.data.PictureInfo;
import com.rennolix.tjp.decoration.view.simplegraph.data.RemoteData;

import java.util.List;

public class CPSSimpleGraphView extends CPSBaseView {

    private LinearLayoutManager linearLayoutManager;
    private CPSSimpleGraphAdapter cpsSimpleGraphAdapter;
    private ConstraintLayout rootView;
    private RecyclerView recyclerView;
    /**
     * One mapper per view, configured once in initView and reused by every initSimpleGraph call.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    public CPSSimpleGraphView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSSimpleGraphView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSSimpleGraphView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSSimpleGraphView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Extra keys in the payload are ignored instead of making convertValue throw.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Attaching to this view makes the layout's children searchable by findViewById just
        // below.
        LayoutInflater.from(getContext()).inflate(R.layout.cps_simple_graph_view, this, true);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rootView = findViewById(R.id.rootView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Any exception thrown while converting or applying the payload is printed, not propagated, so
     * a bad payload only logs and leaves later steps undone.
     */
    public void initSimpleGraph(Object object) {
        try {
            RemoteData data = (objectMapper.convertValue(object, RemoteData.class));
            // Payload paddings are in dp and converted to pixels; left and right are passed on
            // again so the adapter can narrow each image by the same amount.
            rootView.setPadding(dip2px(getContext(), data.getPadding_left()),
                    dip2px(getContext(), data.getPadding_top()),
                    dip2px(getContext(), data.getPadding_right()),
                    dip2px(getContext(), data.getPadding_bottom()));
            initData(data.getList(), data.getPicture_border(), data.getPadding_left(), data.getPadding_right());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private void initData(List<PictureInfo> list, int picture_borderRadius, int padding_left, int padding_right) {
        // A null or empty list keeps whatever the adapter already shows, although the new root
        // padding has already been applied.
        if (list == null || list.isEmpty()) return;

        // The first call creates and attaches the adapter; later calls reuse it, swap its models
        // and redraw everything.
        if (cpsSimpleGraphAdapter == null) {
            cpsSimpleGraphAdapter = new CPSSimpleGraphAdapter(getContext(), list, callback);
            cpsSimpleGraphAdapter.setRadius(dip2px(getContext(), picture_borderRadius));
            cpsSimpleGraphAdapter.setPaddingWidthLeft(dip2px(getContext(), padding_left));
            cpsSimpleGraphAdapter.setPaddingWidthRight(dip2px(getContext(), padding_right));
            recyclerView.setAdapter(cpsSimpleGraphAdapter);
        } else {
            // setModels only replaces the list reference, so notifyDataSetChanged below is what
            // makes the new items appear.
            cpsSimpleGraphAdapter.setModels(list);
            cpsSimpleGraphAdapter.setRadius(dip2px(getContext(), picture_borderRadius));
            cpsSimpleGraphAdapter.setPaddingWidthLeft(dip2px(getContext(), padding_left));
            cpsSimpleGraphAdapter.setPaddingWidthRight(dip2px(getContext(), padding_right));
            cpsSimpleGraphAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Jump codes other than 1, 2, 6 and 7 do nothing, as does any tap while cpsCallback is null.
     */
    private final CPSSimpleGraphAdapter.ConnectCallback callback = (position, pictureInfo) -> {
        if (cpsCallback != null) {
            switch (pictureInfo.getIs_minApp()) {
                case "1" -> cpsCallback.onCPSViewInternalLinkConnectCallback(position, pictureInfo.getH5_link());
                case "2" ->
                        cpsCallback.onCPSViewMiniAppConnectCallback(position, pictureInfo.getGh_id(), pictureInfo.getMinApp_link());
                // Code 6 reads all four values from app_data, so such a picture needs app_data
                // present.
                case "6" ->
                        cpsCallback.onCPSViewAppConnectCallback(position, pictureInfo.getApp_data().getTitle(), pictureInfo.getApp_data().getTarget_type(), pictureInfo.getApp_data().getNeed_login(), pictureInfo.getApp_data().getTarget());
                // The task center callback gets only the position, no link.
                case "7" -> cpsCallback.onCPSSimpleGraphViewTaskCenterConnectCallback(position);
            }
        }
    };
}
