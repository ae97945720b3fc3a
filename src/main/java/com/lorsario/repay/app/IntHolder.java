package com.lorsario.repay.app;

/**
 * Process-wide mutable statics with no synchronization; every reader and writer shares the same
 * two values.
 */
public class IntHolder {
    public static int first;
    public static int second;

}
