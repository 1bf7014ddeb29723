/*
 * A themed Dialog with a title row, a message or custom content area and up to three buttons. It
 * is configured through chainable setters that each return the dialog. The three-argument
 * constructor sets the content view before initViews looks up the child views, so every setter
 * relies on that layout having the expected ids. Button taps go through one shared
 * DialogClickListener, which reports the tapped button to the listener from setButtonListener and
 * then cancels the dialog.
 */
package com.quameren.emaintainforseller.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

public class CustomDialog extends Dialog
{
	
	private LinearLayout rootLayout, titleLayout, contentLayout, buttonLayout;
	
	private TextView titleView, messageView;
	private ImageView titleIcon;
	private ImageView divider1, divider2;
	private Button okButton, middleButton, cancelButton;
	/**
	 * Package-private so DialogClickListener can read it. It may stay null, in which case a tap
	 * only cancels the dialog.
	 */
	DialogButtonListener buttonListener;
	private View.OnClickListener clickListener;
	
	
	public CustomDialog(Context context)
	{
		this(context, R.style.costum_dialog);
	}
	
	public CustomDialog(Context context, int theme)
	{
		this(context, theme, View.inflate(context, R.layout.comm_dialog_lay, null));
	}

	public CustomDialog(Context context, int theme, View contentView)
	{
		super(context, theme);
		
		// The content view must contain every id that initViews looks up, because
		// setOnClickListener is called on all three buttons without checks.
		if(contentView != null) setContentView(contentView);
		
		initViews();
	}
	
	/**
	 * 初始化各控件
	 */
	private void initViews()
	{
		rootLayout = (LinearLayout) findViewById(R.id.comm_dialog_root_lay);
		titleLayout = (LinearLayout) findViewById(R.id.comm_dialog_title_lay);
		contentLayout = (LinearLayout) findViewById(R.id.comm_dialog_content_lay);
		buttonLayout = (LinearLayout) findViewById(R.id.comm_dialog_btn_lay);
		
		titleView = (TextView) findViewById(R.id.comm_dialog_title);
		messageView = (TextView) findViewById(R.id.comm_dialog_msg);
		
		titleIcon = (ImageView) findViewById(R.id.comm_dialog_title_ico);
		
		divider1 = (ImageView) findViewById(R.id.comm_dialog_divide1);
		divider2 = (ImageView) findViewById(R.id.comm_dialog_divide2);
		
		
		okButton = (Button) findViewById(R.id.comm_dialog_btn_ok);
		middleButton = (Button) findViewById(R.id.comm_dialog_btn_middle);
		cancelButton = (Button) findViewById(R.id.comm_dialog_btn_cancel);
		
		// One listener serves all three buttons and tells them apart by view id.
		clickListener = new DialogClickListener(this);
		
		okButton.setOnClickListener(clickListener);
		middleButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}
	
	/**
	 * 设置消息居中显示,可链式调用
	 */
	public CustomDialog centerMessage()
	{
		messageView.setGravity(Gravity.CENTER_HORIZONTAL);
		return this;
	}
	
	public CustomDialog setDimAmount(float amount){
		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		// Assigning flags replaces the window's other flags with FLAG_DIM_BEHIND rather than
		// adding to them. dimAmount runs from 0 (no dim) to 1 (fully dark).
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = amount;
		w.setAttributes(lp);
		return this;
	}
	/**
	 * 设置dialog根视图的颜色
	 * 
	 * @param color 背景颜色值
	 * @return CustomDialog
	 */
	public CustomDialog setRootBackgroundColor(int color)
	{
		rootLayout.setBackgroundColor(color);
		return this;
	}
	
	/**
	 * 设置窗口大小
	 * 
	 * @param width 窗口宽度,小于等于0为不设置
	 * @param height 窗口高度,小于等于0为不设置
	 * @return CustomDialog
	 */
	public CustomDialog setWindowSize(int width, int height)
	{
		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		
		// A value of zero or less keeps the current size, so setWindowSize(600, 0) changes only
		// the width.
		if(width > 0) lp.width = width;
		if(height > 0) lp.height = height;
		w.setAttributes(lp);
		
		return this;
	}
	
	/**
	 * 设置内容部分的padding
	 * 
	 * @param left 左内间距
	 * @param right 右内间距
	 * @param top 顶部内间距
	 * @param bottom 底部内间距
	 * @return CustomDialog
	 */
	public CustomDialog setContentPadding(int left, int right, int top, int bottom)
	{
		// The parameters arrive as left, right, top, bottom, but setPadding takes left, top,
		// right, bottom, so they are reordered here.
		contentLayout.setPadding(left, top, right, bottom);
		return this;
	}
	
	/**
	 * 在内容区域显示自定义视图
	 * 
	 * @param content 需要显示的视图
	 * @return CustomDialog
	 */
	public CustomDialog setCustomContent(View content)
	{
		if(content != null)
		{
			messageView.setVisibility(View.GONE);
			
			// Existing children are removed so repeated calls keep a single custom view. A null
			// content changes nothing, not even the message visibility.
			if(contentLayout.getChildCount() > 0)
			{
				contentLayout.removeAllViews();
			}
			
			contentLayout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		
		return this;
	}
	
	/**
	 * 设置按钮点击监听
	 * 
	 * @param listener 按钮监听
	 * @return CustomDialog
	 */
	public CustomDialog setButtonListener(DialogButtonListener listener)
	{
		buttonListener = listener;
		return this;
	}
	
	public CustomDialog setTitleText(CharSequence title)
	{
		// Goes through the overridden setTitle, so the text lands in titleView.
		setTitle(title);
		return this;
	}
	
	/**
	 * 设置确定按钮
	 * 
	 * @param text 按钮文字
	 * @return CustomDialog
	 */
	public CustomDialog setOkButton(String text)
	{
		if(!TextUtils.isEmpty(text))
		{
			okButton.setText(text);
		}
		// Also makes the button row visible. Empty or null text keeps the button's existing label.
		buttonLayout.setVisibility(View.VISIBLE);
		okButton.setVisibility(View.VISIBLE);
		return this;
	}
	
	/**
	 * 设置标题分割线的显示
	 * 
	 * @param visible 显示标志
	 * @return CustomDialog
	 */
	public CustomDialog setDividerVisible(boolean visible)
	{
		// The flag toggles the divider and the whole title row together, so hiding the divider
		// also hides the title.
		if(visible)
		{
			divider1.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			divider1.setVisibility(View.GONE);
			titleLayout.setVisibility(View.GONE);
		}
		return this;
	}
	
	/**
	 * 设置Dialog根视图的padding
	 * 
	 * @param left 左内间距
	 * @param right 右内间距
	 * @param top 顶部内间距
	 * @param bottom 底部内间距
	 * @return CustomDialog
	 */
	public CustomDialog setRootPadding(int left, int right, int top, int bottom)
	{
		// Same left, right, top, bottom parameter order as setContentPadding.
		rootLayout.setPadding(left, top, right, bottom);
		return this;
	}
	
	/**
	 * 设置对话框的消息文本内容
	 * 
	 * @param msg 消息文本
	 * @return CustomDialog
	 */
	public CustomDialog setMessage(CharSequence msg)
	{
		messageView.setText(msg);
		messageView.setVisibility(View.VISIBLE);
		return this;
	}
	
	/**
	 * 设置取消按钮
	 * 
	 * @param text 按钮文字
	 * @return CustomDialog
	 */
	public CustomDialog setCancelButton(String text)
	{
		if(!TextUtils.isEmpty(text))
		{
			cancelButton.setText(text);
		}
		// Like setOkButton, this also makes the button row visible.
		buttonLayout.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
		return this;
	}
	
	@Override
	public void setTitle(int titleId)
	{
		// Resolves the string resource through the context, then uses the CharSequence overload.
		setTitle(getContext().getText(titleId));
	}
	
	@Override
	public void setTitle(CharSequence title)
	{
		// Writes the text into the layout's titleView instead of the window's own title bar.
		titleView.setText(title);
	}

}
