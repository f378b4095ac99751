/*
 * Image pager screen. The intent's url extra is turned into a list before setup, and the pager
 * gets one page per url, opening on a clamped start page. A label shows the current page as
 * n/total. With no urls, the label says so and no adapter is set.
 */
package com.rennolix.tjp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.goods.GoodsBannerAdapter;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品图片: pages through the goods images (one GoodsImageFragment each). Extra "0" is the image
 * url list (or a single url), "1" the page to open on.
 */
public class GoodsImgActivity extends BaseProjectFragmentActivity {
    private ViewPager viewPager;
    private TextView indexTv;
    private ImageButton backBtn;
    private final List<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the list is filled before anything in the base setup can
        // use it.
        Serializable extra = getIntent().getSerializableExtra("0");
        if (extra instanceof List) {
            // Null entries are skipped, and the others are converted with String.valueOf.
            for (Object url : (List<?>) extra) {
                if (url != null) images.add(String.valueOf(url));
            }
        } else if (extra instanceof String) {
            images.add((String) extra);
        }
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
        return false;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.goods_img_activity);
    }

    @Override
    public void findViewById() {
        viewPager = findViewById(R.id.viewPager);
        indexTv = findViewById(R.id.indexTv);
        backBtn = findViewById(R.id.backBtn);
        if (images.isEmpty()) {
            indexTv.setText("暂无图片");
            return;
        }
        viewPager.setAdapter(new GoodsBannerAdapter(getSupportFragmentManager(), this, images));
        // Clamps the requested page: with 3 images, 7 becomes 2 and -1 becomes 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("1", 0), images.size() - 1));
        viewPager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Positions are 0-based, so the first of 3 images shows "1/3".
        indexTv.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void setListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // Keeps the label in step when the user swipes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }
}
