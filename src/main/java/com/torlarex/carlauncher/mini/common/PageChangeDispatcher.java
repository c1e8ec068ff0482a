/*
 * Static hooks that take a page-change listener with scroll or selection values; both method
 * bodies are empty, so calls do nothing.
 */
package com.torlarex.carlauncher.mini.common;

public final class PageChangeDispatcher {

    public static void dispatchPageScrolled(ViewPagerOnPageChangeListener listener, int position, float positionOffset, int positionOffsetPixels) {
    }

    public static void dispatchPageSelected(ViewPagerOnPageChangeListener listener, int position) {
    }
}
