/*
 * Describes one bottom-navigation tab, built in one of three ways: a local default with explicit
 * icons and tab type, a backend menu with tint colours, or a decorated menu with network icon
 * URLs. Both backend constructors first run the private constructor, which turns the numeric
 * backend type into a MenuUtils tab type through TAB_TYPES and derives the login flag and local
 * icon ids from it. The public constructor then overlays its colours or image URLs. The page
 * fragment starts null and is attached later through setFragment.
 */
package com.rennolix.tjp.model;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.utils.MenuUtils;

/**
 * 底部导航的一个标签：名称、图标、颜色、菜单类型(MenuUtils.*_TAB)和首次选中时建立的页面。
 */
public class TabMenuModel {

    /**
     * 后台菜单 type(从 1 开始) 对应的菜单类型
     */
    private static final String[] TAB_TYPES = {
            MenuUtils.HOME_TAB,                 // 1 首页
            MenuUtils.SHOP_TAB,                 // 2 商城
            MenuUtils.COLLEGE_TAB,              // 3 学院
            MenuUtils.MINE_TAB,                 // 4 我的
            MenuUtils.SELF_SHOP_TAB,            // 5 自购
            MenuUtils.YZ_SHORT_VIDEO_TAB,       // 6 短视频
            MenuUtils.YZ_WATCH_TAB,             // 7 直播
            MenuUtils.COMMUNITY_TAB,            // 8 微小区
            MenuUtils.ADVERTISING_CENTER_TAB,   // 9 广告中心
            MenuUtils.SHORT_VIDEO_TAB,          // 10 短视频制作
            MenuUtils.SHORT_VIDEO_H5_TAB,       // 11
            MenuUtils.LIVE_H5_TAB,              // 12
            MenuUtils.MICRO_COMMUNITY_H5_TAB,   // 13
            MenuUtils.SHOP_H5_TAB,              // 14
            MenuUtils.HOTEL_H5_TAB,             // 15
            MenuUtils.FACTIONALISM_H5_TAB,      // 16
            MenuUtils.COURSE_H5_TAB,            // 17
            MenuUtils.ARTICLE_H5_TAB,           // 18
            MenuUtils.PROJECT_H5_TAB,           // 19
            MenuUtils.PROMOTION_CENTER_H5_TAB,  // 20
            MenuUtils.MEMBER_CENTER_H5_TAB,     // 21
            MenuUtils.YZ_SHOP_COLLEGE_TAB       // 22
    };

    private int id;
    private String name;
    private String tabType;
    private boolean login;
    private String url;
    private int iconNormal;
    private int iconSelected;
    private int topIcon;
    private int bottomIcon;
    /**
     * These grey and red defaults survive only in the local constructor; both backend constructors
     * overwrite them with whatever they are given, including null.
     */
    private String titleDefaultColor = "#999999";
    private String titleSelectColor = "#E53935";
    private String selectTopColor;
    private String selectBottomColor;
    private String defaultTopColor;
    private String defaultBottomColor;
    /**
     * Only the tinted backend constructor sets this; tabs built the other two ways keep false.
     */
    private boolean tint;
    private String select_image_url;
    private String default_image_url;
    /**
     * Starts true and nothing in this class changes it.
     */
    private boolean showBottomMenu = true;
    /**
     * Null until setFragment is called; the model only stores the reference.
     */
    private BaseMenuFragment fragment;

    /**
     * 本地默认菜单
     */
    public TabMenuModel(int id, String name, int iconNormal, int iconSelected, String tabType, boolean login) {
        // Unlike the backend path, the top icon here is the selected icon, while the backend path
        // uses the normal icon.
        this.id = id;
        this.name = name;
        this.iconNormal = iconNormal;
        this.iconSelected = iconSelected;
        this.tabType = tabType;
        this.login = login;
        this.topIcon = iconSelected;
        this.bottomIcon = R.drawable.icon_tabbar_bottom;
    }

    /**
     * 后台菜单（本地图标，可按颜色着色）
     */
    public TabMenuModel(int id, String name, int type, String titleDefaultColor, String titleSelectColor, String url,
                        String selectTopColor, String selectBottomColor, String defaultTopColor, String defaultBottomColor, boolean tint) {
        // Delegation runs first, so tabType, login and icons are already derived when the colour
        // arguments overwrite the default title colours.
        this(id, name, type, url);
        this.titleDefaultColor = titleDefaultColor;
        this.titleSelectColor = titleSelectColor;
        this.selectTopColor = selectTopColor;
        this.selectBottomColor = selectBottomColor;
        this.defaultTopColor = defaultTopColor;
        this.defaultBottomColor = defaultBottomColor;
        this.tint = tint;
    }

    /**
     * 装修菜单（网络图标）
     */
    public TabMenuModel(int id, String name, int type, String url, String selectImageUrl, String defaultImageUrl,
                        String titleDefaultColor, String titleSelectColor) {
        // The local icon ids are still filled in by the private constructor alongside the network
        // image URLs; tint stays false.
        this(id, name, type, url);
        this.select_image_url = selectImageUrl;
        this.default_image_url = defaultImageUrl;
        this.titleDefaultColor = titleDefaultColor;
        this.titleSelectColor = titleSelectColor;
    }

    /**
     * Shared setup for both backend constructors: maps the type, falls back for unknown types,
     * sets login and picks local icons.
     */
    private TabMenuModel(int id, String name, int type, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
        // Backend types are 1-based, so type 1 reads index 0 (HOME_TAB) and type 22 reads the last
        // entry. For type 0 with a null url the fallback gives HOME_TAB; for type 23 with url "x"
        // it gives SHOP_H5_TAB.
        if (type >= 1 && type <= TAB_TYPES.length) {
            this.tabType = TAB_TYPES[type - 1];
        } else {
            // 未知类型：有地址的按网页标签打开，否则为首页
            this.tabType = url != null && !url.isEmpty() ? MenuUtils.SHOP_H5_TAB : MenuUtils.HOME_TAB;
        }
        // Only MINE_TAB requires login. MEMBER_CENTER_H5_TAB shares the mine icons but gets login
        // false.
        this.login = MenuUtils.MINE_TAB.equals(tabType);
        // Icons group several tab types. For example, type 4 maps to MINE_TAB and gets the mine
        // icons, while type 7 maps to YZ_WATCH_TAB and falls to the default "more" icons.
        switch (tabType) {
            case MenuUtils.HOME_TAB:
                iconNormal = R.drawable.icon_tabbar_index;
                iconSelected = R.drawable.icon_tabbar_index_select;
                break;
            case MenuUtils.SHOP_TAB:
            case MenuUtils.SELF_SHOP_TAB:
            case MenuUtils.SHOP_H5_TAB:
                iconNormal = R.drawable.icon_tabbar_shop;
                iconSelected = R.drawable.icon_tabbar_shop_select;
                break;
            case MenuUtils.COMMUNITY_TAB:
            case MenuUtils.MICRO_COMMUNITY_H5_TAB:
                iconNormal = R.drawable.icon_tabbar_community;
                iconSelected = R.drawable.icon_tabbar_community_select;
                break;
            case MenuUtils.MINE_TAB:
            case MenuUtils.MEMBER_CENTER_H5_TAB:
                iconNormal = R.drawable.icon_tabbar_mine;
                iconSelected = R.drawable.icon_tabbar_mine_select;
                break;
            default:
                iconNormal = R.drawable.icon_tabbar_more;
                iconSelected = R.drawable.icon_tabbar_more_select;
                break;
        }
        // 着色图标：上层为标签图形，下层为底色
        this.topIcon = iconNormal;
        // Same bottom layer drawable as the local constructor, so every tab shares it.
        this.bottomIcon = R.drawable.icon_tabbar_bottom;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTabType() {
        return tabType;
    }

    public boolean isLogin() {
        return login;
    }

    public String getUrl() {
        return url;
    }

    public int getIconNormal() {
        return iconNormal;
    }

    public int getIconSelected() {
        return iconSelected;
    }

    public int getTopIcon() {
        return topIcon;
    }

    public int getBottomIcon() {
        return bottomIcon;
    }

    public String getTitleDefaultColor() {
        return titleDefaultColor;
    }

    public String getTitleSelectColor() {
        return titleSelectColor;
    }

    public String getSelectTopColor() {
        return selectTopColor;
    }

    public String getSelectBottomColor() {
        return selectBottomColor;
    }

    public String getDefaultTopColor() {
        return defaultTopColor;
    }

    public String getDefaultBottomColor() {
        return defaultBottomColor;
    }

    public boolean isTint() {
        return tint;
    }

    public String getSelect_image_url() {
        return select_image_url;
    }

    public String getDefault_image_url() {
        return default_image_url;
    }

    public boolean isShowBottomMenu() {
        return showBottomMenu;
    }

    public BaseMenuFragment getFragment() {
        return fragment;
    }

    public void setFragment(BaseMenuFragment fragment) {
        this.fragment = fragment;
    }
}
