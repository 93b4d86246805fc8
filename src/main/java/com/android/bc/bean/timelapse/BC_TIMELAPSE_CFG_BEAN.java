/*
 * Wraps the native time-lapse configuration structure as a bean. Child beans mirror its task
 * descriptor, start and end times and four daily windows, and the paired getter/setter methods
 * read and write origin directly. newInstance builds a scene-template preset for a channel, which
 * may be replaced by a cached config, and works out sunrise or sunset windows from the device
 * location. The helpers estimate duration, frame count, storage size and day/night crossing from
 * fromNowMinute, the start and end times, durations[0] and the interval. Template ids index
 * TEMPLATE_TITLE_SDK, and getTemplateTitle maps them to localized titles.
 */
package com.android.bc.bean.timelapse;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.android.bc.bean.channel.BC_CHN_ENC_INFO_BEAN;
import com.android.bc.bean.channel.BC_ENC_CFG_BEAN;
import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.devicemanager.Channel;
import ca.rmen.sunrisesunset.SunriseSunset;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.jna.BC_TIMELAPSE_CFG;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.mcu.bralerex.R;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class BC_TIMELAPSE_CFG_BEAN extends StructureBean<BC_TIMELAPSE_CFG> implements Serializable {
    /**
     * 86400 seconds; getFrameCountPerDay and getFrameCount treat any duration at or above this as
     * a multi-day run.
     */
    public static final long SECOND_PER_DAY = 24 * 60 * 60;
    /**
     * Template ids 0 to 8 are also indexes into TEMPLATE_TITLE_SDK, so their order must match that
     * array.
     */
    public static final int PARTY = 0;
    public static final int MOVING_CLOUD = 1;
    public static final int SUNRISE = 2;
    public static final int SUNSET = 3;
    public static final int CONSTRUCT_BUILDING = 4;
    public static final int BLOSSOM = 5;
    public static final int CUSTOM = 6;
    public static final int ANIMAL = 7;
    public static final int CROPS = 8;

    /**
     * Location cache shared by every instance. A 0.0 in either coordinate counts as unknown, and
     * setSunriseSunsetDuration then looks the location up again.
     */
    private static double latitude;
    private static double longitude;

    /**
     * Non-localized template names, indexed by template id. newInstance uses them as cache keys,
     * and getType and getLocalizedName match the third underscore-separated part of cProperties
     * against them.
     */
    public static final String[] TEMPLATE_TITLE_SDK = {
            "Event-Traffic",
            "Moving-Clouds",
            "Sunrise",
            "Sunset",
            "Construction",
            "Blooming",
            "Customize",
            "Animal",
            "Crops"
    };

    public BC_TIMELAPSE_TASK_DES_BEAN task;
    public BC_TIME_BEAN startTime;
    public BC_TIME_BEAN endTime;
    /**
     * Run length in minutes counted from now. getDuration falls back to it when start equals end,
     * and the frame helpers prefer it when it is positive. It is not stored in origin, so set and
     * clone copy it by hand.
     */
    public int fromNowMinute;
    /**
     * Four daily windows backed by origin.durations; the helpers here only read index 0.
     */
    public final BC_TIMELAPSE_DURATION_BEAN[] durations = new BC_TIMELAPSE_DURATION_BEAN[4];

    public BC_TIMELAPSE_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_TIMELAPSE_CFG()));
    }

    public BC_TIMELAPSE_CFG_BEAN(BC_TIMELAPSE_CFG origin) {
        super(origin);

        // Each child bean wraps a nested member of origin.
        task = new BC_TIMELAPSE_TASK_DES_BEAN(origin.taskDes);

        startTime = new BC_TIME_BEAN(origin.startTime);
        endTime = new BC_TIME_BEAN(origin.endTime);

        for (int i = 0; i < durations.length; ++i) {
            durations[i] = new BC_TIMELAPSE_DURATION_BEAN(origin.durations[i]);
        }
    }

    /**
     * The child beans are rebuilt from origin after super.set so they match its current members.
     * fromNowMinute is copied separately because it lives only in the bean.
     */
    public void set(BC_TIMELAPSE_CFG_BEAN value) {
        super.set(value);

        task = new BC_TIMELAPSE_TASK_DES_BEAN(origin.taskDes);

        startTime = new BC_TIME_BEAN(origin.startTime);
        endTime = new BC_TIME_BEAN(origin.endTime);

        for (int i = 0; i < durations.length; ++i) {
            durations[i] = new BC_TIMELAPSE_DURATION_BEAN(origin.durations[i]);
        }

        fromNowMinute = value.fromNowMinute;
    }

    /**
     * Defaults are 15 fps, enabled, stream 4 if the channel supports the extended stream
     * (otherwise 0), task type 1, and the current epoch seconds as identifier. Custom and unknown
     * ids return early, without the cache lookup or the battery clamp.
     */
    public static BC_TIMELAPSE_CFG_BEAN newInstance(int templateId, Channel channel) {
        BC_TIMELAPSE_CFG_BEAN config = new BC_TIMELAPSE_CFG_BEAN();

        // default value
        config.iFrameRate(15);

        config.iEnable(true);
        config.eStreamType(!channel.getIsSupportExtendStream() ? 0 : 4);

        config.task.eTaskType(1);
        config.task.cIdentify(String.valueOf(System.currentTimeMillis() / 1000));

        boolean isBattery = channel.isBatteryCamera() || channel.getDevice().isBatteryDevice();

        // Minimum interval: 10 s on battery devices; otherwise 4 s if the stream type is 1, else 2
        // s. Since the stream here is 0 or 4, mains-powered channels get 2 s.
        int defaultMinInterval = isBattery ? 10 : (config.eStreamType() != 1 ? 2 : 4);
        if (isBattery && channel.getDevice().getIsHomeBaseDevice()) defaultMinInterval = 20;

        switch (templateId) {
            case PARTY:
                config.iFrameRate(10);
                config.iInterval(2);
                config.fromNowMinute = 60;
                config.durations[0].set(0, 0, 0, 23, 59, 59, true);
                break;
            case MOVING_CLOUD:
                config.fromNowMinute = 60;
                config.iInterval(10);
                config.durations[0].set(0, 0, 0, 23, 59, 59, true);
                break;
            case SUNRISE:
                config.iInterval(10);
                config.durations[0].set(0, 0, 0, 23, 59, 59, true);
                // Puts start and end 30 minutes either side of the next sunrise. If no location is
                // found, they stay zeroed and getDuration falls back to fromNowMinute.
                config.setSunriseSunsetDuration(true);
                break;
            case SUNSET:
                config.iInterval(10);
                config.durations[0].set(0, 0, 0, 23, 59, 59, true);
                config.setSunriseSunsetDuration(false);
                break;
            case ANIMAL:
                config.eStreamType(0);
                config.iInterval(30);
                config.fromNowMinute = 60 * 24;
                config.durations[0].set(0, 0, 0, 23, 59, 0, true);
                break;
            case CONSTRUCT_BUILDING:
                config.iInterval(60 * 50);
                config.fromNowMinute = 60 * 60 * 24 * 2;
                config.durations[0].set(7, 0, 0, 18, 0, 0, true);
                break;
            case BLOSSOM:
                config.iInterval(5 * 60);
                config.fromNowMinute = 60 * 60 * 4;
                config.durations[0].set(0, 0, 0, 23, 59, 0, true);
                break;
            case CROPS:
                config.eStreamType(0);
                config.iInterval(60 * 60 * 2);
                config.fromNowMinute = 60 * 60 * 36;
                // Crops is the only template that presets cProperties.
                config.task.cProperties("Crops");
                config.durations[0].set(8, 0, 0, 17, 0, 0, true);
                break;
            case CUSTOM:
            default:
                config.iInterval(defaultMinInterval);
                config.fromNowMinute = 60;
                config.durations[0].set(0, 0, 0, 23, 59, 59, true);
                // Returning here means CUSTOM ignores any cache, and its interval is exactly
                // defaultMinInterval.
                return config;
        }

        // The cache is keyed by SDK name, for example "Sunrise" for id 2.
        BC_TIMELAPSE_CFG_BEAN cache = LocalFilesManager.getInstance().getTimeLapseConfigCacheByKey(TEMPLATE_TITLE_SDK[templateId]);
        if (cache != null) {
            // The cached length is read before its start and end are overwritten below.
            long duration = cache.getDuration();
            // Sun templates keep the cached length but re-anchor it at the fresh sunrise/sunset
            // start held in config. Example: a 3600 s cache with a new start of 05:42 gets an end
            // of 06:42.
            if (templateId == SUNRISE || templateId == SUNSET) {
                cache.fromNowMinute = 0;
                cache.startTime.set(config.startTime);
                Calendar startTime = config.startTime.getCalendar();
                startTime.add(Calendar.SECOND, (int) duration);
                cache.endTime.set(startTime);
            } else {
                // Other templates restart from now with the cached length. A zero fromNowMinute is
                // filled from it, so 7200 s gives 120.
                if (cache.fromNowMinute == 0) {
                    cache.fromNowMinute = (int) (duration / 60);
                }
                Calendar now = Calendar.getInstance();
                cache.startTime.set(now);

                now.add(Calendar.SECOND, (int) duration);
                cache.endTime.set(now);
            }
            if (isBattery) {
                // The clamp only raises the interval: a cached 2 s with a 10 s minimum becomes 10
                // s.
                cache.iInterval(Math.max(cache.iInterval(), defaultMinInterval));
            }
            // Gives the reused cache a fresh identifier, as a new config gets.
            cache.task.cIdentify(String.valueOf(System.currentTimeMillis() / 1000));

            return cache;
        }

        if (isBattery) {
            config.iInterval(Math.max(config.iInterval(), defaultMinInterval));
        }
        return config;
    }

    /**
     * True only if enabled, already started (start not after now), and either never-ending or
     * ending after now.
     */
    public boolean isRunningNow() {
        if (!iEnable()) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        if (startTime.getCalendar().after(now)) {
            return false;
        }
        if (neverEnd()) {
            return true;
        }
        return endTime.getCalendar().after(now);
    }

    public boolean isRunningOrWillRun() {
        // Unlike isRunningNow, the start time is not checked, so a task scheduled for the future
        // counts.
        return iEnable() && (neverEnd() || endTime.getCalendar().after(Calendar.getInstance()));
    }

    public boolean iEnable() {
        // The native int flags are exposed as booleans, and any nonzero value reads as true.
        return origin.iEnable != 0;
    }

    public void iEnable(boolean value) {
        origin.iEnable = value ? 1 : 0;
    }

    public boolean neverEnd() {
        return origin.iNeverEnd != 0;
    }

    public void neverEnd(boolean value) {
        origin.iNeverEnd = value ? 1 : 0;
    }

    public boolean useThumbnail() {
        return origin.iUseThumbnail != 0;
    }

    public void useThumbnail(boolean value) {
        origin.iUseThumbnail = value ? 1 : 0;
    }

    public int eStreamType() {
        return origin.eStreamtype;
    }

    public void eStreamType(int value) {
        origin.eStreamtype = value;
    }

    public int iFrameRate() {
        return origin.iFrameRate;
    }

    public void iFrameRate(int value) {
        origin.iFrameRate = value;
    }

    public int iInterval() {
        return origin.iInterval;
    }

    public void iInterval(int value) {
        origin.iInterval = value;
    }

    public long getDuration() {
        Calendar from = startTime.getCalendar();
        // Seconds from start to end, rounded to the nearest second by adding 500 ms, so 59.6 s
        // gives 60. A zero result, as with zeroed times, falls back to fromNowMinute * 60.
        long duration = (endTime.getCalendar().getTime().getTime() - from.getTime().getTime() + 500) / 1000;
        return 0 == duration ? fromNowMinute * 60 : duration;
    }

    public void clearDurations() {
        for (BC_TIMELAPSE_DURATION_BEAN duration : durations) {
            // Resets all four windows to 00:00:00–00:00:00, with the final flag false.
            duration.set(0, 0, 0, 0, 0, 0, false);
        }
    }

    public String getLocalizedName() {
        // Expects cProperties as three underscore-separated parts, such as "a_b_Sunrise". Any
        // other shape yields an empty name.
        String[] s = task.cProperties().split("_");
        return s.length == 3 ? convertToLocalizedName(s[2]) : "";
    }

    public int getType() {
        String[] s = task.cProperties().split("_");
        // Same parse as getLocalizedName, with CUSTOM when there are not three parts.
        // getTypeForName accepts either the SDK name or the localized title.
        return s.length == 3 ? getTypeForName(s[2]) : CUSTOM;
    }

    public static String getTemplateTitle(int templateId) {
        int resId;

        // Unknown ids fall through to the customize title.
        switch (templateId) {
            case PARTY:
                resId = R.string.timelapse_party_scene;
                break;
            case MOVING_CLOUD:
                resId = R.string.timelapse_cloud_moving_scene;
                break;
            case SUNRISE:
                resId = R.string.timelapse_sunrise_scene;
                break;
            case SUNSET:
                resId = R.string.timelapse_sunset_scene;
                break;
            case CONSTRUCT_BUILDING:
                resId = R.string.timelapse_construction_scene;
                break;
            case BLOSSOM:
                resId = R.string.timelapse_blooming_scene;
                break;
            case ANIMAL:
                resId = R.string.common_ai_animal_option;
                break;
            case CROPS:
                resId = R.string.timelapse_crops_scene;
                break;
            case CUSTOM:
            default:
                resId = R.string.common_customize;
                break;
        }

        return Utility.getResString(resId);
    }

    public static String convertToSimpleName(String title) {
        // Reverse lookup from a localized title to its SDK name; an unmatched title is returned
        // unchanged.
        for (int pos = 0; pos <= TEMPLATE_TITLE_SDK.length; ++pos) {
            if (title.equals(getTemplateTitle(pos))) {
                return TEMPLATE_TITLE_SDK[pos];
            }
        }
        return title;
    }

    public static String convertToLocalizedName(String name) {
        // Maps an SDK name to its localized title; an unmatched name is returned unchanged.
        for (int pos = 0; pos < TEMPLATE_TITLE_SDK.length; ++pos) {
            if (name.equals(TEMPLATE_TITLE_SDK[pos])) {
                return getTemplateTitle(pos);
            }
        }
        return name;
    }

    public static String getNameForType(int type) {
        // Out-of-range types map to "Customize".
        return (type >= 0 && type < TEMPLATE_TITLE_SDK.length) ? TEMPLATE_TITLE_SDK[type] : TEMPLATE_TITLE_SDK[CUSTOM];
    }

    public static int getTypeForName(String title) {
        int pos = 0;
        // Linear scan that stops at the first entry equal to either the SDK name or its localized
        // title; no match gives CUSTOM.
        while (pos < TEMPLATE_TITLE_SDK.length && !title.equals(TEMPLATE_TITLE_SDK[pos]) && !title.equals(getTemplateTitle(pos))) {
            ++pos;
        }
        return pos < TEMPLATE_TITLE_SDK.length ? pos : CUSTOM;
    }

    /**
     * Returns the last known location with the smallest accuracy value among the enabled
     * providers, or null if none has one. A no-op GPS listener is registered during the scan and
     * removed afterwards.
     */
    private Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) GlobalApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        LocationListener listener = location -> {
        };
        for (String provider : providers) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 1, listener);
            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            if (bestLocation == null) {
                bestLocation = location;
            } else {
                if (location.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = location;
                }
            }
        }
        locationManager.removeUpdates(listener);
        return bestLocation;
    }

    /**
     * Sets a one-hour window centred on today's sunrise or sunset, or tomorrow's if it has passed.
     * Example: a 06:10 sunrise gives 05:40 to 06:40. With no location or no library result, the
     * times are left untouched.
     */
    private void setSunriseSunsetDuration(boolean sunrise) {
        // The location is looked up only while the shared cache is unset; after that, every
        // instance reuses it.
        if (0.0d == latitude || 0.0d == longitude) {
            Location myLocation = getLastKnownLocation();
            if (myLocation == null) {
                return;
            }
            latitude = myLocation.getLatitude();
            longitude = myLocation.getLongitude();
            BCLog.d("TAG", "setSunriseSunsetDuration latitude: " + latitude + " longitude: " + longitude);
        }

        Calendar nowDate = Calendar.getInstance();

        Calendar[] result = SunriseSunset.getSunriseSunset(nowDate, latitude, longitude);
        if (result != null && result.length == 2) {
            // result[0] is taken as sunrise and result[1] as sunset.
            Calendar resultDate = sunrise ? result[0] : result[1];
            // already passed today, use the next day's time
            if (nowDate.after(resultDate)) {
                nowDate.add(Calendar.DATE, 1);
                result = SunriseSunset.getSunriseSunset(nowDate, latitude, longitude);
                if (result != null && result.length == 2) {
                    resultDate = sunrise ? result[0] : result[1];
                } else {
                    return;
                }
            }
            BCLog.d("TAG", "setSunriseSunsetDuration result: " + resultDate.getTime());

            // Cloning lets the two minute shifts change separate copies, leaving resultDate
            // intact.
            Calendar fromTime = (Calendar) resultDate.clone();
            Calendar toTime = (Calendar) resultDate.clone();
            fromTime.add(Calendar.MINUTE, -30);
            toTime.add(Calendar.MINUTE, 30);

            BCLog.d("TAG", "setSunriseSunsetDuration from: " + fromTime.getTimeInMillis() + " to: " + toTime.getTimeInMillis());
            startTime.set(fromTime);
            endTime.set(toTime);

            BCLog.d("TAG", "setSunriseSunsetDuration from: " + fromTime.getTime() + " to: " + toTime.getTime());
        }
    }

    /**
     * Get the number of frames of the time-lapse within 24 hours.
     * If the time-lapse lasts at least 24 hours, the daily duration window is used
     * (or 60*60*24 seconds when it is not valid).
     *
     * @return the number of frames of the time-lapse in 24 hours
     */
    public long getFrameCountPerDay() {
        long duration;
        // Priority order: neverEnd counts as unbounded, then a positive fromNowMinute, then
        // getDuration.
        if (neverEnd()) {
            duration = Long.MAX_VALUE;
        } else if (fromNowMinute > 0) {
            duration = fromNowMinute * 60;
        } else {
            duration = getDuration();
        }

        if (duration >= SECOND_PER_DAY) {
            BC_TIMELAPSE_DURATION_BEAN duration1 = this.durations[0];
            if (duration1.valid()) {
                // Uses the hour and minute span of window 0 and ignores seconds. Example:
                // 07:00–18:00 gives 39600 s, and a 3000 s interval gives 13 frames.
                duration = ((duration1.origin.end.iHour - duration1.origin.start.iHour) * 3600
                        + (duration1.origin.end.iMinute - duration1.origin.start.iMinute) * 60);
            } else {
                duration = SECOND_PER_DAY;
            }
        }

        // Integer division truncates partial intervals; a zero interval throws
        // ArithmeticException.
        return duration / iInterval();
    }

    public String getTimeString() {
        // Playback seconds are frames divided by frame rate, rounded; 1800 frames at 15 fps give
        // 120 s.
        int totSeconds = Math.round((float) getFrameCount() / iFrameRate());
        return Utility.getFileTimeStrFromSecond(totSeconds);
    }

    public long getSizeByTimeLapse(Channel channel) {
        // estimated bytes per frame, scaled from 120 KB per 1080P frame
        long bPerFrame;
        if (channel == null) {
            bPerFrame = 0L;
        } else {
            BC_CHN_ENC_INFO_BEAN encInfoBean = channel.getChannelBean().getEncInfo();
            BC_ENC_CFG_BEAN curEnc;
            // Stream 0 selects main, 4 selects extended, and any other value selects sub.
            if (eStreamType() == 0) {
                curEnc = encInfoBean.mainStream;
            } else if (eStreamType() == 4) {
                curEnc = encInfoBean.extendStream;
            } else {
                curEnc = encInfoBean.subStream;
            }

            // Scales 120 KB by the pixel ratio to 1080p. Example: 1280x720 is 921600/2073600 of
            // 122880, floored to 54613 bytes.
            bPerFrame = (long) Math.floor(((double) curEnc.iWidth() * (double) curEnc.iHeight()) / (1920 * 1080
            ) * 120 * 1024);
        }

        if (bPerFrame == 0) {
            // Used when there is no channel or the resolution is zero: 120 KB for the main stream
            // and 30 KB otherwise.
            bPerFrame = eStreamType() == 0 ? 120 * 1024 : 30 * 1024;
        }

        return bPerFrame * getFrameCount();
    }

    public boolean moreThanOneDay() {
        if (neverEnd()) {
            return true;
        } else {
            long durationSeconds;
            if (fromNowMinute > 0) {
                durationSeconds = fromNowMinute * 60;
            } else {
                durationSeconds = getDuration();
            }

            //24小时 + 半分钟冗余
            return durationSeconds + 30 > 24 * 60 * 60;
        }
    }

    /**
     * Total frames over the whole run, and neverEnd is not consulted. Multi-day runs multiply the
     * window-0 span by the whole days, dropping any partial day. Example: 172800 s with
     * 08:00–17:00 is 2 × 32400, and a 7200 s interval gives 9. An invalid window keeps the full
     * duration.
     */
    public long getFrameCount() {
        long duration;
        if (fromNowMinute > 0) {
            duration = fromNowMinute * 60;
        } else {
            duration = getDuration();
        }

        if (duration >= SECOND_PER_DAY) {
            long count = duration / SECOND_PER_DAY;
            BC_TIMELAPSE_DURATION_BEAN duration1 = durations[0];
            duration = duration1.valid() ? count * ((duration1.end().iHour - duration1.start().iHour) * 3600
                    + (duration1.end().iMinute - duration1.start().iMinute) * 60) : duration;
        }
        return duration / iInterval();
    }

    /**
     * Reports whether the capture times fall in or straddle a day/night switch band. This is
     * checked only when the edit channel's day/night mode is 0. Times are compared as HHMM
     * integers.
     */
    public boolean isCrossDayNight() {
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (channel.getDayNightMode() != 0)
            return false;
        Location myLocation = null;
        // Location is read only when the permission check passes; otherwise the default bands are
        // used.
        if (PermissionUtil.checkPermission(GlobalApplication.getInstance(), 3)) {
            LocationManager locationManager = (LocationManager) GlobalApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location == null) {
                    continue;
                }
                if (myLocation == null) {
                    myLocation = location;
                } else {
                    if (location.getAccuracy() < myLocation.getAccuracy()) {
                        myLocation = location;
                    }
                }
            }
        }

        int daySwitchStartTime;
        int daySwitchEndTime;
        int nightSwitchStartTime;
        int nightSwitchEndTime;
        if (myLocation != null) {
            double latitude = myLocation.getLatitude();
            double longitude = myLocation.getLongitude();
            Calendar nowDate = Calendar.getInstance();
            Calendar[] result = SunriseSunset.getSunriseSunset(nowDate, latitude, longitude);
            if (result != null && result.length == 2) {
                Calendar sunriseDate = result[0];
                Calendar sunsetDate = result[1];

                // Example: a 06:10 sunrise gives 610. The day band runs from sunrise to 90 minutes
                // after it, and the night band from 45 minutes before sunset to 45 minutes after.
                daySwitchStartTime = sunriseDate.get(Calendar.HOUR_OF_DAY) * 100 + sunriseDate.get(Calendar.MINUTE);
                sunriseDate.add(Calendar.MINUTE, 90);
                daySwitchEndTime = sunriseDate.get(Calendar.HOUR_OF_DAY) * 100 + sunriseDate.get(Calendar.MINUTE);

                sunsetDate.add(Calendar.MINUTE, -45);
                nightSwitchStartTime = sunsetDate.get(Calendar.HOUR_OF_DAY) * 100 + sunsetDate.get(Calendar.MINUTE);
                sunsetDate.add(Calendar.MINUTE, 90);
                nightSwitchEndTime = sunsetDate.get(Calendar.HOUR_OF_DAY) * 100 + sunsetDate.get(Calendar.MINUTE);

            } else {
                // If the sun times cannot be computed, the result is false.
                return false;
            }
        } else {
            //默认 5:00 7:00 18:00 20:00
            daySwitchStartTime = 500;
            daySwitchEndTime = 700;
            nightSwitchStartTime = 1800;
            nightSwitchEndTime = 2000;
        }

        // Multi-day runs test the daily window of durations[0]; shorter runs test the actual start
        // and end clock times.
        if (moreThanOneDay()) {
            BC_TIMELAPSE_DURATION_BEAN duration = durations[0];

            //转换时间格式, 如13:30转成1330
            int tStartTime = duration.start().iHour * 100 + duration.start().iMinute;
            // The comparisons are strict, so edges that touch do not count. Example: 07:00–18:00
            // against the default bands 500–700 and 1800–2000 returns false.
            int tEndTime = duration.end().iHour * 100 + duration.end().iMinute;

            //判断昼夜切换时间是否在当前这段时间内
            if ((tStartTime > nightSwitchStartTime && tStartTime < nightSwitchEndTime)
                    || (tStartTime > daySwitchStartTime && tStartTime < daySwitchEndTime)
                    || (tEndTime > nightSwitchStartTime && tEndTime < nightSwitchEndTime)
                    || (tEndTime > daySwitchStartTime && tEndTime < daySwitchEndTime)
                    || (nightSwitchStartTime > tStartTime && nightSwitchStartTime < tEndTime)
                    || (nightSwitchEndTime > tStartTime && nightSwitchEndTime < tEndTime)
                    || (daySwitchStartTime > tStartTime && daySwitchStartTime < tEndTime)
                    || (daySwitchEndTime > tStartTime && daySwitchEndTime < tEndTime)) {
                return true;
            }
        } else {
            //转换时间格式, 如13:30转成1330
            Calendar start = startTime.getCalendar();
            Calendar end = endTime.getCalendar();
            int tStartTime = start.get(Calendar.HOUR_OF_DAY) * 100 + start.get(Calendar.MINUTE);
            // Only the clock time is kept, so 13:30 on any date gives 1330.
            int tEndTime = end.get(Calendar.HOUR_OF_DAY) * 100 + end.get(Calendar.MINUTE);

            //判断昼夜切换时间是否在当前这段时间内
            if ((tStartTime > nightSwitchStartTime && tStartTime < nightSwitchEndTime)
                    || (tStartTime > daySwitchStartTime && tStartTime < daySwitchEndTime)
                    || (tEndTime > nightSwitchStartTime && tEndTime < nightSwitchEndTime)
                    || (tEndTime > daySwitchStartTime && tEndTime < daySwitchEndTime)
                    || (nightSwitchStartTime > tStartTime && nightSwitchStartTime < tEndTime)
                    || (nightSwitchEndTime > tStartTime && nightSwitchEndTime < tEndTime)
                    || (daySwitchStartTime > tStartTime && daySwitchStartTime < tEndTime)
                    || (daySwitchEndTime > tStartTime && daySwitchEndTime < tEndTime)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object clone() {
        BC_TIMELAPSE_CFG_BEAN result = (BC_TIMELAPSE_CFG_BEAN) super.clone();
        // fromNowMinute lives only in the bean, so it is copied by hand.
        result.fromNowMinute = this.fromNowMinute;
        return result;
    }
}
