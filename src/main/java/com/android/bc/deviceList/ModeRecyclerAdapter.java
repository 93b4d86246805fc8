/*
 * Shows the modes of a ModeInfoList as icon-and-name tiles and routes user actions to a
 * ModeRecyclerAdapterDelegate. A tap passes the mode at the holder's current position to
 * onEditButtonClick. A long press opens an edit popup: Edit reports the position through
 * onEditButtonLongClick, and Delete asks for confirmation, then removes the mode, saves the list
 * and reports how many modes remain. Each bound holder is remembered by position, so
 * stopAllAnimators can reset the loading state of every icon.
 */
package com.android.bc.deviceList;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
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
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.ModeEditPopupWindow;
import com.android.bc.component.ModeEditView;
import com.android.bc.devicenewlist.eventInterface.ModeRecyclerAdapterDelegate;
import com.android.bc.mode.bean.ModeInfo;
import com.android.bc.mode.bean.ModeInfoList;
import com.android.bc.mode.bean.ModeResourceIndex;
import com.android.bc.util.Utility;

import java.util.HashMap;
import java.util.Map;

public class ModeRecyclerAdapter extends RecyclerView.Adapter<ModeRecyclerAdapter.ModeHolder> {

    private ModeInfoList modeInfoList;

    private Context context;
    private ModeRecyclerAdapterDelegate delegate;

    //record all the holder;
    private Map<Integer, ModeHolder> mCacheHolderMap = new HashMap<>();

    public ModeRecyclerAdapter(ModeInfoList list, Context context, ModeRecyclerAdapterDelegate delegate) {
        this.modeInfoList = list;
        this.context = context;
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public ModeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mode_recycler_view_item, parent, false);
        return new ModeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ModeHolder holder, int position) {
        // The position indexes the list directly, so the adapter relies on the list not changing
        // between notifications.
        ModeInfo info = (ModeInfo) modeInfoList.getModeInfoList().get(position);
        holder.modeNameTv.setText(info.getModeName());
        // An empty or null name hides the label, so the tile shows only the icon.
        if (TextUtils.isEmpty(info.getModeName())) {
            holder.modeNameTv.setVisibility(View.GONE);
        } else {
            holder.modeNameTv.setVisibility(View.VISIBLE);
        }
        // The image index selects an entry in modeImageResources and must lie inside that array,
        // or the lookup throws ArrayIndexOutOfBoundsException.
        holder.iconImageView.setImageResource(ModeResourceIndex.modeImageResources[info.getImageResIndex()]);
        holder.iconImageView.setLoadMode(info.getLoadState());
        holder.iconImageView.setPaintWidth((int) Utility.dip2px(2));
        // Returning true from the long-press handler consumes the event, so the plain click
        // listener does not also fire.
        holder.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ModeEditPopupWindow modeEditPopupWindow = new ModeEditPopupWindow(context,
                        new ModeEditView.ModeEditViewDelegate() {
                            @Override
                            public void onDelete() {
                                new BCDialogBuilder(context)
                                        .setMessage(String.format(Utility.getResString(R.string.device_scene_page_delete_tip), holder.modeNameTv.getText().toString()))
                                        .setPositiveButton(R.string.common_view_delete_button, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The position is read when the user confirms, and
                                                // -1 (no position) skips the removal, but the list
                                                // is still saved and redrawn.
                                                if (holder.getAbsoluteAdapterPosition() != -1) {
                                                    modeInfoList.getModeInfoList().remove(holder.getAbsoluteAdapterPosition());
                                                }
                                                // The list is saved before the redraw and the
                                                // delegate callback, so both run against the
                                                // persisted state.
                                                modeInfoList.saveObjectToSp();
                                                notifyDataSetChanged();
                                                if (delegate != null) {
                                                    // The delegate receives the remaining count, e.g. 2
                                                    // after deleting one of 3 modes.
                                                    delegate.onDeleteButtonClick(modeInfoList.getModeInfoList().size());
                                                }
                                            }
                                        })
                                        .setNegativeButton(R.string.common_dialog_cancel_button, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .create()
                                        .show();
                            }

                            @Override
                            public void onEdit() {
                                if (delegate != null) {
                                    delegate.onEditButtonLongClick(holder.getAdapterPosition());
                                }
                            }
                        }
                );
                modeEditPopupWindow.show(holder.contentLayout);
                return true;
            }
        });
        holder.contentLayout.setOnClickListener(view -> {
            // The position is read at click time; NO_POSITION, for example while the holder is
            // leaving the list, skips the callback.
            int clickPosition = holder.getAdapterPosition();
            if (delegate != null && clickPosition != RecyclerView.NO_POSITION) {
                delegate.onEditButtonClick((ModeInfo) modeInfoList.getModeInfoList().get(clickPosition), clickPosition);
            }
        });

        mCacheHolderMap.put(position, holder);
    }

    @Override
    public int getItemCount() {
        if (modeInfoList != null && modeInfoList.getModeInfoList() != null) {
            return modeInfoList.getModeInfoList().size();
        }
        return 0;
    }

    /**
     * Holds the tile layout, icon and name label found in mode_recycler_view_item.
     */
    class ModeHolder extends RecyclerView.ViewHolder {

        private LinearLayout contentLayout;
        private ActionGroupCircleImg iconImageView;
        private TextView modeNameTv;

        public ModeHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.mode_recycler_view_layout_layout);
            iconImageView = itemView.findViewById(R.id.mode_recycler_view_item_image_view);
            modeNameTv = itemView.findViewById(R.id.mode_recycler_view_item_tc);
        }
    }

    /**
     * Sets load mode 0 on the icon of every holder recorded in the cache, including holders that
     * have since been rebound to other positions.
     */
    public void stopAllAnimators() {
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
