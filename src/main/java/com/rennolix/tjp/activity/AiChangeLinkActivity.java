/*
 * Screen that turns a pasted product link or share code into a promotion short URL. Typing sets
 * the single action button's label to 转链 or 复制, depending on whether the result banner is showing.
 * Pressing the button either copies the current text, when the last conversion succeeded, or
 * starts a two-step request chain. deepSearchGoods resolves the text to a goods record, and
 * changeLink then requests the promotion URL for it. errorToast shows the banner and records in
 * isError whether it reports success or failure.
 */
package com.rennolix.tjp.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynPromoteModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynGoodsUtilsV3;
import com.rennolix.tjp.biyingniao.utils.search.v3.BynSearchUtilsV3;
import com.rennolix.tjp.utils.SoftKeyboardUtil;

public class AiChangeLinkActivity extends BaseProjectFragmentActivity {

    private EditText linkEd;
    private TextView linkToastTv;
    private Button clearBtn, copyBtn;
    /**
     * True while the visible banner reports a failure; operation() copies only when the banner is
     * visible and this is false.
     */
    private boolean isError = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.ai_change_link_activity);
    }

    @Override
    public void findViewById() {
        setSysTitleColor(R.color.text_color_10, false);
        setTitleView("智能转链");
        linkEd = (EditText) findViewById(R.id.linkEd);
        linkToastTv = (TextView) findViewById(R.id.linkToastTv);
        clearBtn = (Button) findViewById(R.id.clearBtn);
        copyBtn = (Button) findViewById(R.id.copyBtn);
    }

    @Override
    public void setListener() {
        setLeft1Btn(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        linkEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText in changeLink; a length of 0 disables
                // the button and hides the banner.
                setButtonEnabled(s.length() != 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operation();
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with length 0, which hides the keyboard
                // and the banner and resets the label to 转链.
                linkEd.setText("");
            }
        });
    }

    /**
     * Copies only when a success banner is on screen; with no banner or a failure banner it runs
     * the conversion again. Example: after 转链成功, the banner is visible and isError is false, so
     * the next press copies. The toast appears only if copyRecommend returns true.
     */
    private void operation() {
        if (linkToastTv.getVisibility() == View.VISIBLE && !isError) {
            if (BynUtils.copyRecommend(this, linkEd.getText().toString().trim()))
                showToast("复制成功");
        } else {
            deepSearchGoods();
        }
    }

    /**
     * The label depends on the banner's visibility at the moment of the edit. changeLink calls
     * setText before errorToast, so the label after a conversion reflects the banner state from
     * before that call.
     */
    private void setButtonEnabled(boolean enabled) {
        copyBtn.setEnabled(enabled);
        if (!enabled) {
            SoftKeyboardUtil.hideSoftKeyboard(this);
            linkToastTv.setVisibility(View.INVISIBLE);
            copyBtn.setText("转链");
        } else {
            if (linkToastTv.getVisibility() == View.VISIBLE) {
                copyBtn.setText("复制");
            } else {
                copyBtn.setText("转链");
            }
        }
    }

    //提示
    private void errorToast(boolean error, String msg) {
        // isError is what operation() checks later, so it is set together with the banner's text
        // and background colour.
        linkToastTv.setVisibility(View.VISIBLE);
        linkToastTv.setText(msg);
        linkToastTv.setBackgroundResource(error ? R.color.bg_color_4 : R.color.bg_color_3);
        isError = error;
    }

    //深度搜索商品
    private void deepSearchGoods() {
        showSweetDialogLoading("转换中...");
        // A non-empty result from checkTkl takes precedence; an empty one falls back to the raw
        // trimmed text.
        String checkTkl = BynUtils.checkTkl(linkEd.getText().toString().trim());
        String link = TextUtils.isEmpty(checkTkl) ? linkEd.getText().toString().trim() : checkTkl;
        BynSearchUtilsV3.getInstance(this).deepSearch(link, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String url) {

            }

            @Override
            public void onFailureCallback(int statusCode, String msg) {
                errorToast(true, "转链失败");
            }

            @Override
            public void onSuccessCallback(String url, BynBaseModel bynBaseModel) {
                BynGoodsModelV3 bynGoodsModel = gson.fromJson(bynBaseModel.data, BynGoodsModelV3.class);
                changeLink(bynGoodsModel);
            }

            @Override
            public void onComplete() {
                // Closes the loading dialog opened above; changeLink's request closes a dialog
                // through its own onComplete.
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    //转链
    private void changeLink(BynGoodsModelV3 bynGoodsModel) {
        // Second step: requests a promotion URL for the item and platform ids of the resolved
        // goods. A non-empty shortURL replaces the input text and shows success; an empty one
        // shows failure.
        BynGoodsUtilsV3.getInstance(this)
                .promoteUrl(bynGoodsModel.getItem_id(), bynGoodsModel.getPlatform_id(), new BynHttpCallback() {
                    @Override
                    public void onSuccessCallback(String url) {

                    }

                    @Override
                    public void onFailureCallback(int statusCode, String msg) {
                        errorToast(true, "转链失败");
                    }

                    @Override
                    public void onSuccessCallback(String url, BynBaseModel bynBaseModel) {
                        BynPromoteModelV3 promoteModel =gson.fromJson(bynBaseModel.data, BynPromoteModelV3.class);
                        if (!TextUtils.isEmpty(promoteModel.getShortURL())) {
                            linkEd.setText(promoteModel.getShortURL());
                            errorToast(false, "转链成功");
                        } else {
                            errorToast(true, "转链失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissInitSweetAlertDialog();
                    }

                    @Override
                    public void onAuthorizationFailureCallback() {

                    }
                });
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
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean initClipboard() {
        return false;
    }
}
