/*
 * Wraps a native timelapse task descriptor holding an identity string, a properties string and a
 * task type. The properties string is read as underscore-separated fields: the second is a start
 * time in seconds, and the third is passed to BC_TIMELAPSE_CFG_BEAN for a localized name. All
 * three property parsers return an empty string or 0 when the string is empty or has fewer than
 * three fields.
 */
package com.android.bc.bean.timelapse;

import android.text.TextUtils;

import com.android.bc.jna.BC_TIMELAPSE_TASK_DES;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class BC_TIMELAPSE_TASK_DES_BEAN extends StructureBean<BC_TIMELAPSE_TASK_DES> implements Serializable {

    public BC_TIMELAPSE_TASK_DES_BEAN() {
        this(CmdDataCaster.zero(new BC_TIMELAPSE_TASK_DES()));
    }

    public BC_TIMELAPSE_TASK_DES_BEAN(final BC_TIMELAPSE_TASK_DES origin) {
        super(origin);
    }

    // region getter/setter
    // region normal
    public String cIdentify() {
        return getString(origin.cIdentify);
    }

    public void cIdentify(String samples) {
        setString(origin.cIdentify, samples);
    }

    public String cProperties() {
        return getString(origin.cProperties);
    }

    public void cProperties(String samples) {
        setString(origin.cProperties, samples);
    }

    public String getLocalizedNameFromProperty() {
        String property = cProperties();
        if (TextUtils.isEmpty(property)) {
            return "";
        }

        // For example, "a_60_b" splits into "a", "60" and "b", and "b" is the part that gets
        // localized.
        String[] temp = property.split("_");
        // At least three fields are required here, because index 2 is read; fewer yields an empty
        // string.
        if (temp.length <= 2) {
            return "";
        }

        return BC_TIMELAPSE_CFG_BEAN.convertToLocalizedName(temp[2]);
    }

    public String getStartTimeFormProperty(boolean dateOnly) {
        String property = cProperties();
        if (TextUtils.isEmpty(property)) {
            return "";
        }

        String[] temp = property.split("_");
        // Requires three fields even though only the second is parsed, matching the name parser.
        if (temp.length <= 2) {
            return "";
        }

        try {
            // Converts seconds to milliseconds: for "x_60_y", temp[1] is "60" and time is 60000.
            long time = Long.parseLong(temp[1]) * 1000;

            // get datetime instance by preference
            DateFormat format;
            // dateOnly picks the default locale's short date format. Otherwise
            // DateFormat.getInstance is used, which gives a short date-and-time format.
            if (dateOnly) {
                format = DateFormat.getDateInstance(DateFormat.SHORT);
            } else {
                format = SimpleDateFormat.getInstance();
            }

            // format(Object) receives the boxed long and treats it as milliseconds since the
            // epoch.
            return format.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the second field is not a number, so the caller gets an empty string.
        return "";
    }

    /**
     * Uses the same parsing as the formatted overload but returns raw milliseconds. It returns 0
     * for a missing or unparsable value, which cannot be told apart from a real zero start.
     */
    public long getStartTimeFormProperty() {
        String property = cProperties();
        if (TextUtils.isEmpty(property)) {
            return 0;
        }

        String[] temp = property.split("_");
        if (temp.length <= 2) {
            return 0;
        }

        try {
            long time = Long.parseLong(temp[1]) * 1000;
            return time;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public int eTaskType() {
        return origin.eTaskType;
    }

    public void eTaskType(int originEtaskType) {
        origin.eTaskType = originEtaskType;
    }

    // task type 1 is a video task
    public boolean isVideoType() {
        return eTaskType() == 1;
    }
    // endregion

    // endregion
}
