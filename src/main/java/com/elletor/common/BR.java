/*
 * Holds a single binding id constant, zero, named _all.
 */
package com.elletor.common;

/**
 * description：数据绑定资源标识类
 */

public class BR {
    public static final int _all = 0;
}
