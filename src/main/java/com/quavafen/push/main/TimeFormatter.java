/*
 * Turns a message timestamp into a short Chinese label relative to now. Within the current day it
 * shows "just now", a minute count, or a morning or afternoon prefix with HH:mm. Within the
 * current week it shows the weekday name, and otherwise yyyy/MM/dd. Every check compares against a
 * freshly taken current time.
 */
package com.quavafen.push.main;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
    public static String formatMessageTime(long timeStamp) {
        Date date = new Date();
        date.setTime(timeStamp);
        if (isSameYear(date)) { //判断是否同年
            SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            if (isToday(date)) { //判断是否同一天
                // 0 or 1 minute gives 刚刚 and 2 to 59 give N分钟前, so a message 30 minutes old shows
                // 30分钟前. A future timestamp gives a negative count and so also shows 刚刚.
                int minutesSince = minutesSince(timeStamp);//距今的分钟数
                if (minutesSince < 60) { //一小时之内
                    return minutesSince <= 1 ? "刚刚" : minutesSince + "分钟前";
                } else {
                    // getHours uses local time: hours 0 to 11 get the 上午 prefix and 12 to 23 get
                    // 下午. hourFormat still prints 24-hour time, so 14:05 shows as 下午 14:05.
                    return date.getHours() >= 0 && date.getHours() < 12
                            ? "上午 " + hourFormat.format(date) : "下午 " + hourFormat.format(date);
                }
            } else if (isSameWeek(date)) {//判断是否同周
                String weekDay = null;
                // getDay numbers Sunday as 0 through Saturday as 6. Each line overwrites weekDay
                // only on a match, so exactly one name is chosen.
                weekDay = date.getDay() == 1 ? "星期一" : weekDay;
                weekDay = date.getDay() == 2 ? "星期二" : weekDay;
                weekDay = date.getDay() == 3 ? "星期三" : weekDay;
                weekDay = date.getDay() == 4 ? "星期四" : weekDay;
                weekDay = date.getDay() == 5 ? "星期五" : weekDay;
                weekDay = date.getDay() == 6 ? "星期六" : weekDay;
                weekDay = date.getDay() == 0 ? "星期日" : weekDay;
                return weekDay;
            } else {  //返回日期格式
                return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(date);
            }
        } else {
            return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(date);
        }
    }

    private static int minutesSince(long timeStamp) {
        // Integer division truncates, so 119999 ms ago counts as 1 minute.
        return (int) ((System.currentTimeMillis() - timeStamp) / 60000);
    }

    //是否为同一周
    private static boolean isSameWeek(Date date) {
        // WEEK_OF_YEAR comes from the default Calendar, so where a week begins follows the default
        // locale. A week spanning New Year fails the same-year check and counts as a different
        // week.
        int flag = -1;
        if (isSameYear(date)) {
            Calendar oldCalendar = Calendar.getInstance();
            oldCalendar.setTime(date);
            int oldWeek = oldCalendar.get(Calendar.WEEK_OF_YEAR);
            Calendar nowCalendar = Calendar.getInstance();
            Date nowDate = new Date();
            nowCalendar.setTime(nowDate);
            int nowWeek = nowCalendar.get(Calendar.WEEK_OF_YEAR);
            if (oldWeek == nowWeek) {
                flag = 0;
            }
        }
        return flag != -1;
    }

    //是否为昨天
    private static boolean isYesterday(Date date) {
        // Moves the date one day forward and asks whether that lands on the current day.
        return isToday(addDays(date, 1));
    }

    //是否为同一天
    private static boolean isToday(Date date) {
        return matchesPattern(date, "yyyy-MM-dd");
    }

    //是否为同一月
    private static boolean isSameMonth(Date date) {
        return matchesPattern(date, "yyyy-MM");
    }

    //是否为同一年
    private static boolean isSameYear(Date date) {
        return matchesPattern(date, "yyyy");
    }

    /**
     * Both now and the date are formatted with the same pattern and compared as strings, so the
     * fields in the pattern set the granularity. With yyyy-MM-dd, two times match only on the same
     * calendar day in the default time zone.
     */
    private static boolean matchesPattern(Date date, String pattern) {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String key = sdf.format(now);
        return sdf.format(date).equals(key);
    }

    private static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();//使用默认时区和语言环境获得一个日历
        calendar.setTime(date);
        // Adding to DATE carries over into month and year, so one day after the last day of a
        // month gives the first day of the next month.
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }


}
