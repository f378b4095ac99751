/*
 * Reuses the search list fragment to list the goods of one album. getGoods sends an album request
 * only when searchType is 4, parsing searchValue as the album id. initBynGoods unwraps the album
 * response, keeps it and reports it to the optional InitAlbumConnectCallback. initHeaderView reads
 * that stored album, so a response must have been parsed first. A filter change runs the base
 * handler and then refetches with the filter type.
 */
package com.rennolix.tjp.fragment.goods;

import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynAlbumGoodsDataDataV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynAlbumGoodsDataV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynGoodsUtilsV3;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GoodsListByAlbumFragment extends GoodsListBySearchFragment {

    /**
     * Set on each parsed response; initHeaderView reads it to show the cover.
     */
    private BynAlbumGoodsDataV3 bynAlbumGoodsData;

    @Override
    protected List<BynGoodsModelV3> initBynGoods(String data) {
        // Unwraps the outer response object using the type token declared below.
        BynAlbumGoodsDataDataV3 bynAlbumGoodsDataDataV3 = gson.fromJson(data, type);
        this.bynAlbumGoodsData = bynAlbumGoodsDataDataV3.getData();
        if (null != connectCallback) {
            connectCallback.initTitle(bynAlbumGoodsData);
        }
        // Missing details become an empty list instead of null.
        return bynAlbumGoodsData.getDetails() == null ? new ArrayList<>() : bynAlbumGoodsData.getDetails();
    }

    @Override
    protected int getHeaderView() {
        return R.layout.header_view_album;
    }

    SimpleDraweeView albumCover;
    private DisplayMetrics localDisplayMetrics;
    /**
     * Header height as a fraction of screen width: 0.4 of a 1080-pixel width gives a
     * 432-pixel-tall cover.
     */
    public static double ratio = 0.4;
    private float screenWidth, itemHeight, screenHeight, itemWidth;

    @Override
    protected View initHeaderView() {
        super.initHeaderView();
        albumCover = headerView.findViewById(R.id.albumCover);

        // An empty or missing cover URL hides the cover view entirely.
        if (!TextUtils.isEmpty(bynAlbumGoodsData.getCover())) {

            localDisplayMetrics = getResources().getDisplayMetrics();
            screenWidth = localDisplayMetrics.widthPixels;
            screenHeight = localDisplayMetrics.heightPixels;

            itemHeight = (float) (screenWidth * ratio);

            albumCover.setVisibility(View.VISIBLE);
            // The cover URL is used as given, without the BynUtils.getHttpsUrl rewrite that
            // GoodsImageFragment applies.
            albumCover.setImageURI(Uri.parse(bynAlbumGoodsData.getCover()));
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) itemHeight);
            albumCover.setLayoutParams(linearParams);
        } else {
            albumCover.setVisibility(View.GONE);
        }

        return headerView;
    }

    private Type type = new TypeToken<BynAlbumGoodsDataDataV3>() {
    }.getType();

    @Override
    public void getGoods() {
        int value;
        if (searchType == 4) {
            // searchValue must be an integer string, or parseInt throws NumberFormatException.
            value = Integer.parseInt(searchValue);
            // Any other searchType sends no request.
            BynGoodsUtilsV3.getInstance(getContext()).getGoodsByAlbum(page, value, sort, this);
        }
    }

    private void getGoods(int type) {
        int value;
        if (searchType == 4) {
            value = Integer.parseInt(searchValue);
            // This overload passes the filter type to the album request as well.
            BynGoodsUtilsV3.getInstance(getContext()).getGoodsByAlbum(page, value, sort, type, this);
        }
    }

    private InitAlbumConnectCallback connectCallback;

    /**
     * Optional; initBynGoods checks for null before calling it.
     */
    public void setConnectCallback(InitAlbumConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    public interface InitAlbumConnectCallback {
        void initTitle(BynAlbumGoodsDataV3 bynAlbumGoodsData);
    }

    @Override
    public void filterChangeBase(int type) {
        super.filterChangeBase(type);
        // The base filter handling runs first, then the album is refetched with the chosen filter
        // type.
        getGoods(type);
    }

    @Override
    protected int getFilterType() {
        // Returns the fixed filter type 1 for album lists.
        return 1;
    }
}
