/*
 * Reads battery state from the sticky ACTION_BATTERY_CHANGED broadcast and formats doubles to at
 * most two decimals. Each battery getter goes through getBatteryStatus, which falls back to the
 * caller's default when no broadcast is available.
 */
package com.quavafen.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class PowerUtil {


    /**
     * 是否正在充电
     */
    public static boolean isCharging(Context context) {
        int status = getBatteryStatus(context, BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging too, so a plugged-in phone at 100% still returns true.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * 获取当前电量
     */
    public static int getLevel(Context context) {
        // Default is 0, so a missing broadcast reads as an empty battery, while getScale falls
        // back to -1.
        int level = getBatteryStatus(context, BatteryManager.EXTRA_LEVEL, 0);
        return level;
    }

    /**
     * 获取电量最大值
     */
    public static int getScale(Context context) {
        int scale = getBatteryStatus(context, BatteryManager.EXTRA_SCALE, -1);
        return scale;
    }


    private static int getBatteryStatus(Context context, String name, int defValue) {
        // 电池状态
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) {
            return defValue;
        }
        int status = batteryIntent.getIntExtra(name, defValue);
        return status;
    }




    public static String formatDouble3(double pDouble) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);//设置保留多少位小数
        // UP rounds away from zero at the third decimal: 1.231 gives "1.24" and -1.231 gives
        // "-1.24"; output uses the default locale's grouping and decimal marks.
        nf.setRoundingMode(RoundingMode.UP);
        return  nf.format(pDouble);//返回String类型
    }
}
