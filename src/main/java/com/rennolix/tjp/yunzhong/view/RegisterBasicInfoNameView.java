/*
 * Builds the name row: a free-text EditText with a required marker, a hint built from the field
 * name, validation of the trimmed text, and submission under the key "name".
 * initView(RegisterBasicInfo) must run before verifyData, which reads the stored definition.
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
import com.rennolix.tjp.yunzhong.model.register.RegisterMapModel;
import com.rennolix.tjp.yunzhong.model.register.registerbasicinfo.RegisterBasicInfo;

public class RegisterBasicInfoNameView extends RegisterBaseView {

    private TextView rbiNameMust;
    private EditText rbiNameEd;

    private RegisterBasicInfo registerBasicInfo;

    public RegisterBasicInfoNameView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RegisterBasicInfoNameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RegisterBasicInfoNameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RegisterBasicInfoNameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    private void initView() {
        // Inflates the layout into this view and caches the marker and the input field.
        LayoutInflater.from(getContext()).inflate(R.layout.register_basic_info_name, this, true);
        rbiNameMust = findViewById(R.id.rbiNameMust);
        rbiNameEd = findViewById(R.id.rbiNameEd);
    }


    /**
     * Stores the definition, then sets the hint and the required marker. Exceptions are printed
     * and swallowed.
     */
    public void initView(RegisterBasicInfo registerBasicInfo) {
        this.registerBasicInfo = registerBasicInfo;
        try {
            rbiNameEd.setHint("请输入" + registerBasicInfo.getName());
            rbiNameMust.setVisibility(registerBasicInfo.getMust() == 1 ? VISIBLE : INVISIBLE);
            rbiNameEd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public String verifyData() {

        // Trimming makes whitespace-only input count as empty. For example, "  " with must 1 and
        // the field shown returns the input prompt.
        if(registerBasicInfo.getMust() == 1 && registerBasicInfo.isShow() && TextUtils.isEmpty(rbiNameEd.getText().toString().trim())) {
            return "请输入" + registerBasicInfo.getName();
        }
        return "";
    }

    @Override
    public RegisterMapModel assembleData() {
        // The trimmed value goes under "name", and an empty string is sent if nothing was typed.
        return new RegisterMapModel("name", rbiNameEd.getText().toString().trim());
    }
}
