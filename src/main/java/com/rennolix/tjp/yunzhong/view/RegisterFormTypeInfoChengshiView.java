/*
 * Shows one registration field whose value is chosen through a callback instead of typed, then
 * checks and packages that value. initView(FormType) applies the field settings and wires the
 * click. verifyData and assembleData then read the stored FormType, so that call must come first.
 */
package com.rennolix.tjp.yunzhong.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.register.FormType;
import com.rennolix.tjp.yunzhong.model.register.RegisterMapModel;

public class RegisterFormTypeInfoChengshiView extends RegisterBaseView {

    private TextView rftMust;
    private TextView rftEd;

    private FormType formType;


    public RegisterFormTypeInfoChengshiView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RegisterFormTypeInfoChengshiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RegisterFormTypeInfoChengshiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RegisterFormTypeInfoChengshiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // The inflated layout is attached to this view, which lets the findViewById calls below
        // reach its children.
        LayoutInflater.from(getContext()).inflate(R.layout.register_form_type_info_chengshi, RegisterFormTypeInfoChengshiView.this, true);

        rftMust = findViewById(R.id.rftMust);
        rftEd = findViewById(R.id.rftEd);

    }


    public void initView(FormType formType) {
        this.formType = formType;

        try {

            // A tp_must of 1 shows the required marker; any other value uses INVISIBLE, which
            // keeps its layout space.
            rftMust.setVisibility(formType.getTp_must() == 1 ? VISIBLE : INVISIBLE);
            rftEd.setHint("请选择" + formType.getTp_name());
            rftEd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands tp_name, tp_area and the value view to the base-class address
                    // callback. Nothing here sets the view's text, so any chosen value arrives
                    // through that view.
                    registerBaseViewCallback.onRegisterBaseViewAddressCallback("", formType.getTp_name(), formType.getTp_area(), rftEd);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A required field that is blank after trimming, such as only spaces, gives the prompt prefix
     * plus tp_name; an empty string means valid.
     */
    public String verifyData() {
        if (formType.getTp_must() == 1 && TextUtils.isEmpty(rftEd.getText().toString().trim())) {
            return "请选择" + formType.getTp_name();
        } else {
            return "";
        }
    }

    /**
     * Uses tp_title as the key and the trimmed shown text as the value; an unfilled optional field
     * yields an empty string.
     */
    public RegisterMapModel assembleData() {
        return new RegisterMapModel(formType.getTp_title(), rftEd.getText().toString().trim());
    }

}
