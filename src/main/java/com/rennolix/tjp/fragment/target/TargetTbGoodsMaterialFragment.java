/*
 * Hosts a material-based goods list for a target supplied by the caller. onFragmentCreate converts
 * the serializable argument "1" into TargetType10 with Jackson, then fills the child bundle with
 * search type 5 under key "0" and the target id, as a string, under key "1". findFragmentViewById
 * places a GoodsListBySearchFragmentTbMaterial with that bundle in mainView. Unlike the other list
 * screens here, the title from argument "2" is shown as given, with no default. The status bar
 * styling is applied on activity creation and on every resume.
 */
package com.rennolix.tjp.fragment.target;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.model.target.TargetType10;
import com.rennolix.tjp.fragment.goods.GoodsListBySearchFragmentTbMaterial;

public class TargetTbGoodsMaterialFragment extends BaseProjectFragment {
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private int searchType;
    private String searchValue;
    /**
     * Arguments for the child list, filled in onFragmentCreate before the child is created.
     */
    private Bundle bundle = new Bundle();
    private TargetType10 targetType10;
    private Object target;
    private String title;

    @Override
    public int setFragmentContentView() {
        return R.layout.target_cost_effective_goods_fragment;
    }

    @Override
    public void onFragmentCreate() {
        target = getArguments().getSerializable("1");
        ObjectMapper objectMapper = new ObjectMapper();
        // Jackson maps the serializable target onto TargetType10; argument "1" must be present,
        // because getId is called on the result.
        targetType10 = objectMapper.convertValue(target, TargetType10.class);
        title = getArguments().getString("2");
        searchType = 5;
        // String.valueOf turns the id into text; for example, id 42 becomes "42" under key "1".
        searchValue = String.valueOf(targetType10.getId());
        bundle.putInt("0", searchType);
        bundle.putString("1", searchValue);
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        fragmentManager = getChildFragmentManager();
        // The child list is added when the view is built and no child list is present yet. The bundle
        // must already be filled by onFragmentCreate.
        if (fragmentManager.findFragmentById(R.id.mainView) == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            GoodsListBySearchFragmentTbMaterial goodsListBySearchFragmentTb = new GoodsListBySearchFragmentTbMaterial();
            goodsListBySearchFragmentTb.setArguments(bundle);
            fragmentTransaction.add(R.id.mainView, goodsListBySearchFragmentTb);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void setFragmentListener() {
        // No default: the title from argument "2" is used even when it is null or empty.
        setTitleView(title);
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        setSysTranslucentTitleColor(0, getRoot_view(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, not only once when the activity is created.
        setSysTranslucentTitleColor(0, getRoot_view(), true);
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    public void post(Object o) {

    }

    @Override
    public void post() {

    }
}
