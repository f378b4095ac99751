/*
 * Shows a single image whose URL comes from argument "0". findFragmentViewById gives the view a
 * height equal to the screen width. onFragmentActivityCreated then loads the URL after passing it
 * through BynUtils.getHttpsUrl.
 */
package com.rennolix.tjp.fragment.goods;

import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.BynUtils;

public class GoodsImageFragment extends BaseProjectFragment {

    private SimpleDraweeView itemImg;

    private String url;

    private DisplayMetrics localDisplayMetrics;

    private float itemWidth;

    @Override
    public void onFragmentCreate() {
        // Key "0" holds the image URL; it is read before the view exists and used once the
        // activity is created.
        url = getArguments().getString("0");
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.goods_image_item_view;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        itemImg = view.findViewById(R.id.itemImg);
        localDisplayMetrics = getResources().getDisplayMetrics();
        // Screen width in pixels becomes the height, e.g. a 1080-pixel-wide screen gives a
        // 1080-pixel-tall image.
        itemWidth = localDisplayMetrics.widthPixels;

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) itemWidth);
        // Width matches the parent, so the image is square when the parent spans the screen.
        itemImg.setLayoutParams(linearParams);
    }

    @Override
    public void onFragmentActivityCreated() {
        itemImg.setImageURI(Uri.parse(BynUtils.getHttpsUrl(url)));
    }

    @Override
    public void setFragmentListener() {

    }

    @Override
    public void post(Object params) {

    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void post() {

    }
}
