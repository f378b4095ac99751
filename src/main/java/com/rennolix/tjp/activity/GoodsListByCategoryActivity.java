/*
 * Reads a BynCategoryModelV3 from the intent, shows its name as the title and adds one
 * HomeCategoryFragment carrying the same model. Without a model it shows an error toast and
 * closes.
 */
package com.rennolix.tjp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;
import com.rennolix.tjp.fragment.home.HomeCategoryFragment;

/**
 * 分类商品: extra "0" = BynCategoryModelV3; the category name is the title and
 * HomeCategoryFragment shows its sub-categories and goods.
 */
public class GoodsListByCategoryActivity extends BaseProjectFragmentActivity {
    private BynCategoryModelV3 categoryModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so it is set before the base setup runs; a missing extra
        // leaves it null.
        categoryModel = (BynCategoryModelV3) getIntent().getSerializableExtra("0");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.goods_list_by_category_activity);
    }

    @Override
    public void findViewById() {
        // Returns before the title and fragment, so nothing is built when the model is missing.
        if (categoryModel == null) {
            showToast("数据错误");
            finishActivity();
            return;
        }
        // An empty or null name falls back to the generic title.
        setTitleView(TextUtils.isEmpty(categoryModel.getName()) ? "分类" : categoryModel.getName());
        // Checked after the title, so a recreated screen still gets its title without a second
        // fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.mainView) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The same model object goes to the fragment under key "0".
        bundle.putSerializable("0", categoryModel);
        HomeCategoryFragment homeCategoryFragment = new HomeCategoryFragment();
        homeCategoryFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.mainView, homeCategoryFragment);
        ft.commit();
    }

    @Override
    public void setListener() {
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }
}
