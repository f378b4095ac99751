/*
 * Holds one switchable sub-page as a numeric id, a tag and a fragment reference. The fragment can
 * be null at construction and replaced later through the setter.
 */
package com.rennolix.tjp.model;

import com.rennolix.tjp.base.BaseFragment;

/**
 * 界面内切换的子页面：编号、标签和首次显示时才建立的 Fragment。
 */
public class FragmentMenu {
    private int id;
    private String tag;
    private BaseFragment fragment;

    public FragmentMenu(int id, String tag, BaseFragment fragment) {
        this.id = id;
        this.tag = tag;
        this.fragment = fragment;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    /**
     * Replaces the stored fragment outright; nothing here checks for null or for an existing
     * fragment.
     */
    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
