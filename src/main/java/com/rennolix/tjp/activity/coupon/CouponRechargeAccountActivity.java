/*
 * Asks for a recharge account and hands it back to the caller. The confirm button checks the
 * field, hides the keyboard and finishes with RESULT_OK and the trimmed text under extra "0". The
 * back button finishes without calling setResult.
 */
package com.rennolix.tjp.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.utils.SoftKeyboardUtil;

public class CouponRechargeAccountActivity extends BaseProjectFragmentActivity {
    private EditText accountEd;
    private Button sureBtn;

    @Override
    public void setContentView() {
        setContentView(R.layout.coupon_recharge_account_activity);
    }

    @Override
    public void findViewById() {
        setSysTitleColor(R.color.white, true);
        setTitleView("充值账户");

        accountEd = findViewById(R.id.accountEd);
        sureBtn = findViewById(R.id.sureBtn);
    }

    @Override
    public void setListener() {
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureAccount();
            }
        });
    }

    /**
     * Input that is empty or only whitespace keeps the screen open with a prompt.
     */
    private void sureAccount() {
        if (TextUtils.isEmpty(accountEd.getText().toString().trim())) {
            showToast("请输入充值账户");
            return;
        }

        // The keyboard is hidden before the screen closes.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        Intent intent = new Intent();
        // The caller reads the account from key "0"; it is trimmed here the same way as in the
        // check above.
        intent.putExtra("0", accountEd.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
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
}
