/*
 * Custom search-bar view. On construction it inflates its layout, looks up its child views and
 * makes itself the click listener for the search bar and four optional buttons. initSearch
 * converts a loose payload into the search RemoteData, keeps it, and applies the background, logo,
 * colours, text and button visibility. onClick reports taps through the inherited cpsCallback, and
 * the search bar's tap carries the search type kept by the last successful conversion. The public
 * setters restyle single parts afterwards.
 */
package com.rennolix.tjp.decoration.view.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;
import com.rennolix.tjp.decoration.view.search.data.RemoteData;

public class CPSSearchView extends CPSBaseView implements View.OnClickListener {
    private ConstraintLayout viewLin;
    private SimpleDraweeView viewLinImg;
    private SimpleDraweeView leftIcon;
    private ConstraintLayout searchLin;
    private LinearLayout categoryBtn;
    private LinearLayout categoryBtn2;
    private LinearLayout msgBtn;
    private LinearLayout qrBtn;
    private ImageView icon3;
    private TextView title4;
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon5;
    private ImageView icon6;
    private TextView title1;
    private TextView title2;
    private TextView title5;
    private TextView title6;
    /**
     * Shared by every initSearch call. initView configures it once to ignore payload keys that
     * RemoteData has no field for, so extra keys don't make the conversion throw.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Last converted payload. It is null until a conversion succeeds, and onClick reads its search
     * type.
     */
    private RemoteData remoteData;

    public CPSSearchView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Called from every constructor. Inflating with attachToRoot true adds the layout's children
     * to this view, which is what lets the findViewById lookups below find them. All five
     * clickable areas share one listener, and onClick tells them apart by view id.
     */
    private void initView() {
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        LayoutInflater.from(getContext()).inflate(R.layout.cps_search_view, this, true);
        viewLin = findViewById(R.id.viewLin);
        viewLinImg = findViewById(R.id.viewLinImg);
        leftIcon = findViewById(R.id.leftIcon);
        searchLin = findViewById(R.id.searchLin);
        categoryBtn = findViewById(R.id.categoryBtn);
        categoryBtn2 = findViewById(R.id.categoryBtn2);
        msgBtn = findViewById(R.id.msgBtn);
        qrBtn = findViewById(R.id.qrBtn);
        icon3 = findViewById(R.id.icon3);
        title4 = findViewById(R.id.title4);
        icon1 = findViewById(R.id.icon1);
        title1 = findViewById(R.id.title1);
        icon2 = findViewById(R.id.icon2);
        title2 = findViewById(R.id.title2);
        icon5 = findViewById(R.id.icon5);
        title5 = findViewById(R.id.title5);
        icon6 = findViewById(R.id.icon6);
        title6 = findViewById(R.id.title6);
        searchLin.setOnClickListener(this);
        categoryBtn.setOnClickListener(this);
        categoryBtn2.setOnClickListener(this);
        msgBtn.setOnClickListener(this);
        qrBtn.setOnClickListener(this);
    }
    /**
     * Converts the loosely typed decoration payload and applies it. A missing preview_color leaves
     * the background as it was; any other failure is caught and printed, leaving the view partly
     * styled up to the failing step.
     */
    public void initSearch(Object object) {
        try {
            // If convertValue throws, the assignment never happens, so remoteData keeps its
            // previous value and control jumps to the catch with nothing restyled.
            remoteData = objectMapper.convertValue(object, RemoteData.class);
            if(remoteData.getPreview_color() != null) {
            // An isColor of "1" selects a solid colour, which paints viewLin and hides the image
            // layer. Any other value, null included, shows the image layer instead.
            if("1".equals(remoteData.getPreview_color().getIsColor())) {
                setBaseBackgroundColor(viewLin, remoteData.getPreview_color().getColor());
                setFirstBg(remoteData.getPreview_color().getColor());
                viewLinImg.setVisibility(GONE);
            } else {
                viewLinImg.setVisibility(VISIBLE);
                // The image layer gets new full-width layout params whose height is fixed at 44dp,
                // converted to pixels through dip2px.
                viewLinImg.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(getContext(), 44)));
                // An empty or missing image URL keeps whatever image the view already shows.
                if(!TextUtils.isEmpty(remoteData.getPreview_color().getImage())) {
                    viewLinImg.setImageURI(Uri.parse(remoteData.getPreview_color().getImage()));
                }
            }
            }
            // The logo is shown only for a non-empty URL, so a missing logo collapses its space
            // with GONE.
            if(!TextUtils.isEmpty(remoteData.getLogo_image())) {
                leftIcon.setVisibility(VISIBLE);
                leftIcon.setImageURI(Uri.parse(remoteData.getLogo_image()));
            } else {
                leftIcon.setVisibility(GONE);
            }
            // These getters supply defaults for missing values: white for the search and category
            // colours and #B2B2B2 for the font. A font size below 12, such as 10, becomes 12.
            setBaseBackgroundTintList(searchLin, remoteData.getSearch_color());
            setBaseImageTintList(icon3, remoteData.getFont_color());
            setBaseTextColor(title4, remoteData.getFont_color());
            setBaseTextSize(title4, remoteData.getFont_size());
            title4.setText(remoteData.getSearch_title());
            // All four category icon and title pairs take the same cate_color and cate_font_color.
            setBaseImageTintList(icon1, remoteData.getCate_color());
            setBaseTextColor(title1, remoteData.getCate_font_color());
            setBaseImageTintList(icon2, remoteData.getCate_color());
            setBaseTextColor(title2, remoteData.getCate_font_color());
            setBaseImageTintList(icon5, remoteData.getCate_color());
            setBaseTextColor(title5, remoteData.getCate_font_color());
            setBaseImageTintList(icon6, remoteData.getCate_color());
            setBaseTextColor(title6, remoteData.getCate_font_color());
            // All four buttons are hidden first, so a button left visible by an earlier call
            // disappears unless its code is listed again. For example, ["1","3"] shows categoryBtn
            // and msgBtn. Unknown codes are ignored, and a repeated code just sets VISIBLE again.
            categoryBtn.setVisibility(GONE);
            categoryBtn2.setVisibility(GONE);
            msgBtn.setVisibility(GONE);
            qrBtn.setVisibility(GONE);
            if(remoteData.getButton_list() != null && !remoteData.getButton_list().isEmpty()) {
                // Switching on a null entry throws, which the catch below absorbs, and any entries
                // after it are left unprocessed.
                for(String button: remoteData.getButton_list()) {
                    switch (button){
                        case "1":
                            categoryBtn.setVisibility(VISIBLE);//分类
                            break;
                        case "2":
                            categoryBtn2.setVisibility(VISIBLE);//一站分类
                            break;
                        case "3":
                            msgBtn.setVisibility(VISIBLE);//消息
                            break;
                        case "4":
                            qrBtn.setVisibility(VISIBLE);//扫码
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each view id maps to one callback method. When cpsCallback is null, the click is dropped.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.categoryBtn:
                if(cpsCallback != null) {
                    cpsCallback.onCPSSearchViewCategoryConnectCallback();
                }
                break;
            case R.id.categoryBtn2:
                if(cpsCallback != null) {
                    cpsCallback.onCPSSearchViewYzCategoryConnectCallback();
                }
                break;
            case R.id.msgBtn:
                if(cpsCallback != null) {
                    cpsCallback.onCPSSearchViewMessageConnectCallback();
                }
                break;
            case R.id.qrBtn:
                if(cpsCallback != null) {
                    cpsCallback.onCPSSearchViewQrConnectCallback();
                }
                break;
            // The search bar sends the stored search_type, which is null if the payload omitted
            // it. Before any successful conversion it sends an empty string instead.
            case R.id.searchLin:
                if(cpsCallback != null && remoteData != null) {
                    cpsCallback.onCPSSearchViewConnectCallback(remoteData.getSearch_type());
                } else if(cpsCallback != null) {
                    cpsCallback.onCPSSearchViewConnectCallback("");
                }
                break;
        }
    }

    public interface ConnectCallback {
        void callback(String searchType);
    }

    /**
     * These setters write only to the child views, not to remoteData, so the next initSearch
     * overwrites what they set.
     */
    public void setFontSize(int fontSize) {
        setBaseTextSize(title4, fontSize);
    }

    public void setFontColor(String color) {
        setBaseTextColor(title4, color);
        setBaseImageTintList(icon3, color);
    }

    /**
     * Unlike initSearch, which tints all four category icons, this setter changes only icon1.
     * setCateFontColor below likewise changes only title1.
     */
    public void setCateColor(String color) {
        setBaseImageTintList(icon1, color);
    }

    public void setCateFontColor(String color) {
        setBaseTextColor(title1, color);
    }

    public void setSearchColor(String color) {
        setBaseBackgroundTintList(searchLin, color);
    }

    public void setSearchTitle(String title) {
        title4.setText(title);
    }
}
