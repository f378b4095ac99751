/*
 * Builds a single text row for a fixed custom field. The definition's must flag controls both the
 * marker and the validation, and the trimmed text is always submitted under the key
 * "custom_value".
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
import com.rennolix.tjp.yunzhong.model.register.RegisterMapModel;
import com.rennolix.tjp.yunzhong.model.register.fixedfiyfield.FixedDiyField;

public class RegisterFixedDiyFieldView extends RegisterBaseView {
    private TextView rfdfMust;
    private EditText rfdfEd;

    /**
     * Null until initView(FixedDiyField) runs. verifyData dereferences it.
     */
    private FixedDiyField fixedDiyField;

    public RegisterFixedDiyFieldView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RegisterFixedDiyFieldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RegisterFixedDiyFieldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RegisterFixedDiyFieldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflates the layout into this view and caches the marker and the input field.
        LayoutInflater.from(getContext()).inflate(R.layout.register_fixed_diy_field, this, true);

        rfdfMust = findViewById(R.id.rfdfMust);
        rfdfEd = findViewById(R.id.rfdfEd);
    }

    public void initView(FixedDiyField fixedDiyField) {
        this.fixedDiyField = fixedDiyField;
        try {
            // Required marker is visible only when must is 1.
            rfdfMust.setVisibility(fixedDiyField.getMust() == 1 ? VISIBLE : INVISIBLE);
            rfdfEd.setHint("请输入" + fixedDiyField.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String verifyData() {
        // There is no isShow check here, unlike the basic-info rows, so must 1 with blank trimmed
        // input always fails.
        if(fixedDiyField.getMust() == 1 && TextUtils.isEmpty(rfdfEd.getText().toString().trim())) {
            return "请输入" + fixedDiyField.getName();
        }
        return "";
    }

    @Override
    public RegisterMapModel assembleData() {
        // The key is "custom_value" whatever the definition says, and the value is the trimmed
        // text, possibly empty.
        return new RegisterMapModel("custom_value", rfdfEd.getText().toString().trim());
    }
}
