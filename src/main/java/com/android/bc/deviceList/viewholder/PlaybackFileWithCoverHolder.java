/*
 * Binds one remote recording to a cover card. The card shows start time, a zero-padded
 * minutes-and-seconds length, selected state, a preview image, an encryption badge and
 * detection-type icons. The preview is chosen by the file's encryption state, through
 * PlaybackGifCacheHelper or a lock drawable. Icons are drawn by DetectionTypeKt with the selected
 * type value from a PlaybackFileTableAdapter delegate, falling back to Long.MAX_VALUE otherwise.
 * onViewAttachedToWindow checks the helper's memory and disk caches and has the file queue a
 * command on a miss. Payload binds refresh only the selected state.
 */
package com.android.bc.deviceList.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.deviceList.Payload;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.playback.RemoteFileEncryptState;
import com.android.bc.playback.PlaybackFileTableAdapter;
import com.android.bc.remoteConfig.schedule.v2.detectionType.DetectionTypeKt;
import com.android.bc.util.PlaybackGifCacheHelper;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.mcu.bralerex.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PlaybackFileWithCoverHolder extends AbsViewHolder<RemoteFileInfo> {
    private static final String TAG = "PlaybackFileWithCoverHolder";

    private TextView mFileStartTime;
    private TextView mFileDuringTime;
    private ImageView mPreviewImageView;
    private View mBackground;
    private LinearLayout mAiTypeImageLayout;
    private ImageView ivEncrypt;

    public PlaybackFileWithCoverHolder(View itemView) {
        super(itemView);
        initView();
    }

    @Override
    public void bindViewData(RemoteFileInfo remoteFileInfo) {
        Log.d(TAG, "bindViewData: " + remoteFileInfo.getFileName());
        Calendar fileStartTimeCal = remoteFileInfo.getFileStartTime();

        DateFormat timeFormat = DateFormat.getTimeInstance();
        mFileStartTime.setText(timeFormat.format(fileStartTimeCal.getTime()));


        // Computed only while the duration view is visible. When it is hidden, its text keeps the
        // value from an earlier bind.
        if (mFileDuringTime.getVisibility() == View.VISIBLE) {

            long totalTime = remoteFileInfo.getFileEndTime().getTimeInMillis() - fileStartTimeCal.getTimeInMillis();

            // A negative span is clamped to zero and shown as 00:00.
            if (totalTime < 0) {
                Log.d(TAG, "bindViewData: totalTime < 0");
                totalTime = 0;
            }

            long totalHour = totalTime / (60 * 60 * 1000);
            long totalMin = totalTime % (60 * 60 * 1000) / (60 * 1000);
            long totalSecond = totalTime % (60 * 1000) / (1000);
            // Locale.US gives ASCII digits whatever the device locale. Both fields are padded to
            // two digits: 65,000 ms shows 01:05, and 3,725,000 ms shows 62:05. 6,000,000 ms is 1 h
            // 40 min, shown as 100:00, since padding only sets a minimum width.
            String resultTime = String.format(Locale.US, "%02d:%02d", totalHour * 60 + totalMin, totalSecond);
            mFileDuringTime.setText(resultTime);
        }

        // Set on every bind, so a reused holder always reflects this file's playing state.
        mBackground.setSelected(remoteFileInfo.isPlaybackSelected());

        // load image
        RemoteFileEncryptState encryptState = remoteFileInfo.getEncryptState();
        BCLog.d(TAG, remoteFileInfo.getFileName() + " encryptState " + encryptState);
        // Loading and KeyMatchOrNoKey go through the gif helper, with the third argument true only
        // for unencrypted files and the last argument false. KeyNotMatch loads the small lock
        // drawable, centred. Any other state leaves the preview as it was.
        switch (encryptState) {

            case KeyMatchOrNoKey:
            case Loading:
                PlaybackGifCacheHelper.getInstance().setGifToImageView(remoteFileInfo, mPreviewImageView, !remoteFileInfo.getIsEncrypted(), false, false);
                break;

            case KeyNotMatch:
                Glide.with(mPreviewImageView.getContext())
                        .load(R.drawable.co_lock_small)
                        .centerInside()
                        .into(mPreviewImageView);
                break;
            default:
                break;
        }

        // The badge view may be missing from the layout, leaving the field null. INVISIBLE keeps
        // its space, so the card does not shift.
        if (ivEncrypt != null) {
            ivEncrypt.setVisibility(remoteFileInfo.getIsEncrypted() ? View.VISIBLE : View.INVISIBLE);
        }

        Log.d(TAG, "bindViewData: isPeopleAlarm = " + remoteFileInfo.isPeopleAlarm() + " isVehicleAlarm = " + remoteFileInfo.isVehicleAlarm());

        // Emptied before DetectionTypeKt refills it for the newly bound file.
        mAiTypeImageLayout.removeAllViews();
        // Taken from the dp_15 dimension resource, then replaced by 15 dp through dip2px when
        // ScreenUtils reports the 580-width case for this item view.
        int iconSize = (int) Utility.getResDimention(com.bc.library.R.dimen.dp_15);
        if (ScreenUtils.getIsSelectScreenWidth580(mItemView)) {
            iconSize = (int) Utility.dip2px(15);
        }

        long alarmType;
        // A null binding adapter (holder not bound) or another adapter type falls through to
        // Long.MAX_VALUE, as does a table adapter with no delegate.
        RecyclerView.Adapter<?> adapter = getBindingAdapter();
        if (adapter instanceof PlaybackFileTableAdapter) {
            PlaybackFileTableAdapter playbackFileTableAdapter = (PlaybackFileTableAdapter) adapter;
            if (playbackFileTableAdapter.getDelegate() != null) {
                alarmType = playbackFileTableAdapter.getDelegate().getSelectedTypes();
            } else {
                alarmType = Long.MAX_VALUE;
            }
        } else {
            alarmType = Long.MAX_VALUE;
        }

        DetectionTypeKt.setAlarmIconWithFile(mAiTypeImageLayout, remoteFileInfo, alarmType, iconSize, 0x06);

    }

    @Override
    public void bindViewData(RemoteFileInfo remoteFileInfo, Object payload) {
        // Light payload bind: only the selected state changes. Text, preview, badge and icons stay
        // as last bound.
        super.bindViewData(remoteFileInfo, payload);
        mBackground.setSelected(remoteFileInfo.isPlaybackSelected());
        Log.d(TAG, "bindViewData payload: ");
    }

    @Override
    public void onViewAttachedToWindow(RemoteFileInfo holder) {
        super.onViewAttachedToWindow(holder);
        boolean alreadyHaveCache = false;
        boolean alreadyHaveDIskCache = false;

        if (PlaybackGifCacheHelper.getInstance().isHaveMemoryCache(holder.getCacheFileName())) {
            alreadyHaveCache = true;
            if (holder.getIsEncrypted() && holder.getEncryptState() == RemoteFileEncryptState.Loading) {
                holder.setEncryptState(RemoteFileEncryptState.KeyMatchOrNoKey);
            }
        } else if (PlaybackGifCacheHelper.getInstance().isHaveDiskCache(holder.getCacheFileName())) {
            alreadyHaveDIskCache = true;
        } else {
            holder.addCommandToTheQueue();
        }
        BCLog.d(TAG, "onViewAttachedToWindow " + holder.getFileName() + " had memory cache " + alreadyHaveCache + " had disk cache " + alreadyHaveDIskCache);

    }

    private void initView() {
        mBackground = mItemView.findViewById(com.android.bc.R.id.playback_file_with_cover_background);
        mFileStartTime = mItemView.findViewById(com.android.bc.R.id.file_start_time);
        mFileDuringTime = mItemView.findViewById(com.android.bc.R.id.file_during_time);
        mPreviewImageView = mItemView.findViewById(com.android.bc.R.id.playback_preview_image_view);
        mAiTypeImageLayout = itemView.findViewById(com.android.bc.R.id.ai_alarm_image_layout);
        ivEncrypt = mItemView.findViewById(com.android.bc.R.id.ivEncrypt);
    }

    /**
     * Empty: a bind with a Payload changes no view.
     */
    @Override
    public void bindViewData(RemoteFileInfo remoteFileInfo, Payload payload) {
    }
}
