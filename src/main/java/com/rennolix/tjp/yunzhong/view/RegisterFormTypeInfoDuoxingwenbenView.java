/*
 * Shows one multi-line text registration field with an optional required marker, and later
 * validates and packages what was typed. verifyData and assembleData read the FormType stored by
 * initView(FormType), so that call must happen first.
 */
package com.rennolix.tjp.yunzhong.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.register.FormType;
import com.rennolix.tjp.yunzhong.model.register.RegisterMapModel;

public class RegisterFormTypeInfoDuoxingwenbenView extends RegisterBaseView {

    private TextView rftMust;
    private EditText rftEd;

    private FormType formType;


    public RegisterFormTypeInfoDuoxingwenbenView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RegisterFormTypeInfoDuoxingwenbenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RegisterFormTypeInfoDuoxingwenbenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RegisterFormTypeInfoDuoxingwenbenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating into this view with attachToRoot set to true makes rftMust and rftEd reachable
        // below.
        LayoutInflater.from(getContext()).inflate(R.layout.register_form_type_info_duoxingwenben, RegisterFormTypeInfoDuoxingwenbenView.this, true);

        rftMust = findViewById(R.id.rftMust);
        rftEd = findViewById(R.id.rftEd);

    }


    public void initView(FormType formType) {
        this.formType = formType;

        try {

            // A tp_must of 1 shows the marker; any other value hides it but keeps its space.
            rftMust.setVisibility(formType.getTp_must() == 1 ? VISIBLE : INVISIBLE);
            rftEd.setHint("请输入" + formType.getTp_name());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Line breaks and spaces are trimmed from both ends, so a required field holding only
     * whitespace returns the prompt prefix plus tp_name. Valid input returns an empty string.
     */
    public String verifyData() {
        if (formType.getTp_must() == 1 && TextUtils.isEmpty(rftEd.getText().toString().trim())) {
            return "请输入" + formType.getTp_name();
        } else {
            return "";
        }
    }

    public RegisterMapModel assembleData() {
        // The key is tp_title. Inner line breaks stay in the value, since only the ends are
        // trimmed.
        return new RegisterMapModel(formType.getTp_title(), rftEd.getText().toString().trim());
    }

}
