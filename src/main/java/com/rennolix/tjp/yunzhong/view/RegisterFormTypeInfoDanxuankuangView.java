/*
 * Shows one registration field filled by picking a single option elsewhere. A click hands the
 * field's option data to a callback of RegisterBaseView, and the form later validates and packages
 * the displayed text. initView(FormType) stores the FormType that verifyData and assembleData
 * read, so it must be called first.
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

public class RegisterFormTypeInfoDanxuankuangView extends RegisterBaseView {

    private TextView rftMust;
    private TextView rftEd;

    private FormType formType;


    public RegisterFormTypeInfoDanxuankuangView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RegisterFormTypeInfoDanxuankuangView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RegisterFormTypeInfoDanxuankuangView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RegisterFormTypeInfoDanxuankuangView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Attaching to this view is what makes the following findViewById calls succeed.
        LayoutInflater.from(getContext()).inflate(R.layout.register_form_type_info_danxuankuang, RegisterFormTypeInfoDanxuankuangView.this, true);

        rftMust = findViewById(R.id.rftMust);
        rftEd = findViewById(R.id.rftEd);

    }


    public void initView(FormType formType) {
        this.formType = formType;

        try {

            // Shown when tp_must equals 1, otherwise INVISIBLE, so the marker still takes space.
            rftMust.setVisibility(formType.getTp_must() == 1 ? VISIBLE : INVISIBLE);
            rftEd.setHint("请选择" + formType.getTp_name());
            rftEd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes tp_text, tp_name and the value view to the single-choice callback.
                    // This class never writes rftEd's text itself, so the shown value comes from
                    // whoever holds that view.
                    registerBaseViewCallback.onRegisterBaseViewDanxuankuangCallback("", formType.getTp_text(), formType.getTp_name(), rftEd);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String verifyData() {
        // Only a blank trimmed value fails, and only when tp_must is 1; the prompt is the prefix
        // plus tp_name.
        if (formType.getTp_must() == 1 && TextUtils.isEmpty(rftEd.getText().toString().trim())) {
            return "请选择" + formType.getTp_name();
        } else {
            return "";
        }
    }

    public RegisterMapModel assembleData() {
        // Sends the trimmed displayed text as one string under tp_title, unlike the multi-choice
        // row, which splits it into a list.
        return new RegisterMapModel(formType.getTp_title(), rftEd.getText().toString().trim());
    }

}
