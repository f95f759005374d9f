/*
 * Holds launch guide settings in one process-wide instance: arrays of image resource ids for the
 * guide pages and for the indicator dots, plus a flag for whether to load the guide. The setters
 * are synchronized, while the getters read the fields without locking. Separately, two static
 * methods keep a boolean under ACTION_FIRST_KEY in the default SharedPreferences, which
 * isFirstAction reads and setNotFirst writes.
 */
package com.quavafen.link.main.bean;

import android.content.Context;
import android.preference.PreferenceManager;

import app.logging.Logger;

/**
 * @Description: 启动引导页配置
 */
public class GuideConfig {
    /**
     * Declared volatile so the double-checked locking in getIntance publishes a fully built
     * instance to other threads.
     */
    static volatile GuideConfig current;

    //引导图
    private int[] IMAGES;
    //小圆点
    private int[] POINTS;
    //广告背景图片
    private int adInfoBg;
    //是否加载引导项
    private boolean isLoadGuide = false;
    //引导页只显示一次，状态
    static String ACTION_FIRST_KEY = "action_first_key";


    public static GuideConfig getIntance() {
        if (current == null) {
            synchronized (GuideConfig.class) {
                if (current == null) {
                    current = new GuideConfig();
                }
            }
        }
        return current;
    }

    /**
     * 设置引导图图片
     *
     * @param imageids
     */
    public synchronized void setGuideImage(int[] imageids) {
        // The array is stored by reference, so later changes the caller makes to it show through
        // here.
        this.IMAGES = imageids;
    }

    /**
     * 获取图片资源
     *
     * @return
     */
    public int[] getGuideImage() {
        // Until setGuideImage is called, this logs an error and returns null.
        if (IMAGES == null) {
            Logger.e("请设置引导图的图片数组！");
            return null;
        } else {
            return this.IMAGES;
        }
    }

    /**
     * 设置小圆点图片组
     *
     * @param pointIds
     */
    public synchronized void setPointImage(int[] pointIds) {
        this.POINTS = pointIds;
    }

    /**
     * 获取小圆点图片资源
     *
     * @return
     */
    public int[] getPointImage() {
        // Unlike getGuideImage, this returns null silently when nothing was set.
        return this.POINTS;
    }

    /**
     * 是否加载启动引导页
     *
     * @param isLoadGuide
     */
    public synchronized void setIsLoadGuide(boolean isLoadGuide) {
        this.isLoadGuide = isLoadGuide;
    }

    public boolean getIsLoadGuide() {
        return this.isLoadGuide;
    }


    public static boolean isFirstAction(Context c) {
        // Reads false when the key was never written, so it returns true only after setNotFirst
        // has run.
        return PreferenceManager.getDefaultSharedPreferences(c)
                .getBoolean(ACTION_FIRST_KEY, false);
    }

    public static void setNotFirst(Context c) {
        // commit writes synchronously and returns only once the value is saved, unlike apply.
        PreferenceManager.getDefaultSharedPreferences(c).edit()
                .putBoolean(ACTION_FIRST_KEY, true).commit();
    }

}
