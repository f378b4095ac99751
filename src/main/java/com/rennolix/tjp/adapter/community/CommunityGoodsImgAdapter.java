/*
 * Narrows the inherited image adapter's item sizing to three images per row. Everything else comes
 * from ShareGoodsImgAdapter.
 */
package com.rennolix.tjp.adapter.community;

import android.content.Context;

import com.rennolix.tjp.adapter.share.ShareGoodsImgAdapter;

import java.util.List;

public class CommunityGoodsImgAdapter extends ShareGoodsImgAdapter {

    public CommunityGoodsImgAdapter(Context context, List<String> stringList, String filePath, ConnectCallback callback) {
        super(context, stringList, filePath, callback);
    }

    @Override
    public void getItemWidth() {
        // Width per item is (screen width − six 10dp gaps) / 3; for example, 1080px at density 3
        // gives (1080 − 180) / 3 = 300px.
        itemWidth = (localDisplayMetrics.widthPixels - (dip2px(mContext, 10f) * 6)) / 3f;
    }
}
