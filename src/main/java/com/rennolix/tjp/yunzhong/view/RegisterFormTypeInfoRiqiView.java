/*
 * Shows one registration date field, pre-filled with either a configured default or today's date,
 * and lets a click open a date choice through a callback of RegisterBaseView. verifyData and
 * assembleData later read the stored FormType, so initView(FormType) must come first.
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class RegisterFormTypeInfoRiqiView extends RegisterBaseView {

    private TextView rftMust;
    private TextView rftEd;

    private FormType formType;

    /**
     * Formats with the default locale and time zone into year-month-day, with a four-digit year
     * and two-digit month and day.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    public RegisterFormTypeInfoRiqiView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RegisterFormTypeInfoRiqiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RegisterFormTypeInfoRiqiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RegisterFormTypeInfoRiqiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.register_form_type_info_riqi, RegisterFormTypeInfoRiqiView.this, true);

        rftMust = findViewById(R.id.rftMust);
        rftEd = findViewById(R.id.rftEd);

    }


    public void initView(FormType formType) {
        this.formType = formType;

        try {

            rftMust.setVisibility(formType.getTp_must() == 1 ? VISIBLE : INVISIBLE);
            rftEd.setHint("请选择" + formType.getTp_name());
            // The configured default is used only when default_time_type is 2 and default_time is
            // non-empty. Any other case, including type 2 with an empty default, falls back to
            // today's date.
            if (formType.getDefault_time_type() == 2 && !TextUtils.isEmpty(formType.getDefault_time())) {
                rftEd.setText(formType.getDefault_time());
            } else {
                rftEd.setText(getTime());
            }

            rftEd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends tp_name, false and the value view to the date callback. This class
                    // never updates rftEd after setup, so a new date appears only through that
                    // view.
                    registerBaseViewCallback.onRegisterBaseViewDateCallback("", formType.getTp_name(), false, rftEd);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String verifyData() {
        // Because setup pre-fills the text, this fails only when the filled text trims to empty,
        // such as a default of only spaces, or when it is later cleared through the shared view.
        if (formType.getTp_must() == 1 && TextUtils.isEmpty(rftEd.getText().toString().trim())) {
            return "请选择" + formType.getTp_name();
        } else {
            return "";
        }
    }

    public RegisterMapModel assembleData() {
        return new RegisterMapModel(formType.getTp_title(), rftEd.getText().toString().trim());
    }

    /**
     * Formats the current moment with formatter. Any exception is printed and yields an empty
     * string, which verifyData then treats as missing for a required field.
     */
    private String getTime() {
        Date dateNow = new Date(); // 当前时间
        String SD;
        try {
            SD = formatter.format(dateNow);
            return SD;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
