/*
 * Describes a time-lapse task: output type, stream, capture interval, an absolute from/to window
 * or a relative length in minutes, and a list of daily Durations. The scene constants PARTY to
 * CUSTOM double as indexes into TEMPLATE_TITLE_SDK, and convertName and reverseConvertName map
 * between those fixed titles and the localized ones from getTemplateTitle. newInstance builds a
 * scene's defaults; when the app cache holds a template for that scene, it adjusts the cached
 * object and returns it instead. For sunrise and sunset, setSunriseSunsetDuration places the
 * window around today's or tomorrow's event.
 */
package com.android.bc.devicemanager;

import com.android.bc.R;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.TimeLapseSceneFragment;
import com.android.bc.util.Utility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeLapse implements Cloneable, Serializable
{
    public static final int PARTY = 0; // 晚会场景
    public static final int MOVING_CLOUD = 1; // 移动云场景
    public static final int SUNRISE = 2; // 日出 自定义
    public static final int SUNSET = 3; // 日落 自定义
    public static final int CONSTRUCT_BUILDING = 4; // 施工现场
    public static final int BLOSSOM = 5; // 花开
    public static final int CUSTOM = 6; // 自定义 create
    public static final int BC_TIMELAPSE_TASK_TYPE_JPG = 0;
    public static final int BC_TIMELAPSE_TASK_TYPE_MP4 = 1;
    public static final int E_BC_STREAM_MAIN = 0;
    public static final int E_BC_STREAM_SUB = 1;
    public static final int E_BC_STREAM_EXTEND = 4;
    /**
     * Indexed by the scene constants, so the order must stay PARTY (0) through CUSTOM (6).
     */
    public static final String TEMPLATE_TITLE_SDK[] =
    {
        "Event-Traffic",
        "Moving-Clouds",
        "Sunrise",
        "Sunset",
        "Construction",
        "Blooming",
        "Customize"
    };

    /**
     * One daily time slot given as start and end hour, minute and second, with a validity flag;
     * the copy constructor is what lets clone give each copy its own slots.
     */
    public static class Duration implements Serializable
    {
        public int startHour, startMinute, startSecond;
        public int endHour, endMinute, endSecond;
        public boolean valid;

        public Duration(int sh, int sm, int ss, int eh, int em, int es, boolean isValid)
        {
            startHour = sh;
            startMinute = sm;
            startSecond = ss;

            endHour = eh;
            endMinute = em;
            endSecond = es;

            valid = isValid;
        }

        public Duration(Duration x)
        {
            startHour = x.startHour;
            startMinute = x.startMinute;
            startSecond = x.startSecond;

            endHour = x.endHour;
            endMinute = x.endMinute;
            endSecond = x.endSecond;
            valid = x.valid;
        }

        public void set(int sh, int sm, int ss, int eh, int em, int es, boolean isValid)
        {
            startHour = sh;
            startMinute = sm;
            startSecond = ss;

            endHour = eh;
            endMinute = em;
            endSecond = es;

            valid = isValid;
        }
    }

    /**
     * CUSTOM and any unknown type share the common_setup string, so
     * reverseConvertName("Customize") yields that string.
     */
    public static String getTemplateTitle(int type)
    {
        int iTitleID;
        switch (type)
        {
            case TimeLapse.PARTY:
                iTitleID = R.string.timelapse_party_scene;
                break;
            case TimeLapse.BLOSSOM:
                iTitleID = R.string.timelapse_blooming_scene;
                break;
            case TimeLapse.CONSTRUCT_BUILDING:
                iTitleID = R.string.timelapse_construction_scene;
                break;
            case TimeLapse.MOVING_CLOUD:
                iTitleID = R.string.timelapse_cloud_moving_scene;
                break;
            case TimeLapse.SUNSET:
                iTitleID = R.string.timelapse_sunset_scene;
                break;
            case TimeLapse.SUNRISE:
                iTitleID = R.string.timelapse_sunrise_scene;
                break;
            default:
                iTitleID = R.string.common_setup;
                break;
        }
        return Utility.getResString(iTitleID);
    }

    public boolean isEnable;
    public int type;
    public boolean overwrite;
    public boolean isNeverEnd;
    public Calendar from;
    public Calendar to;
    public ArrayList<Duration> durationList = new ArrayList<Duration>();
    public int interval;

    public int streamType;
    public String property;
    public String id;

    public int number = 1;
    public int framRate = 15;
    public int maxFileNum;
    public int fromNowMinute;

    public static String convertName(String name)
    {
        // The bound 6 covers the seven entries of TEMPLATE_TITLE_SDK. A name equal to a localized
        // scene title is replaced by the fixed title at the same index; any other name comes back
        // unchanged. name must be non-null.
        for (int i = 0; i <= 6; i++)
        {
            String title = getTemplateTitle(i);
            if (name.equals(title))
            {
                return TEMPLATE_TITLE_SDK[i];
            }
        }
        return name;
    }

    public static String reverseConvertName(String name)
    {
        for (int i = 0; i < TEMPLATE_TITLE_SDK.length; i++)
        {
            if (name.equals(TEMPLATE_TITLE_SDK[i]))
            {
                return getTemplateTitle(i);
            }
        }
        return name;
    }

    /**
     * property is read as three parts joined by "_", e.g. "a_b_Sunset" gives the localized sunset
     * title; any other part count gives an empty string. property must be non-null.
     */
    public String getName()
    {
        String[] strings = property.split("_");
        if (strings.length == 3)
        {
            return reverseConvertName(strings[2]);
        }
        return "";
    }

    public int getMaxPhotoCount(Device device)
    {
        // A positive maxFileNum wins; otherwise the limit is 3000 for battery devices and 10000
        // for others.
        if (maxFileNum > 0)
        {
            return maxFileNum;
        }
        return device.isBatteryDevice() ? 3000 : 10000;
    }

    public void restore(TimeLapse x)
    {
        if (x == null)
        {
            return;
        }
        // from, to and durationList are taken by reference, so later changes to x's calendars or
        // list also show in this object.
        this.from = x.from;
        this.to = x.to;
        this.durationList = x.durationList;

        this.isEnable = x.isEnable;
        this.type = x.type;
        this.isNeverEnd = x.isNeverEnd;
        this.interval = x.interval;
        this.streamType = x.streamType;
        this.property = x.property;
        this.id = x.id;
        this.number = x.number;
        this.framRate = x.framRate;

        this.fromNowMinute = x.fromNowMinute;
        this.overwrite = x.overwrite;
    }

    @Override
    public TimeLapse clone()
    {
        TimeLapse o = null;
        try
        {
            o = (TimeLapse) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        if (o == null)
        {
            return null;
        }

        // Unlike restore, this rebuilds the duration list from copied Duration objects; the from
        // and to Calendars are still shared with the source.
        ArrayList<Duration> subList = new ArrayList<Duration>();
        for (int i = 0; i < this.durationList.size(); i++)
        {
            subList.add(new Duration(this.durationList.get(i)));
        }
        o.durationList = subList;
        return o;
    }

    /**
     * 获得新实例
     *
     * @param type type
     * @return TimeLapse
     */
    public static TimeLapse newInstance(int type)
    {
        final TimeLapse x = new TimeLapse();

        x.streamType = GlobalAppManager.getInstance().getCurrentGlobalChannel().getIsSupportExtenStream()
                ? E_BC_STREAM_EXTEND : E_BC_STREAM_MAIN;

        x.isEnable = true;
        x.type = TimeLapse.BC_TIMELAPSE_TASK_TYPE_MP4;
        x.id = "" + (System.currentTimeMillis() / 1000);
        x.streamType = (GlobalAppManager.getInstance().getCurrentGlobalChannel().getIsSupportExtenStream()) ? TimeLapse.E_BC_STREAM_EXTEND
                : TimeLapse.E_BC_STREAM_MAIN;

        // Scene-independent minimum interval: 10 for battery devices, otherwise 2 unless the
        // stream is the sub stream, which keeps 4. CUSTOM uses it directly, and it sets the
        // battery floor at the end.
        int interval = 4;
        if (GlobalAppManager.getInstance().getCurrentGlDevice().isBatteryDevice())
        {
            interval = 10;
        }
        else if (x.streamType != TimeLapse.E_BC_STREAM_SUB)
        {
            interval = 2;
        }

        // fromNowMinute is in minutes, since delta below multiplies it by 60 to get seconds; e.g.
        // PARTY asks for 60 minutes at 10 frames per second with interval 2.
        switch (type)
        {
            case TimeLapse.PARTY:
                x.framRate = 10;
                x.interval = 2;
                x.fromNowMinute = 1 * 60;
                x.durationList.add(new TimeLapse.Duration(0, 0, 0, 23, 59, 59, true));
                break;
            case TimeLapse.MOVING_CLOUD:
                x.interval = 10;
                x.fromNowMinute = 1 * 60;
                x.durationList.add(new TimeLapse.Duration(0, 0, 0, 23, 59, 59, true));
                break;
            case TimeLapse.SUNRISE:
                x.interval = 10;
                setSunriseSunsetDuration(x, true);
                x.durationList.add(new TimeLapse.Duration(0, 0, 0, 23, 59, 59, true));
                break;
            case TimeLapse.SUNSET:
                x.interval = 10;
                x.durationList.add(new TimeLapse.Duration(0, 0, 0, 23, 59, 59, true));
                setSunriseSunsetDuration(x, false);
                break;
            case TimeLapse.CONSTRUCT_BUILDING:
                x.interval = 50 * 60;
                x.fromNowMinute = 48 * 60 * 60;
                x.durationList.add(new TimeLapse.Duration(7, 0, 0, 18, 0, 0, true));
                break;
            case TimeLapse.BLOSSOM:
                x.interval = 300;
                x.fromNowMinute = 240 * 60;
                x.durationList.add(new TimeLapse.Duration(0, 0, 0, 23, 59, 0, true));
                break;
            // CUSTOM returns here and skips the cache lookup below.
            case TimeLapse.CUSTOM:
                x.interval = interval;
                x.fromNowMinute = 1 * 60;
                x.durationList.add(new TimeLapse.Duration(0, 0, 0, 23, 59, 59, true));
                return x;
            default:
                break;
        }
        // type indexes TEMPLATE_TITLE_SDK, so it must lie within 0..6. If the cache holds a
        // template, that object is adjusted in place and returned instead of x.
        final TimeLapse tl = GlobalAppManager.getInstance().getTimeLapseCacheByKey(TEMPLATE_TITLE_SDK[type]);
        if (tl == null)
        {
            return x;
        }
        // delta is the window length in seconds, by default the relative minute count times 60;
        // e.g. 60 minutes gives 3600.
        long delta = tl.fromNowMinute * 60;
        // For scenes other than sunrise and sunset, a positive relative length is kept and the
        // absolute window is dropped.
        if (tl.fromNowMinute > 0 && type != TimeLapse.SUNSET && type != TimeLapse.SUNRISE)
        {
            tl.from = null;
            tl.to = null;
        }
        else
        {
            if (tl.to != null && tl.from != null)
            {
                // When both ends are set, the window is measured in milliseconds and rounded to
                // the nearest second by adding 500: 3,599,600 ms becomes 3600 s.
                delta = (tl.to.getTime().getTime() - tl.from.getTime().getTime() + 500) / 1000;
            }
            if (type != TimeLapse.SUNSET && type != TimeLapse.SUNRISE)
            {
                // Scenes other than sunrise and sunset switch to a relative length: 3600 s becomes
                // fromNowMinute 60.
                tl.fromNowMinute = (int) (delta / 60);
                tl.from = null;
                tl.to = null;
            }
            else
            {
                // Sunrise and sunset keep an absolute window of the cached length. It starts at
                // the fresh window start in x, or at the current time when x.from was not
                // computed; e.g. a 60-minute cache with x.from 05:40 gives 05:40 to 06:40. to is a
                // clone, so adding to it leaves from unchanged.
                tl.fromNowMinute = 0;

                tl.from = x.from == null ? Calendar.getInstance() : x.from;
                tl.to = (Calendar) tl.from.clone();
                tl.to.add(Calendar.SECOND, (int) delta);
            }
        }
        if (GlobalAppManager.getInstance().getCurrentGlDevice().isBatteryDevice())
        {
            // Battery devices never get a shorter interval than the local minimum: a cached 2
            // becomes 10.
            tl.interval = Math.max(tl.interval, interval);
        }

        // A fresh id from the current epoch seconds, as for x; two calls in the same second get
        // the same id.
        tl.id = "" + (System.currentTimeMillis() / 1000);
        return tl;
    }

    /**
     * Sets x.from and x.to to 30 minutes either side of the next sunrise or sunset at the
     * coordinates held by TimeLapseSceneFragment. The time must come back as "hour:minute"; any
     * other split leaves from and to untouched.
     */
    private static void setSunriseSunsetDuration(TimeLapse x, boolean isSunrise)
    {
        final BigDecimal longitude = new BigDecimal(TimeLapseSceneFragment.sLng);
        final BigDecimal latitude = new BigDecimal(TimeLapseSceneFragment.sLat);
        final String time;
        final String timeArr[];

        if (isSunrise)
        {
            time = SunRiseSet.getSunrise(longitude, latitude, new Date());
        }
        else
        {
            time = SunRiseSet.getSunset(longitude, latitude, new Date());
        }
        timeArr = time.split(":");
        if (timeArr.length != 2)
        {
            return;
        }

        int hour = Integer.parseInt(timeArr[0]);
        int min = Integer.parseInt(timeArr[1]);

        boolean isTomorrow = false;
        Calendar cNow = Calendar.getInstance();
        // Times are compared as hour*100+minute: a 06:10 sunrise (610) seen at 14:30 (1430) is
        // taken as tomorrow's, while an equal minute still counts as today.
        if (hour * 100 + min < cNow.get(Calendar.HOUR_OF_DAY) * 100 +
                cNow.get(Calendar.MINUTE))
        {
            isTomorrow = true;
        }

        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        if (isTomorrow)
        {
            c1.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Only hour and minute are set, so seconds and milliseconds come from the current time.
        // Adding -30 minutes lets Calendar roll back across midnight, e.g. 00:10 gives 23:40 of
        // the previous day.
        c1.set(Calendar.HOUR_OF_DAY, hour);
        c1.set(Calendar.MINUTE, min);
        c1.add(Calendar.MINUTE, -30);
        if (isTomorrow)
        {
            c2.add(Calendar.DAY_OF_MONTH, 1);
        }
        c2.set(Calendar.HOUR_OF_DAY, hour);
        c2.set(Calendar.MINUTE, min);
        c2.add(Calendar.MINUTE, 30);
        x.from = c1;
        x.to = c2;
    }

}
