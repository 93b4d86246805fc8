/*
 * Shows the saved modes of a ModeInfoList as rows with an icon and a name. A tap asks the delegate
 * to open the tapped mode. A long press opens a popup whose edit choice is passed to the delegate.
 * Its delete choice, after a confirmation dialog, removes the mode, saves the list and reports how
 * many remain. Every bound holder is remembered by position, so stopAllAnimators can later reset
 * the load mode on each icon.
 */
package com.android.bc.deviceList.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.ActionGroupCircleImg;
import com.android.bc.component.ModeEditPopupWindow;
import com.android.bc.component.ModeEditView;
import com.android.bc.deviceList.eventInterface.ModeRecyclerAdapterDelegate;
import com.android.bc.mode.bean.ModeInfo;
import com.android.bc.mode.bean.ModeInfoList;
import com.android.bc.mode.bean.ModeResourceIndex;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.extension.DrawableMethodsKt;

import java.util.HashMap;
import java.util.Map;

public class ModeRecyclerAdapter extends RecyclerView.Adapter<ModeRecyclerAdapter.ModeHolder> {

    private Context context;
    private ModeInfoList modeInfoList;
    private ModeRecyclerAdapterDelegate delegate;
    /**
     * Maps each position to the holder last bound there; entries are overwritten on rebind and are
     * never removed here.
     */
    private Map<Integer, ModeHolder> mCacheHolderMap = new HashMap<>();

    class ModeHolder extends RecyclerView.ViewHolder {
        private ActionGroupCircleImg iconImageView;
        private LinearLayout contentLayout;
        private TextView modeNameTv;

        public ModeHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.llModeItemView);
            iconImageView = itemView.findViewById(R.id.viewModeImage);
            modeNameTv = itemView.findViewById(R.id.tvModeName);
        }
    }

    public ModeRecyclerAdapter(ModeInfoList list, Context context, ModeRecyclerAdapterDelegate delegate) {
        this.modeInfoList = list;
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public ModeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so the view type is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mode_recycler_view_item, parent, false);
        return new ModeHolder(view); 
    }

    @Override
    public void onBindViewHolder(ModeHolder holder, int position) {
        final ModeInfo modeInfo = (ModeInfo) modeInfoList.getModeInfoList().get(position);
        holder.modeNameTv.setText(modeInfo.getModeName());

        // The background is an oval filled with a single theme color.
        int ovalColor = context.getColor(com.mcu.bralerex.R.color.bg_02);
        holder.iconImageView.setBackground(DrawableMethodsKt.ovalDrawable(ovalColor, ovalColor, ovalColor));
        // The image index stored in the mode must fall within modeImageResources.
        holder.iconImageView.setImageResource(ModeResourceIndex.modeImageResources[modeInfo.getImageResIndex()]);
        // The mode's load state is passed to the icon; stopAllAnimators later sets it back to 0.
        holder.iconImageView.setLoadMode(modeInfo.getLoadState());
        holder.iconImageView.setPaintWidth((int)Utility.dip2px(2));

        holder.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new ModeEditPopupWindow(context, new ModeEditView.ModeEditViewDelegate() {
                    @Override
                    public void onDelete() {
                        new BCDialogBuilder(context)
                                .setMessage(String.format(Utility.getResString(com.mcu.bralerex.R.string.device_scene_page_delete_tip), holder.modeNameTv.getText().toString()))
                                .setPositiveButton(com.mcu.bralerex.R.string.common_view_delete_button, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The position is read when the user confirms, since the
                                        // row may have moved or been removed after the popup
                                        // opened; -1 means the holder no longer belongs to the
                                        // list, so nothing is removed.
                                        if (holder.getAbsoluteAdapterPosition() != -1) {
                                            modeInfoList.getModeInfoList().remove(holder.getAbsoluteAdapterPosition());
                                        }
                                        // The list is saved and the view fully refreshed even when
                                        // no item was removed. The delegate then receives the
                                        // remaining count, for example 2 after deleting one of
                                        // three modes.
                                        modeInfoList.saveObjectToSp();
                                        notifyDataSetChanged();
                                        if (delegate != null) {
                                            delegate.onDeleteButtonClick(modeInfoList.getModeInfoList().size());
                                        }
                                    }
                                })
                                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create().show();
                    }

                    @Override
                    public void onEdit() {
                        if (delegate != null) {
                            delegate.onEditButtonLongClick(holder.getAdapterPosition());
                        }
                    }
                }).show(holder.contentLayout);
                // Returning true consumes the long press so the normal click listener does not
                // also fire.
                return true;
            }
        });

        holder.contentLayout.setOnClickListener(v -> {
            // The delegate and position are read at click time; a holder that is being removed or
            // not yet laid out reports NO_POSITION, and the click is ignored.
            ModeRecyclerAdapterDelegate currentDelegate = delegate;
            int currentPosition = holder.getAdapterPosition();
            if (currentDelegate != null && currentPosition != RecyclerView.NO_POSITION) {
                currentDelegate.onEditButtonClick((ModeInfo) modeInfoList.getModeInfoList().get(currentPosition), currentPosition);
            }
        });
        // Records the holder so stopAllAnimators can reach every icon bound so far.
        mCacheHolderMap.put(position, holder);
    }

    @Override
    public int getItemCount() {
        if(modeInfoList == null || modeInfoList.getModeInfoList() == null) {
            return 0;
        } else {
            return modeInfoList.getModeInfoList().size();
        }
    }

    public void stopAllAnimators() {
        // Nothing is reset when the mode list or its contents are missing; otherwise each cached
        // holder that has an icon gets load mode 0.
        if (modeInfoList == null || modeInfoList.getModeInfoList() == null) {
            return;
        }
        if (mCacheHolderMap == null) {
            Log.e(getClass().getName(), "(stopAllAnimators) --- mCacheHolderMap is null");
            return;
        }
        for (Map.Entry<Integer, ModeHolder> entry : mCacheHolderMap.entrySet()) {
            ModeHolder holder = entry.getValue();
            if (holder.iconImageView == null) {
                continue;
            }
            holder.iconImageView.setLoadMode(0);
        }
    }

}
