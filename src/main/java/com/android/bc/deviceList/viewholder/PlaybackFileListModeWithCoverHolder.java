/*
 * Binds one remote recording to a card with a preview image. The card shows start time, length,
 * selected state, detection-type icons and an encryption badge. Icons are drawn by
 * DetectionTypeKt.setAlarmIconWithFile, using the selected type value from the binding adapter's
 * delegate when that adapter is a PlaybackFileTableAdapter. The preview comes from
 * PlaybackGifCacheHelper or a lock drawable, chosen by the file's encryption state.
 * onViewAttachedToWindow checks the helper's memory and disk caches and has the file queue a
 * command when neither holds it. Payload binds refresh only the selected state.
 */
package com.android.bc.deviceList.viewholder;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.deviceList.Payload;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.playback.RemoteFileEncryptState;
import com.android.bc.playback.PlaybackFileTableAdapter;
import com.android.bc.remoteConfig.schedule.v2.detectionType.DetectionTypeKt;
import com.android.bc.util.PlaybackGifCacheHelper;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.R;
import com.bc.library.util.ScreenUtils;
import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.util.Calendar;

public class PlaybackFileListModeWithCoverHolder extends AbsViewHolder<RemoteFileInfo> {
    private static final String TAG = "PlaybackFileWithCoverHolder";

    private TextView mFileStartTime;
    private TextView mFileDuringTime;
    private ImageView mPreviewImageView;
    private View mBackground;
    private ImageView mIvEncrypt;
    private LinearLayout mAiTypeImageLayout;

    public PlaybackFileListModeWithCoverHolder(View itemView) {
        super(itemView);
        initView();
    }

    @Override
    public void bindViewData(RemoteFileInfo remoteFileInfo) {
        Log.d(TAG, "bindViewData: " + remoteFileInfo.getFileName());
        Calendar fileStartTimeCal = remoteFileInfo.getFileStartTime();

        DateFormat timeFormat = DateFormat.getTimeInstance();
        mFileStartTime.setText(timeFormat.format(fileStartTimeCal.getTime()));

        if (mFileDuringTime.getVisibility() == View.VISIBLE) {

            long totalTime = remoteFileInfo.getFileEndTime().getTimeInMillis() - fileStartTimeCal.getTimeInMillis();

            // A negative span is clamped to zero, so the text reads 0:00 rather than being
            // cleared.
            if (totalTime < 0) {
                Log.d(TAG, "bindViewData: totalTime < 0");
                totalTime = 0;
            }

            // Text is total minutes, a colon and two-digit seconds. For example, 3,725,000 ms is 1
            // h, 2 min, 5 s, shown as 62:05.
            long totalHour = totalTime / (60 * 60 * 1000);
            long totalMin = totalTime % (60 * 60 * 1000) / (60 * 1000);
            long totalSecond = totalTime % (60 * 1000) / (1000);

            String resultTime = (totalHour * 60 + totalMin) + ":" + String.format("%02d", totalSecond);
            mFileDuringTime.setText(resultTime);
        }
        Log.d(TAG, "bindViewData: isPeopleAlarm = " + remoteFileInfo.isPeopleAlarm() + " isVehicleAlarm = " + remoteFileInfo.isVehicleAlarm());

        // Emptied first so the icon helper fills a layout holding nothing from a previously bound
        // file.
        mAiTypeImageLayout.removeAllViews();
        // Size comes from the dp_15 dimension resource. When ScreenUtils reports the 580-width
        // case for this item view, it is replaced by 15 dp converted through dip2px.
        int iconSize = (int) Utility.getResDimention(R.dimen.dp_15);
        if (ScreenUtils.getIsSelectScreenWidth580(mItemView)) {
            iconSize = (int) Utility.dip2px(15);
        }

        long alarmType;
        // getBindingAdapter returns null when the holder is not bound. The instanceof test then
        // fails and the fallback below is used.
        RecyclerView.Adapter adapter = getBindingAdapter();
        if (adapter instanceof PlaybackFileTableAdapter) {
            PlaybackFileTableAdapter playbackFileTableAdapter = (PlaybackFileTableAdapter) adapter;
            if (playbackFileTableAdapter.getDelegate() != null) {
                alarmType = playbackFileTableAdapter.getDelegate().getSelectedTypes();
            } else {
                // Long.MAX_VALUE, which has every bit set except the sign bit, is the fallback
                // whenever no delegate supplies selected types.
                alarmType = Long.MAX_VALUE;
            }
        } else {
            alarmType = Long.MAX_VALUE;
        }
        DetectionTypeKt.setAlarmIconWithFile(mAiTypeImageLayout, remoteFileInfo, alarmType, iconSize, 0x06);

        mBackground.setSelected(remoteFileInfo.isPlaybackSelected());

        // Only these states set the preview; any other state leaves the image view as it was.
        // Loading and KeyMatchOrNoKey both go through the gif helper, whose third argument is true
        // only for unencrypted files. KeyNotMatch loads the small lock drawable, centred inside
        // the view.
        switch (remoteFileInfo.getEncryptState()) {
            case Loading:
            case KeyMatchOrNoKey:
                PlaybackGifCacheHelper.getInstance().setGifToImageView(remoteFileInfo, mPreviewImageView, !remoteFileInfo.getIsEncrypted(), false, true);
                break;
            case KeyNotMatch:
                Glide.with(mPreviewImageView.getContext())
                        .load(com.mcu.bralerex.R.drawable.co_lock_small)
                        .centerInside()
                        .into(mPreviewImageView);
                break;
            default:
                break;
        }

        // The badge view may be absent from the inflated layout, which makes the field null and
        // skips this step. INVISIBLE keeps the badge's space, so the layout does not shift between
        // encrypted and plain files.
        if (mIvEncrypt != null) {
            mIvEncrypt.setVisibility(remoteFileInfo.getIsEncrypted() ? View.VISIBLE : View.INVISIBLE);

        }
    }

    /**
     * Empty: a bind with a Payload leaves every view unchanged.
     */
    @Override
    public void bindViewData(RemoteFileInfo remoteFileInfo, Payload payload) {
    }


    /**
     * Light payload bind: only the selected state is refreshed. Time, icons, badge and preview
     * stay as last bound.
     */
    @Override
    public void bindViewData(RemoteFileInfo remoteFileInfo, Object payload) {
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
        mIvEncrypt = mItemView.findViewById(com.android.bc.R.id.ivEncrypt);
    }

    /**
     * Gives even adapter positions a dp_5 offset on the right and odd positions dp_5 on the left.
     * An even item and the odd item after it are therefore separated by twice dp_5. A view with no
     * adapter position (-1) has remainder -1 in Java, so it gets the left offset.
     */
    public static class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.right = (int) Utility.getResDimention(R.dimen.dp_5);
            } else {
                outRect.left = (int) Utility.getResDimention(R.dimen.dp_5);
            }
        }
    }
}
