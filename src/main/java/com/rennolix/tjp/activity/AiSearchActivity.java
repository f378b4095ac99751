/*
 * Dialog-style activity that shows one of two search fragments for a goods record passed in the
 * intent extra "0". initView runs on creation and again for each new intent. It clears the stored
 * clipboard text and picks the fragment by mall id: ids 1 and 2 share one fragment, id 4 gets the
 * other, and any other id adds nothing. A fragment that is already added receives the new record
 * through post(). Otherwise it gets the record as its arguments and is added to mainView, which is
 * resized to wrap it. A missing record finishes the activity.
 */
package com.rennolix.tjp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.model.goods.v2.BynGoodsModel;
import com.rennolix.tjp.fragment.search.ai.AiSearchFragmentJd;
import com.rennolix.tjp.fragment.search.ai.AiSearchFragmentTaoBao;

public class AiSearchActivity extends BaseProjectFragmentActivity {

    private FrameLayout mainView;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private AiSearchFragmentJd aiSearchFragmentJd;
    private AiSearchFragmentTaoBao aiSearchFragmentTaoBao;
    private ImageButton cancelBtn;
    /**
     * Reused across intents: putSerializable overwrites key "0" each time, and this same Bundle
     * becomes the arguments of whichever fragment is added.
     */
    private Bundle bundle = new Bundle();
    private BynGoodsModel bynGoodsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.ai_search_activity);
    }

    @Override
    public void findViewById() {
        //设置窗口样式
        Window window = getWindow();
        //去除Dialog的内外层的默认间距
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置Activity的大小
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, content height and centred, so the activity appears as a centred panel
        // rather than a full screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        //去掉touch窗体外的事件
        this.setFinishOnTouchOutside(false);
        mainView = (FrameLayout) findViewById(R.id.mainView);
        fragmentManager = getSupportFragmentManager();
        cancelBtn = (ImageButton) findViewById(R.id.cancelBtn);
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

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the new intent, so initView reads the new record
        // instead of the one that started the activity.
        setIntent(intent);
        initView();
    }

    private void initView() {
        spImp.setClipboardInfo("");
        bynGoodsModel = (BynGoodsModel) getIntent().getSerializableExtra("0");
        if (bynGoodsModel == null) {
            finishActivity();
            return;
        }
        bundle.putSerializable("0", bynGoodsModel);
        // Any mall id other than 1, 2 or 4 adds no fragment and leaves the activity open with an
        // empty container.
        switch (bynGoodsModel.getMall_id()) {
            case 1://淘宝
            case 2://天猫
                addTbFragment();
                break;
            case 4://京东
                addJdFragment();
                break;
        }
    }

    /**
     * removeFragmentJd begins its own transaction and stores it in fragmentTransaction, replacing
     * the one begun just above. The later add and commit therefore use that same transaction, and
     * the removal and the add are committed together. When the fragment is already added, only
     * post() runs and no commit follows.
     */
    private void addTbFragment() {
        if (aiSearchFragmentTaoBao == null) aiSearchFragmentTaoBao = new AiSearchFragmentTaoBao();
        fragmentTransaction = fragmentManager.beginTransaction();
        removeFragmentJd();
        if (aiSearchFragmentTaoBao.isAdded()) {
            aiSearchFragmentTaoBao.post(bynGoodsModel);
        } else {
            // Arguments are set only on the branch where the fragment has not been added yet; an
            // added fragment gets the new record through post() instead.
            aiSearchFragmentTaoBao.setArguments(bundle);
            fragmentTransaction.add(R.id.mainView, aiSearchFragmentTaoBao);
            fragmentTransaction.commit();
            mainView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void removeFragmentJd() {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (null != aiSearchFragmentJd && aiSearchFragmentJd.isAdded()) {
            fragmentTransaction.remove(aiSearchFragmentJd);
        }
    }

    /**
     * Same steps as addTbFragment with the roles swapped: the other fragment is staged for removal
     * on the transaction that the add then commits.
     */
    private void addJdFragment() {
        if (aiSearchFragmentJd == null) aiSearchFragmentJd = new AiSearchFragmentJd();
        fragmentTransaction = fragmentManager.beginTransaction();
        removeFragmentTb();
        if (aiSearchFragmentJd.isAdded()) {
            aiSearchFragmentJd.post(bynGoodsModel);
        } else {
            aiSearchFragmentJd.setArguments(bundle);
            fragmentTransaction.add(R.id.mainView, aiSearchFragmentJd);
            fragmentTransaction.commit();
            mainView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void removeFragmentTb() {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (null != aiSearchFragmentTaoBao && aiSearchFragmentTaoBao.isAdded()) {
            fragmentTransaction.remove(aiSearchFragmentTaoBao);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
