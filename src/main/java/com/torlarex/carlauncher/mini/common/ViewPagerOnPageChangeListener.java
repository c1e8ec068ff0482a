/*
 * Gives ViewPager.OnPageChangeListener a name in this package without adding any methods.
 */
package com.torlarex.carlauncher.mini.common;

import android.support.v4.view.ViewPager;

public interface ViewPagerOnPageChangeListener extends ViewPager.OnPageChangeListener {
}
