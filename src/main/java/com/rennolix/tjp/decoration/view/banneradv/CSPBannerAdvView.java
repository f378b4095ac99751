/*
 * Slot view for a banner ad that fetches nothing itself. Each constructor inflates
 * cps_banner_adv_view into this view and keeps its empty frame. initData converts a loosely typed
 * payload into the banner RemoteData and passes its appid, its advertise_id and that frame to the
 * shared CPSCallback, which fills the slot.
 */
package com.rennolix.tjp.decoration.view.banneradv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.banneradv.data.RemoteData;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;

public class CSPBannerAdvView extends CPSBaseView {
    /**
     * Each instance has its own mapper, configured once in initView.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();
    private FrameLayout bannerAdvView;

    public CSPBannerAdvView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CSPBannerAdvView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CSPBannerAdvView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CSPBannerAdvView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Extra keys in the payload are ignored, so convertValue does not throw when the payload
        // has more fields than RemoteData.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // With attachToRoot true the inflated layout becomes children of this view, which is what
        // lets findViewById on the next line find the frame.
        LayoutInflater.from(getContext()).inflate(R.layout.cps_banner_adv_view, this, true);
        bannerAdvView = findViewById(R.id.bannerAdvView);
    }

    public void initData(Object data) {
        // Unlike CPSBlankView, conversion is not wrapped in try/catch, so an
        // IllegalArgumentException from Jackson reaches the caller.
        RemoteData remoteData = objectMapper.convertValue(data, RemoteData.class);
        // setCpsCallback must be called before initData, otherwise the inherited callback is still
        // null and this call throws a NullPointerException.
        cpsCallback.onCPSBannerAdvConnectCallback(remoteData.getAppid(), remoteData.getAdvertise_id(), bannerAdvView);
    }
}
