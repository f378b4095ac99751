package com.rennolix.tjp.base;

/**
 * 底部导航每个标签页的基类，由 MenuUtils 按菜单类型建立。
 */
public abstract class BaseMenuFragment extends BaseProjectFragment {

    /**
     * 菜单回调（网页退到第一页后交给底部导航处理：回首页标签或退出）
     */
    protected MenuCallback menuCallback;

    /**
     * 菜单类型，MenuUtils 里的 *_TAB
     */
    protected String menuType;

    public void setMenuCallback(MenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    /**
     * 是否是网页标签（返回键交给网页处理），网页标签重写返回 true
     */
    public boolean isWebType() {
        return false;
    }

    public interface MenuCallback {
        void menuCallback(String url);
    }
}
