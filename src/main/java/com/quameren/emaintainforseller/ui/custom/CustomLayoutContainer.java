package com.quameren.emaintainforseller.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Two-page vertical container. It shows the top page; pulling up when the top page is at its
 * bottom switches to the bottom page, and pulling down when the bottom page cannot scroll up
 * switches back.
 */
public class CustomLayoutContainer extends FrameLayout {

	private ScrollablePage topPage;
	private ScrollablePage bottomPage;
	private boolean showingBottom = false;
	private float downY;
	/** True once the current gesture has switched the page; the rest of it is consumed. */
	private boolean switched = false;
	private int touchSlop;

	public CustomLayoutContainer(Context context) {
		super(context);
		// Drags shorter than the touch slop never switch pages.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public CustomLayoutContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Puts both page views in the container and shows the top one.
	 */
	public void setPages(ScrollablePage top, ScrollablePage bottom) {
		// Removes earlier pages, so calling setPages again replaces them instead of stacking.
		removeAllViews();
		topPage = top;
		bottomPage = bottom;
		addView(top.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(bottom.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		showPage(false);
	}

	private void showPage(boolean bottom) {
		showingBottom = bottom;
		// Pages are only hidden with GONE, not removed, so each keeps its view and scroll
		// position.
		topPage.getView().setVisibility(bottom ? View.GONE : View.VISIBLE);
		bottomPage.getView().setVisibility(bottom ? View.VISIBLE : View.GONE);
	}

	/**
	 * Switches the page when the gesture calls for it and returns whether it did.
	 */
	private boolean handleDrag(MotionEvent event) {
		if (topPage == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each new gesture may switch once; the flag is reset only here.
			downY = event.getY();
			switched = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// After a switch the rest of the gesture is consumed, so the newly shown page gets no
			// half gesture.
			if (switched) {
				return true;
			}
			float dy = event.getY() - downY;
			// A negative dy means the finger moved up.
			if (!showingBottom && dy < -touchSlop && topPage.isEnabled() && topPage.isAtBottom()) {
				showPage(true);
				switched = true;
			} else if (showingBottom && dy > touchSlop && bottomPage.isEnabled() && !canScrollUp(bottomPage.getView())) {
				showPage(false);
				switched = true;
			}
			return switched;
		default:
			break;
		}
		// UP and CANCEL of a switching gesture are consumed too.
		return switched;
	}

	/**
	 * True when the view or one of its descendants can still scroll up.
	 */
	private static boolean canScrollUp(View view) {
		if (view.canScrollVertically(-1)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (canScrollUp(group.getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true once a switch happens takes the gesture from the child, which gets a
		// cancel.
		return handleDrag(event) || super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		handleDrag(event);
		// Claims every event, so the container keeps receiving the gesture when no child took the
		// down.
		return true;
	}
}
