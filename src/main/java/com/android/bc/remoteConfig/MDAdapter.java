/*
 * Builds the rows of a motion detection settings list for the channel being edited: twelve rows,
 * five of them blank spacer headers and seven of them setting items. getView reads the edited
 * channel, its device and its motion detector on every call. It works out which sections apply to
 * that device, then either fills a RemoteItemLayout or shows, hides and sizes a spacer. Rows are
 * hidden in place rather than removed, so the row count never changes. Row clicks become calls on
 * an IMDPageDelegate, which has to be set through setMDPageDelegate before clicks do anything.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.util.Utility;

public class MDAdapter extends RemoteBaseAdapter
{
    private static final String TAG = "MDAdapter";

    /**
     * View type for setting rows. getItemViewType's results must stay below getViewTypeCount, so
     * this value and BLANK_ITEM_TYPE have to be 0 or 1.
     */
    public static final int NORMAL_ITEM_TYPE = 1;

    public static final int BLANK_ITEM_TYPE = 0;

    /**
     * A count of view types, not a type value. getViewTypeCount returns it, so it must cover both
     * 0 and 1.
     */
    public static final int ITEM_VIEW_TYPE = 2;

    /**
     * Header positions are absolute list positions. With the seven setting rows they fill
     * positions 0 to 11, which puts the setting rows at 1, 3, 5, 7, 8, 9 and 11. Moving a header
     * means rechecking the localPosition cases and the spacer tests in getView.
     */
    public static final int RECORDING_SECTION_HEADER_POSITION = 10;

    public static final int NOTIFY_SECTION_HEADER_POSITION = 6;

    public static final int SCHEDULE_SECTION_HEADER_POSITION = 4;

    public static final int SENSIBILITY_SECTION_HEADER_POSITION = 2;

    public static final int ENABLED_SECTION_HEADER_POSITION = 0;

    /**
     * Number of setting rows, matching the localPosition cases 0 to 6 in getView.
     */
    public static final int NORMAL_ITEM_NUMBER = 7;

    /**
     * getItemViewType treats these positions as spacer headers and getNormalItemPosition skips
     * them. The array length plus NORMAL_ITEM_NUMBER gives the row count.
     */
    private int[] mDividerPositions = { ENABLED_SECTION_HEADER_POSITION, SENSIBILITY_SECTION_HEADER_POSITION,
            SCHEDULE_SECTION_HEADER_POSITION, NOTIFY_SECTION_HEADER_POSITION, RECORDING_SECTION_HEADER_POSITION };

    /**
     * False when the device supports neither playback nor the email task, which collapses the
     * spacer at position 10.
     */
    private boolean mRecordingSectionIsVisible;

    /**
     * False for IPC devices, which hides both the spacer at position 0 and the enable switch.
     */
    private boolean mEnableSectionIsVisible;

    /**
     * Receives row clicks. It is null until setMDPageDelegate is called, and while it is null
     * clicks are only logged.
     */
    private IMDPageDelegate mMDPageDelegate;

    public MDAdapter(Context context)
    {
        super(context);
        // Five header positions plus seven setting rows gives twelve rows.
        mTotalItemCount = mDividerPositions.length + NORMAL_ITEM_NUMBER;
        // Both flags start true and getView sets them again from the current device on every
        // call.
        this.mRecordingSectionIsVisible = true;
        this.mEnableSectionIsVisible = true;
    }

    /**
     * get the view type number
     * 
     * @see android.widget.Adapter#getViewTypeCount()
     */
    @Override
    public int getViewTypeCount()
    {
        // There are two kinds of row, blank headers (0) and setting rows (1), so the list only
        // recycles a view into a row of the same kind.
        return ITEM_VIEW_TYPE;
    }

    /**
     * get the item view type with position
     * 
     * @see android.widget.Adapter#getItemViewType(int)
     */
    @Override
    public int getItemViewType(int position)
    {
        int viewTypeNum = -1;

        // if header, blank item, else NORMAL_ITEM_TYPE
        boolean isHeader = false;
        // Linear scan over the five header positions. Any position not in the array, including one
        // outside 0 to 11, is reported as a setting row.
        for (int mDividerPosition : mDividerPositions)
        {
            if (position == mDividerPosition)
            {
                isHeader = true;
                break;
            }
        }
        if (true == isHeader)
        {
            viewTypeNum = BLANK_ITEM_TYPE;
        }
        else
        {
            viewTypeNum = NORMAL_ITEM_TYPE;
        }
        return viewTypeNum;
    }

    /**
     * get the item view with position
     * 
     * @see android.widget.Adapter#getView(int,
     *      android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View ret = null;
        int itemType = this.getItemViewType(position);
        // The channel and device are fetched on every call and stored in inherited fields, so each
        // row reflects the channel being edited at the moment it is drawn.
        mSelChannel = GlobalAppManager.getInstance().getEditChannel();

        if (null == mSelChannel)
        {
            Log.e(TAG, "(getView) ---mSelChannel is null");
            // With no channel or device, a new empty RelativeLayout is returned and convertView is
            // not reused for this row.
            ret = new RelativeLayout(mContext);
            return ret;
        }

        mDevice = mSelChannel.getDevice();

        if (null == mDevice)
        {
            Log.d(TAG, "(refreshViews) --- editDevice is null");
            ret = new RelativeLayout(mContext);
            return ret;
        }

        // When the device supports the email task, the schedule, email, audio, push and recording
        // rows are hidden below, and so are the spacers at 4, 6 and 10.
        final boolean isHaveEmailOrPushTask = mDevice.isSupportEmailTask();

        // Example: a device with playback but no email task gives true; a device with neither
        // gives false, and the spacer at position 10 collapses.
        this.mRecordingSectionIsVisible = mDevice.getIsSupportPlayback() || isHaveEmailOrPushTask;

        this.mEnableSectionIsVisible = !mDevice.getIsIPCDevice();

        switch (itemType)
        {
            case NORMAL_ITEM_TYPE:
                // get the real position without header dividers
                final int localPosition = getNormalItemPosition(position, mDividerPositions);
                RemoteItemLayout currentRemoteItemLayout = null;
                // A new RemoteItemLayout is made only when the list has no view to recycle;
                // otherwise the recycled one is refilled.
                if (null == convertView)
                {
                    currentRemoteItemLayout = new RemoteItemLayout(mContext);
                    convertView = currentRemoteItemLayout;
                }

                if (!(convertView instanceof RemoteItemLayout))
                {
                    Log.e(this.getClass().getName(), "(getView) --- !(convertView instanceof RemoteItemLayout)");
                    break;
                }
                currentRemoteItemLayout = (RemoteItemLayout)convertView;
                // A recycled layout may have been hidden while it showed another row, so it is
                // shown again before the per-setting branches decide whether to hide it.
                setNormalItemVisible(currentRemoteItemLayout);

                // set the item with local position
                MDetector detector = mSelChannel.getChannelRemoteManager().getMDDetector();
                if (null == detector)
                {
                    break;
                }
                // While detection is off, every row except the enable switch is hidden, so
                // toggling detection changes which rows appear once the list is redrawn.
                final boolean isDetectorOpen = detector.getIsEnable();
                switch (localPosition)
                {
                    // Local 0 is the enable switch, shown only on non-IPC devices. Its checked
                    // state mirrors the detector's enabled flag.
                    case 0:
                        if (mEnableSectionIsVisible)
                        {
                            currentRemoteItemLayout.setCheckModeWithParams(mContext.getResources().getString(
                                    R.string.motion_config_page_enable_md_item), Utility.getResString(R.string.motion_config_page_enable_md_item_description), isDetectorOpen);
                            currentRemoteItemLayout.setOnClickListener(new MdEnableMdItemClick());
                        }
                        else
                        {
                            hideNormalItem(currentRemoteItemLayout);
                        }
                        break;

                    case 1:
                        // Local 1 is the sensitivity entry, which opens a sub page. It shows
                        // whenever detection is on, even on devices with the email task.
                        if (isDetectorOpen)
                        {
                            setNormalItemVisible(currentRemoteItemLayout);
                            currentRemoteItemLayout.setHasSubModeWithParams(mContext.getResources().getString(
                                    R.string.motion_config_page_sensitivity_item), "");
                            currentRemoteItemLayout.setOnClickListener(new MdSensitivityItemClick());
                        }
                        else
                        {
                            hideNormalItem(currentRemoteItemLayout);
                        }
                        break;

                    case 2:
                        // Local 2 is the schedule entry, a sub page hidden by the email task or by
                        // detection being off.
                        if (isHaveEmailOrPushTask || !isDetectorOpen)
                        {
                            hideNormalItem(currentRemoteItemLayout);
                        }
                        else
                        {
                            setNormalItemVisible(currentRemoteItemLayout);
                            currentRemoteItemLayout.setHasSubModeWithParams(mContext.getResources().getString(
                                    R.string.motion_config_page_schedule_item), "");
                            currentRemoteItemLayout.setOnClickListener(new MdScheduleItemClick());
                        }
                        break;

                    case 3:
                        if (null == detector)
                        {
                            break;
                        }
                        // Local 3 is the email switch, checked from the detector's email flag. It
                        // also turns on the layout's long bottom divider.
                        if (isHaveEmailOrPushTask || !isDetectorOpen)
                        {
                            hideNormalItem(currentRemoteItemLayout);
                        }
                        else
                        {
                            setNormalItemVisible(currentRemoteItemLayout);
                            currentRemoteItemLayout.setCheckModeWithParams(mContext.getResources().getString(
                                    R.string.motion_config_page_send_email_item), detector.getIsSendEmail());
                            currentRemoteItemLayout.getBottomLongDiver().setVisibility(View.VISIBLE);
                            currentRemoteItemLayout.setOnClickListener(new MdSendEmailItemClick());
                        }
                        break;

                    case 4:
                        if (null == detector)
                        {
                            break;
                        }
                        // Local 4 adds one more condition: the audio warning switch is also hidden
                        // on IPC devices.
                        if (isHaveEmailOrPushTask || mDevice.getIsIPCDevice() || !isDetectorOpen)
                        {
                            hideNormalItem(currentRemoteItemLayout);
                        }
                        else
                        {
                            setNormalItemVisible(currentRemoteItemLayout);
                            currentRemoteItemLayout.setCheckModeWithParams(mContext.getResources().getString(
                                    R.string.motion_config_page_audio_warning_item), detector.getIsAudioWarning());
                            currentRemoteItemLayout.getBottomLongDiver().setVisibility(View.VISIBLE);
                            currentRemoteItemLayout.setOnClickListener(new MdAudioWarningItemClick());
                        }
                        break;

                    case 5:
                        if (null == detector)
                        {
                            Log.e(TAG, "(getView) --- null == detector or null or mDevice.getDeviceAbilityInfo() "
                                    + "or null == mDevice.getDeviceCallbackInfo()");
                            break;
                        }
                        if (isHaveEmailOrPushTask || !isDetectorOpen)
                        {
                            hideNormalItem(currentRemoteItemLayout);
                        }
                        else
                        {
                            setNormalItemVisible(currentRemoteItemLayout);
                            // Utility.getDeviceAlarmType combines RF and push support into a
                            // single code. A code of 0 hides the row, 1 and 2 both show the same
                            // push switch, and any other value is logged and hidden.
                            int alarmType = Utility.getDeviceAlarmType(mDevice.getIsSupportRf(),
                                    mDevice.getIsSupportPush());
                            if (0 == alarmType)
                            {
                                hideNormalItem(currentRemoteItemLayout);
                            }
                            else if (1 == alarmType || 2 == alarmType)
                            {
                                currentRemoteItemLayout.setCheckModeWithParams(mContext.getResources().getString(
                                        R.string.motion_config_page_push_notification_item), detector.getIsSendPush());
                                currentRemoteItemLayout.setOnClickListener(new MdPushNotifyItemClick());
                            }
                            else
                            {
                                Log.e(TAG, "alarmType is invalid");
                                hideNormalItem(currentRemoteItemLayout);
                            }
                        }
                        break;

                    case 6:
                        // Local 6 is shown only when the device supports playback, lacks the email
                        // task and has detection on.
                        if (!mDevice.getIsSupportPlayback() || isHaveEmailOrPushTask || !isDetectorOpen)
                        {
                            hideNormalItem(currentRemoteItemLayout);
                        }
                        else
                        {
                            setNormalItemVisible(currentRemoteItemLayout);
                            // The row is first set unchecked so it has content even if the IPC
                            // branch leaves early. The IPC branch then overwrites the checked
                            // state.
                            currentRemoteItemLayout.setCheckModeWithParams(mContext.getResources().getString(
                                    R.string.motion_config_page_sdcard_recording_item), Boolean.valueOf(false));
                            currentRemoteItemLayout.getBottomLongDiver().setVisibility(View.VISIBLE);
                            if (mDevice.getIsIPCDevice())
                            {
                                if (null == detector)
                                {
                                    Log.e(TAG, "(getView) --- detector is null");
                                    break;
                                }
                                // Reads this channel's entry in the detector's record channel
                                // array, using the channel id directly as the index. A value of 1
                                // is shown as checked and anything else as unchecked.
                                boolean isRecordChannelOn = 1 == detector.getRecordChannels()[mSelChannel.getChannelId()];
                                currentRemoteItemLayout.setCheckModeWithParams(mContext.getResources().getString(
                                        R.string.motion_config_page_sdcard_recording_item), Boolean.valueOf(isRecordChannelOn));
                            }
                            else
                            {
                                // Non-IPC devices get a sub page entry with a different title
                                // instead of a switch.
                                currentRemoteItemLayout.setHasSubModeWithParams(mContext.getResources().getString(
                                        R.string.motion_config_page_triggered_recording_item), "");
                            }
                            currentRemoteItemLayout.setOnClickListener(new MdSdcardRecordingItemClick());
                        }
                        break;

                    default:
                        Log.e(TAG, "(getView) --- NORMAL_ITEM_TYPE item is illegal");
                        break;
                }

                break;
            case BLANK_ITEM_TYPE:
                RelativeLayout blankLayout = null;
                if (null == convertView)
                {
                    // Spacers are empty RelativeLayouts whose size comes only from the layout
                    // params set below.
                    blankLayout = new RelativeLayout(mContext);
                    convertView = blankLayout;
                }
                if (convertView instanceof RelativeLayout)
                {
                    blankLayout = (RelativeLayout)convertView;
                    // Three cases collapse a spacer: the recording header when that section is
                    // off, the schedule, notify and recording headers when the device has the
                    // email task, and the enable header on IPC devices.
                    if (position == RECORDING_SECTION_HEADER_POSITION && !this.mRecordingSectionIsVisible)
                    {
                        blankLayout.setVisibility(View.GONE);
                        // The zero height is applied through the layout params below, so the
                        // hidden spacer takes no space in the list.
                        this.mBlankLayoutHeight = 0;
                    }
                    else if (isHaveEmailOrPushTask
                            && (position == SCHEDULE_SECTION_HEADER_POSITION || position == NOTIFY_SECTION_HEADER_POSITION
                                    || position == RECORDING_SECTION_HEADER_POSITION))
                    {
                        blankLayout.setVisibility(View.GONE);
                        this.mBlankLayoutHeight = 0;
                    }
                    else if (position == ENABLED_SECTION_HEADER_POSITION && !this.mEnableSectionIsVisible)
                    {
                        blankLayout.setVisibility(View.GONE);
                        this.mBlankLayoutHeight = 0;
                    }
                    else
                    {
                        blankLayout.setVisibility(View.VISIBLE);
                        // A visible spacer takes the small top margin dimension as its height.
                        this.mBlankLayoutHeight = (int)mContext.getResources().getDimension(R.dimen.remote_config_item_small_margin_top);
                    }
                    // Layout params are set on every call because a recycled spacer may still
                    // carry another header's height.
                    AbsListView.LayoutParams lp1 = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mBlankLayoutHeight);
                    blankLayout.setLayoutParams(lp1);
                }
                break;
            default:
                Log.e(TAG, "(getView) --- ITEM_TYPE is illegal");
                break;
        }
        // Every branch returns convertView, which may be a view created above.
        ret = convertView;
        return ret;
    }

    /**
     * Each click class forwards one row's tap to its matching delegate method. A fresh instance is
     * attached on each getView, and a missing delegate only produces a log line.
     */
    private class MdEnableMdItemClick implements View.OnClickListener
    {

        /**
         * process the click event
         * 
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        public void onClick(View v)
        {
            if (null == mMDPageDelegate)
            {
                Log.e(TAG, "(onClick) ---mMDPageDelegate is null");
                return;
            }
            mMDPageDelegate.mdEnableMdItemClick();
        }
    }

    private class MdSensitivityItemClick implements View.OnClickListener
    {

        /**
         * process the click event
         * 
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        public void onClick(View v)
        {
            if (null == mMDPageDelegate)
            {
                Log.e(TAG, "(onClick) ---mMDPageDelegate is null");
                return;
            }
            mMDPageDelegate.mdSensitivityItemClick();
        }
    }

    private class MdScheduleItemClick implements View.OnClickListener
    {

        /**
         * process the click event
         * 
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        public void onClick(View v)
        {
            if (null == mMDPageDelegate)
            {
                Log.e(TAG, "(onClick) ---mMDPageDelegate is null");
                return;
            }
            mMDPageDelegate.mdScheduleItemClick();
        }
    }

    private class MdSendEmailItemClick implements View.OnClickListener
    {

        /**
         * process the click event
         * 
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        public void onClick(View v)
        {
            if (null == mMDPageDelegate)
            {
                Log.e(TAG, "(onClick) ---mMDPageDelegate is null");
                return;
            }
            mMDPageDelegate.mdSendEmailItemClick();
        }
    }

    private class MdAudioWarningItemClick implements View.OnClickListener
    {

        /**
         * process the click event
         * 
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        public void onClick(View v)
        {
            if (null == mMDPageDelegate)
            {
                Log.e(TAG, "(onClick) ---mMDPageDelegate is null");
                return;
            }
            mMDPageDelegate.mdAudioWarningItemClick();
        }
    }

    private class MdPushNotifyItemClick implements View.OnClickListener
    {

        /**
         * process the click event
         * 
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        public void onClick(View v)
        {
            if (null == mMDPageDelegate)
            {
                Log.e(TAG, "(onClick) ---mMDPageDelegate is null");
                return;
            }
            mMDPageDelegate.mdPushNotifyItemClick();
        }
    }

    private class MdSdcardRecordingItemClick implements View.OnClickListener
    {

        /**
         * process the click event
         * 
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        public void onClick(View v)
        {
            if (null == mMDPageDelegate)
            {
                Log.e(TAG, "(onClick) ---mMDPageDelegate is null");
                return;
            }
            mMDPageDelegate.mdSdcardRecordingItemClick();
        }
    }

    /**
     * set mMDPageDelegate
     * 
     * @param mDModePageDelegate
     *            the delegate
     */
    public void setMDPageDelegate(IMDPageDelegate mDModePageDelegate)
    {
        // Stored as given; passing null turns every row click into a logged no-op.
        this.mMDPageDelegate = mDModePageDelegate;
    }

    /**
     * Receives the setting rows' clicks. No method takes an argument, so the implementation has to
     * look up any state it needs itself.
     */
    public interface IMDPageDelegate
    {
        /**
         * open or close the motion detection
         */
        void mdEnableMdItemClick();

        /**
         * set the motion sensitivity
         */
        void mdSensitivityItemClick();

        /**
         * schedule item click
         */
        void mdScheduleItemClick();

        /**
         * whether send email when motion click
         */
        void mdSendEmailItemClick();

        /**
         * whether audio warning on motion click
         */
        void mdAudioWarningItemClick();

        /**
         * whether send push notification
         */
        void mdPushNotifyItemClick();

        /**
         * sdcard recording item click
         */
        void mdSdcardRecordingItemClick();
    }
}
