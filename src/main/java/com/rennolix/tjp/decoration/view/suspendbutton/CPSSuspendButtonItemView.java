/*
 * Inflates the cps_unfold_button_view layout into this view and shows one fixed remote image on
 * its parentBtn drawee. Each constructor calls initView after its super constructor, so the layout
 * is attached however the view is created, whether from code or from XML.
 */
package com.rennolix.tjp.decoration.view.suspendbutton;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;

public class CPSSuspendButtonItemView extends CPSBaseView {

    private SimpleDraweeView parentBtn;

    public CPSSuspendButtonItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSSuspendButtonItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSSuspendButtonItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSSuspendButtonItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Runs only after super(...). Inflating with attachToRoot true adds the layout's children to
     * this container, and only then can findViewById find parentBtn.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.cps_unfold_button_view, this, true);
        parentBtn = findViewById(R.id.parentBtn);
        // The image address is fixed here rather than taken from any passed-in data.
        // SimpleDraweeView loads it from the parsed Uri.
        parentBtn.setImageURI(Uri.parse("https://cdn.example/attachment/images/9/2021/08/9c98d074e2f585fcf7b1fc8c11a7d55d.jpg"));
    }

}
