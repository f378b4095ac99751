/*
 * Provides the common base for registration form rows: each subclass inflates its own layout,
 * checks its input through verifyData and packs its value into a RegisterMapModel through
 * assembleData. User actions that need a picker are handed to the shared callback.
 */
package com.rennolix.tjp.yunzhong.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rennolix.tjp.yunzhong.model.register.RegisterMapModel;

public class RegisterBaseView extends ConstraintLayout {

    /**
     * Assigned by the hosting screen. Subclasses call it from click listeners, so it must be set
     * before the user taps a row.
     */
    protected RegisterBaseViewCallback registerBaseViewCallback;

    public RegisterBaseView(@NonNull Context context) {
        super(context);
    }

    public RegisterBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RegisterBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RegisterBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RegisterBaseViewCallback getRegisterBaseViewCallback() {
        return registerBaseViewCallback;
    }

    public void setRegisterBaseViewCallback(RegisterBaseViewCallback registerBaseViewCallback) {
        this.registerBaseViewCallback = registerBaseViewCallback;
    }

    /**
     * An empty string means the input is valid. Subclasses return a prompt message instead when a
     * required value is missing.
     */
    public String verifyData() {
        return "";
    }

    /**
     * The default returns a model built with the no-argument constructor, and subclasses return a
     * keyed value instead.
     */
    public RegisterMapModel assembleData() {
        return new RegisterMapModel();
    }
}
