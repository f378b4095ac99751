/*
 * Builds a grid of tappable buttons from a loosely typed config object. initButtons converts the
 * object to RemoteData with Jackson and copies its layout and style values into fields. It then
 * applies the background color or image, the padding and the indicator colors, and hands the
 * button list to initChannels. initChannels sizes the RecyclerView and picks either a paged
 * horizontal layout with a page indicator or a plain grid. It then creates or refreshes the
 * CPSButtonsAdapter with the stored style and sets the indicator's page count. Taps come back
 * through the adapter's callback and are forwarded to cpsCallback by link type.
 */
package com.rennolix.tjp.decoration.view.buttons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.dalnotec.app.customviewlibs.view.GalleryNavigator;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;
import com.rennolix.tjp.decoration.view.buttons.adapter.CPSButtonsAdapter;
import com.rennolix.tjp.decoration.view.buttons.data.CPSButtonInfo;
import com.rennolix.tjp.decoration.view.buttons.data.RemoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 金刚区
 */
public class CPSButtonsView extends CPSBaseView {

    /**
     * Shared by every initButtons call; initView turns off failure on unknown properties before
     * any conversion can happen.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();
    private ConstraintLayout rootView;
    private ImageView viewImageView;
    private RecyclerView recyclerView;
    private PagerGridLayoutManager layoutManager;
    private GalleryNavigator galleryNavigator;
    private CPSButtonsAdapter cpsButtonsAdapter;
    private DisplayMetrics localDisplayMetrics;
    /**
     * Defaults hold until initButtons overwrites them; initChannels reads these fields, so config
     * values only reach the adapter if initButtons ran first.
     */
    private int button_number = 4;
    private int rows = 1;
    private int button_margin = 40;
    private int border_radius = 0;
    private String font_color = "#333333";
    private String desc_color = "#888888";
    private int font_size = 12;
    private List<String> text_style = new ArrayList<>();


    public CPSButtonsView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSButtonsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSButtonsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSButtonsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Called by every constructor: inflates cps_buttons_view into this view and caches the child
     * views that initButtons and initChannels depend on.
     */
    private void initView() {
        localDisplayMetrics = this.getContext().getResources().getDisplayMetrics();

        // Lets the config carry keys that RemoteData has no field for without convertValue
        // throwing.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        LayoutInflater.from(getContext()).inflate(R.layout.cps_buttons_view, this, true);

        this.rootView = findViewById(R.id.rootView);
        this.viewImageView = findViewById(R.id.viewImageView);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.galleryNavigator = findViewById(R.id.galleryNavigator);
    }

    /**
     * A missing preview_color leaves the background as it was; any other failure is caught and
     * printed, and the view then keeps whatever state it reached before the exception.
     */
    public void initButtons(Object object) {

        try {

            RemoteData remoteData = objectMapper.convertValue(object, RemoteData.class);

            // Values are kept in fields rather than passed along, because initChannels reads them
            // from there; text_style may become null here, which the adapter renders as normal
            // weight.
            button_number = remoteData.getButton_number();
            button_margin = remoteData.getButton_margin();
            border_radius = remoteData.getBorder_radius();
            font_color = remoteData.getFont_color();
            desc_color = remoteData.getDesc_color();
            font_size = remoteData.getFont_size();
            rows = remoteData.getButton_line();
            text_style = remoteData.getText_style();

            String slides_default_color = remoteData.getSlides_default_color();
            String slides_active_color = remoteData.getSlides_active_color();

            if (remoteData.getPreview_color() != null) {
            // isColor "1" means a solid background: the image view is hidden and the color is also
            // stored in firstBg, inherited from CPSBaseView. Any other value shows the image view
            // and loads the image URL with Glide; an empty URL loads nothing, leaving whatever the
            // image view last held.
            if ("1".equals(remoteData.getPreview_color().getIsColor())) {
                viewImageView.setVisibility(View.GONE);
                setBaseBackgroundColor(rootView, remoteData.getPreview_color().getColor());
                firstBg = remoteData.getPreview_color().getColor();
            } else {
                viewImageView.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(remoteData.getPreview_color().getImage())) {
                    Glide
                            .with(getContext())
                            .load(remoteData.getPreview_color().getImage())
                            .into(viewImageView);

                }
            }
            }

            // Only top and bottom padding come from the config, each passed through dip2px; left
            // and right are forced to 0.
            rootView.setPadding(0, dip2px(getContext(), remoteData.getPadding_top()), 0, dip2px(getContext(), remoteData.getPadding_bottom()));

            // Active color goes first, default color second.
            galleryNavigator.setPaints(slides_active_color, slides_default_color);

            // A null or empty list makes initChannels return at once, so the previous buttons and
            // indicator stay as they were.
            initChannels(remoteData.getList(), remoteData.isIs_scroll());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the indicator in step with the pager and is attached only in scroll mode; page-size
     * changes are ignored because initChannels sets the indicator size itself.
     */
    PagerGridLayoutManager.PageListener pageListener = new PagerGridLayoutManager.PageListener() {
        @Override
        public void onPageSizeChanged(int pageSize) {

        }

        @Override
        public void onPageSelect(int pageIndex) {
            // 同步指示器的当前页
            galleryNavigator.setPosition(pageIndex);
        }
    };

    @SuppressLint("NotifyDataSetChanged")
    public void initChannels(List<CPSButtonInfo> channelsModels, boolean is_scroll) {
        if (channelsModels == null) {
            return;
        }
        if (channelsModels.isEmpty()) {
            return;
        }

        // Height of one row: screen width minus both margins of every button, split by
        // button_number, plus dip2px(12), sp2px(10 + font_size) and 40 raw pixels. With a 1080 px
        // screen, density 3, 4 buttons and 40 dp margin: (1080 - 4*2*120) / 4 = 30, then the other
        // terms are added.
        float itemHeight = (float) (localDisplayMetrics.widthPixels - (button_number * 2 * dip2px(getContext(), button_margin))) / button_number + dip2px(getContext(), 12) + sp2px(getContext(), 10 + font_size) + 20 + 20;

        // The float is cast to int before multiplying by rows, so a row height of 95.7 with 2 rows
        // gives 190, not 191.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, (int) itemHeight * rows);
        recyclerView.setLayoutParams(layoutParams);

        // Paged mode keeps the fixed height so every page has the same size, and shows the
        // indicator.
        if (is_scroll) {
            layoutManager = new PagerGridLayoutManager(rows, button_number, PagerGridLayoutManager.HORIZONTAL);
            layoutManager.setPageListener(pageListener);
            recyclerView.setLayoutManager(layoutManager);
            galleryNavigator.setVisibility(View.VISIBLE);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), button_number);
            recyclerView.setLayoutManager(gridLayoutManager);
            // Grid mode replaces the fixed height with WRAP_CONTENT, so the computed height only
            // matters in paged mode; the indicator is hidden.
            ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutParams(layoutParams2);
            galleryNavigator.setVisibility(View.GONE);
        }

        // The adapter is built once and reused: later calls swap in the new list and style, then
        // rebind everything. The style setters run before binding because onBindViewHolder reads
        // them.
        if (cpsButtonsAdapter == null) {
            cpsButtonsAdapter = new CPSButtonsAdapter(getContext(), channelsModels, button_number, button_margin, callback);
            cpsButtonsAdapter.setButton_margin(button_margin);
            cpsButtonsAdapter.setButton_number(button_number);
            cpsButtonsAdapter.setBorder_radius(border_radius);
            cpsButtonsAdapter.setFont_color(font_color);
            cpsButtonsAdapter.setDesc_color(desc_color);
            cpsButtonsAdapter.setFont_size(font_size);
            cpsButtonsAdapter.setText_style(text_style);
            recyclerView.setAdapter(cpsButtonsAdapter);
        } else {
            cpsButtonsAdapter.setModels(channelsModels);
            cpsButtonsAdapter.setButton_margin(button_margin);
            cpsButtonsAdapter.setButton_number(button_number);
            cpsButtonsAdapter.setBorder_radius(border_radius);
            cpsButtonsAdapter.setFont_color(font_color);
            cpsButtonsAdapter.setDesc_color(desc_color);
            cpsButtonsAdapter.setFont_size(font_size);
            cpsButtonsAdapter.setText_style(text_style);
            cpsButtonsAdapter.notifyDataSetChanged();
        }

        // Page count is a ceiling division: 10 items with 4 columns and 2 rows give 10 / 8 = 1
        // with remainder 2, so 2 pages.
        int all = button_number * rows;
        int page = cpsButtonsAdapter.getItemCount() / all;
        // 总页数
        if (cpsButtonsAdapter.getItemCount() % all != 0) {
            page++;
        }
        galleryNavigator.setSize(page);
    }

    /**
     * Maps a tapped button to a cpsCallback method by its is_minApp value: "1" passes the H5 link,
     * "2" the gh_id and mini-app link, "6" the four app_data fields; any other value is ignored.
     */
    CPSButtonsAdapter.ConnectCallback callback = new CPSButtonsAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int post, CPSButtonInfo channelInfo) {
            // cpsCallback is inherited from CPSBaseView; without it, taps do nothing.
            if (cpsCallback != null) {
                String is_minApp = channelInfo.getIs_minApp();
                switch (is_minApp) {
                    case "1":
                        cpsCallback.onCPSViewInternalLinkConnectCallback(post, channelInfo.getH5_link());
                        break;
                    case "2":
                        cpsCallback.onCPSViewMiniAppConnectCallback(post, channelInfo.getGh_id(), channelInfo.getMinApp_link());
                        break;
                    case "6":
                        cpsCallback.onCPSViewAppConnectCallback(post, channelInfo.getApp_data().getTitle(), channelInfo.getApp_data().getTarget_type(), channelInfo.getApp_data().getNeed_login(), channelInfo.getApp_data().getTarget());
                        break;
                    default:
                        break;
                }
            }
        }
    };


}
