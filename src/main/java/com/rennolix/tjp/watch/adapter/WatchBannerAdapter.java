/*
 * Feeds a ViewPager with looping banner pages. getCount reports Integer.MAX_VALUE whenever there
 * is at least one model, and every page position is folded onto a model with position %
 * models.size(). Each page is inflated from index_banner_item_view. Its image is loaded through a
 * Fresco controller whose listener resizes the view to the available width while keeping the
 * image's aspect ratio, and its corners are rounded with the configured radius. getItemPosition
 * returns POSITION_NONE, so notifyDataSetChanged rebuilds all pages. The padding and radius
 * setters affect only pages created after they are called.
 */
package com.rennolix.tjp.watch.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.rennolix.tjp.R;
import com.rennolix.tjp.watch.model.WatchBannerModel;

import java.util.ArrayList;
import java.util.List;

public class WatchBannerAdapter extends PagerAdapter {
    /**
     * Holds one slot per model, sized by initViews. instantiateItem reuses a non-null slot for the
     * folded index instead of inflating a new page.
     */
    private List<View> viewList = new ArrayList<>();
    private Context context;
    /**
     * Set to the full screen width in pixels; the page image width is this value minus both
     * paddings.
     */
    private float itemWidth;
    private float itemHeight;
    private DisplayMetrics localDisplayMetrics;

    private List<WatchBannerModel> models;

    // 每个item前后的边距宽度
    private int paddingWidthLeft = 0;
    private int paddingWidthRight = 0;
    /**
     * Corner radius in pixels, applied to all four corners when a page is created; 0 gives square
     * corners.
     */
    private int radius = 0;

    private ConnectCallback callback;

    /**
     * A null or empty list is replaced with a new ArrayList, so getCount and initViews never see
     * null. The viewList slots are then sized to the model count.
     */
    public WatchBannerAdapter(Context _context, List<WatchBannerModel> _models, ConnectCallback _callback) {
        this.context = _context;
        this.models = _models;
        this.callback = _callback;

        localDisplayMetrics = context.getResources().getDisplayMetrics();
        itemWidth = localDisplayMetrics.widthPixels;
        if (this.models == null || this.models.isEmpty()) {
            this.models = new ArrayList<>();
        }

        initViews();
    }


    /**
     * Clears the list and adds one null per model, so indexes 0 to models.size()-1 are valid for
     * the lookup in instantiateItem. With three models, it holds three nulls.
     */
    private void initViews() {
        viewList.clear();
        for (int i = 0; i < models.size(); i++) {
            viewList.add(null);
        }
    }

    public List<WatchBannerModel> getModels() {
        return models;
    }

    /**
     * Unlike the constructor, this does not replace a null list, so null makes initViews throw a
     * NullPointerException. The caller must still call notifyDataSetChanged so the pager rebuilds
     * its pages.
     */
    public void setModels(List<WatchBannerModel> models) {
        this.models = models;
        initViews();
    }

    public int getPaddingWidthLeft() {
        return paddingWidthLeft;
    }

    public void setPaddingWidthLeft(int paddingWidthLeft) {
        this.paddingWidthLeft = paddingWidthLeft;
    }

    public int getPaddingWidthRight() {
        return paddingWidthRight;
    }

    public void setPaddingWidthRight(int paddingWidthRight) {
        this.paddingWidthRight = paddingWidthRight;
    }

    /**
     * Turns the int into a float by formatting it as a string and parsing it back, so 12 becomes
     * 12.0f. It converts the argument, not the radius field.
     */
    public float getRadius(int _radius) {
        return Float.parseFloat(String.valueOf(_radius));
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * @return 滚动item的个数
     */
    public int getRealCount() {
        // The number of distinct banners, as opposed to the virtual count from getCount. A pager
        // position maps back to a banner with position % getRealCount().
        return models.size();
    }

    public interface ConnectCallback {
        // 点击回调
        void itemCallback(int position, WatchBannerModel model);
    }

    @Override
    @Deprecated
    public final int getCount() {
        // With one or more models, the pager gets Integer.MAX_VALUE virtual pages, so swiping
        // never reaches an end. With none it gets 0, which keeps instantiateItem from taking a
        // modulo by zero.
        return models.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check matches
        // page to key.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // which lets a new model list take effect.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View itemView;
        // The pager position is folded onto the model list: with 3 models, page 7 maps to index 1.
        if (viewList.get(position % models.size()) != null) {
            itemView = viewList.get(position % models.size());
        } else {
            // Inflated with a null parent, so the root's XML layout attributes are not used; the
            // container supplies layout params when the view is added below.
            itemView = LinearLayout.inflate(context, R.layout.index_banner_item_view, null);
            SimpleDraweeView itemImg = itemView.findViewById(R.id.itemImg);
            // The image width is the screen width minus both paddings. On a 1080px screen with
            // 30px on each side, the image is 1020px wide.
            setControllerListener(itemImg, models.get(position % models.size()).getImage(), (int) itemWidth - (paddingWidthLeft + paddingWidthRight));
            setRectangleCircle(itemImg);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The callback gets the raw pager position, which can be very large, together
                    // with the model at the folded index.
                    callback.itemCallback(position, models.get(position % models.size()));
                }
            }
        });

        // The view is added here and removed in destroyItem. Returning it makes it the key
        // compared in isViewFromObject.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 动态设置ViewPage高度
     *
     * @param simpleDraweeView item的view
     * @param url              网络图片地址
     * @param imageWidth       图片显示宽度
     */
    public static void setControllerListener(final SimpleDraweeView simpleDraweeView, String url, final int imageWidth) {
        // Read once before loading starts; the listener writes the new size into this same object
        // when the image arrives.
        final ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                // 宽度固定,高度按图片原始宽高比例缩放
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                layoutParams.width = imageWidth;
                // The height keeps the image's ratio: a 750x300 image shown 1020px wide gets
                // 1020*300/750 = 408px. The product imageWidth*height is computed in int before
                // the float cast.
                layoutParams.height = (int) ((float) (imageWidth * height) / (float) width);
                simpleDraweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                Log.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // A load failure is only printed, and the view keeps its current layout size.
                throwable.printStackTrace();
            }
        };


        // Building a controller, rather than calling setImageURI, is what attaches the resizing
        // listener to this load.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(url))
                .build();
        simpleDraweeView.setController(draweeController);
    }

    // 设置SimpleDraweeView圆形
    private void setCircle(SimpleDraweeView simpleDraweeView) {
        RoundingParams roundingParams = simpleDraweeView.getHierarchy().getRoundingParams();
        // 圆形设置
        roundingParams.setRoundAsCircle(true);
        simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
    }

    // 设置矩形
    private void setRectangle(SimpleDraweeView simpleDraweeView) {
        RoundingParams roundingParams = simpleDraweeView.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(false);
        roundingParams.setCornersRadius(0);
        simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
    }

    // 设置矩形圆角
    private void setRectangleCircle(SimpleDraweeView simpleDraweeView) {
        // Edits the hierarchy's existing RoundingParams and writes them back; this assumes the
        // view's hierarchy already has rounding params configured.
        RoundingParams roundingParams = simpleDraweeView.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(false);
        // The same radius is applied to all four corners, each converted through getRadius.
        roundingParams.setCornersRadii(getRadius(radius), getRadius(radius), getRadius(radius), getRadius(radius));
        simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
    }
}
