/*
 * Shows a titled list of goods whose look and content come from a loosely typed config.
 * initRecommend converts the config with Jackson into recommend RemoteData and colors the
 * background, icons and title. It then picks a one-column list or a two-column grid and passes
 * app_data to getGoods. getGoods fills the matching adapter, creating it on first use and reusing
 * it afterwards, and item taps travel through callback to cpsCallback. sortStyle and page are
 * shared state: initRecommend writes sortStyle before getGoods reads it, and page decides whether
 * new goods replace the list or extend it.
 */
package com.rennolix.tjp.decoration.view.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.goods.GoodsGridAdapter;
import com.rennolix.tjp.adapter.goods.GoodsItemCallback;
import com.rennolix.tjp.adapter.goods.GoodsListAdapter;
import com.rennolix.tjp.adapter.goods.GridDividerItemHeaderDecoration3;
import com.rennolix.tjp.adapter.goods.ListDividerItemHeaderDecoration2;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;
import com.rennolix.tjp.decoration.view.recommend.data.AppData;
import com.rennolix.tjp.decoration.view.recommend.data.RemoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品推荐视图
 *
 */
public class CPSRecommendView extends CPSBaseView {
    private RecyclerView recyclerView;//商品列表
    private ConstraintLayout viewLin;//根视图

    private ImageView titleIconLeft;//标题图标
    private ImageView titleIconLeftRight;
    private TextView title;
    /**
     * Read by getGoods: above 1, new goods are appended; otherwise they replace the adapter's
     * list.
     */
    private int page = 1;
    private List<BynGoodsModelV3> goods;
    /**
     * Both layout managers are built once in initView and swapped in by initRecommend, so
     * switching styles reuses them.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private final ObjectMapper objectMapper = new ObjectMapper();
    private GoodsGridAdapter goodsGridAdapter;
    private GoodsListAdapter goodsListAdapter;
    /**
     * Copied from the config in initRecommend; getGoods reads this field, not the config, to pick
     * the adapter.
     */
    private String sortStyle = "1";//1列表 其他网格

    public CPSRecommendView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    /**
     * The mapper and layout managers are set up before inflation. The grid has 2 columns, and both
     * managers scroll vertically.
     */
    private void initView() {
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.cps_recommend_view, this, true);
        viewLin = findViewById(R.id.viewLin);
        titleIconLeft = findViewById(R.id.titleIconLeft);
        titleIconLeftRight = findViewById(R.id.titleIconLeftRight);
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclerView);

    }

    //初始化商品推荐视图样式
    public void initRecommend(Object remote) {
        try {
            // The mapper ignores unknown keys. Any exception here or in the styling below is
            // caught at the end, and getGoods is then skipped.
            RemoteData data = objectMapper.convertValue(
                    remote,
                    RemoteData.class
            );
            // One preview color paints the list and the root, and setFirstBg also stores it as the
            // first background.
            setBaseBackgroundColor(recyclerView, data.getPreview_color());
            setBaseBackgroundColor(viewLin, data.getPreview_color());
            setBaseImageTintList(titleIconLeft, data.getIcon_color());
            setBaseImageTintList(titleIconLeftRight, data.getIcon_color());
            setBaseTextColor(title, data.getTitle_color());
            title.setText(data.getTitle_text());
            setFirstBg(data.getPreview_color());
            // Must be stored before getGoods runs, since getGoods reads the field.
            sortStyle = data.getSort_style();
            //列表样式
            if (data.getSort_style().equals("1")) {
                // A decoration is added only when the RecyclerView has none, so calling
                // initRecommend again does not stack dividers.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new ListDividerItemHeaderDecoration2(getContext()));
                }
                recyclerView.setLayoutManager(linearLayoutManager);
                //网格样式
            } else {
                if (recyclerView.getItemDecorationCount() == 0) {
                    // The grid decoration also receives the preview color.
                    recyclerView.addItemDecoration(new GridDividerItemHeaderDecoration3(getContext(), data.getPreview_color()));
                }
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            getGoods(data.getApp_data());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //item点击事件监听
    GoodsItemCallback callback = new GoodsItemCallback() {
        // Forwards the tapped position and model; when cpsCallback is unset, the tap is dropped.
        @Override
        public void itemCallback(int position, BynGoodsModelV3 model) {
            if (cpsCallback != null) {
                cpsCallback.onCPSBynGoodsConnectCallback(position, model);
            }
        }
    };

    /**
     * A null app_data leaves the current adapter and items untouched, and a null goods list
     * becomes an empty one so the adapter never receives null. The first call for a style creates
     * that style's adapter with the list. Later calls reattach that adapter if the other style was
     * showing, then replace or append the items. Example: with sort_style "2", page 1 and no grid
     * adapter yet, the goods go to a new GoodsGridAdapter on the two-column manager.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getGoods(AppData data) {
        if (data == null) {
            return;
        }
        if (data.getData() == null) {
            goods = new ArrayList<>();
        } else {
            goods = data.getData();
        }
        if (sortStyle.equals("1")) {
            if (goodsListAdapter == null) {
                goodsListAdapter = new GoodsListAdapter(getContext(), goods, callback);
                recyclerView.setAdapter(goodsListAdapter);
            } else {
                // Reattaching is needed after a switch from the grid style, whose adapter would
                // otherwise stay on the RecyclerView.
                if (recyclerView.getAdapter() != goodsListAdapter) {
                    recyclerView.setAdapter(goodsListAdapter);
                }
                if (page > 1) {
                    for (BynGoodsModelV3 goodsModel : goods) {
                        goodsListAdapter.addItem(goodsModel);
                    }
                } else {
                    goodsListAdapter.setModels(goods);
                }
                goodsListAdapter.notifyDataSetChanged();
            }
            goodsListAdapter.notifyDataSetChanged();
        } else {
            if (goodsGridAdapter == null) {
                goodsGridAdapter = new GoodsGridAdapter(getContext(), goods, callback);
                recyclerView.setAdapter(goodsGridAdapter);
            } else {
                if (recyclerView.getAdapter() != goodsGridAdapter) {
                    recyclerView.setAdapter(goodsGridAdapter);
                }
                if (page > 1) {
                    // An empty batch adds nothing and skips the refresh inside this branch.
                    if (goods != null && goods.size() > 0) {
                        for (BynGoodsModelV3 goodsModel : goods) {
                            goodsGridAdapter.addItem(goodsModel);
                        }
                        goodsGridAdapter.notifyDataSetChanged();
                    }
                } else {
                    goodsGridAdapter.setModels(goods);
                    goodsGridAdapter.notifyDataSetChanged();
                }
            }
            goodsGridAdapter.notifyDataSetChanged();
        }

    }
}
