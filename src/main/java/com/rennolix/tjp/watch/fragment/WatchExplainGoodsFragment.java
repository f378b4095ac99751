package com.rennolix.tjp.watch.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.yunzhong.model.goods.YzGoodsModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Card for the goods currently being explained. Tapping the cover opens the goods page in
 * WebActivity, and the close button asks the host to hide the card.
 */
public class WatchExplainGoodsFragment extends BaseProjectFragment {

    private SimpleDraweeView goodsCoverImg;
    private TextView goodsTitle;
    private TextView goodsPrice;
    private ImageButton closeBtn;
    private YzGoodsModel yzGoodsModel;

    private WatchExplainGoodsFragmentCallback watchExplainGoodsFragmentCallback;

    @Override
    public int setFragmentContentView() {
        return R.layout.watch_explain_goods_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        goodsCoverImg = view.findViewById(R.id.goodsCoverImg);
        goodsTitle = view.findViewById(R.id.goodsTitle);
        goodsPrice = view.findViewById(R.id.goodsPrice);
        closeBtn = view.findViewById(R.id.closeBtn);
    }

    @Override
    public void setFragmentListener() {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (watchExplainGoodsFragmentCallback != null){
                    watchExplainGoodsFragmentCallback.hide();
                }
            }
        });
        goodsCoverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yzGoodsModel != null){
                    // The page URL is built from string resources: a format pattern filled with
                    // the domain, the goods id and yz_i, in that order.
                    String url = String.format(getResources().getString(R.string.yz_goods_info_original_url),
                            getResources().getString(R.string.yz_domain), yzGoodsModel.getGoods_id(), getResources().getString(R.string.yz_i));
                    // WebActivity reads its extras by the keys "0" (URL) and "1" (page title).
                    Map<String,String> map = new HashMap<>();
                    map.put("0",url);
                    map.put("1","讲解商品");
                    jumpActivity(WebActivity.class,false,map);
                }
            }
        });
    }

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public void onFragmentActivityCreated() {

    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object o) {

    }

    /**
     * This needs a non-null model and must run after the views are bound. The title field is never
     * filled here; only the cover and price are set.
     */
    @SuppressLint("SetTextI18n")
    public void setGoodsInfo(YzGoodsModel yzGoodsModel){
        this.yzGoodsModel = yzGoodsModel;
        goodsCoverImg.setImageURI(Uri.parse(yzGoodsModel.getImage()));
        goodsPrice.setText("¥"+yzGoodsModel.getPrice());
    }


    public void setWatchExplainGoodsFragmentCallback(WatchExplainGoodsFragmentCallback watchExplainGoodsFragmentCallback) {
        this.watchExplainGoodsFragmentCallback = watchExplainGoodsFragmentCallback;
    }

    public interface WatchExplainGoodsFragmentCallback{
        void hide();
    }
}
