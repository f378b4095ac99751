package com.rennolix.tjp.wxapi;

/**
 * 微信支付回调: WeChat 把支付结果交给 <包名>.wxapi.WXPayEntryActivity，结果码由 WXEntryActivity 存入 WxSpImp，
 * 网页 onResume 时读取，支付成功则打开跳转地址
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
