/* Stand-in for the UnionPay UPPay SDK (com.unionpay, not served): its pay control, see UPPayAssistEx. */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/** The pay control: there is no UnionPay client to pay with, so it answers pay_result "fail" at once. */
public class UPPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("UPPayAssistEx", "UnionPay not available: order " + getIntent().getStringExtra("tn") + " not paid");
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        finish();
    }
}
