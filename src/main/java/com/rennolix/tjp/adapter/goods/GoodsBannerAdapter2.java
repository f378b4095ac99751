/*
 * Shows product banner images as full-width square pages in a ViewPager. If the list is null or
 * empty, the constructor swaps in a one-item list holding the cover image, so there is at least
 * one page. Each page is an inflated view that the adapter adds to the container itself and
 * removes on destroy. The same view serves as the page key. A long press reports the https form of
 * the page's URL.
 */
package com.rennolix.tjp.adapter.goods;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;
import java.util.List;

public class GoodsBannerAdapter2 extends PagerAdapter {

    private List<String> models;
    /**
     * Screen width in px, used as both width and height of each page image.
     */
    private final float itemWidth;
    private final ConnectCallback callback;
    private String coverImage;
    private final Context context;

    public GoodsBannerAdapter2(Context context, List<String> models, String coverImage, GoodsBannerAdapter2.ConnectCallback callback) {
        this.context = context;
        this.models = models;
        this.callback = callback;
        DisplayMetrics localDisplayMetrics = this.context.getResources().getDisplayMetrics();
        itemWidth = localDisplayMetrics.widthPixels;
        // Fallback to a single page holding coverImage; a non-empty list is kept as given and
        // coverImage is ignored.
        if (this.models == null || this.models.isEmpty()) {
            this.models = new ArrayList<>();
            this.models.add(coverImage);
        }
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        @SuppressLint("InflateParams")
        View inflate = LinearLayout.inflate(context, R.layout.goods_image_item_view, null);
        SimpleDraweeView itemImg = inflate.findViewById(R.id.itemImg);
        itemImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) itemWidth));
        itemImg.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position))));
        // PagerAdapter requires the adapter to attach the page view itself; the returned view is
        // the key that isViewFromObject compares by identity.
        container.addView(inflate);
        if (callback != null) {
            inflate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The URL is read from the list at press time and passed through
                    // BynUtils.getHttpsUrl, matching what was loaded.
                    callback.itemOnLongCallback(position, BynUtils.getHttpsUrl(models.get(position)));
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

        return inflate;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    /**
     * Only itemOnLongCallback is called from this adapter.
     */
    public interface ConnectCallback {
        void itemCallback(int position, String url);

        void itemOnLongCallback(int position, String url);
    }

}
