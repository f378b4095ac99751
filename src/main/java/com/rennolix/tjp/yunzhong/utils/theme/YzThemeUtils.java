/*
 * Builds the CPS page setting model once, when the singleton is first created, from values read
 * through YzSpImp. A non-empty decorate bottom menu JSON wins and yields a new model of type 2
 * holding the parsed menu list. Otherwise the stored CPS menu JSON is parsed into the model, which
 * is null when that JSON is empty. The chosen menu type is written back to YzSpImp, and the
 * getters read the cached model with fixed fallbacks.
 */
package com.rennolix.tjp.yunzhong.utils.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.decoration.model.menu.DecorateBottomMenuModel;
import com.rennolix.tjp.yunzhong.model.cps.YzCpsPageSettingModel;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import java.lang.reflect.Type;
import java.util.List;

public class YzThemeUtils {
    private static YzThemeUtils instance;
    private Context context;
    private Gson gson;
    private YzCpsPageSettingModel yzCpsPageSettingModel;

    /**
     * Type tokens keep the generic type Gson needs; a plain class literal could not describe
     * List<DecorateBottomMenuModel>.
     */
    private Type type = new TypeToken<YzCpsPageSettingModel>() {}.getType();
    private Type typeDecorateMenu = new TypeToken<List<DecorateBottomMenuModel>>() {}.getType();


    @SuppressLint("CommitPrefEdits")

    private YzThemeUtils(Context context) {
        this.context = context;
        // Gson must exist before initYzCpsPageSetting runs, since both of its branches parse with
        // it.
        gson = new Gson();
        yzCpsPageSettingModel = initYzCpsPageSetting();
    }

    public static YzThemeUtils getInstance(Context context) {
        // Not synchronized; the context of the first call is kept and later contexts are ignored.
        if (instance == null) {
            instance = new YzThemeUtils(context);
        }
        return instance;
    }


    private YzCpsPageSettingModel initYzCpsPageSetting() {

        //装修底部菜单不为空时优先使用，否则使用cps菜单
        String decorateBottom = YzSpImp.getInstance(context).getDecorateBottomMenu();

        if (!TextUtils.isEmpty(decorateBottom)){
            yzCpsPageSettingModel = new YzCpsPageSettingModel();
            yzCpsPageSettingModel.setType(2);
            YzSpImp.getInstance(context).setDecorateMenuType(2);
            List<DecorateBottomMenuModel> decorateList =       gson.fromJson(decorateBottom, typeDecorateMenu);
            yzCpsPageSettingModel.setDecorateBottomMenuModels(decorateList);
            return yzCpsPageSettingModel;
        }else {
            String menuJson = YzSpImp.getInstance(context).getCpsMenu();
            Log.d("MyApp getCpsMenu---->","menuJson:"+menuJson);
            YzSpImp.getInstance(context).setDecorateMenuType(1);
            // Type 1 has already been stored even when no CPS menu exists and null is returned.
            if (TextUtils.isEmpty(menuJson)) {
                return null;
            } else {
                return gson.fromJson(menuJson, type);
            }
        }

    }

    public YzCpsPageSettingModel getYzCpsPageSettingModel() {
        return yzCpsPageSettingModel;
    }

    /**
     * Without a model the top colour falls back to #D53F35, and the open state below falls back to
     * 0.
     */
    public String getTopColor() {
        return yzCpsPageSettingModel != null ? yzCpsPageSettingModel.getTop_color() : "#D53F35";
    }

    public int getTopColorOpenState() {
        return yzCpsPageSettingModel != null ? yzCpsPageSettingModel.getTop_color_open_state() : 0;
    }


}
