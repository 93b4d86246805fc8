/*
 * Holds the saved scene modes and stores them as one JSON string under a shared-file key.
 * getModeInfoListFromSp rebuilds the list from that string and falls back to an empty list when
 * nothing is stored or parsing fails. saveObjectToSp writes the whole list back, replacing the
 * previous string.
 */
package com.android.bc.mode.bean;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

import java.util.ArrayList;

/**
 * Encapsulation of information list of Scene Mode
 *
 */

public class ModeInfoList {
    private final ArrayList<ModeInfo> modeInfoList;

    //Define a maximum number of mode
    public static final int MAX_MODE_NUMBER = 10;

    public ModeInfoList() {
        this.modeInfoList = new ArrayList<>();
    }

    /**
     * Acquired the mode parsing information
     */
    public static ModeInfoList getModeInfoListFromSp() {
        String json = (String) Utility.getShareFileData(GlobalApplication.getInstance(),
                "SHARE_FILE_KEY_MODE_INFO", "");

        if (TextUtils.isEmpty(json)) {
            return new ModeInfoList();
        }

        try {
            return Utility.jsonToBean(json, ModeInfoList.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new ModeInfoList();
        }
    }

    /**
     * Parse the mode to json for string saving
     */
    public void saveObjectToSp() {
        String json = Utility.beanToJson(this);
        Log.d(getClass().toString(),"saveObjectToSp: json = " + json);
        Utility.setShareFileData(GlobalApplication.getInstance(),
                "SHARE_FILE_KEY_MODE_INFO", json);
    }

    /**
     * Returns the live list; changes made through it are stored only after saveObjectToSp is
     * called.
     */
    public ArrayList<ModeInfo> getModeInfoList(){
        return modeInfoList;
    }

}
