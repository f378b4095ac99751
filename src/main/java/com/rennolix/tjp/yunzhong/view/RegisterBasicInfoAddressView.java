/*
 * Builds the address row, which pairs a region TextView filled through the host's address picker
 * with an EditText for the detailed address. initView(RegisterBasicInfo) must run first, because
 * it stores the field definition that verifyData reads and wires the tap to the callback. On
 * submit, verifyData checks the region and then the detail. assembleData then merges the typed
 * detail into the AddressModel found in the region view's tag.
 */
package com.rennolix.tjp.yunzhong.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.address.AddressModel;
import com.rennolix.tjp.yunzhong.model.register.RegisterMapModel;
import com.rennolix.tjp.yunzhong.model.register.registerbasicinfo.RegisterBasicInfo;

public class RegisterBasicInfoAddressView extends RegisterBaseView {

    private TextView rbiAddressMust;
    private TextView rbiAddressTv;
    private TextView rbiAddressMust2;
    private EditText rbiAddressEd;

    /**
     * Field definition supplied by initView(RegisterBasicInfo), and null before that call.
     */
    private RegisterBasicInfo registerBasicInfo;

    public RegisterBasicInfoAddressView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RegisterBasicInfoAddressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RegisterBasicInfoAddressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RegisterBasicInfoAddressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflates the layout into this view itself (attachToRoot true) and caches the child views.
     * Every constructor runs it.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.register_basic_info_address, this, true);
        rbiAddressMust = findViewById(R.id.rbiAddressMust);
        rbiAddressTv = findViewById(R.id.rbiAddressTv);
        rbiAddressMust2 = findViewById(R.id.rbiAddressMust2);
        rbiAddressEd = findViewById(R.id.rbiAddressEd);
    }


    public void initView(RegisterBasicInfo registerBasicInfo) {
        this.registerBasicInfo = registerBasicInfo;
        try {
            // The marker is shown only when getMust() is 1. INVISIBLE rather than GONE keeps its
            // space reserved.
            rbiAddressMust.setVisibility(registerBasicInfo.getMust() == 1 ? VISIBLE : INVISIBLE);
            // This second marker is always hidden for this row.
            rbiAddressMust2.setVisibility(INVISIBLE);
            rbiAddressTv.setHint(registerBasicInfo.getName());
            rbiAddressTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes level 1 and the region TextView, so the host's picker can show its
                    // result there.
                    registerBaseViewCallback.onRegisterBaseViewAddressCallback(registerBasicInfo.getField(), registerBasicInfo.getName(), 1, rbiAddressTv);
                }
            });
        } catch (Exception e) {
            // Failures while configuring are printed and swallowed, which can leave the row partly
            // set up.
            e.printStackTrace();
        }
    }


    @Override
    public String verifyData() {
        // Both checks apply only when the field is required (must 1) and shown. A missing region
        // returns the select prompt before the detail is checked, so only one message comes back
        // at a time.
        if(registerBasicInfo.getMust() == 1 && registerBasicInfo.isShow() && TextUtils.isEmpty(rbiAddressTv.getText().toString().trim())) {
            return "请选择" + registerBasicInfo.getName();
        }

        if(registerBasicInfo.getMust() == 1 && registerBasicInfo.isShow() && TextUtils.isEmpty(rbiAddressEd.getText().toString().trim())) {
            // Example: with a region chosen but a blank detail, this second message is returned.
            return "请输入详细地址";
        }

        return "";
    }

    @Override
    public RegisterMapModel assembleData() {
        // The tag holds an AddressModel set by the picker callback; with no selection it is
        // null and no detail is attached.
        AddressModel addressModel = (AddressModel)rbiAddressTv.getTag();
        if (addressModel != null) {
            addressModel.setAddress(rbiAddressEd.getText().toString().trim());
        }

        // The key is always "address". The value is null when no region was picked.
        return new RegisterMapModel("address", addressModel);
    }
}
