/*
 * Builds the fragments for bottom-navigation tabs from a menu type string, and the child fragments
 * for home categories. A caller first obtains the single instance through getInstance, which
 * stores the context and the tab callback in static fields; the build methods then read those
 * fields. buildTabMenuFragment(type, title, url) runs the private switch, which picks a fragment
 * class, hands it the callback and records its menu type, and then attaches a Bundle with TITLE
 * and URL. Shop, mine and advertising tabs pick their class from the login state and the
 * login_channel string resource.
 */
package com.rennolix.tjp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;
import com.rennolix.tjp.decoration.fragment.DecorationFragment;
import com.rennolix.tjp.decoration.fragment.DecorationHomeFragment;
import com.rennolix.tjp.fragment.college.EssayListBaseFragment;
import com.rennolix.tjp.fragment.home.HomeCategoryFragment;
import com.rennolix.tjp.fragment.home.IndexFragment;
import com.rennolix.tjp.fragment.menu.CommunityFragment;
import com.rennolix.tjp.fragment.menu.HomeFragment;
import com.rennolix.tjp.fragment.menu.MineFragment;
import com.rennolix.tjp.fragment.menu.ShopFragment;
import com.rennolix.tjp.watch.fragment.WatchFragment;
import com.rennolix.tjp.yunzhong.fragment.YzMineFragment;
import com.rennolix.tjp.yunzhong.fragment.menu.YzH5Fragment;
import com.rennolix.tjp.yunzhong.fragment.menu.YzSelfShopFragment;
import com.rennolix.tjp.yunzhong.fragment.menu.YzShopFragment;
import com.rennolix.tjp.yunzhong.fragment.video.YzShortVideoTabFragment;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

/**
 * TITLE, URL and IS_BACK are Bundle keys for fragment arguments; the *_TAB strings are the menu
 * types that buildTabMenuFragment accepts, and a type with no case there is not supported.
 */
public class MenuUtils {


    //界面标题
    public static final String TITLE = "title";
    //界面地址
    public static final String URL = "url";
    //是否是返回界面
    public static final String IS_BACK = "isBack";


    //首页
    public static final String HOME_TAB = "homeTab";
    //闪购
    public static final String SHOP_TAB = "shopTab";
    //自购
    public static final String SELF_SHOP_TAB = "selfShopTab";
    //短视频
    public static final String YZ_SHORT_VIDEO_TAB = "yzShortVideoTab";
    //健康
    public static final String YZ_WATCH_TAB = "yzWatchTab";
    //微小区
    public static final String COMMUNITY_TAB = "communityTab";
    //学院
    public static final String COLLEGE_TAB = "collegeTab";
    //我的
    public static final String MINE_TAB = "mineTab";
    //精彩推荐
    public static final String WONDERFUL_VIDEO_TAB = "wonderfulVideoTab";
    //短视频制作
    public static final String SHORT_VIDEO_TAB = "shortVideoTab";
    //广告中心
    public static final String ADVERTISING_CENTER_TAB = "advertisingCenterTab";


    //短视频制作H5
    public static final String SHORT_VIDEO_H5_TAB = "shortVideoH5Tab";
    //直播
    public static final String LIVE_H5_TAB = "liveH5Tab";
    //微小区
    public static final String MICRO_COMMUNITY_H5_TAB = "microCommunityH5Tab";
    //闪购
    public static final String SHOP_H5_TAB = "shopH5Tab";
    //酒店
    public static final String HOTEL_H5_TAB = "hotelH5Tab";
    //裂变
    public static final String FACTIONALISM_H5_TAB = "factionalismH5Tab";
    //课程
    public static final String COURSE_H5_TAB = "courseH5Tab";
    //文章
    public static final String ARTICLE_H5_TAB = "articleH5Tab";
    //创投
    public static final String PROJECT_H5_TAB = "projectH5Tab";
    //推广中心
    public static final String PROMOTION_CENTER_H5_TAB = "promotionCenterH5Tab";
    //会员中心
    public static final String MEMBER_CENTER_H5_TAB = "memberCenterH5Tab";
    //云中商学院
    public static final String YZ_SHOP_COLLEGE_TAB = "yzShopCollegeH5Tab";



    /**
     * Lazy singleton without locking; the first getInstance call fixes the context.
     */
    private static MenuUtils instance;
    /**
     * Static, so every instance shares it; it holds the context passed when the instance was first
     * created, and later getInstance calls do not change it.
     */
    private static Context context;
    //底部导航栏的回调接口实现类
    private static BaseMenuFragment.MenuCallback menuCallback;

    /**
     * Bundle of the last fragment built by the three-argument overload; each call makes a new one
     * so fragments do not share TITLE and URL.
     */
    private Bundle bundle = new Bundle();



    /**
     * Private, so instances are made only through getInstance; assigning this.context writes the
     * static field.
     */
    @SuppressLint("CommitPrefEdits")
    private MenuUtils(Context context) {
        this.context = context;
    }

    private MenuUtils(Context context, BaseMenuFragment.MenuCallback menuCallback) {
        this.context = context;
        this.menuCallback = menuCallback;
    }

    public static MenuUtils getInstance(Context context) {
        // Once an instance exists, the context argument of later calls is ignored.
        if (instance == null) {
            instance = new MenuUtils(context);
        }
        return instance;
    }


    /**
     * If an instance already exists, the callback passed here replaces the stored one.
     */
    public static MenuUtils getInstance(Context context, BaseMenuFragment.MenuCallback menuCallback) {
        if (instance == null) {
            instance = new MenuUtils(context, menuCallback);
        }
        MenuUtils.menuCallback = menuCallback;
        return instance;
    }


    /**
     * 建立menu的fragment
     *
     * @param menuType 菜单的类型
     * @return BaseMenuFragment
     */
    public BaseMenuFragment buildTabMenuFragment(String menuType, String title, String url) {
        // The tab is built first and its arguments are set afterwards, so every tab type gets
        // TITLE and URL whether or not its class reads them.
        BaseMenuFragment fragment = buildTabMenuFragment(menuType);
        bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 构建底部导航的menu
     *
     * @param menuType 菜单的类型
     * @return BaseMenuFragment
     */
    private BaseMenuFragment buildTabMenuFragment(String menuType) {
        BaseMenuFragment baseMenuFragment = null;

        // A null menuType throws NullPointerException here; a type that matches no case leaves the
        // fragment null, so setMenuType below throws NullPointerException.
        switch (menuType) {
            case HOME_TAB: {
                //原生装修
                if (YzSpImp.getInstance(context).getDecorateState() == 1) {
                    baseMenuFragment = new DecorationFragment();
                    baseMenuFragment.setMenuCallback(menuCallback);
                }
                //旧首页
                else {
                    baseMenuFragment = new HomeFragment();
                    baseMenuFragment.setMenuCallback(menuCallback);
                }
            }

            //闪购
            break;
            case SHOP_TAB: {
                // The class depends on login state and channel, following the rule in
                // buildShopFragmentByChannel.
                baseMenuFragment = buildShopFragmentByChannel();
                baseMenuFragment.setMenuCallback(menuCallback);
            }
            break;


            //微小区
            case COMMUNITY_TAB: {
                baseMenuFragment = new CommunityFragment();
                baseMenuFragment.setMenuCallback(menuCallback);
            }
            break;

            //学院
            case COLLEGE_TAB: {
                baseMenuFragment = buildCollegeFragmentByChannel();
                baseMenuFragment.setMenuCallback(menuCallback);
            }
            break;
            case MINE_TAB: {
                baseMenuFragment = buildMineFragmentByChannel();
                baseMenuFragment.setMenuCallback(menuCallback);
            }
            break;
            //自购
            case SELF_SHOP_TAB: {
                baseMenuFragment = new YzSelfShopFragment();
                baseMenuFragment.setMenuCallback(menuCallback);
            }
            break;

            //以下全是h5界面，传入地址url即可
            case SHORT_VIDEO_H5_TAB:
            case LIVE_H5_TAB:
            case MICRO_COMMUNITY_H5_TAB:
            case SHOP_H5_TAB:
            case HOTEL_H5_TAB:
            case FACTIONALISM_H5_TAB:
            case COURSE_H5_TAB:
            case ARTICLE_H5_TAB:
            case PROJECT_H5_TAB:
            case PROMOTION_CENTER_H5_TAB:
            case MEMBER_CENTER_H5_TAB:
            case YZ_SHOP_COLLEGE_TAB: {
                baseMenuFragment = new YzH5Fragment();
                baseMenuFragment.setMenuCallback(menuCallback);
            }
            break;

            //广告中心
            case ADVERTISING_CENTER_TAB: {
                // The advertising tab reuses the mine fragment variant; this local Bundle shadows
                // the field and sets IS_BACK to false.
                baseMenuFragment = buildAdvertisingFragmentByChannel();
                Bundle bundle = new Bundle();
                bundle.putBoolean(IS_BACK, false);
                baseMenuFragment.setArguments(bundle);
                baseMenuFragment.setMenuCallback(menuCallback);

            }
            break;

            //短视频  短视频制作
            case YZ_SHORT_VIDEO_TAB:
            // Both short video types map to the same fragment class and differ only in the
            // recorded menu type.
            case SHORT_VIDEO_TAB: {
                baseMenuFragment = new YzShortVideoTabFragment();
                baseMenuFragment.setMenuCallback(menuCallback);
            }
            break;


            //健康
            case YZ_WATCH_TAB: {
                baseMenuFragment = new WatchFragment();
                baseMenuFragment.setMenuCallback(menuCallback);

            }
            break;


        }

        // Every built fragment records the type string it was built for.
        baseMenuFragment.setMenuType(menuType);
        return baseMenuFragment;
    }


    /**
     * 建立对应渠道的商城界面
     */
    public BaseMenuFragment buildShopFragmentByChannel() {
        // A bynLogin result of true or a login_channel of 1 gives ShopFragment; otherwise channel
        // 0 gives YzShopFragment and any other number gives ShopFragment. For example, when not
        // logged in, channel 0 gives YzShopFragment and channel 2 gives ShopFragment. parseInt
        // throws NumberFormatException if the resource is not an integer.
        if (TjpUtils.bynLogin(context) || Integer.parseInt(context.getString(R.string.login_channel)) == 1) {
            return new ShopFragment();
        } else if (Integer.parseInt(context.getString(R.string.login_channel)) == 0) {
            return new YzShopFragment();
        }
        return new ShopFragment();
    }


    /**
     * 建立对应渠道的个人中心界面
     */
    public BaseMenuFragment buildMineFragmentByChannel() {
        // Same rule as the shop builder: a bynLogin result of true or channel 1 gives
        // MineFragment, channel 0 gives YzMineFragment, and any other number gives MineFragment.
        if (TjpUtils.bynLogin(context) || Integer.parseInt(context.getString(R.string.login_channel)) == 1) {
            return new MineFragment();
        } else if (Integer.parseInt(context.getString(R.string.login_channel)) == 0) {
            return new YzMineFragment();
        }
        return new MineFragment();
    }

    /**
     * 建立对应渠道的学院界面
     */
    public BaseMenuFragment buildCollegeFragmentByChannel() {
        if (TjpUtils.bynLogin(context) || Integer.parseInt(context.getString(R.string.login_channel)) == 1) {
            return new EssayListBaseFragment();
        } else if (Integer.parseInt(context.getString(R.string.login_channel)) == 0) {
            return new EssayListBaseFragment();
        }
        return new EssayListBaseFragment();
    }


    /**
     * 根据目录的栏目id构建出对应的fragment
     *
     * @param category 栏目
     * @return BaseMenuFragment
     */
    public BaseMenuFragment buildHomeChildFragment(BynCategoryModelV3 category) {

        BaseMenuFragment baseMenuFragment = null;

        // Id -1 maps to IndexFragment, -2 to DecorationHomeFragment, and any other id, for example
        // 5, to HomeCategoryFragment; no callback, menu type or arguments are set here.
        if (category.getId() == -1) {
            baseMenuFragment = new IndexFragment();

        }
        else if (category.getId() == -2) {
            baseMenuFragment = new DecorationHomeFragment();
        } else {
            baseMenuFragment = new HomeCategoryFragment();
        }
        return baseMenuFragment;
    }

    /**
     * 建立对应渠道的广告界面
     */
    public BaseMenuFragment buildAdvertisingFragmentByChannel() {
        // Delegates to the mine builder, so the advertising tab follows the same login and channel
        // rule.
        return buildMineFragmentByChannel();

    }
}
