/*
 * Supplies the base poster screen with data from a user poster request. init fetches the poster,
 * wraps its single image URL in a list and hands it to initViewPager with the reported width and
 * height. copyPosterUrl copies the QR code URL rather than the image URL. sharePoster wraps a
 * given image URL in a YzShareModel and opens YzWebOrcImageActivity with it.
 */
package com.rennolix.tjp.yunzhong.activity;

import com.rennolix.tjp.activity.MyPosterActivity;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.share.YzShareModel;
import com.rennolix.tjp.yunzhong.model.user.YzPosterModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.user.YzUserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YzMyPosterActivity extends MyPosterActivity {

    /**
     * Stays null until the poster request succeeds. copyPosterUrl checks it for that reason.
     */
    private YzPosterModel yzPosterModel;

    @Override
    protected void init() {
        YzUserUtils.getInstance(this)
                .getUserPoster(new YzHttpCallback() {
                    @Override
                    public void onSuccessCallback(String url, YzBaseModel yzBaseModel) {
                        yzPosterModel = gson.fromJson(yzBaseModel.data, YzPosterModel.class);
                        // The view pager always receives exactly one page here, the poster image.
                        List<String> DATASTR = new ArrayList<>();
                        DATASTR.add(yzPosterModel.getImage_url());
                        initViewPager(DATASTR, yzPosterModel.getWidth(), yzPosterModel.getHeight());
                    }

                    @Override
                    public void onAuthorizationFailureCallback() {

                    }

                    @Override
                    public void onFailureCallback(int errorCode, String message) {
                        // On failure the server message is shown and yzPosterModel is left
                        // unchanged.
                        showToast(message);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccessCallback(String url) {

                    }
                });
    }

    @Override
    protected void copyPosterUrl() {
        if (yzPosterModel == null) {
            showToast("暂无海报数据");
            return;
        }
        // The success toast appears only when copyRecommend returns true.
        if (BynUtils.copyRecommend(this, yzPosterModel.getQr_code_url()))
            showToast("复制成功");
    }

    @Override
    public void sharePoster(String url) {
        YzShareModel yzShareModel = new YzShareModel();
        yzShareModel.setImgUrl(url);
        Map<String, Object> mMap = new HashMap<>();
        // The share model is passed under key "0" in the map given to jumpActivity.
        mMap.put("0", yzShareModel);
        jumpActivity(YzWebOrcImageActivity.class, false, mMap);
    }

}
