/*
 * A bottom-sheet dialog that shows a base64 captcha image and returns what the user types. The
 * CaptchaModel is read before super.onCreate. findViewById then pins the window full width at the
 * bottom and decodes the image. sureBtn returns the text and key in a RESULT_OK intent; cancel or
 * a tap outside ends the dialog with no result.
 */
package com.rennolix.tjp.activity.cancellation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.yunzhong.model.user.CaptchaModel;

/**
 * 图形验证码: 显示 extra "0" (CaptchaModel) 的图片，确定后返回 "0"=输入的验证码, "1"=验证码key
 */
public class ImageCaptchaActivity extends BaseProjectFragmentActivity {

    private CaptchaModel captchaModel;
    private ImageView captchaImg;
    private EditText captchaEd;
    private Button cancelBtn, sureBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so findViewById can already decode its image.
        captchaModel = (CaptchaModel) getIntent().getSerializableExtra("0");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.image_captcha_activity);
    }

    @Override
    public void findViewById() {
        Window window = getWindow();
        // Clearing the decor padding and using MATCH_PARENT width makes the window span the screen
        // edge to edge, anchored at the bottom with its content's height.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // A tap outside finishes without setResult, so the caller receives RESULT_CANCELED.
        setFinishOnTouchOutside(true);

        captchaImg = findViewById(R.id.captchaImg);
        captchaEd = findViewById(R.id.captchaEd);
        cancelBtn = findViewById(R.id.cancelBtn);
        sureBtn = findViewById(R.id.sureBtn);

        // A missing model or an undecodable image leaves captchaImg as it is instead of failing.
        Bitmap bitmap = captchaModel == null ? null : decodeImage(captchaModel.getImg());
        if (bitmap != null) {
            captchaImg.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setListener() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String captcha = captchaEd.getText().toString().trim();
                // Empty input keeps the dialog open, so no empty code reaches the caller.
                if (TextUtils.isEmpty(captcha)) {
                    showToast("请输入图形验证码");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("0", captcha);
                // Without a model, the key is returned as empty text.
                intent.putExtra("1", captchaModel == null ? "" : captchaModel.getKey());
                setResult(Activity.RESULT_OK, intent);
                finishActivity();
            }
        });
    }

    /**
     * base64 图片，去掉 "data:image/png;base64," 前缀后解码；解码失败返回null
     */
    private Bitmap decodeImage(String img) {
        if (TextUtils.isEmpty(img)) {
            return null;
        }
        try {
            // indexOf gives -1 when there is no comma, so +1 starts the substring at 0 and the
            // whole string is decoded; with a data-URI prefix, only the text after its first comma
            // is decoded.
            byte[] bytes = Base64.decode(img.substring(img.indexOf(',') + 1), Base64.DEFAULT);
            // BitmapFactory returns null for bytes it cannot read as an image, and that null also
            // reaches the caller.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }
}
