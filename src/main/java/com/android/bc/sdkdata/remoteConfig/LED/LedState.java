/*
 * Holds a device's LED settings: a version number, the infrared light state (a BC_INFRARED_*
 * value) and the indicator light state (a BC_INDICATOR_LIGHT_* value). Besides plain accessors,
 * getModeByState turns an infrared state into a localized label from the app's string resources.
 * getStateByteVersion builds the list of indicator states offered for a given version. The two
 * MSG_VALUE_KEY_* strings are fixed key names. clone copies the object field by field.
 */
package com.android.bc.sdkdata.remoteConfig.LED;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.sdkdata.BCCmpSerializableObject;

import java.util.ArrayList;

/**
 * LED状态对应的JNI结构体
 *
 */
public class LedState extends BCCmpSerializableObject implements Cloneable {

    /**
     * TAG
     */
    private static final String TAG = "LedState";

    //指示灯状态
    /**
     * 关
     */
    public final static int BC_INDICATOR_LIGHT_CLOSE   = 0;
    /**
     * 打开
     */
    public final static int BC_INDICATOR_LIGHT_OPEN  = 1;
    /**
     * E_BC_INDICATOR_LIGHT_BUTT
     */
    public final static int BC_INDICATOR_LIGHT_BUTT    = 2 ;

    //红外灯状态
    /**
     * 自动
     */
    public static final int BC_INFRARED_AUTO = 0;
    /**
     * 关
     */
    public static final int BC_INFRARED_CLOSE = 1;
    /**
     *   开
     */
    public static final int BC_INFRARED_OPEN  = 2;
    /**
     * E_BC_INFRARED_BUTT
     */
    public static final int BC_INFRARED_BUTT  = 3;



    /**
     * (LedState)构造方法
     */
    public LedState ()
    {
        // Defaults before any device data is applied: version 0, infrared on auto, indicator off.
        mVersion = 0;
        mInfraredLightState = BC_INFRARED_AUTO;
        mIndicatorLightState = BC_INDICATOR_LIGHT_CLOSE;
    }


    /**
     *  @return 克隆对象
     */
    @Override
    public Object clone () {
        LedState o = null;
        try {
            // This class's own fields are all ints, so the copy's LED values are independent of
            // the source. On any exception the trace is printed and null is returned.
            o = (LedState) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * LED状态版本标识
     */
    private int mVersion;

    //LED状态
    /**
     * 红外灯状态
     */
    private int mInfraredLightState;
    /**
     * 指示灯状态
     */
    private int mIndicatorLightState;

    /**
     * 获取LED版本号
     *
     * @return 版本号
     */
    public int getVersion() {
        return mVersion;
    }

    /**
     * 设置LED状态版本号
     *
     * @param version 版本号
     */
    public void setVersion(int version) {
        this.mVersion = version;
    }


    /**
     * 获取红外灯状态
     *
     * @return 红外灯状态 \n
     * BC_INFRARED_AUTO= 0;//自动  \n
     * BC_INFRARED_CLOSE = 1;//关  \n
     * BC_INFRARED_OPEN = 2;//开 \n
     * BC_INFRARED_BUTT = 3;
     */
    public int getInfraredLightState() {
        return mInfraredLightState;
    }

    /**
     * 设置红外灯状态
     *
     * @param infraredLightState 红外灯状态
     */
    public void setInfraredLightState(int infraredLightState) {
        this.mInfraredLightState = infraredLightState;
    }

    /**
     *  获取指示灯状态
     *
     * @return  指示灯状态 \n
     * BC_INDICATOR_LIGHT_CLOSE = 0; //关、  \n
     * BC_INDICATOR_LIGHT_OPEN = 1; //开、  \n
     * BC_INDICATOR_LIGHT_BUTT = 2;
     */
    public int getIndicatorLightState() {
        return mIndicatorLightState;
    }

    /**
     * 设置指示灯状态
     * @param indicatorLightState 指示灯状态
     */
    public void setIndicatorLightState(int indicatorLightState) {
        this.mIndicatorLightState = indicatorLightState;
    }

    /**
     * 根据红外灯状态获取状态对应的文字
     *
     * @param context 上下文
     * @param state  红外灯状态
     * @return  红外灯状态文字
     */
    public String getModeByState(Context context, int state) {

        // A missing context or Resources yields "", the same result as an unknown state, so
        // callers cannot tell a failure from an unmapped value by the return alone.
        if (context == null ) {
            Log.e(TAG, "(getModeByState) --- context is null");
            return "";
        }
        Resources res = context.getResources();
        if (res == null ) {
            Log.e(TAG, "(getModeByState) --- resources is null");
            return "";
        }

        String mode = "";
        // Only BC_INFRARED_AUTO, BC_INFRARED_CLOSE and BC_INFRARED_OPEN have labels.
        // BC_INFRARED_BUTT (3) and any other value fall to default, log an error and leave mode as
        // "".
        switch (state) {
            case BC_INFRARED_OPEN:
                mode = res.getString(R.string.led_config_page_led_state_open);
                break;
            case BC_INFRARED_CLOSE:
                mode = res.getString(R.string.common_view_off_full);
                break;
            case BC_INFRARED_AUTO:
                mode = res.getString(R.string.common_view_auto);
                break;
            default:
                Log.e(TAG, "(getModeByState) --- error state");
                break;
        }
        return mode;
    }


    /**
     * 根据指示灯的版本获取指示灯的选择的列表数据
     * @param version 版本
     * @return 指示灯列表数据
     */
    public ArrayList<Integer> getStateByteVersion(int version) {

        ArrayList<Integer> indicatorLightList = new ArrayList<>();
        indicatorLightList.clear();

        // Version 1 gives [0, 1, 2], which includes BC_INDICATOR_LIGHT_BUTT as a choice. Version 2
        // gives [0, 1]. Any other version, for example 0, also gives [0, 1] but logs a debug
        // message.
        if (1 == version) {
            indicatorLightList.add(LedState.BC_INDICATOR_LIGHT_CLOSE);
            indicatorLightList.add(LedState.BC_INDICATOR_LIGHT_OPEN);
            indicatorLightList.add(LedState.BC_INDICATOR_LIGHT_BUTT);
        } else if (2 == version) {
            indicatorLightList.add(LedState.BC_INDICATOR_LIGHT_CLOSE);
            indicatorLightList.add(LedState.BC_INDICATOR_LIGHT_OPEN);
        } else {
            indicatorLightList.add(LedState.BC_INDICATOR_LIGHT_CLOSE);
            indicatorLightList.add(LedState.BC_INDICATOR_LIGHT_OPEN);
            Log.d(TAG, "(getStateByteVersion) --- error version");
        }

        // A new list is built on each call, so the caller may change it without affecting later
        // calls.
        return indicatorLightList;
    }



    /**
     * LedState管理使用到的key
     */
    public static final String MSG_VALUE_KEY_LED_VERSION_KEY     = "MSG_VALUE_KEY_LED_VERSION_KEY";
    /**
     * 标记到当前LED状态的指示灯key
     **/
    public static final String MSG_VALUE_KEY_LED_STATE_KEY     = "MSG_VALUE_KEY_LED_STATE_KEY";

}
