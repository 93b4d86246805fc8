/*
 * Adapts a list of bases for a RecyclerView. Each row shows the base name, an optional
 * bound-camera count with storage usage, a bind or unbind button, and two optional tip lines.
 * Callers fill the public mModel list with ItemData and register a listener. onBindViewHolder
 * renders each item, and a tap on the button reports the row position, the item and its button
 * mode to that listener, which decides what happens.
 */
package com.android.bc.remoteConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CameraBindBaseAdapter extends RecyclerView.Adapter<CameraBindBaseAdapter.NormalViewHolder> {

    /**
     * Public and read directly during binding; the adapter never notifies itself, so callers that
     * change the list must call the notify methods.
     */
    public List<ItemData> mModel = new ArrayList<>();
    private final Context mContext;

    /**
     * Source-retention IntDef so lint checks that only the three constants below are passed where
     * a button mode is expected.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
        CAN_BIND,
        CAN_UNBIND,
        HIDE_BIND
    })
    public @interface ButtonOperationMode {
    }
    public static final int CAN_BIND = 0;
    public static final int CAN_UNBIND = 1;
    public static final int HIDE_BIND = 2;

    /**
     * Receives the position the row was bound at, the item, and the item's button mode read at
     * click time.
     */
    interface OnBindUnbindClickListener {
        void onBindUnbindClick(int adapterPosition, @NonNull ItemData itemData, @ButtonOperationMode int operationMode);
    }

    private OnBindUnbindClickListener mOnBindUnbindClickListener;

    public CameraBindBaseAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public NormalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.camera_bind_base_item, parent, false);
        return new NormalViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull NormalViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Skips binding when the list is null or too short for this position.
        if (mModel == null || mModel.size() <= position) {
            return;
        }
        ItemData itemData = mModel.get(position);
        holder.baseNameTv.setText(itemData.baseName);
        // Storage rows show the bound/total camera count (for example 2/4) and a usage bar;
        // otherwise those views are hidden so a recycled row doesn't keep them.
        if (itemData.isShowStorage) {
            holder.cameraTitleTv.setVisibility(View.VISIBLE);
            holder.cameraInfoTv.setVisibility(View.VISIBLE);
            holder.cameraTitleTv.setText(Utility.getResString(R.string.common_bind_ipc) + ":");
            holder.cameraInfoTv.setText(itemData.bindCameraNum + "/" + itemData.totalCameraNum);
            holder.storageLl.setVisibility(View.VISIBLE);
            holder.storageTv.setText(Utility.getResString(R.string.common_view_storage) + ":");
            // Gives the percent used, truncated: 512 of 2048 K gives 25. Zero capacity keeps 0,
            // and used space at or above capacity gives 100.
            int progress = 0;
            if (itemData.capacityK > 0) {
                progress = itemData.capacityK > itemData.usedSpaceK ? (int) (itemData.usedSpaceK * 100f / itemData.capacityK) : 100;
            }
            holder.progressBar.setProgress(progress);
            holder.progressBar.setMax(100);
            // Sizes are stored in K and multiplied by 1024 before formatting, so 2048 K is passed
            // as 2097152.
            holder.storageInfoTv.setText(Utility.convertCapacity(itemData.usedSpaceK *
                    1024) + "/" + Utility.convertCapacity(itemData.capacityK * 1024));
        } else {
            holder.storageLl.setVisibility(View.GONE);
            holder.cameraTitleTv.setVisibility(View.GONE);
            holder.cameraInfoTv.setVisibility(View.GONE);
        }
        // HIDE_BIND and any other value fall to default and hide the button area.
        switch (itemData.buttonOperationMode) {
            case CAN_BIND:
                holder.bindUnbindLl.setVisibility(View.VISIBLE);
                holder.bindUnbindBtn.setText(R.string.common_bind_view);
                holder.bindUnbindBtn.setTextColor(Utility.getResColor(R.color.common_blue_text));
                break;
            case CAN_UNBIND:
                holder.bindUnbindLl.setVisibility(View.VISIBLE);
                holder.bindUnbindBtn.setText(R.string.common_unbind);
                holder.bindUnbindBtn.setTextColor(Utility.getResColor(R.color.common_red_text));
                break;
            default:
                holder.bindUnbindLl.setVisibility(View.GONE);
                break;
        }
        // Set on every bind so a recycled holder reports this item rather than the one it showed
        // before; nothing happens without a listener.
        holder.bindUnbindBtn.setOnClickListener(v -> {
            if (mOnBindUnbindClickListener != null) {
                mOnBindUnbindClickListener.onBindUnbindClick(position, itemData, itemData.buttonOperationMode);
            }
        });
        // Each tip line is shown only when its text is non-empty; an empty operationErrorTip, for
        // example, hides the failure line.
        if (TextUtils.isEmpty(itemData.grayTvTip)) {
            holder.cannotBindTv.setVisibility(View.GONE);
        } else {
            holder.cannotBindTv.setVisibility(View.VISIBLE);
            holder.cannotBindTv.setText(itemData.grayTvTip);
        }
        if (TextUtils.isEmpty(itemData.operationErrorTip)) {
            holder.operationFailedTv.setVisibility(View.GONE);
        } else {
            holder.operationFailedTv.setVisibility(View.VISIBLE);
            holder.operationFailedTv.setText(itemData.operationErrorTip);
        }
    }

    public void setOnBindUnbindClickListener(OnBindUnbindClickListener onBindUnbindClickListener) {
        this.mOnBindUnbindClickListener = onBindUnbindClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and is logged.
        if (mModel == null) {
            Log.e(getClass().getName(), "(getItemCount) --- mModel is null");
            return 0;
        }
        return mModel.size();
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets their contents.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView baseNameTv;
        TextView cameraTitleTv;
        TextView cannotBindTv;
        TextView operationFailedTv;
        TextView cameraInfoTv;
        TextView storageTv;
        TextView storageInfoTv;
        TextView bindUnbindBtn;
        View bindUnbindLl;
        ProgressBar progressBar;
        View storageLl;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            baseNameTv = itemView.findViewById(R.id.base_name);
            cameraTitleTv = itemView.findViewById(R.id.camera_num_title);
            cannotBindTv = itemView.findViewById(R.id.gray_tv_tip);
            operationFailedTv = itemView.findViewById(R.id.bind_fail_tip);
            cameraInfoTv = itemView.findViewById(R.id.camera_num_info);
            storageTv = itemView.findViewById(R.id.storage_title);
            storageInfoTv = itemView.findViewById(R.id.storage_info);
            bindUnbindBtn = itemView.findViewById(R.id.bind_btn);
            bindUnbindLl = itemView.findViewById(R.id.bind_unbind_ll);
            progressBar = itemView.findViewById(R.id.pg_storage);
            storageLl = itemView.findViewById(R.id.storage_ll);
        }
    }

    /**
     * Plain row state filled by callers. capacityK and usedSpaceK are in K units as used above,
     * and buttonOperationMode takes one of the three mode constants.
     */
    public class ItemData {
        boolean isShowStorage;
        @ButtonOperationMode
        int buttonOperationMode;
        String baseName;
        String grayTvTip;
        String operationErrorTip;
        int bindCameraNum;
        int totalCameraNum;
        long capacityK;
        long usedSpaceK;
    }
}
