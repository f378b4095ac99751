/*
 * Hides close when yzSpImp.getHideH5Close() returns 1, while hideShare and isLoadData always
 * return false.
 */
package com.rennolix.tjp.fragment.web;

/**
 * 隐藏标题
 */
public class HideTitleWebFragment extends WebFragment {
	//隐藏关闭按钮
	@Override
	public boolean hideClose() {
		return yzSpImp.getHideH5Close()==1;
	}

	@Override
	public boolean hideShare() {
		return false;
	}

	//不刷新h5
	@Override
	public boolean isLoadData() {
		return false;
	}

}
