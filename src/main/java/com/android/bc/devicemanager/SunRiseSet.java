package com.android.bc.devicemanager;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import ca.rmen.sunrisesunset.SunriseSunset;

/**
 * Sunrise and sunset of one day at one place, as local "H:mm" text. Gives "" where the sun does
 * not rise or set that day.
 */
public class SunRiseSet
{
    public static String getSunrise(BigDecimal longitude, BigDecimal latitude, Date date)
    {
        return getSunTime(longitude, latitude, date, 0);
    }

    public static String getSunset(BigDecimal longitude, BigDecimal latitude, Date date)
    {
        return getSunTime(longitude, latitude, date, 1);
    }

    private static String getSunTime(BigDecimal longitude, BigDecimal latitude, Date date, int index)
    {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar[] result = SunriseSunset.getSunriseSunset(day, latitude.doubleValue(), longitude.doubleValue());
        if (result == null || result.length != 2 || result[index] == null)
        {
            return "";
        }
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(result[index].getTimeInMillis());
        int minute = time.get(Calendar.MINUTE);
        return time.get(Calendar.HOUR_OF_DAY) + ":" + (minute < 10 ? "0" + minute : String.valueOf(minute));
    }
}
