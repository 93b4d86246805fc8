/*
 * Binds one remote recording to a playback list card. The card background shows whether this file
 * is the one being played. One text view shows the start time of day, and another shows the length
 * as total minutes and seconds. A row is filled with small icons for the detection flags set on
 * the file. The constructor looks up the four views once through initView, so every later bind
 * only writes to them.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.util.Utility;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Keeps no data of its own besides view references. Everything shown comes from the RemoteFileInfo
 * passed to bindViewData.
 */
public class PlaybackFileHolder extends AbsViewHolder<RemoteFileInfo> {

    /**
     * View references are found once in initView and stay fixed while the holder is rebound to
     * different files.
     */
    private TextView mFileStartTime;
    private TextView mFileDuringTime;
    private View mContainer;
    /**
     * Row that receives the record-type icons. It is emptied and refilled on every full bind.
     */
    private LinearLayout mRecordTypeLayout;

    public PlaybackFileHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Must run before any bind, because bindViewData dereferences every one of these fields
     * without a null check. The constructor calls it right after super, which supplies mItemView.
     */
    private void initView() {
        mFileStartTime = mItemView.findViewById(R.id.file_start_time);
        mContainer = mItemView.findViewById(R.id.playback_horizon_file_item_content);
        mFileDuringTime = mItemView.findViewById(R.id.file_during_time);
        mRecordTypeLayout = mItemView.findViewById(R.id.record_file_type_layout);
    }

    @Override
    public void bindViewData(RemoteFileInfo remoteFileInfo) {
        // Selection is shown only by swapping the background drawable. One of the two drawables is
        // set on every bind, so a reused holder never keeps the playing look of a previously bound
        // file.
        mContainer.setBackgroundResource(remoteFileInfo.isPlaybackSelected() ? R.drawable.playback_card_playing : R.drawable.playback_card);
        Calendar fileStartTimeCal = remoteFileInfo.getFileStartTime();

        // getTimeInstance formats only the time of day, in the default locale and style, so the
        // date part of the start Calendar is not shown. A new formatter is created on each bind.
        DateFormat timeFormat = DateFormat.getTimeInstance();
        mFileStartTime.setText(timeFormat.format(fileStartTimeCal.getTime()));


        // The duration is worked out only while its view is visible. When the view is hidden, its
        // text keeps whatever an earlier bind wrote.
        if (mFileDuringTime.getVisibility() == View.VISIBLE) {

            // Milliseconds from start to end, so both the start and end Calendars must be
            // non-null.
            long totalTime = remoteFileInfo.getFileEndTime().getTimeInMillis() - fileStartTimeCal.getTimeInMillis();

            // When the end is before the start, the duration text is cleared and the icon row
            // below is still rebuilt.
            if (totalTime < 0) {
                mFileDuringTime.setText("");
            } else {
                // Splits the span into whole hours, leftover minutes and leftover seconds. The
                // hours are folded back into minutes below, giving total minutes, a colon, then
                // two-digit seconds. Example: 3,725,000 ms is 1 h, 2 min, 5 s, shown as 62:05.
                // 65,000 ms shows as 1:05, because the minutes are not padded.
                long totalHour = totalTime / (60 * 60 * 1000);
                long totalMin = totalTime % (60 * 60 * 1000) / (60 * 1000);
                long totalSecond = totalTime % (60 * 1000) / (1000);

                // String.format uses the default locale for the padded seconds.
                String resultTime = (totalHour * 60 + totalMin) + ":" + String.format("%02d", totalSecond);
                mFileDuringTime.setText(resultTime);
            }
        }
        // Cleared before the context check, so even when the method returns early the row never
        // keeps icons from a previously bound file.
        mRecordTypeLayout.removeAllViews();
        // Without a context no ImageView can be created, so the row stays empty and nothing else
        // is bound.
        if (mFileStartTime.getContext() == null) {
            return;
        }
        // Every icon is a 15 dp square with a 1 dp margin at start and end. These values are
        // converted to pixels once here and shared by all icons below.
        int recordTypeSize = (int) Utility.dip2px(15);
        int recordTypeMargin = (int) Utility.dip2px(1);
        // When none of these thirteen flags is set, the row gets a single generic record icon
        // instead of type icons.
        if (!remoteFileInfo.isMdAlarm() && !remoteFileInfo.isAIOtherAlarm() && !remoteFileInfo.isPeopleAlarm()
                && !remoteFileInfo.isVehicleAlarm() && !remoteFileInfo.isDogCatAlarm() && !remoteFileInfo.isAIVisitor()
                && !remoteFileInfo.isAIPackage() && !remoteFileInfo.isSmartAiCrossLine() && !remoteFileInfo.isSmartAiIntrusion()
                && !remoteFileInfo.isSmartAiLoitering() && !remoteFileInfo.isSmartAiLegacy() && !remoteFileInfo.isSmartAiLoss()
                && !remoteFileInfo.isBabyCry()) {
            // Generic record icon for a file with no detection flag, built with the same size and
            // margins as the type icons.
            ImageView recordTypeView = new ImageView(mFileStartTime.getContext());
            LinearLayout.LayoutParams aiTypeLayoutParams = new LinearLayout.LayoutParams(recordTypeSize, recordTypeSize);
            aiTypeLayoutParams.setMarginStart(recordTypeMargin);
            aiTypeLayoutParams.setMarginEnd(recordTypeMargin);
            recordTypeView.setLayoutParams(aiTypeLayoutParams);
            recordTypeView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_record);
            mRecordTypeLayout.addView(recordTypeView);
        } else {
            // Icons are appended in this fixed order, visitor first and baby cry last, one per
            // flag that is set. A file with several flags therefore shows several icons side by
            // side. Each block builds its own ImageView and LayoutParams with identical size and
            // margins; only the drawable differs.
            if (remoteFileInfo.isAIVisitor()) {
                ImageView visitorView = new ImageView(mFileStartTime.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(recordTypeSize, recordTypeSize);
                layoutParams.setMarginStart(recordTypeMargin);
                layoutParams.setMarginEnd(recordTypeMargin);
                visitorView.setLayoutParams(layoutParams);
                visitorView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_visitor);
                mRecordTypeLayout.addView(visitorView);
            }
            if (remoteFileInfo.isMdAlarm()) {
                ImageView mdTypeView = new ImageView(mFileStartTime.getContext());
                LinearLayout.LayoutParams mdLayoutParams = new LinearLayout.LayoutParams(recordTypeSize, recordTypeSize);
                mdLayoutParams.setMarginStart(recordTypeMargin);
                mdLayoutParams.setMarginEnd(recordTypeMargin);
                mdTypeView.setLayoutParams(mdLayoutParams);
                mdTypeView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_md);
                mRecordTypeLayout.addView(mdTypeView);
            }
            if (remoteFileInfo.isPeopleAlarm()) {
                ImageView peopleTypeView = new ImageView(mFileStartTime.getContext());
                LinearLayout.LayoutParams peopleLayoutParams = new LinearLayout.LayoutParams(recordTypeSize, recordTypeSize);
                peopleLayoutParams.setMarginStart(recordTypeMargin);
                peopleLayoutParams.setMarginEnd(recordTypeMargin);
                peopleTypeView.setLayoutParams(peopleLayoutParams);
                peopleTypeView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_human);
                mRecordTypeLayout.addView(peopleTypeView);
            }
            if (remoteFileInfo.isVehicleAlarm()) {
                ImageView vehicleTypeView = new ImageView(mFileStartTime.getContext());
                LinearLayout.LayoutParams vehicleLayoutParams = new LinearLayout.LayoutParams(recordTypeSize, recordTypeSize);
                vehicleLayoutParams.setMarginStart(recordTypeMargin);
                vehicleLayoutParams.setMarginEnd(recordTypeMargin);
                vehicleTypeView.setLayoutParams(vehicleLayoutParams);
                vehicleTypeView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_car);
                mRecordTypeLayout.addView(vehicleTypeView);
            }
            if (remoteFileInfo.isDogCatAlarm()) {
                ImageView dogCatTypeView = new ImageView(mFileStartTime.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(recordTypeSize, recordTypeSize);
                layoutParams.setMarginStart(recordTypeMargin);
                layoutParams.setMarginEnd(recordTypeMargin);
                dogCatTypeView.setLayoutParams(layoutParams);
                dogCatTypeView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_pet);
                mRecordTypeLayout.addView(dogCatTypeView);
            }
            if (remoteFileInfo.isAIPackage()) {
                ImageView packageTypeView = new ImageView(mFileStartTime.getContext());
                LinearLayout.LayoutParams packageLayoutParams = new LinearLayout.LayoutParams(recordTypeSize, recordTypeSize);
                packageLayoutParams.setMarginStart(recordTypeMargin);
                packageLayoutParams.setMarginEnd(recordTypeMargin);
                packageTypeView.setLayoutParams(packageLayoutParams);
                packageTypeView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_package);
                mRecordTypeLayout.addView(packageTypeView);
            }
            // The other-AI flag uses the same drawable as the motion block above.
            if (remoteFileInfo.isAIOtherAlarm()) {
                ImageView otherTypeView = new ImageView(mFileStartTime.getContext());
                LinearLayout.LayoutParams otherLayoutParams = new LinearLayout.LayoutParams(recordTypeSize, recordTypeSize);
                otherLayoutParams.setMarginStart(recordTypeMargin);
                otherLayoutParams.setMarginEnd(recordTypeMargin);
                otherTypeView.setLayoutParams(otherLayoutParams);
                otherTypeView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_md);
                mRecordTypeLayout.addView(otherTypeView);
            }
            // The smart-AI blocks from here on use drawables from the alarm_ai_filelist set
            // instead of the ai_filelist set used above.
            if (remoteFileInfo.isSmartAiCrossLine()) {
                ImageView select4TypeView = new ImageView(mFileStartTime.getContext());
                LinearLayout.LayoutParams select4LayoutParams = new LinearLayout.LayoutParams(recordTypeSize, recordTypeSize);
                select4LayoutParams.setMarginStart(recordTypeMargin);
                select4LayoutParams.setMarginEnd(recordTypeMargin);
                select4TypeView.setLayoutParams(select4LayoutParams);
                select4TypeView.setImageResource(com.mcu.bralerex.R.drawable.alarm_ai_filelist_fance);
                mRecordTypeLayout.addView(select4TypeView);
            }
            if (remoteFileInfo.isSmartAiIntrusion()) {
                ImageView select8TypeView = new ImageView(mFileStartTime.getContext());
                LinearLayout.LayoutParams select8LayoutParams = new LinearLayout.LayoutParams(recordTypeSize, recordTypeSize);
                select8LayoutParams.setMarginStart(recordTypeMargin);
                select8LayoutParams.setMarginEnd(recordTypeMargin);
                select8TypeView.setLayoutParams(select8LayoutParams);
                select8TypeView.setImageResource(com.mcu.bralerex.R.drawable.alarm_ai_filelist_invasion);
                mRecordTypeLayout.addView(select8TypeView);
            }
            if (remoteFileInfo.isSmartAiLoitering()) {
                ImageView selectStrayTypeView = new ImageView(mFileStartTime.getContext());
                LinearLayout.LayoutParams selectStrayLayoutParams = new LinearLayout.LayoutParams(recordTypeSize, recordTypeSize);
                selectStrayLayoutParams.setMarginStart(recordTypeMargin);
                selectStrayLayoutParams.setMarginEnd(recordTypeMargin);
                selectStrayTypeView.setLayoutParams(selectStrayLayoutParams);
                selectStrayTypeView.setImageResource(com.mcu.bralerex.R.drawable.alarm_ai_filelist_wandering);
                mRecordTypeLayout.addView(selectStrayTypeView);
            }
            if (remoteFileInfo.isSmartAiLegacy()) {
                ImageView selectLeftTypeView = new ImageView(mFileStartTime.getContext());
                LinearLayout.LayoutParams selectLeftLayoutParams = new LinearLayout.LayoutParams(recordTypeSize, recordTypeSize);
                selectLeftLayoutParams.setMarginStart(recordTypeMargin);
                selectLeftLayoutParams.setMarginEnd(recordTypeMargin);
                selectLeftTypeView.setLayoutParams(selectLeftLayoutParams);
                selectLeftTypeView.setImageResource(com.mcu.bralerex.R.drawable.alarm_ai_filelist_itemleft);
                mRecordTypeLayout.addView(selectLeftTypeView);
            }
            if (remoteFileInfo.isSmartAiLoss()) {
                ImageView selectLostTypeView = new ImageView(mFileStartTime.getContext());
                LinearLayout.LayoutParams selectLostLayoutParams = new LinearLayout.LayoutParams(recordTypeSize, recordTypeSize);
                selectLostLayoutParams.setMarginStart(recordTypeMargin);
                selectLostLayoutParams.setMarginEnd(recordTypeMargin);
                selectLostTypeView.setLayoutParams(selectLostLayoutParams);
                selectLostTypeView.setImageResource(com.mcu.bralerex.R.drawable.alarm_ai_filelist_itemretrieval);
                mRecordTypeLayout.addView(selectLostTypeView);
            }
            if (remoteFileInfo.isBabyCry()) {
                ImageView babyCryTypeView = new ImageView(mFileStartTime.getContext());
                LinearLayout.LayoutParams babyCryLayoutParams = new LinearLayout.LayoutParams(recordTypeSize, recordTypeSize);
                babyCryLayoutParams.setMarginStart(recordTypeMargin);
                babyCryLayoutParams.setMarginEnd(recordTypeMargin);
                babyCryTypeView.setLayoutParams(babyCryLayoutParams);
                babyCryTypeView.setImageResource(com.mcu.bralerex.R.drawable.alarm_ai_filelist_babycry);
                mRecordTypeLayout.addView(babyCryTypeView);
            }
        }

    }

    /**
     * Runs the superclass's payload handling, then a full rebind. A partial update therefore
     * redraws time, duration, background and icons, just as a fresh bind does.
     */
    @Override
    public void bindViewData(RemoteFileInfo remoteFileInfo, Object payload) {
        super.bindViewData(remoteFileInfo, payload);
        bindViewData(remoteFileInfo);
    }
}
