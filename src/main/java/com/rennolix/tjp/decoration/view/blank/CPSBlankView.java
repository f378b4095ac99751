/*
 * Spacer block whose height and fill come from a loosely typed payload. Each constructor inflates
 * cps_blank_view and finds the root and image views. initBlank converts the payload to the blank
 * RemoteData and sets the root's height in dp. It then either paints a solid colour and records
 * that colour in the inherited firstBg, or shows the image view at the same height and loads the
 * image into it with Glide. Any exception in that sequence is caught and printed, so a bad payload
 * leaves the view partly configured instead of crashing.
 */
package com.rennolix.tjp.decoration.view.blank;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;
import com.rennolix.tjp.decoration.view.blank.data.RemoteData;

public class CPSBlankView extends CPSBaseView {
    private final ObjectMapper objectMapper = new ObjectMapper();
    private ConstraintLayout rootView;
    private ImageView viewImageView;

    public CPSBlankView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSBlankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSBlankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSBlankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Unknown payload keys are ignored, so only the fields RemoteData declares are read.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // attachToRoot true makes the layout's views children of this one, so the lookups below
        // succeed.
        LayoutInflater.from(getContext()).inflate(R.layout.cps_blank_view, this, true);
        rootView = findViewById(R.id.rootView);
        viewImageView = findViewById(R.id.viewImageView);
    }

    public void initBlank(Object data) {
        try {
            RemoteData remoteData = objectMapper.convertValue(data, RemoteData.class);
            // The root's layout params are replaced on every call, full width and with the height
            // converted from dp: a height of 50 at density 2.0 gives 100 px.
            rootView.setLayoutParams(new Constraints.LayoutParams(Constraints.LayoutParams.MATCH_PARENT, dip2px(getContext(), remoteData.getSearch_height())));
            // Only the exact string "1" selects the colour branch; any other value takes the image
            // branch, and a null preview_color or isColor throws into the catch below.
            if (remoteData.getPreview_color().getIsColor().equals("1")) {
                setBaseBackgroundColor(rootView, remoteData.getPreview_color().getColor());
                viewImageView.setVisibility(GONE);
                // firstBg changes only in the colour branch; the image branch keeps whatever value
                // was there before.
                firstBg = remoteData.getPreview_color().getColor();
            } else {
                viewImageView.setVisibility(VISIBLE);
                // The image view gets the same full-width height as the root so the image fills
                // the block.
                viewImageView.setLayoutParams(new Constraints.LayoutParams(Constraints.LayoutParams.MATCH_PARENT, dip2px(getContext(), remoteData.getSearch_height())));
                // A null or empty image address skips loading, so the image view keeps whatever it
                // showed before.
                if (!TextUtils.isEmpty(remoteData.getPreview_color().getImage())) {
                    Glide.with(getContext()).load(remoteData.getPreview_color().getImage()).into(viewImageView);
                }
            }
        } catch (Exception e) {
            // Steps already done before a failure stay applied; for example, the height stays set
            // even when the colour cannot be parsed.
            e.printStackTrace();
        }
    }
}
