/*
 * Shows one registration field filled by picking several options elsewhere, and sends the picks
 * back as a list. A click passes the field's option data to the multi-choice callback of
 * RegisterBaseView, and assembleData splits the shown text on commas. initView(FormType) must run
 * before verifyData or assembleData, which read the stored FormType.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegisterFormTypeInfoDuoxuankuangView extends RegisterBaseView {

    private TextView rftMust;
    private TextView rftEd;

    private FormType formType;


    public RegisterFormTypeInfoDuoxuankuangView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RegisterFormTypeInfoDuoxuankuangView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RegisterFormTypeInfoDuoxuankuangView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RegisterFormTypeInfoDuoxuankuangView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Attaching the layout to this view lets findViewById locate rftMust and rftEd.
        LayoutInflater.from(getContext()).inflate(R.layout.register_form_type_info_duoxuankuang, RegisterFormTypeInfoDuoxuankuangView.this, true);

        rftMust = findViewById(R.id.rftMust);
        rftEd = findViewById(R.id.rftEd);

    }


    public void initView(FormType formType) {
        this.formType = formType;

        try {

            rftMust.setVisibility(formType.getTp_must() == 1 ? VISIBLE : INVISIBLE);
            rftEd.setHint("请选择" + formType.getTp_name());
            rftEd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gives tp_text, tp_name and the value view to the callback. This class only
                    // reads rftEd's text, so any picks appear only if written there through that
                    // view.
                    registerBaseViewCallback.onRegisterBaseViewDuoxuankuangCallback("", formType.getTp_text(), formType.getTp_name(), rftEd);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only that the text is non-blank, not how many items it holds.
     */
    public String verifyData() {
        if (formType.getTp_must() == 1 && TextUtils.isEmpty(rftEd.getText().toString().trim())) {
            return "请选择" + formType.getTp_name();
        } else {
            return "";
        }
    }

    public RegisterMapModel assembleData() {
        List<String> list = new ArrayList<>();
        // Splitting "a,b" gives [a, b]. An empty text gives a single empty string, and spaces
        // after commas are kept, so "a, b" gives [a, " b"]. Arrays.asList returns a fixed-size
        // list.
        list = Arrays.asList(rftEd.getText().toString().trim().split(","));
        return new RegisterMapModel(formType.getTp_title(), list);
    }

}
