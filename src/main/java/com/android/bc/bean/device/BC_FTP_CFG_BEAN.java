/*
 * Adapts the FTP configuration structure BC_FTP_CFG for settings screens. Most accessors read or
 * write one field of the wrapped origin, turning 0/1 integer flags into booleans and character
 * fields into strings through the inherited getString and setString. Numeric codes such as
 * eAutoDir, iStreamType, eTransportMode, iVideoPolicy, iPicPolicy and eCaptureMode are shown as
 * text. The matching text setters take that same text back and write the code, so they change a
 * field only when handed a string equal to one that a getter or list method produces. When
 * iPicInterval is -1, picture interval and video delay share iVideoDelay, and mains and battery
 * settings live in separate fields chosen by an isBattery flag.
 */
package com.android.bc.bean.device;

import android.text.TextUtils;

import com.android.bc.bean.channel.BC_CHN_ENC_INFO_BEAN;
import com.android.bc.jna.BC_FTP_CFG;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

public class BC_FTP_CFG_BEAN extends StructureBean<BC_FTP_CFG>
{
    public static final int IS_SELECTED_PIC_INTERVAL_CUSTOM = -99;

    /**
     * Builds a wrapper around a new BC_FTP_CFG run through CmdDataCaster.zero, for when no
     * structure is supplied.
     */
    public BC_FTP_CFG_BEAN()
    {
        this(CmdDataCaster.zero(new BC_FTP_CFG()));
    }

    public BC_FTP_CFG_BEAN(BC_FTP_CFG origin)
    {
        super(origin);
    }

    /**
     * Any nonzero iOnlyFtps counts as true, and the setter below writes only 1 or 0.
     */
    public boolean iOnlyFtps()
    {
        return origin.iOnlyFtps != 0;
    }

    public void iOnlyFtps(boolean iOnlyFtps)
    {
        if (iOnlyFtps)
        {
            origin.iOnlyFtps = 1;
        }
        else
        {
            origin.iOnlyFtps = 0;
        }
    }

    /**
     * canTest requires this string to be non-empty.
     */
    public String cServer()
    {
        return getString(origin.cServer);
    }

    public void cServer(String cServer)
    {
        setString(origin.cServer, cServer);
    }

    public String cUsername()
    {
        return getString(origin.cUsername);
    }

    public void cUsername(String cUsername)
    {
        setString(origin.cUsername, cUsername);
    }

    /**
     * Returns the raw iUsernameMaxLen field as stored; no method of this class limits cUsername by
     * it.
     */
    public int getUsernameMaxLength()
    {
        return origin.iUsernameMaxLen;
    }

    public String cPassword()
    {
        return getString(origin.cPassword);
    }

    public void cPassword(String cPassword)
    {
        setString(origin.cPassword, cPassword);
    }

    public String cRemotedir()
    {
        return getString(origin.cRemotedir);
    }

    public void cRemotedir(String cRemotedir)
    {
        setString(origin.cRemotedir, cRemotedir);
    }

    public String cPicName()
    {
        return getString(origin.cPicName);
    }

    public void cPicName(String cPicName)
    {
        setString(origin.cPicName, cPicName);
    }

    public String cVideoName()
    {
        return getString(origin.cVideoName);
    }

    public void cVideoName(String cVideoName)
    {
        setString(origin.cVideoName, cVideoName);
    }

    /**
     * Nonzero counts as true, and the setter writes only 1 or 0.
     */
    public boolean bAnonymous()
    {
        return origin.bAnonymous != 0;
    }

    public void bAnonymous(boolean bAnonymous)
    {
        if (bAnonymous)
        {
            origin.bAnonymous = 1;
        }
        else
        {
            origin.bAnonymous = 0;
        }
    }

    public boolean bSupportTest()
    {
        return origin.bSupportTest != 0;
    }

    public void bSupportTest(boolean supportTest)
    {
        if(supportTest)
        {
            origin.bSupportTest = 1;
        }
        else
        {
            origin.bSupportTest = 0;
        }
    }

    /**
     * A value of -1 in iPicInterval marks a device without a separate picture interval;
     * getPicInterval and setPicInterval then fall back to iVideoDelay.
     */
    public boolean isSupportPicInterval()
    {
        return origin.iPicInterval != -1;
    }

    /**
     * Uses -1 in iVideoDelay the same way, as the marker for no video delay setting.
     */
    public boolean iSupportVideoDelay()
    {
        return origin.iVideoDelay != -1;
    }

    /**
     * Returns the interval array held in videoDelayList; its entry count is read separately from
     * iSize through getVideoDelayListSize.
     */
    public int[] getVideoDelayList()
    {
        return origin.videoDelayList.iInterval;
    }

    public int getVideoDelayListSize()
    {
        return origin.videoDelayList.iSize;
    }

    /**
     * Battery counterpart of the list above, taken from batteryVideoDelayList.
     */
    public int[] getBatteryVideoDelayList()
    {
        return origin.batteryVideoDelayList.iInterval;
    }

    public int getBatteryVideoDelayListSize()
    {
        return origin.batteryVideoDelayList.iSize;
    }

    /**
     * Allows a test only with a nonzero port, a non-empty server string and an iwFilelen that is
     * either -1 or strictly between 10 and 1024; for example 300 and -1 pass, while 0 and 2000
     * fail.
     */
    public boolean canTest()
    {
        return origin.iPort != 0 && !TextUtils.isEmpty(cServer()) 
                && ((origin.iwFilelen > 10 && origin.iwFilelen < 1024) || origin.iwFilelen == -1);
    }


    /**
     * Codes outside 0 to 2 yield an empty string; 0 is the localized off text, while 1 and 2 are
     * literal date patterns that setSubFolderTypeText matches exactly.
     */
    public String getSubFolderTypeText()
    {
        String subFolderText = "";
        switch (origin.eAutoDir)
        {
            case 0:
                subFolderText = Utility.getResString(R.string.common_view_off_full);
                break;
            case 1:
                subFolderText = "YYYY-MM-DD";
                break;
            case 2:
                subFolderText = "YYYY-MM";
                break;
        }

        return subFolderText;
    }

    /**
     * Checks the localized off text first and returns, then matches the literal patterns; any
     * other string leaves eAutoDir unchanged, and a null value throws NullPointerException from
     * value.equals.
     */
    public void setSubFolderTypeText(String value)
    {
        if (value.equals(Utility.getResString(R.string.common_view_off_full)))
        {
            origin.eAutoDir = 0;
            return;
        }

        switch (value)
        {
            case "YYYY-MM-DD":
                origin.eAutoDir = 1;
                break;
            case "YYYY-MM":
                origin.eAutoDir = 2;
                break;
        }

    }

    /**
     * Maps each of the seven iStreamType codes to a detailed label: 0 to 2 are video with picture
     * in clear, fluent and balanced quality, 3 is picture only, and 4 to 6 are video only in the
     * same three qualities. Codes outside 0 to 6 fall back to the picture label set before the
     * switch.
     */
    public String getUploadTypeText()
    {
        int identifier = R.string.common_image;

        switch (origin.iStreamType)
        {
            case 0:
                identifier = R.string.ftp_upload_settings_page_upload_content_clear_video_and_picture;
                break;
            case 1:
                identifier = R.string.ftp_upload_settings_page_upload_content_fluent_video_and_picture;
                break;
            case 2:
                identifier = R.string.ftp_upload_settings_page_upload_content_balanced_video_and_picture;
                break;
            case 3:
                identifier = R.string.common_image;
                break;
            case 4:
                identifier = R.string.ftp_upload_settings_page_upload_content_clear_video;
                break;
            case 5:
                identifier = R.string.ftp_upload_settings_page_upload_content_fluent_video;
                break;
            case 6:
                identifier = R.string.ftp_upload_settings_page_upload_content_balanced_video;
                break;
        }

        return Utility.getResString(identifier);
    }

    /**
     * Coarse form of the same mapping that ignores quality and reads iBatteryStreamType when
     * isBattery is set; for example code 5 gives the video file label, 1 gives the video and image
     * label, and unknown codes give the image label.
     */
    public String getNewUploadTypeText(boolean isBattery)
    {
        int streamType = isBattery ? origin.iBatteryStreamType : origin.iStreamType;

        int identifier = R.string.common_image;

        switch (streamType)
        {
            case 0:
            case 1:
            case 2:
                identifier = R.string.common_video_and_image;
                break;
            case 3:
                identifier = R.string.common_image;
                break;
            case 4:
            case 5:
            case 6:
                identifier = R.string.common_video_file_type;
                break;
        }

        return Utility.getResString(identifier);
    }

    /**
     * iProtocol decides which label set is accepted. When it is not 1, the seven detailed labels
     * from getUploadTypeText are matched and only iStreamType is written, whatever isBattery says.
     * When it is 1, the three coarse labels from getNewUploadTypeText are matched and the result
     * goes to the battery or main field. Unmatched text changes nothing.
     */
    public void setUploadTypeText(String value, boolean isBattery)
    {
        if (origin.iProtocol != 1)
        {
            if (value.equals(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_clear_video_and_picture)))
            {
                origin.iStreamType = 0;
                return;
            }
            if (value.equals(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_fluent_video_and_picture)))
            {
                origin.iStreamType = 1;
                return;
            }
            if (value.equals(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_balanced_video_and_picture)))
            {
                origin.iStreamType = 2;
                return;
            }
            if (value.equals(Utility.getResString(R.string.common_image)))
            {
                origin.iStreamType = 3;
                return;
            }
            if (value.equals(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_clear_video)))
            {
                origin.iStreamType = 4;
                return;
            }
            if (value.equals(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_fluent_video)))
            {
                origin.iStreamType = 5;
                return;
            }
            if (value.equals(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_balanced_video)))
            {
                origin.iStreamType = 6;
            }

        }
        else
        {
            // A coarse choice always stores the clear-quality code of its group, 0, 3 or 4; for
            // example choosing video writes 4, which setVideoResolutionText can later move to 5 or
            // 6.
            if (value.equals(Utility.getResString(R.string.common_video_and_image)))
            {
                if (isBattery)
                {
                    origin.iBatteryStreamType = 0;
                }
                else
                {
                    origin.iStreamType = 0;
                }
                return;
            }
            if (value.equals(Utility.getResString(R.string.common_image)))
            {
                if (isBattery)
                {
                    origin.iBatteryStreamType = 3;
                }
                else
                {
                    origin.iStreamType = 3;
                }
                return;
            }
            if (value.equals(Utility.getResString(R.string.common_video_file_type)))
            {
                if (isBattery)
                {
                    origin.iBatteryStreamType = 4;
                }
                else
                {
                    origin.iStreamType = 4;
                }
            }
        }
    }

    /**
     * Code 0 is shown as the localized auto text, and 1 and 2 as the literal FTP mode names; other
     * codes yield an empty string.
     */
    public String getTransModeText()
    {
        String transMode = "";

        switch (origin.eTransportMode)
        {
            case 0:
                transMode = Utility.getResString(R.string.common_view_auto);
                break;
            case 1:
                transMode = "PORT";
                break;
            case 2:
                transMode = "PASV";
                break;
        }

        return transMode;
    }

    /**
     * Inverse of getTransModeText; unmatched text leaves eTransportMode as it was.
     */
    public void setTransModeText(String value)
    {
        if (value.equals(Utility.getResString(R.string.common_view_auto)))
        {
            origin.eTransportMode = 0;
            return;
        }

        switch (value)
        {
            case "PORT":
                origin.eTransportMode = 1;
                break;
            case "PASV":
                origin.eTransportMode = 2;
                break;
        }
    }

    /**
     * List positions equal the eTransportMode codes, so index 0 is auto, 1 is PORT and 2 is PASV.
     */
    public List<String> getTransModeTextArray()
    {
        List<String> res = new ArrayList<>();
        res.add(Utility.getResString(R.string.common_view_auto));
        res.add("PORT");
        res.add("PASV");
        return res;
    }

    /**
     * Reports only the quality part of the stream type, so the video-with-picture and video-only
     * codes of the same quality give one label; for example 1 and 5 both give the fluent video
     * label.
     */
    public String getVideoResolutionText(boolean isBattery)
    {
        int streamType = !isBattery ? origin.iStreamType : origin.iBatteryStreamType;

        int identifier = 0;
        switch (streamType)
        {
            case 0:
                identifier = R.string.ftp_upload_settings_page_upload_content_clear_video;
                break;
            case 1:
                identifier = R.string.ftp_upload_settings_page_upload_content_fluent_video;
                break;
            case 2:
                identifier = R.string.ftp_upload_settings_page_upload_content_balanced_video;
                break;
            case 4:
                identifier = R.string.ftp_upload_settings_page_upload_content_clear_video;
                break;
            case 5:
                identifier = R.string.ftp_upload_settings_page_upload_content_fluent_video;
                break;
            case 6:
                identifier = R.string.ftp_upload_settings_page_upload_content_balanced_video;
                break;
        }

        return Utility.getResString(identifier);
    }

    /**
     * Keeps the current content group while changing quality: a code below 3 stays in the 0 to 2
     * video-with-picture range, and anything else moves into 4 to 6. For example, iStreamType 5
     * with the clear label becomes 4, 1 becomes 0, and picture-only 3 becomes 4.
     */
    public void setVideoResolutionText(String value)
    {
        if (value.equals(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_clear_video)))
        {
            if (origin.iStreamType < 3)
            {
                origin.iStreamType = 0;
            }
            else
            {
                origin.iStreamType = 4;
            }
            return;
        }
        if (value.equals(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_fluent_video)))
        {
            if (origin.iStreamType < 3)
            {
                origin.iStreamType = 1;
            }
            else
            {
                origin.iStreamType = 5;
            }
            return;
        }
        if (value.equals(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_balanced_video)))
        {
            if (origin.iStreamType < 3)
            {
                origin.iStreamType = 2;
            }
            else
            {
                origin.iStreamType = 6;
            }
        }
    }
    
    /**
     * Applies the same group-preserving rule to iBatteryStreamType, but matches only the clear and
     * fluent labels; other text leaves the field unchanged.
     */
    public void setBatteryVideoResolutionText(String value)
    {
        if (value.equals(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_clear_video)))
        {
            if (origin.iBatteryStreamType < 3)
            {
                origin.iBatteryStreamType = 0;
            }
            else
            {
                origin.iBatteryStreamType = 4;
            }
            return;
        }
        if (value.equals(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_fluent_video)))
        {
            if (origin.iBatteryStreamType < 3)
            {
                origin.iBatteryStreamType = 1;
            }
            else
            {
                origin.iBatteryStreamType = 5;
            }
        }
        
    }

    /**
     * Values above 60 are shown in whole minutes by integer division, and others in seconds; for
     * example 120 gives 2 minutes, 90 gives 1 minute and 60 gives 60 seconds.
     */
    public String getVideoPostponeText()
    {
        String res;

        if (origin.iVideoDelay > 60)
        {
            res = origin.iVideoDelay / 60 + Utility.getResString(R.string.common_time_minute);
        }
        else
        {
            res = origin.iVideoDelay + Utility.getResString(R.string.common_time_second);
        }

        return res;
    }

    /**
     * Same formatting as getVideoPostponeText, applied to iBatteryProlongTime.
     */
    public String getBatteryVideoPostponeText()
    {
        String res;

        if (origin.iBatteryProlongTime > 60)
        {
            res = origin.iBatteryProlongTime / 60 + Utility.getResString(R.string.common_time_minute);
        }
        else
        {
            res = origin.iBatteryProlongTime + Utility.getResString(R.string.common_time_second);
        }

        return res;
    }
    
    /**
     * Writes iVideoDelay without checks; setPicInterval writes this same field when iPicInterval
     * is -1, so on such devices the two setters overwrite each other.
     */
    public void setVideoPostpone(int value)
    {
        origin.iVideoDelay = value;
    }
    

    public void setBatteryVideoPostpone(int value)
    {
        origin.iBatteryProlongTime = value;
    }
    
    /**
     * True for any non-negative size not in the preset list from getVideoMaxSizeTextArray; for
     * example 300 is custom, while 1024 and -1 are not.
     */
    public boolean isVideoMaxSizeCustom()
    {
        return origin.iwFilelen != 10
                && origin.iwFilelen != 50
                && origin.iwFilelen != 100
                && origin.iwFilelen != 200
                && origin.iwFilelen != 400
                && origin.iwFilelen != 600
                && origin.iwFilelen != 800
                && origin.iwFilelen != 1024
                && origin.iwFilelen > -1;
    }

    /**
     * Preset sizes as strings, the same set that isVideoMaxSizeCustom excludes.
     */
    public List<String> getVideoMaxSizeTextArray()
    {
        List<String> res = new ArrayList<>();
        res.add("10");
        res.add("50");
        res.add("100");
        res.add("200");
        res.add("400");
        res.add("600");
        res.add("800");
        res.add("1024");
        return res;
    }

    /**
     * Policy codes 0, 1 and 2 map to not overwrite, single file overwrite and swap file overwrite;
     * other codes give an empty string.
     */
    public String getVideoCoverText()
    {
        String coverText = "";

        switch (origin.iVideoPolicy)
        {
            case 0:
                coverText = Utility.getResString(R.string.ftp_not_overwrite_title);
                break;
            case 1:
                coverText = Utility.getResString(R.string.ftp_single_file_overwrite_title);
                break;
            case 2:
                coverText = Utility.getResString(R.string.ftp_swap_file_overwrite_title);
                break;
        }

        return coverText;
    }

    /**
     * Checks run in turn without early returns; text matching none of them leaves iVideoPolicy
     * unchanged.
     */
    public void setVideoCover(String value)
    {

        if (value.equals(Utility.getResString(R.string.ftp_not_overwrite_title)))
        {
            origin.iVideoPolicy = 0;
        }

        if (value.equals(Utility.getResString(R.string.ftp_single_file_overwrite_title)))
        {
            origin.iVideoPolicy = 1;
        }

        if (value.equals(Utility.getResString(R.string.ftp_swap_file_overwrite_title)))
        {
            origin.iVideoPolicy = 2;
        }
    }

    /**
     * The not-overwrite option is always first, and each other option is added only when its flag
     * is set, so list positions match policy codes only when both flags are true. For example,
     * with only swap supported, index 1 is swap, which is code 2, so a choice should be passed
     * back as text to setVideoCover.
     */
    public List<String> getVideoCoverTextArray(boolean isFileOverwriteSupported,boolean isSwapFileOverwriteSupported)
    {
        List<String> res = new ArrayList<>();
        res.add(Utility.getResString(R.string.ftp_not_overwrite_title));

        if (isFileOverwriteSupported)
        {
            res.add(Utility.getResString(R.string.ftp_single_file_overwrite_title));
        }
        if (isSwapFileOverwriteSupported)
        {
            res.add(Utility.getResString(R.string.ftp_swap_file_overwrite_title));
        }

        return res;
    }

    /**
     * Any nonzero policy, single or swap, counts as overwriting.
     */
    public boolean isVideoCover(){
       return origin.iVideoPolicy != 0;
    }

    /**
     * Capture mode order differs from the stream type quality order: here 1 is balanced and 2 is
     * fluent, and 3 is custom. Values outside 0 to 3 give an empty string.
     */
    public String getImageResolutionText()
    {
        String imageResText = "";
        switch (origin.eCaptureMode)
        {
            case 0:
                imageResText = Utility.getResString(R.string.common_clarity_stream_clear);
                break;
            case 1:
                imageResText = Utility.getResString(R.string.common_clarity_stream_balanced);
                break;
            case 2:
                imageResText = Utility.getResString(R.string.common_clarity_stream_fluent);
                break;
            case 3:
                imageResText = Utility.getResString(R.string.common_view_custom);
                break;
            default:
                imageResText = "";
                break;
        }

        return imageResText;
    }

    /**
     * Matches the four labels from getImageResolutionText and writes the code; other text leaves
     * eCaptureMode unchanged.
     */
    public void setImageResolutionText(String v, BC_CHN_ENC_INFO_BEAN mainBcChnEncInfo)
    {

        if (v.equals(Utility.getResString(R.string.common_clarity_stream_clear)))
        {
            origin.eCaptureMode = 0;
            return;
        }

        if (v.equals(Utility.getResString(R.string.common_clarity_stream_balanced)))
        {
            origin.eCaptureMode = 1;
            return;
        }

        if (v.equals(Utility.getResString(R.string.common_clarity_stream_fluent)))
        {
            origin.eCaptureMode = 2;
            return;
        }

        if (v.equals(Utility.getResString(R.string.common_view_custom)))
        {
            origin.eCaptureMode = 3;
        }

    }

    public boolean isImageResolutionCustom()
    {
        return origin.eCaptureMode == 3;
    }

    public int getPicInterval()
    {
        if (isSupportPicInterval())
        {
            return origin.iPicInterval;
        }
        else
        { // Without pic interval support the video delay field holds the value
            return origin.iVideoDelay;
        }
    }

    /**
     * Formats the given value rather than the stored one, splitting at 60 like
     * getVideoPostponeText; 60 gives 60 seconds and 150 gives 2 minutes.
     */
    public String getPicIntervalText(int interval)
    {
        String res = "";

        if (interval <= 60)
        {
            res = interval + Utility.getResString(R.string.common_time_second);
        }
        else
        {
            res = interval / 60 + Utility.getResString(R.string.common_time_minute);
        }

        return res;
    }

    public void setPicInterval(int selectedValue)
    {
        if (isSupportPicInterval())
        {
            origin.iPicInterval = selectedValue;
        }
        else
        { // Without pic interval support the video delay field holds the value
            origin.iVideoDelay = selectedValue;
        }
    }

    /**
     * Returns the interval array from pictureIntervalList; the entry count comes separately from
     * getPicIntervalListSize.
     */
    public int[] getPicIntervalList()
    {
        return origin.pictureIntervalList.iInterval;
    }

    public int getPicIntervalListSize()
    {
        return origin.pictureIntervalList.iSize;
    }

    /**
     * Same code-to-label mapping as getVideoCoverText, applied to iPicPolicy.
     */
    public String getImageCoverText()
    {
        String coverImage = "";

        switch (origin.iPicPolicy)
        {
            case 0:
                coverImage = Utility.getResString(R.string.ftp_not_overwrite_title);
                break;
            case 1:
                coverImage = Utility.getResString(R.string.ftp_single_file_overwrite_title);
                break;
            case 2:
                coverImage = Utility.getResString(R.string.ftp_swap_file_overwrite_title);
                break;
        }
        
        return coverImage;
        
    }

    /**
     * Inverse of getImageCoverText with the same sequential checks; unmatched text leaves
     * iPicPolicy unchanged.
     */
    public void setImageCover(String value)
    {

        if (value.equals(Utility.getResString(R.string.ftp_not_overwrite_title)))
        {
            origin.iPicPolicy = 0;
        }

        if (value.equals(Utility.getResString(R.string.ftp_single_file_overwrite_title)))
        {
            origin.iPicPolicy = 1;
        }

        if (value.equals(Utility.getResString(R.string.ftp_swap_file_overwrite_title)))
        {
            origin.iPicPolicy = 2;
        }
    }

    /**
     * Built like getVideoCoverTextArray, so positions again match iPicPolicy codes only when both
     * flags are set.
     */
    public List<String> getImageCoverTextArray(boolean isFileOverwriteSupported, boolean isSwapFileOverwriteSupported)
    {
        List<String> res = new ArrayList<>();
        res.add(Utility.getResString(R.string.ftp_not_overwrite_title));
        if (isFileOverwriteSupported)
        {
            res.add(Utility.getResString(R.string.ftp_single_file_overwrite_title));
        }
        if (isSwapFileOverwriteSupported)
        {
            res.add(Utility.getResString(R.string.ftp_swap_file_overwrite_title));
        }

        return res;
    }
    
    /**
     * Any nonzero iPicPolicy counts as overwriting.
     */
    public boolean isImageCover(){
        return origin.iPicPolicy != 0;
    }
    
}
