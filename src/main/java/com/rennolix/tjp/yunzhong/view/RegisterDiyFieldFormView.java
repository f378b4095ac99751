/*
 * Builds a configurable text row whose key comes from DiyFieldForm.getField() instead of a fixed
 * name. The row is required when getForm_open() equals 1, with no shown check, and the trimmed
 * text is submitted under that key.
 */
package com.rennolix.tjp.yunzhong.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.register.RegisterMapModel;
import com.rennolix.tjp.yunzhong.model.register.fiyfield.DiyFieldForm;

public class RegisterDiyFieldFormView extends RegisterBaseView {

    private TextView dffMust;
    private EditText dffEd;

    /**
     * Null until initView(DiyFieldForm) runs. Both verifyData and assembleData dereference it.
     */
    private DiyFieldForm diyFieldForm;

    public RegisterDiyFieldFormView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RegisterDiyFieldFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RegisterDiyFieldFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RegisterDiyFieldFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.register_diy_field_form, this, true);
        dffMust = findViewById(R.id.dffMust);
        dffEd = findViewById(R.id.dffEd);
    }

    @SuppressLint("SetTextI18n")
    public void initView(DiyFieldForm diyFieldForm) {
        this.diyFieldForm = diyFieldForm;
        try {
            // Here getForm_open() drives the required marker in place of a must flag.
            dffMust.setVisibility(diyFieldForm.getForm_open() == 1 ? VISIBLE : INVISIBLE);
            dffEd.setHint("请输入" + diyFieldForm.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public String verifyData() {
        // Example: form_open 1 with blank input returns the input prompt, and any other form_open
        // value passes.
        if(diyFieldForm.getForm_open() == 1 && TextUtils.isEmpty(dffEd.getText().toString().trim())) {
            return "请输入" + diyFieldForm.getName();
        }
        return "";

    }

    @Override
    public RegisterMapModel assembleData() {
        // The key depends on the definition, so each row of this type submits under its own field.
        return new RegisterMapModel(diyFieldForm.getField(), dffEd.getText().toString().trim());
    }


}
