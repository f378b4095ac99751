/*
 * Builds the bottom tab list from the stored page settings instead of the parent's defaults. When
 * the stored menu string is empty, or any step throws, it hands the work back to the parent's
 * onFragmentCreate. Settings of type 1 turn each bottom menu entry into a TabMenuModel, with
 * default and selected colours shared by all tabs. Any other type uses the decorated entries with
 * their image URLs and colours read from yzSpImp. The first tab built is then passed to
 * setTabMenuModel.
 */
package com.rennolix.tjp.yunzhong.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.rennolix.tjp.decoration.model.menu.DecorateBottomMenuModel;
import com.rennolix.tjp.fragment.TabMenuFragment;
import com.rennolix.tjp.model.TabMenuModel;
import com.rennolix.tjp.yunzhong.model.cps.YzCpsPageMenuModel;
import com.rennolix.tjp.yunzhong.model.cps.YzCpsPageSettingModel;
import com.rennolix.tjp.yunzhong.utils.theme.YzThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class YzTabMenuFragment extends TabMenuFragment {
    @Override
    public void onFragmentCreate() {
        try {
            // Reset on every call, so tabs from an earlier call are not kept.
            tabMenuModelList = new ArrayList<>();
            if (TextUtils.isEmpty(yzSpImp.getCpsMenu())) {
                super.onFragmentCreate();
                return;
            }
            YzCpsPageSettingModel yzCpsPageSettingModel = YzThemeUtils.getInstance(getContext()).getYzCpsPageSettingModel();
            int type = yzCpsPageSettingModel.getType();
            boolean state = true;
            if (type == 1) {
                Log.d("MyApp Setting------> ", "1111111>：" + yzCpsPageSettingModel.getType());
                List<YzCpsPageMenuModel> bottom_menu = yzCpsPageSettingModel.getBottom_menu();
                if (!bottom_menu.isEmpty()) {
                    // Every tab gets the same flag. An open state of 1 keeps it true, and any
                    // other value, such as 0, makes it false.
                    if (yzCpsPageSettingModel.getBottom_button_color_open_state() != 1) {
                        state = false;
                    }
                    for (int i = 0; i < bottom_menu.size(); i++) {
                        TabMenuModel tabMenuModel = new TabMenuModel(i, bottom_menu.get(i).getTitle(), bottom_menu.get(i).getType(), yzCpsPageSettingModel.getBottom_default_color(), yzCpsPageSettingModel.getBottom_select_color(), bottom_menu.get(i).getUrl(), bottom_menu.get(i).getSelect_top_color(), bottom_menu.get(i).getSelect_bottom_color(), bottom_menu.get(i).getDefault_top_color(), bottom_menu.get(i).getDefault_bottom_color(), state);
                        tabMenuModelList.add(tabMenuModel);
                    }
                }
            } else {
                Log.d("MyApp Setting-------> ", "222222>：" + yzCpsPageSettingModel.getType());
                List<DecorateBottomMenuModel> decorateBottomMenuModels = yzCpsPageSettingModel.getDecorateBottomMenuModels();
                for (int i = 0; i < decorateBottomMenuModels.size(); i++) {
                    TabMenuModel tabMenuModel = new TabMenuModel(i, decorateBottomMenuModels.get(i).getTitle(), decorateBottomMenuModels.get(i).getType(), decorateBottomMenuModels.get(i).getUrl(), decorateBottomMenuModels.get(i).getSelect_image_url(), decorateBottomMenuModels.get(i).getDefault_image_url(), yzSpImp.getDecorateBottomDefaultColor(), yzSpImp.getDecorateBottomSelectColor());
                    tabMenuModelList.add(tabMenuModel);
                }
            }

            // An empty menu list makes get(0) throw IndexOutOfBoundsException, and the catch turns
            // that into the parent's default setup. The same happens when the settings object or a
            // list is null.
            setTabMenuModel(tabMenuModelList.get(0));
        } catch (Exception e) {
            e.printStackTrace();
            super.onFragmentCreate();
        }

    }
}
