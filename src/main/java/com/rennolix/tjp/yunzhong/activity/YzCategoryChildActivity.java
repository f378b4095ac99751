/*
 * Dialog-style page that lists the child categories of a YzCategoriesModel in a four-column grid
 * under a caller-supplied title. The caller passes the title as extra "0" and the parent model as
 * extra "1". Tapping a child closes the page with RESULT_OK and returns the tapped position and
 * the child model. The cancel button and a tap outside the window close it without a result.
 */
package com.rennolix.tjp.yunzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.yunzhong.adapter.category.YzCategoryGridAdapter;
import com.rennolix.tjp.yunzhong.model.category.YzCategoriesModel;

import java.util.List;

/**
 * 三级分类
 */
public class YzCategoryChildActivity extends BaseProjectFragmentActivity {
    private String titleStr;
    private TextView title;
    private YzCategoriesModel entity;
    private TextView cancelBtn;
    private RecyclerView recyclerViewChild;
    private YzCategoryGridAdapter yzCategoryGridAdapter;


    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read after super.onCreate; initView then uses both these values and the views
        // looked up in findViewById, so it must run after the base setup.
        titleStr = getIntent().getStringExtra("0");
        // This model must be present, because initView calls getChild on it with no null check.
        entity = (YzCategoriesModel) getIntent().getSerializableExtra("1");
        initView();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.yz_category_child_activity);
    }

    @Override
    public void findViewById() {
        Window window = this.getWindow();
        View view = window.getDecorView();
        view.setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the address picker, the window fills the whole screen and is centred, yet it
        // still closes on a touch outside its content.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        this.setFinishOnTouchOutside(true);//设置点击范围触摸摸取消

        title = findViewById(R.id.title);
        recyclerViewChild = findViewById(R.id.recyclerViewChild);
        cancelBtn = findViewById(R.id.cancelBtn);
    }

    @Override
    public void setListener() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    private void initView() {
        title.setText(titleStr);

        // The child list goes straight to the adapter, so its order decides the grid order and the
        // position sent back to the caller.
        initChildView(entity.getChild());

    }

    /**
     * 设置三级分类显示
     * */
    private void initChildView(List<YzCategoriesModel> entities) {
        yzCategoryGridAdapter = new YzCategoryGridAdapter(this, entities, childCallback);
        // Four spans with vertical orientation lay the children out in rows of four that scroll
        // downwards.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewChild.setLayoutManager(gridLayoutManager);
        recyclerViewChild.setAdapter(yzCategoryGridAdapter);

    }

    /**
     * Result extra "0" is the tapped position in the child list and "1" is the tapped child model
     * itself.
     */
    private YzCategoryGridAdapter.ConnectCallback childCallback = new YzCategoryGridAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int i, YzCategoriesModel child) {
            Intent intent = new Intent();
            intent.putExtra("0", i);
            intent.putExtra("1", child);
            setResult(Activity.RESULT_OK, intent);
            finishActivity();
        }
    };
}
