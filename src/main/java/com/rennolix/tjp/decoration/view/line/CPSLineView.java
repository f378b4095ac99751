/*
 * Turns a loose params object into a styled line. initView, run by every constructor, inflates the
 * layout and binds the container, the background image and the line. initLine then sets the
 * container's colour or image, the line's colour and thickness, and the container's padding and
 * height.
 */
package com.rennolix.tjp.decoration.view.line;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Constraints;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;
import com.rennolix.tjp.decoration.view.line.data.RemoteData;

public class CPSLineView extends CPSBaseView {

    /**
     * There is one mapper per view. initView turns off failure on unknown properties before any
     * initLine call, so extra keys in params are ignored instead of throwing.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    private ImageView viewImageView;

    private LinearLayout viewLin;

    private LinearLayout lineView;

    public CPSLineView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSLineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSLineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSLineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        LayoutInflater.from(getContext()).inflate(R.layout.cps_line_view, this, true);
        viewImageView = findViewById(R.id.viewImageView);
        viewLin = findViewById(R.id.viewLin);
        lineView = findViewById(R.id.lineView);
    }

    /**
     * A missing preview_color leaves the background as it was; any other failure is caught and
     * only logged, leaving the view as inflated.
     */
    public void initLine(Object params) {
        try {
            // convertValue maps a Map or other bean onto RemoteData. A null params yields null, so
            // the following call throws and lands in the catch.
            RemoteData remoteData = objectMapper.convertValue(params, RemoteData.class);

            if (remoteData.getPreview_color() != null) {
            // Only the exact string "1" picks a solid colour, which is also stored in firstBg. Any
            // other value, null included, goes to the image branch.
            if ("1".equals(remoteData.getPreview_color().getIsColor())) {
                setBaseBackgroundColor(viewLin, remoteData.getPreview_color().getColor());
                firstBg = remoteData.getPreview_color().getColor();
                viewImageView.setVisibility(GONE);
            } else {
                // With no image URL and no colour flag, neither the background nor the image
                // visibility changes, so state left by a previous call remains.
                if (!TextUtils.isEmpty(remoteData.getPreview_color().getImage())) {
                    viewImageView.setVisibility(VISIBLE);
                    Glide.with(getContext()).load(remoteData.getPreview_color().getImage()).into(viewImageView);
                }
            }
            }

            setBaseBackgroundColor(lineView, remoteData.getBorder_color());

            viewLin.setPadding(dip2px(getContext(), remoteData.getBorder_padding()), 0, dip2px(getContext(), remoteData.getBorder_padding()), 0);
            // The outer height is search_height plus border_weight, added before conversion: for
            // example, 10 and 1 pass 11 to dip2px, while the line itself gets dip2px(1).
            viewLin.setLayoutParams(new Constraints.LayoutParams(Constraints.LayoutParams.MATCH_PARENT, dip2px(getContext(), remoteData.getSearch_height() + remoteData.getBorder_weight())));
            lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(getContext(), remoteData.getBorder_weight())));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
