/*
 * Shows a titled screen holding one search-results list in R.id.mainView. onFragmentCreate reads
 * the search type (key "0"), a serializable target ("1") and a title ("2"). It converts the target
 * with Jackson into a YzTargetType to take its keyword, then puts the type and keyword under "0"
 * and "1" in the protected bundle. initGoodsFragment builds the list child from that bundle, and
 * subclasses override it to pick a different list class. The title falls back to fixed text when
 * empty, and the back button finishes the activity.
 */
package com.rennolix.tjp.fragment.goods.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.fragment.goods.GoodsListBySearchFragmentTb;
import com.rennolix.tjp.yunzhong.model.target.YzTargetType;

public class GoodsListFragment extends BaseProjectFragment {

    /**
     * Protected so a subclass's initGoodsFragment can pass it on. Its keys match the ones
     * GoodsMallFragment gives its pages.
     */
    protected Bundle bundle = new Bundle();

    private Object target;
    private String title;
    private String searchValue;
    private int searchType;
    private YzTargetType yzTargetType;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    public void onFragmentCreate() {
        searchType = getArguments().getInt("0");

        target = getArguments().getSerializable("1");
        title = getArguments().getString("2");
        ObjectMapper mapper = new ObjectMapper();
         // convertValue maps the target's properties onto YzTargetType, so the target must have a
         // shape Jackson can convert. A failing conversion throws IllegalArgumentException.
         yzTargetType =  mapper.convertValue(target, YzTargetType.class);

        searchValue = yzTargetType.getKeyword();
        bundle.putInt("0",searchType);
        bundle.putString("1",searchValue);



    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {

        fragmentManager = getChildFragmentManager();
        // Adds the child only when R.id.mainView holds none yet, so a restored or retained list is reused.
        if (fragmentManager.findFragmentById(R.id.mainView) == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.mainView,initGoodsFragment());
            fragmentTransaction.commit();
        }
    }

    public BaseProjectFragment initGoodsFragment(){
        GoodsListBySearchFragmentTb goodsListBySearchFragmentTb = new GoodsListBySearchFragmentTb();
        goodsListBySearchFragmentTb.setArguments(bundle);
        return goodsListBySearchFragmentTb;
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.goods_list_fragment;
    }

    @Override
    public void setFragmentListener() {
        // TextUtils.isEmpty treats null and an empty string alike, so a missing title argument
        // also gets the fallback.
        setTitleView(TextUtils.isEmpty(title)?"标题":title);
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finishActivity();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        setSysTranslucentTitleColor(0,getRoot_view(),true);
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again here so the status bar setting returns each time this fragment resumes,
        // not only at creation.
        setSysTranslucentTitleColor(0,getRoot_view(),true);
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }
}
