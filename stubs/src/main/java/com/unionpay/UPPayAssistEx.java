/* Stand-in for the UnionPay UPPay SDK (com.unionpay, not served): no payment client here, nothing is paid. */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UPPayAssistEx {
    /** The request code the pay control is started with; its result reaches the activity's onActivityResult. */
    static final int REQUEST_CODE = 10;

    /**
     * Starts the pay control (UPPayActivity) for the order tn on the given activity; with no UnionPay
     * client it answers pay_result "fail". Returns -1 (not started) when the context is no activity.
     */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) {
            Log.w("UPPayAssistEx", "UnionPay needs an activity: order " + orderInfo + " not paid");
            return -1;
        }
        Intent intent = new Intent(context, UPPayActivity.class).putExtra("tn", orderInfo).putExtra("mode", mode);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
