package com.rennolix.tjp.tiktok.base;

import com.rennolix.tjp.base.BaseProjectFragment;

/**
 * 功能:短视频页面(视频列表、评论)的共同父类，所用的帮助方法都来自 BaseProjectFragment
 */
public abstract class BaseTikTokFragment extends BaseProjectFragment {
}
