/*
 * Receives WeChat SDK callbacks, stores a login code or a payment result code in WxSpImp, and
 * closes at once; WXPayEntryActivity inherits all of this. onCreate and onNewIntent hand the
 * intent to the API object, which calls onReq or onResp, and both of those finish the activity.
 */
package com.rennolix.tjp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rennolix.tjp.R;
import com.rennolix.tjp.wxapi.sp.WxSpImp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调: WeChat 把授权登录的结果交给 <包名>.wxapi.WXEntryActivity，这里把 code 存入 WxSpImp，
 * 登录页 onResume 时读取并登录；支付结果（WXPayEntryActivity）的结果码同样存入，网页 onResume 时读取
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), false);
        // handleIntent returns false when the intent carries no SDK message. No callback will
        // follow, so the activity closes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest launch intent rather than the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful auth response stores a code. A cancelled or denied login writes
        // nothing.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            WxSpImp.getInstance(this).setCode(((SendAuth.Resp) baseResp).code);
        } else if (baseResp instanceof PayResp) {
            // Every payment result is stored, success or not, as its error code in text form, e.g.
            // "0" for ERR_OK or "-2" for a user cancel.
            WxSpImp.getInstance(this).setPayCode(String.valueOf(baseResp.errCode));
        }
        finish();
    }
}
