/*
 * Adapter for a horizontal RecyclerView of remote recording files, where each row shows the file's
 * start time, an mm:ss duration and whether it is the selected row. getItemViewType picks one of
 * two layouts per file from getShowFileCover. Plain rows get a strip of event icons built from the
 * file's flags. Cover rows get a cover or lock image plus icons filtered by the delegate's
 * selected types. setModel supplies the list and the first selection, and mSelectedIndex is the
 * shared state that both bind paths read. A cover row registers a CoversDelegate on its file so
 * the file can later ask for that row to be rebound on the UI thread.
 */
package com.android.bc.playback;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCRoundImageView;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.playback.RemoteFileEncryptState;
import com.android.bc.remoteConfig.schedule.v2.detectionType.DetectionTypeKt;
import com.android.bc.util.PlaybackGifCacheHelper;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PlaybackHorizonFileTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "PlaybackHorizonFileTableAdapter";

    /**
     * View type numbers returned by getItemViewType and compared in onCreateViewHolder; any value
     * other than COVER_TYPE inflates the plain layout.
     */
    private static final int COVER_TYPE = 1;
    private static final int NORMAL_TYPE = 0;

    /**
     * setModel stores the caller's list as given, so this field can become null; getItemCount
     * treats null as zero rows.
     */
    List<RemoteFileInfo> mFileList = new ArrayList<>();
    /**
     * Index into mFileList, or -1 for no selection; indexOf also yields -1 when the file is not in
     * the list.
     */
    private int mSelectedIndex = -1;
    /**
     * Supplies the type mask for cover rows; while it is null those rows use Long.MAX_VALUE as the
     * mask.
     */
    private IFileAdapterDelegate mDelegate;
    /**
     * Only attached to row views at bind time, so a listener set after binding reaches a row only
     * once that row is bound again.
     */
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == COVER_TYPE){
            View view = inflater.inflate(R.layout.playback_horizon_file_item_with_cover,parent,false);
            return new ViewHolderWithPlaybackCover(view);
        }
        View view = inflater.inflate(R.layout.playback_horizon_file_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RemoteFileInfo item = mFileList.get(position);
        Calendar startCal = item.getFileStartTime();
        // The time format follows the device's default locale, while the duration below is always
        // formatted with Locale.US digits.
        String startTime = DateFormat.getTimeInstance().format(startCal.getTime());

        // Duration is end minus start in milliseconds; an end earlier than the start is clamped to
        // 0 and shows as 00:00.
        long duringTime = item.getFileEndTime().getTimeInMillis() - startCal.getTimeInMillis();
        if (duringTime < 0) {
            duringTime = 0;
        }
        // Example: a 3,725,000 ms file gives hour 1, min 2, second 5, and the fold below turns min
        // into 62, so the row shows "62:05". Hours are never printed separately.
        long hour = (duringTime / (60 * 60 * 1000));
        long min = ((duringTime % (60 * 60 * 1000)) / (60 * 1000));
        long second = ((duringTime % (60 * 1000)) / 1000);
        if (hour > 0) {
            min += hour * 60;
        }
        // The click handler reads getLayoutPosition when the tap happens, not the bound position,
        // so the reported index follows rows that moved without rebinding.
        if (mOnItemClickListener != null) {
            itemOnClick(holder);
        }
        if (holder instanceof ViewHolder) {
            Log.d(TAG, "onBindViewHolder old : position = " + position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.fileStartTime.setText(startTime);
            viewHolder.fileTotalTime.setText(String.format(Locale.US, "%02d:%02d", min, second));
            viewHolder.content.setSelected(position == mSelectedIndex);

            // Holders are recycled, so icons from the previous file are removed before new ones
            // are added; otherwise they would pile up.
            viewHolder.mRecordTypeLayout.removeAllViews();

            // If the row has no context, the plain row keeps its time, duration and selection but
            // gets no icons.
            if (viewHolder.fileStartTime.getContext() == null){
                return;
            }
            // A file with none of the twelve flags gets one record icon. Otherwise each set flag
            // adds its own icon, in the order visitor, motion, person, vehicle, pet, package,
            // other, cross-line, intrusion, loitering, legacy and loss, so several icons can
            // appear together.
            if (!item.isMdAlarm() && !item.isAIOtherAlarm() && !item.isPeopleAlarm() && !item.isVehicleAlarm() && !item.isDogCatAlarm()
                && !item.isAIVisitor() && !item.isAIPackage() && !item.isSmartAiCrossLine() && !item.isSmartAiIntrusion() && !item.isSmartAiLoitering()
                && !item.isSmartAiLegacy() && !item.isSmartAiLoss()){
                    ImageView imageView= new ImageView(viewHolder.fileStartTime.getContext());
                    imageView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_record);
                    // Every icon is a square of the dp_15 dimension with a dp_1 end margin,
                    // created fresh on each bind.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) Utility.getResDimention(com.bc.library.R.dimen.dp_15),(int) Utility.getResDimention(com.bc.library.R.dimen.dp_15));
                    layoutParams.setMarginEnd((int) Utility.getResDimention(com.bc.library.R.dimen.dp_1));
                    imageView.setLayoutParams(layoutParams);
                    viewHolder.mRecordTypeLayout.addView(imageView);
                }else {

                    if (item.isAIVisitor()) {
                        ImageView imageView = new ImageView(viewHolder.fileStartTime.getContext());
                        imageView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_visitor);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) Utility.getResDimention(com.bc.library.R.dimen.dp_15),(int) Utility.getResDimention(com.bc.library.R.dimen.dp_15));
                        layoutParams.setMarginEnd((int) Utility.getResDimention(com.bc.library.R.dimen.dp_1));
                        imageView.setLayoutParams(layoutParams);
                        viewHolder.mRecordTypeLayout.addView(imageView);
                    }

                    if (item.isMdAlarm()) {
                        ImageView imageView = new ImageView(viewHolder.fileStartTime.getContext());
                        imageView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_md);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) Utility.getResDimention(com.bc.library.R.dimen.dp_15),(int) Utility.getResDimention(com.bc.library.R.dimen.dp_15));
                        layoutParams.setMarginEnd((int) Utility.getResDimention(com.bc.library.R.dimen.dp_1));
                        imageView.setLayoutParams(layoutParams);
                        viewHolder.mRecordTypeLayout.addView(imageView);
                    }
                    if (item.isPeopleAlarm()) {
                        ImageView imageView = new ImageView(viewHolder.fileStartTime.getContext());
                        imageView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_human);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) Utility.getResDimention(com.bc.library.R.dimen.dp_15),(int) Utility.getResDimention(com.bc.library.R.dimen.dp_15));
                        layoutParams.setMarginEnd((int) Utility.getResDimention(com.bc.library.R.dimen.dp_1));
                        imageView.setLayoutParams(layoutParams);
                        viewHolder.mRecordTypeLayout.addView(imageView);
                    }
                    if (item.isVehicleAlarm()) {
                        ImageView imageView = new ImageView(viewHolder.fileStartTime.getContext());
                        imageView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_car);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) Utility.getResDimention(com.bc.library.R.dimen.dp_15),(int) Utility.getResDimention(com.bc.library.R.dimen.dp_15));
                        layoutParams.setMarginEnd((int) Utility.getResDimention(com.bc.library.R.dimen.dp_1));
                        imageView.setLayoutParams(layoutParams);
                        viewHolder.mRecordTypeLayout.addView(imageView);
                    }
                    if (item.isDogCatAlarm()) {
                        ImageView imageView = new ImageView(viewHolder.fileStartTime.getContext());
                        imageView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_pet);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) Utility.getResDimention(com.bc.library.R.dimen.dp_15),(int) Utility.getResDimention(com.bc.library.R.dimen.dp_15));
                        layoutParams.setMarginEnd((int) Utility.getResDimention(com.bc.library.R.dimen.dp_1));
                        imageView.setLayoutParams(layoutParams);
                        viewHolder.mRecordTypeLayout.addView(imageView);
                    }
                    if (item.isAIPackage()) {
                        ImageView imageView = new ImageView(viewHolder.fileStartTime.getContext());
                        imageView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_package);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) Utility.getResDimention(com.bc.library.R.dimen.dp_15),(int) Utility.getResDimention(com.bc.library.R.dimen.dp_15));
                        layoutParams.rightMargin = (int) Utility.getResDimention(com.bc.library.R.dimen.dp_1);
                        layoutParams.setMarginEnd((int) Utility.getResDimention(com.bc.library.R.dimen.dp_1));
                        imageView.setLayoutParams(layoutParams);
                        viewHolder.mRecordTypeLayout.addView(imageView);
                    }

                    // isAIOtherAlarm reuses the same drawable as the isMdAlarm case, so a file
                    // with both flags shows that icon twice.
                    if (item.isAIOtherAlarm()) {
                        ImageView imageView = new ImageView(viewHolder.fileStartTime.getContext());
                        imageView.setImageResource(com.mcu.bralerex.R.drawable.ai_filelist_md);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) Utility.getResDimention(com.bc.library.R.dimen.dp_15),(int) Utility.getResDimention(com.bc.library.R.dimen.dp_15));
                        layoutParams.setMarginEnd((int) Utility.getResDimention(com.bc.library.R.dimen.dp_1));
                        imageView.setLayoutParams(layoutParams);
                        viewHolder.mRecordTypeLayout.addView(imageView);
                    }

                    if (item.isSmartAiCrossLine()) {
                        ImageView imageView = new ImageView(viewHolder.fileStartTime.getContext());
                        imageView.setImageResource(com.mcu.bralerex.R.drawable.alarm_ai_filelist_fance);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) Utility.getResDimention(com.bc.library.R.dimen.dp_15),(int) Utility.getResDimention(com.bc.library.R.dimen.dp_15));
                        layoutParams.setMarginEnd((int) Utility.getResDimention(com.bc.library.R.dimen.dp_1));
                        imageView.setLayoutParams(layoutParams);
                        viewHolder.mRecordTypeLayout.addView(imageView);
                    }

                    if (item.isSmartAiIntrusion()) {
                        ImageView imageView = new ImageView(viewHolder.fileStartTime.getContext());
                        imageView.setImageResource(com.mcu.bralerex.R.drawable.alarm_ai_filelist_invasion);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) Utility.getResDimention(com.bc.library.R.dimen.dp_15),(int) Utility.getResDimention(com.bc.library.R.dimen.dp_15));
                        layoutParams.setMarginEnd((int) Utility.getResDimention(com.bc.library.R.dimen.dp_1));
                        imageView.setLayoutParams(layoutParams);
                        viewHolder.mRecordTypeLayout.addView(imageView);
                    }

                    if (item.isSmartAiLoitering()) {
                        ImageView imageView = new ImageView(viewHolder.fileStartTime.getContext());
                        imageView.setImageResource(com.mcu.bralerex.R.drawable.alarm_ai_filelist_wandering);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) Utility.getResDimention(com.bc.library.R.dimen.dp_15),(int) Utility.getResDimention(com.bc.library.R.dimen.dp_15));
                        layoutParams.setMarginEnd((int) Utility.getResDimention(com.bc.library.R.dimen.dp_1));
                        imageView.setLayoutParams(layoutParams);
                        viewHolder.mRecordTypeLayout.addView(imageView);
                    }

                    if (item.isSmartAiLegacy()) {
                        ImageView imageView = new ImageView(viewHolder.fileStartTime.getContext());
                        imageView.setImageResource(com.mcu.bralerex.R.drawable.alarm_ai_filelist_itemleft);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) Utility.getResDimention(com.bc.library.R.dimen.dp_15),(int) Utility.getResDimention(com.bc.library.R.dimen.dp_15));
                        layoutParams.setMarginEnd((int) Utility.getResDimention(com.bc.library.R.dimen.dp_1));
                        imageView.setLayoutParams(layoutParams);
                        viewHolder.mRecordTypeLayout.addView(imageView);
                    }

                    if (item.isSmartAiLoss()) {
                        ImageView imageView = new ImageView(viewHolder.fileStartTime.getContext());
                        imageView.setImageResource(com.mcu.bralerex.R.drawable.alarm_ai_filelist_itemretrieval);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) Utility.getResDimention(com.bc.library.R.dimen.dp_15),(int) Utility.getResDimention(com.bc.library.R.dimen.dp_15));
                        layoutParams.setMarginEnd((int) Utility.getResDimention(com.bc.library.R.dimen.dp_1));
                        imageView.setLayoutParams(layoutParams);
                        viewHolder.mRecordTypeLayout.addView(imageView);
                    }
                }
        }else if (holder instanceof ViewHolderWithPlaybackCover){
            // The cover row repeats the time, duration and selection steps of the plain row, then
            // fills the cover image and a filtered icon strip.
            Log.d(TAG, "onBindViewHolder new : position = " + position + " " +item.getFileName());
            final ViewHolderWithPlaybackCover viewHolder = (ViewHolderWithPlaybackCover) holder;
            viewHolder.fileStartTime.setText(startTime);
            viewHolder.fileTotalTime.setText(String.format(Locale.US, "%02d:%02d", min, second));
            viewHolder.content.setSelected(position == mSelectedIndex);
            //set a listener for item to notify adapter
            item.setLandscapeFilePlayBackCoversDelegate(new CoversDelegate(this,mFileList.indexOf(item)));
            //load the cover, or a lock image when the key does not match
            RemoteFileEncryptState encryptState = item.getEncryptState();
            // Loading and KeyMatchOrNoKey both go through the gif cache helper, with the third
            // argument true only for unencrypted files. KeyNotMatch shows the small lock drawable,
            // centered inside, through Glide. Only these three states set the cover here.
            switch (encryptState) {
                case Loading:
                case KeyMatchOrNoKey:
                    PlaybackGifCacheHelper.getInstance().setGifToImageView(item,viewHolder.mCoverImageView, !item.getIsEncrypted(), false, false);
                    break;
                case KeyNotMatch:
                    Glide.with(viewHolder.mCoverImageView.getContext())
                            .load(com.mcu.bralerex.R.drawable.co_lock_small)
                            .centerInside()
                            .into(viewHolder.mCoverImageView);
                    break;
            }
            Log.d(TAG, "bindViewData: isPeopleAlarm = " + item.isPeopleAlarm() + " isVehicleAlarm = " + item.isVehicleAlarm());
            // Cleared for the same recycling reason as the plain row's icon strip, before
            // setAlarmIconWithFile fills it again.
            viewHolder.mAiTypeImageLayout.removeAllViews();

            int imgSize = (int) Utility.getResDimention(com.bc.library.R.dimen.dp_15);
            // With no delegate the mask has every bit set except the sign bit. The size and the
            // value 6 are passed to setAlarmIconWithFile unchanged.
            long filterType = Long.MAX_VALUE;
            if (mDelegate != null){
                filterType = mDelegate.getSelectedTypes();
            }
            DetectionTypeKt.setAlarmIconWithFile(viewHolder.mAiTypeImageLayout,item,filterType,imgSize,6);

            // The lock badge can be missing from the layout, hence the null check. INVISIBLE keeps
            // its space, so the row layout does not shift between encrypted and plain files.
            if (viewHolder.mIvEncrypt != null) {
                viewHolder.mIvEncrypt.setVisibility(item.getIsEncrypted() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; super routes it to the two-argument
        // onBindViewHolder. Any payload, such as "onlyRefreshSelect" from updateSelectedFile(int),
        // only toggles the selected state, so covers and icons are not reloaded.
        if (payloads.size() == 0){
            super.onBindViewHolder(holder,position,payloads);
        }else {
            if (holder instanceof ViewHolder){
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.content.setSelected(position == mSelectedIndex);
            }else if (holder instanceof ViewHolderWithPlaybackCover){
                ViewHolderWithPlaybackCover viewHolder = (ViewHolderWithPlaybackCover) holder;
                viewHolder.content.setSelected(position == mSelectedIndex);
            }

            Log.d(TAG, "onBindViewHolder: payloads position = " + position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Runs on every detach, whatever the row type or position.
        super.onViewDetachedFromWindow(holder);
        //drop the queued cover command of a detached cover item

        if (holder.getLayoutPosition() >= 0 && holder.getLayoutPosition()+1 <= mFileList.size()) {
            if (holder instanceof ViewHolderWithPlaybackCover) {
                mFileList.get(holder.getLayoutPosition()).removeCommandInTheQueue();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout depends on each file's own flag, so plain and cover rows can be mixed in one
        // list.
        RemoteFileInfo item = mFileList.get(position);
        return item.getShowFileCover() ? COVER_TYPE : NORMAL_TYPE;
    }

    @Override
    public int getItemCount() {
        if (mFileList == null) {
            return 0;
        } else {
            return mFileList.size();
        }
    }

    /**
     * Stores the position without a range check and rebinds every row with a payload, so only the
     * selected state of each row is refreshed.
     */
    public void updateSelectedFile(int position) {
        mSelectedIndex = position;
        // mFileList must be non-null here, because its size is read directly.
        notifyItemRangeChanged(0, mFileList.size(),"onlyRefreshSelect");
    }

    /**
     * Looks the file up by indexOf, which picks the first equal entry; a null file or list clears
     * the selection. notifyDataSetChanged then fully rebinds every row, including covers and
     * icons.
     */
    public void updateSelectedFile(RemoteFileInfo file) {
        if (mFileList != null && file != null) {
            mSelectedIndex = mFileList.indexOf(file);

        } else {
            mSelectedIndex = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener on the row view, so repeated binds leave one handler per view.
     */
    private void itemOnClick(@NonNull RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(view -> {
            int position = holder.getLayoutPosition();
            mOnItemClickListener.onItemClickListener(holder.itemView, position);
        });

    }

    /**
     * The index is taken from the new list before it replaces the old one. No notify call is made
     * here, so the caller must refresh the view.
     */
    public void setModel(List<RemoteFileInfo> files, RemoteFileInfo startItem) {
        if (files != null && startItem != null) {
            mSelectedIndex = files.indexOf(startItem);
        } else {
            mSelectedIndex = -1;
        }
        mFileList = files;
    }

    /**
     * Returns null for -1 or for any index that is out of range for the current list.
     */
    public RemoteFileInfo getSelectedFile() {
        if (mSelectedIndex >= 0 && mSelectedIndex < mFileList.size()) {
            return mFileList.get(mSelectedIndex);
        } else {
            return null;
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Only -1 counts as no selection, so an out-of-range index from updateSelectedFile(int)
     * reports true while getSelectedFile returns null.
     */
    public boolean isAnySelected() {
        return mSelectedIndex != -1;
    }

    /**
     * Read on each cover-row bind, so a change takes effect only for rows bound afterwards.
     */
    public void setDelegate(IFileAdapterDelegate delegate) {
        mDelegate = delegate;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Receives the clicked row view and the layout position that row had when it was tapped.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    /**
     * Views of the cover layout; findViewById returns null for any id the layout lacks, which
     * onBindViewHolder checks only for mIvEncrypt.
     */
    static class ViewHolderWithPlaybackCover extends RecyclerView.ViewHolder{
        TextView fileStartTime;
        TextView fileTotalTime;
        ViewGroup content;
        BCRoundImageView mCoverImageView;
        ImageView mIvEncrypt;
        LinearLayout mAiTypeImageLayout;
        ViewHolderWithPlaybackCover(View itemView) {
            super(itemView);
            fileStartTime = itemView.findViewById(R.id.file_start_time);
            fileTotalTime = itemView.findViewById(R.id.file_during_time);
            content = itemView.findViewById(R.id.playback_horizon_file_item_content);
            mCoverImageView = itemView.findViewById(R.id.playback_cover_image_view);
            mAiTypeImageLayout = itemView.findViewById(R.id.ai_alarm_image_layout);
            mIvEncrypt = itemView.findViewById(R.id.ivEncrypt);
        }
    }

    /**
     * Views of the plain layout; icons are added to mRecordTypeLayout during bind, one per set
     * event flag.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView fileStartTime;
        TextView fileTotalTime;
        ViewGroup content;
        LinearLayout mRecordTypeLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            fileStartTime = itemView.findViewById(R.id.file_start_time);
            fileTotalTime = itemView.findViewById(R.id.file_during_time);
            content = itemView.findViewById(R.id.playback_horizon_file_item_content);
            mRecordTypeLayout = itemView.findViewById(R.id.record_file_type_layout);
        }
    }

    /**
     * Set on a file when its cover row is bound, so the file can ask the adapter to redraw that
     * row once its cover state changes.
     */
    private static class CoversDelegate implements RemoteFileInfo.PlaybackCoversDelegate{
        /**
         * Held weakly so a file that keeps this delegate does not keep the adapter reachable after
         * the list is gone.
         */
        private final WeakReference<PlaybackHorizonFileTableAdapter> mRecyclerAdapter;
        /**
         * The index the file had in mFileList when it was bound, found with indexOf; the refresh
         * always targets this index, even if the list changed since then.
         */
        private final int mPosition;
        CoversDelegate(PlaybackHorizonFileTableAdapter adapter, int position){
            mRecyclerAdapter = new WeakReference<>(adapter);
            mPosition = position;
        }

        @Override
        public void notifyPlaybackCovers() {
            // The refresh is posted to the UI handler. It does nothing once the adapter has been
            // collected, and the notify carries no payload, so the full cover bind runs again.
            UIHandler.post(() -> {
                if (mRecyclerAdapter.get() == null) {
                    return;
                }
                mRecyclerAdapter.get().notifyItemChanged(mPosition);
            });
        }
    }
}
