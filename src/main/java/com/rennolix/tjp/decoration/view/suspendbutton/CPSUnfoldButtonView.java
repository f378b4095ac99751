/*
 * Inflates the cps_unfold_button_view layout into this view and keeps a reference to its parentBtn
 * drawee. Unlike CPSSuspendButtonItemView, it sets no image, so parentBtn shows whatever the
 * layout gives it.
 */
package com.rennolix.tjp.decoration.view.suspendbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;

public class CPSUnfoldButtonView extends CPSBaseView {

    private SimpleDraweeView parentBtn;

    public CPSUnfoldButtonView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSUnfoldButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSUnfoldButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSUnfoldButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Called by every constructor after super(...). Inflating with attachToRoot true makes
     * parentBtn reachable through findViewById on this view.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.cps_unfold_button_view, this, true);

        parentBtn = findViewById(R.id.parentBtn);

    }

}
