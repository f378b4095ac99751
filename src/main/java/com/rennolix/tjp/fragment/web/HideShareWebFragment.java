/*
 * Hides share when yzSpImp.getHideH5Close() returns 1 and always reports isLoadData as false.
 */
package com.rennolix.tjp.fragment.web;

/**
 * 隐藏分享按钮
 */
public class HideShareWebFragment extends WebFragment {
	//隐藏分享按钮
	@Override
	public boolean hideShare() {
		return yzSpImp.getHideH5Close()==1;
	}

	//不刷新h5
	@Override
	public boolean isLoadData() {
		return false;
	}

}
