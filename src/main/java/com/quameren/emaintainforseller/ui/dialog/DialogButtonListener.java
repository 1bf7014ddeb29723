package com.quameren.emaintainforseller.ui.dialog;

/**
 * 自定义Dialog按钮监听接口
 * 
 */
public interface DialogButtonListener
{
	/**
	 * 按钮点击回调
	 * 
	 * @param btnTag ok:256  middle:512  cancel:768
	 */
	public void onButtonClick(int btnTag);
}
