/*
 * Plain titled screen that loads yz_essay_activity, sets a white system title colour with a fixed
 * title text, and puts a back icon on the left that finishes the activity. Unlike the picker
 * dialogs, it returns true for the base class's title-view and intent-animation switches.
 */
package com.rennolix.tjp.yunzhong.activity;

import android.view.View;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;

/**
 * 文章详情
 */
public class YzEssayActivity extends BaseProjectFragmentActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.yz_essay_activity);
    }

    @Override
    public void findViewById() {
        setSysTitleColor(R.color.white, true);
        setTitleView("新手引导");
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

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

}
