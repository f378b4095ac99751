/*
 * Builds the pages of the middle-section carousel, one image per model. Each image is sized from
 * the screen width and IndexMiddlesView.ratio and its URL passes through BynUtils.getHttpsUrl. Its
 * flow matches IndexBannerAdapter. The constructor normalizes the list and sizes viewList,
 * instantiateItem maps the pager position onto a model and returns a page whose click goes to
 * IndexViewCallback, and destroyItem removes that page. Because getItemPosition answers
 * POSITION_NONE, notifyDataSetChanged drops and recreates every visible page.
 */
package com.rennolix.tjp.adapter.index;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.index.IndexMiddlesModel;
import com.rennolix.tjp.view.index.IndexMiddlesView;
import com.rennolix.tjp.view.index.IndexViewCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over middle-section items that reports Integer.MAX_VALUE pages, or none when empty, and repeats the list via
 * position % models.size().
 */
public class IndexMiddlesAdapter extends PagerAdapter {

    private Context context;
    private List<IndexMiddlesModel> models;
    private DisplayMetrics localDisplayMetrics;
    /**
     * Pixel size of each image, fixed at construction from the display metrics of the given
     * context.
     */
    private float itemWidth, itemHeight;
    private IndexViewCallback indexViewCallback;

    /**
     * One entry per model; instantiateItem takes a non-null entry as the page for that model and
     * otherwise inflates a new one.
     */
    private List<View> viewList = new ArrayList<>();

    public IndexMiddlesAdapter(Context context, List<IndexMiddlesModel> models, IndexViewCallback indexViewCallback) {
        this.context = context;
        this.models = models;
        this.indexViewCallback = indexViewCallback;

        localDisplayMetrics = context.getResources().getDisplayMetrics();
        // E.g. a 720px-wide screen at density 2: dip2px(20) is 40, so images are 680px wide and
        // 680 times IndexMiddlesView.ratio tall.
        itemWidth = localDisplayMetrics.widthPixels - dip2px(context, 20);
        itemHeight = (float) (itemWidth * IndexMiddlesView.ratio);

        // Null or empty input becomes a fresh empty list, which getCount turns into zero pages, so
        // no later size call meets null.
        if (this.models == null || this.models.size() == 0) {
            this.models = new ArrayList<>();
        }
        initViews();
    }


    private void initViews() {
        // 为每条数据预留一个空位，记录实际View数量
        viewList.clear();
        for (int i = 0; i < models.size(); i++) {
            View view = null;
            viewList.add(view);
        }
    }

    public List<IndexMiddlesModel> getModels() {
        return models;
    }

    /**
     * Rebuilds viewList to the new list's size but does not notify the pager; the caller must call
     * notifyDataSetChanged.
     */
    public void setModels(List<IndexMiddlesModel> models) {
        this.models = models;
        initViews();
    }

    /**
     * Zero pages when empty stops the pager from reaching instantiateItem, whose position %
     * models.size() would divide by zero.
     */
    @Deprecated
    @Override
    public final int getCount() {
        //返回最大值以此来实现"无限"轮播
        return models.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Number of distinct models, as opposed to the virtual page count from getCount.
     */
    public int getRealCount() {
        return models.size();
    }

    /**
     * 判断视图是否由对象生成。
     */
    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        return arg0 == arg1;
    }

    /**
     * 实例化一个Item对象。
     */
    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // With 4 models, pager position 10 maps to model 10 % 4 = 2 for both the image and the
        // click data.
        View view;
        //图片数组中实际的索引
        if (viewList.get(position % models.size()) == null) {
            view = View.inflate(context, R.layout.index_middles_item_view, null);
            SimpleDraweeView itemImage = view.findViewById(R.id.itemImg);
            itemImage.setLayoutParams(new LinearLayout.LayoutParams((int) (itemWidth), (int) (itemHeight)));
            //用来加载网络图片
            itemImage.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position % models.size()).getCover())));
        } else {
            view = viewList.get(position % models.size());
        }
        // Set on every instantiation, so even a reused view gets a listener tied to the current
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexViewCallback != null) {
                    indexViewCallback.indexViewItemCallback(position % models.size(), models.get(position % models.size()).getTitle(),
                            models.get(position % models.size()).getNeed_login(), models.get(position % models.size()).getTarget_type(),
                            models.get(position % models.size()).getTarget());
                }
            }
        });
        // The page is added before it is returned; the same object later reaches destroyItem for
        // removal.
        container.addView(view);
        return view;
    }

    /**
     * 移除不再显示的页面视图。
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object arg2) {
        container.removeView((View) arg2);
    }

    /**
     * 始终返回POSITION_NONE，刷新数据时重建所有页面。
     *
     * @param object 传入instantiateItem()方法里面所返回的View对象。
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * dp to px with rounding, e.g. 20dp at density 2 is 40 + 0.5 = 40.5, truncated to 40.
     */
    private static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
