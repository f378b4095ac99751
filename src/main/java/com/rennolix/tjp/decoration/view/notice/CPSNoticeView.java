/*
 * Renders a one-line notice bar from a loosely typed config object. initNotice converts the config
 * with Jackson into notice RemoteData, sizes the root and shows either the scrolling MarqueeView
 * or the static TextView. It then tints the icon and applies a flat color or an image background.
 * The converted data stays in remoteData, so onClick can later read its notice_link and hand the
 * target to cpsCallback from the base view. Every constructor runs initView first, because the
 * view fields are only bound there and initNotice needs them.
 */
package com.rennolix.tjp.decoration.view.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalnotec.app.customviewlibs.view.MarqueeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;
import com.rennolix.tjp.decoration.view.notice.data.RemoteData;

/**
 * 官方标准-公告控件
 *
 */
public class CPSNoticeView extends CPSBaseView implements View.OnClickListener {
    private ConstraintLayout rootView;//根视图
    private LinearLayout iconLin;//头部图标视图
    private ImageView viewImageView;//自定义背景
    private ImageView noticeIcon;//公告图标
    private MarqueeView noticeTv;//公告跑马灯视图
    private TextView noticeTv2;//公告视图

    /**
     * Set once in initView to skip unknown keys, so a config carrying extra fields still converts
     * instead of throwing.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Last converted config, which onClick checks for null before use; if a later conversion
     * throws, the previous value stays.
     */
    private RemoteData remoteData;

    public CPSNoticeView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    /**
     * Inflates cps_notice_view with attachToRoot true, so the children belong to this view and
     * findViewById can bind them. Both text views share one listener since only one of them is
     * visible at a time.
     */
    private void initView() {
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        LayoutInflater.from(getContext()).inflate(R.layout.cps_notice_view, this, true);
        rootView = findViewById(R.id.rootView);
        iconLin = findViewById(R.id.iconLin);
        viewImageView = findViewById(R.id.viewImageView);
        noticeIcon = findViewById(R.id.noticeIcon);
        noticeTv = findViewById(R.id.noticeTv);
        noticeTv2 = findViewById(R.id.noticeTv2);
        noticeTv.setOnClickListener(this);
        noticeTv2.setOnClickListener(this);
    }

    //初始化公告视图样式
    public void initNotice(Object notice) {
        try {
            // convertValue maps a Map or bean onto RemoteData by its underscore property names,
            // such as search_height. Any exception here or below is caught at the end, leaving the
            // widgets styled only as far as the code got.
            remoteData = objectMapper.convertValue(
                    notice,
                    RemoteData.class
            );
            // Width fills the parent; the height is search_height in dp passed through dip2px, so
            // a config with no search_height passes 0.
            rootView.setLayoutParams(
                    new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            dip2px(getContext(), remoteData.getSearch_height())
                    )
            );
            //是否滚动展示
            if (remoteData.isIs_scroll()) {
                noticeTv2.setVisibility(GONE);
                noticeTv.setVisibility(VISIBLE);
                noticeTv.setContent(remoteData.getSearch_title());
                noticeTv.setTextSize(remoteData.getFont_size());
                noticeTv.setTextColor(remoteData.getFont_color());
                setBaseTypeface(noticeTv, remoteData.getText_style());
            } else {
                noticeTv.setVisibility(GONE);
                noticeTv2.setVisibility(VISIBLE);
                noticeTv2.setText(remoteData.getSearch_title());
                // TextView.setTextSize(float) reads the number as sp, so a font_size of 14 gives
                // 14sp text.
                noticeTv2.setTextSize(remoteData.getFont_size());
                setBaseTextColor(noticeTv2, remoteData.getFont_color());
                setBaseTypeface(noticeTv2, remoteData.getText_style());
            }
            // The icon takes the same font_color as the text in either branch, so icon and text
            // match.
            setBaseImageTintList(noticeIcon, remoteData.getFont_color());
            //是否显示icon
            iconLin.setVisibility(remoteData.isIs_showIcon() ? VISIBLE : GONE);
            //背景-纯色
            if (remoteData.getPreview_color().getIsColor().equals("1")) {
                // An isColor of "1" means a flat color: the image is hidden, and the color paints
                // both the root and the icon strip. The color is also kept in the inherited
                // firstBg.
                viewImageView.setVisibility(GONE);
                setBaseBackgroundColor(rootView,remoteData.getPreview_color().getColor());
                setBaseBackgroundColor(iconLin,remoteData.getPreview_color().getColor());
                firstBg = remoteData.getPreview_color().getColor();
                //背景-图片
            } else if (!TextUtils.isEmpty(remoteData.getPreview_color().getImage())) {
                // Otherwise a non-empty image URL is loaded by Glide behind the content, and both
                // backgrounds are cleared to fully transparent so the image shows through. With
                // neither a flat color nor an image, the background from any earlier call is left
                // as it was.
                viewImageView.setVisibility(VISIBLE);
                Glide.with(getContext()).load(remoteData.getPreview_color().getImage()).into(viewImageView);
                setBaseBackgroundColor(rootView,"#00000000");
                setBaseBackgroundColor(iconLin,"#00000000");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both text views lead to the same handling: the link type chooses which cpsCallback method
     * runs, and the position passed is 0.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.noticeTv:
            case R.id.noticeTv2:
                if (cpsCallback != null && remoteData != null && remoteData.getNotice_link() != null
                        && remoteData.getNotice_link().getIs_minApp() != null) {
                    // A null notice_link or is_minApp does nothing; "6" and unknown values are
                    // ignored.
                    switch (remoteData.getNotice_link().getIs_minApp()) {//是否小程序
                        case "1"://内链
                            cpsCallback.onCPSViewInternalLinkConnectCallback(0,remoteData.getNotice_link().getH5_link());
                            break;
                        case "2"://小程序
                            cpsCallback.onCPSViewMiniAppConnectCallback(0,remoteData.getNotice_link().getGh_id(),remoteData.getNotice_link().getMinApp_link());
                            break;
                        case "6"://app下载
                            break;
                    }
                }
                break;
        }
    }
}
