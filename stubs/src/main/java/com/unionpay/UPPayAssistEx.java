/* Stand-in for the UnionPay UPPay SDK (com.unionpay, not served): no payment client here, nothing is paid. */
package com.unionpay;

import android.content.Context;
import android.util.Log;

public class UPPayAssistEx {
    /** Starts no payment: there is no UnionPay client, so no pay result ever reaches the app. Returns -1 (not started). */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Log.w("UPPayAssistEx", "UnionPay not available: order " + orderInfo + " not paid");
        return -1;
    }
}
