/*
 * Stand-in: JazzyViewPager's PagerAdapter, a plain support-v4 PagerAdapter.
 */
package com.jfeinstein.jazzyviewpager;

public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {
}
