package com.quameren.emaintainforseller.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quameren.emaintainforseller.ui.ActionListener;

/**
 * 所有Fragment的基类
 *
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The inflated view is kept across onCreateView calls. Subclasses reuse it when it is non-null
     * instead of inflating again.
     */
    View rootView;

    ActionListener host;
    
    public abstract String getFlag();
    
    /**
     * 用于复用同一类型的Fragment对象时重新设置url
     */
    public abstract void setData(Object obj);
    
    /**
     * 设置metadata是否更新的标志，仅在Fragment隐藏的时候设置才有效
     */
    public abstract void setPendingReload(boolean update);
    
    public abstract void reloadWebView();
    
    public abstract void forceReload();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement ActionListener, or this cast throws
        // ClassCastException when the fragment attaches.
        host = (ActionListener) activity;
    }

}
