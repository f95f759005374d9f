/*
 * Mutable static fields, not constants: they read as 0 or null until assigned.
 */
package com.quavafen.base.consts;

public class AppInfoConst {

    public static int PRODUCT_ID;

    public static String PRODUCT_NAME;

    public static String WX_APPID;

}
