/*
 * Serves as the entry screen of the login flow. Each option's visibility comes from yzSpImp flags,
 * and taps go through onClick either to LoginActivity switch methods or to a WeChat authorization
 * request. WeChat login takes two steps: weChatLogin sends a SendAuth request through IWXAPI, and
 * on a later onResume a code held by WxSpImp is read, WxSpImp.init() is called, and the code goes
 * to wxLogin. wxLogin is protected and empty in this class.
 */
package com.rennolix.tjp.fragment.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.login.LoginActivity;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.sp.v2.BynSpImp;
import com.rennolix.tjp.wxapi.sp.WxSpImp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginMainFragment extends BaseProjectFragment implements OnClickListener {
    protected LoginActivity activity;
    private TextView tips2;
    private TextView tips3;
    private CheckBox checkBox;
    private LinearLayout msmCodeBtn;
    private LinearLayout pwdBtn;
    private LinearLayout weChatBtn;
    private LinearLayout registerBtn;
    /**
     * Created in onFragmentCreate from the wx_app_id resource, with the SDK's signature-check flag
     * passed as false.
     */
    private IWXAPI api;

    @Override
    public void onFragmentCreate() {
        bynSpImp = BynSpImp.getInstance(getContext());
        activity = (LoginActivity) getActivity();
        api = WXAPIFactory.createWXAPI(getContext(), getResources().getString(R.string.wx_app_id), false);
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.login_main_fragment;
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
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        tips2 = view.findViewById(R.id.tips2);
        tips3 = view.findViewById(R.id.tips3);
        checkBox = view.findViewById(R.id.checkBox);
        msmCodeBtn = view.findViewById(R.id.msmCodeBtn);
        pwdBtn = view.findViewById(R.id.pwdBtn);
        weChatBtn = view.findViewById(R.id.weChatBtn);
        registerBtn = view.findViewById(R.id.registerBtn);

        // Integer.parseInt throws NumberFormatException if the wx_login resource is not an integer
        // string.
        int wxLogin = Integer.parseInt(getString(R.string.wx_login));
        // The WeChat visibility set below replaces this result, so the final state follows
        // getLoginTypeWechat() alone. An empty app id is still caught later in weChatLogin.
        weChatBtn.setVisibility(!TextUtils.isEmpty(getResources().getString(R.string.wx_app_id)) && wxLogin != 0 ? View.VISIBLE : View.GONE);

        msmCodeBtn.setVisibility(yzSpImp.getLoginTypeSms() == 1 ? View.VISIBLE : View.GONE);//验证码登录
        pwdBtn.setVisibility(yzSpImp.getLoginTypeMobile() == 1 ? View.VISIBLE : View.GONE);//密码登录
        weChatBtn.setVisibility(yzSpImp.getLoginTypeWechat() == 1 ? View.VISIBLE : View.GONE);//微信登录
        // INVISIBLE rather than GONE keeps the register button's space in the layout when it is
        // hidden.
        registerBtn.setVisibility(yzSpImp.getRegisterType() == 1 ? View.VISIBLE : View.INVISIBLE);//注册
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setFragmentListener() {
        // 关闭
        setLeft1Btn(R.drawable.icon_close_black, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        msmCodeBtn.setOnClickListener(this);
        pwdBtn.setOnClickListener(this);
        weChatBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onFragmentActivityCreated() {
        tips2.setText("\u6b22\u8fce\u4f7f\u7528" + getResources().getString(R.string.app_name));

        tips3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes by view id across the four option buttons registered in setFragmentListener; the
        // close icon has its own listener.
        int id = v.getId();
        if (id == R.id.msmCodeBtn) {//验证码登录
            activity.switchLoginSmsFragment();
        } else if (id == R.id.pwdBtn) {//密码登录
            activity.switchLoginPasswordFragment();
        } else if (id == R.id.registerBtn) {//注册
            activity.switchRegisterMainFragment();
        } else if (id == R.id.weChatBtn) {//微信登录
            weChatLogin();
        }
    }

    protected void weChatLogin() {
        if (TextUtils.isEmpty(getResources().getString(R.string.wx_app_id))) {
            showToast("\u6682\u672a\u5f00\u901a\u6b64\u529f\u80fd");
        } else {
            // Among the options on this screen, only the WeChat path checks the agreement
            // checkbox.
            if (!checkBox.isChecked()) {
                showToast("\u8bf7\u5148\u9605\u8bfb\u5e76\u540c\u610f\u534f\u8bae");
            } else {
                // The snsapi_userinfo scope asks WeChat for user info authorization, and the fixed
                // state value travels with the request. The result comes back outside this
                // fragment, which is why onResume checks WxSpImp for a code.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "none";
                api.sendReq(req);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first display, so a normal visit without a
        // pending code also reaches the warning log below.
        String code = WxSpImp.getInstance(getContext()).getCode();
        if (!TextUtils.isEmpty(code)) {//用于微信登录
            WxSpImp.getInstance(getContext()).init();
            wxLogin(code);
        } else {
            Log.w("LoginMainFragment", "\u5fae\u4fe1\u767b\u5f55\u5931\u8d25");
        }
    }

    protected void wxLogin(String code) {

    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object obj) {

    }
}
