/*
 * Builds the birthday row: a TextView whose tap asks the host for a date-only picker, with
 * required-field validation and submission under the key "birthday". initView(RegisterBasicInfo)
 * must be called before verifyData, which reads the stored definition.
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
import com.rennolix.tjp.yunzhong.model.register.RegisterMapModel;
import com.rennolix.tjp.yunzhong.model.register.registerbasicinfo.RegisterBasicInfo;

public class RegisterBasicInfoBirthdayView extends RegisterBaseView {

    private TextView rbiBirthdayMust;
    private TextView rbiBirthdayEd;

    private RegisterBasicInfo registerBasicInfo;

    private Context context;

    public RegisterBasicInfoBirthdayView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RegisterBasicInfoBirthdayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RegisterBasicInfoBirthdayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public RegisterBasicInfoBirthdayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflates the layout into this view and caches the marker and the date text.
        LayoutInflater.from(getContext()).inflate(R.layout.register_basic_info_birthday, this, true);
        rbiBirthdayMust = findViewById(R.id.rbiBirthdayMust);
        rbiBirthdayEd = findViewById(R.id.rbiBirthdayEd);
    }


    public void initView(RegisterBasicInfo registerBasicInfo) {
        this.registerBasicInfo = registerBasicInfo;
        try {
            // Required marker is visible only when must is 1, otherwise its space stays reserved.
            rbiBirthdayMust.setVisibility(registerBasicInfo.getMust() == 1 ? VISIBLE : INVISIBLE);
            rbiBirthdayEd.setHint("请选择" + registerBasicInfo.getName());
            rbiBirthdayEd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // true asks for a date without time. The host writes the chosen date into
                    // rbiBirthdayEd.
                    registerBaseViewCallback.onRegisterBaseViewDateCallback(registerBasicInfo.getField(), registerBasicInfo.getName(), true, rbiBirthdayEd);
                }
            });
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a bad definition leaves the row partly
            // configured.
            e.printStackTrace();
        }
    }


    @Override
    public String verifyData() {
        // If the field is required and shown but the trimmed text is blank, returns the select
        // prompt with the field name. Otherwise the empty result means valid.
        if(registerBasicInfo.getMust() == 1 && registerBasicInfo.isShow() && TextUtils.isEmpty(rbiBirthdayEd.getText().toString().trim())) {
            return "请选择" + registerBasicInfo.getName();
        }
        return "";
    }

    @Override
    public RegisterMapModel assembleData() {
        // Submits the trimmed displayed text, so an unpicked birthday sends an empty string.
        return new RegisterMapModel("birthday", rbiBirthdayEd.getText().toString().trim());
    }
}
