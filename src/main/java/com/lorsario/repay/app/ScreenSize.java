package com.lorsario.repay.app;

/**
 * The screen's width and height in pixels, set by BaseActivity.getScreenSize().
 * Process-wide mutable statics with no synchronization; every reader and writer shares the same
 * two values.
 */
public class ScreenSize {
    public static int width;
    public static int height;

}
