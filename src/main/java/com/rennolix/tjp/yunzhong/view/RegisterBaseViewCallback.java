/*
 * Declares the hooks a form row uses to hand picker work to its host. Each hook passes the field
 * key, and most also pass the display name and the TextView the host should fill with the choice.
 */
package com.rennolix.tjp.yunzhong.view;

import android.widget.TextView;

import com.rennolix.tjp.yunzhong.adapter.ImageGridAdapter;

import java.util.List;

public interface RegisterBaseViewCallback {
    /**
     * The birthday row passes true for onlyDate.
     */
    void onRegisterBaseViewDateCallback(String field, String fieldName, boolean onlyDate, TextView textView);
    void onRegisterBaseViewXialakuangCallback(String field, List<String> dataList, String fieldName, TextView textView);
    void onRegisterBaseViewDanxuankuangCallback(String field, List<String> dataList, String fieldName, TextView textView);
    void onRegisterBaseViewDuoxuankuangCallback(String field, List<String> dataList, String fieldName, TextView textView);
    /**
     * The address row passes level 1.
     */
    void onRegisterBaseViewAddressCallback(String field, String fieldName, int level, TextView textView);
    void onRegisterBaseViewTupianImageCameraCallback(String field, ImageGridAdapter imageGridAdapter);
    void onRegisterBaseViewTupianImageStoreCallback(String field, ImageGridAdapter imageGridAdapter);
    void onRegisterBaseViewGenderCallback(String field, String fieldName);
}
