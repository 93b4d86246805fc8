/*
 * Bottom-sheet dialog that shows a title, a list of selectable rows and a cancel button. Builder
 * creates the dialog, inflates its layout and wires the cancel button; setTitle and
 * setRecyclerViewAdapter then fill it in before create returns it. Each row is a model object
 * whose flags (clickable, selected, multiple choice, blue title) decide in onBindViewHolder how
 * the row looks and whether its listener is attached. refreshList marks as selected the rows whose
 * title matches the given text and redraws the list.
 */
package com.android.bc.remoteConfig;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class RemoteDisplaySettingDialog extends Dialog {

    protected TextView mTitleTv;
    protected RecyclerView mContentRecyclerView;
    protected View mCancelButton;
    protected DisplayDialogContentRecyclerViewAdapter mContentRecyclerViewAdapter;

    /**
     * Protected so that callers build it through Builder, which supplies the content view.
     */
    protected RemoteDisplaySettingDialog(Context context) {
        super(context);
    }

    /**
     * Only styles the window as a full-width bottom sheet; the content was already added by
     * Builder.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getWindow() == null) {
            return;
        }
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Marks each row whose title equals itemTitle as selected and clears the rest. For example,
     * titles Auto, Day and Night with "Auto" give true, false, false. Duplicate titles are all
     * selected. setRecyclerViewAdapter must have run first, since the adapter is read directly.
     */
    public void refreshList(String itemTitle) {
        for (DisplayDialogContentRecyclerViewAdapter.DisplayDialogContentRecyclerViewModel model
                : mContentRecyclerViewAdapter.mDataList) {
            if (model.mTitle.equals(itemTitle)) {
                model.mIsSelected = true;
            } else {
                model.mIsSelected = false;
            }
        }
        // A full redraw is needed because any number of rows may have changed state.
        mContentRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so changes made to the models later appear on the next
     * notify.
     */
    public static class DisplayDialogContentRecyclerViewAdapter extends RecyclerView.Adapter<DisplayDialogContentRecyclerViewAdapter.DisplayDialogHolder> {
        public ArrayList<DisplayDialogContentRecyclerViewModel> mDataList;

        public DisplayDialogContentRecyclerViewAdapter(
                ArrayList<DisplayDialogContentRecyclerViewModel> dataList) {
            this.mDataList = dataList;
        }

        @Override
        public DisplayDialogHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_display_setting_dialog_recycler_holder_layout, parent, false);
            return new DisplayDialogHolder(view);
        }

        @Override
        public void onBindViewHolder(DisplayDialogHolder holder, int position) {
            holder.mItemTitleTv.setText(mDataList.get(position).mTitle);
            holder.mItemDescriptionTv.setText(mDataList.get(position).mDescription);
            // An empty or null description hides its text view so the row shrinks to the title.
            if (TextUtils.isEmpty(mDataList.get(position).mDescription)) {
                holder.mItemDescriptionTv.setVisibility(View.GONE);
            } else {
                holder.mItemDescriptionTv.setVisibility(View.VISIBLE);
            }
            // Clickable rows show a selection mark and get the model's listener attached. Rows
            // that are not clickable get neither mark and are made non-clickable.
            if (mDataList.get(position).mIsClickable) {
                if (mDataList.get(position).mIsSelected) {
                    holder.mItemSelectedImageView.setVisibility(View.VISIBLE);
                    holder.mItemUnselected.setVisibility(View.GONE);
                    // A selected row's title is painted the mode colour only if mIsTitleSetBlue;
                    // otherwise its title colour is not set here.
                    if(mDataList.get(position).mIsTitleSetBlue) {
                        holder.mItemTitleTv.setTextColor(Utility.getResColor(R.color.mode_normal_color));
                    }
                } else {
                    // Multiple-choice rows show an empty mark when unselected. Single-choice rows
                    // only hide the check mark, with INVISIBLE so the row keeps its width.
                    if(mDataList.get(position).mIsMultipleChoice) {
                        holder.mItemSelectedImageView.setVisibility(View.GONE);
                        holder.mItemUnselected.setVisibility(View.VISIBLE);
                    } else {
                        holder.mItemSelectedImageView.setVisibility(View.INVISIBLE);
                    }

                    // Unselected titles use a light grey in night mode and a dark grey otherwise.
                    holder.mItemTitleTv.setTextColor(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
                }
                holder.mContentView.setOnClickListener(mDataList.get(position).mListener);
            } else {
                holder.mItemTitleTv.setTextColor(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
                holder.mItemSelectedImageView.setVisibility(View.INVISIBLE);
                holder.mItemUnselected.setVisibility(View.GONE);
                holder.mContentView.setClickable(false);
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * Holds the row views looked up once from the inflated holder layout.
         */
        public static class DisplayDialogHolder extends RecyclerView.ViewHolder {
            private View mContentView;
            private TextView mItemTitleTv;
            private TextView mItemDescriptionTv;
            private ImageView mItemSelectedImageView;
            private ImageView mItemUnselected;

            public DisplayDialogHolder(View itemView) {
                super(itemView);
                this.mContentView = itemView;
                mItemTitleTv = itemView.findViewById(R.id.item_text_view);
                mItemDescriptionTv = itemView.findViewById(R.id.item_description_text_view);
                mItemSelectedImageView = itemView.findViewById(R.id.item_selected_image_view);
                mItemUnselected = itemView.findViewById(R.id.item_unselected_image_view);
            }
        }

        /**
         * Row state read by the adapter. The constructors differ only in which fields they set:
         * clickable defaults to true except in the isClickable variant, modeIndex to 0, multiple
         * choice to false and blue title to true.
         */
        public static class DisplayDialogContentRecyclerViewModel {
            public String mTitle;
            public String mDescription;
            public boolean mIsSelected;
            public View.OnClickListener mListener;
            public boolean mIsClickable;
            /**
             * Caller-defined index of the row, read back through getModeIndex; the adapter does
             * not use it.
             */
            private int mModeIndex;
            public boolean mIsMultipleChoice;
            public boolean mIsTitleSetBlue = true;

            public DisplayDialogContentRecyclerViewModel(String title, String description, boolean isSelected, int modeIndex, View.OnClickListener listener) {
                this.mTitle = title;
                this.mDescription = description;
                this.mIsSelected = isSelected;
                this.mListener = listener;
                mIsClickable = true;
                this.mModeIndex = modeIndex;
            }

            public DisplayDialogContentRecyclerViewModel(String title, String description, boolean isSelected, int modeIndex, boolean isTitleSetBlue, View.OnClickListener listener) {
                this.mTitle = title;
                this.mDescription = description;
                this.mIsSelected = isSelected;
                this.mListener = listener;
                mIsClickable = true;
                this.mModeIndex = modeIndex;
                mIsTitleSetBlue = isTitleSetBlue;
            }

            /**
             * The only constructor that can make a row non-clickable; its modeIndex stays 0.
             */
            public DisplayDialogContentRecyclerViewModel(String title, String description, boolean isSelected, boolean isClickable, View.OnClickListener listener) {
                this.mTitle = title;
                this.mDescription = description;
                this.mIsSelected = isSelected;
                this.mListener = listener;
                mIsClickable = isClickable;
            }

            public DisplayDialogContentRecyclerViewModel(String title, String description, boolean isSelected, View.OnClickListener listener) {
                this.mTitle = title;
                this.mDescription = description;
                this.mIsSelected = isSelected;
                this.mListener = listener;
                mIsClickable = true;
            }

            public DisplayDialogContentRecyclerViewModel(boolean isMultipleChoice, String title, String description, boolean isSelected, int modeIndex, View.OnClickListener listener) {
                this.mTitle = title;
                this.mDescription = description;
                this.mIsSelected = isSelected;
                this.mListener = listener;
                mIsClickable = true;
                this.mModeIndex = modeIndex;
                this.mIsMultipleChoice = isMultipleChoice;
            }

            public int getModeIndex () {
                return this.mModeIndex;
            }

            public boolean getIsIsSelected () {
                return this.mIsSelected;
            }

            public void setIsSelected(boolean isSelected) {
                this.mIsSelected = isSelected;
            }
        }
    }

    /**
     * setTitle and setRecyclerViewAdapter touch views found in the constructor, so they rely on
     * the layout having been inflated there.
     */
    public static class Builder {
        private RemoteDisplaySettingDialog mDialog;

        public Builder(Context context) {
            mDialog = new RemoteDisplaySettingDialog(context);
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Without an inflater the dialog gets no content and its views stay null, so later
            // builder calls would fail.
            if (inflater == null) {
                return;
            }
            View rootView = inflater.inflate(R.layout.remote_display_setting_dialog_layout, null, false);
            // Added as content here, before the dialog's onCreate, which only styles the window.
            mDialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.mTitleTv = rootView.findViewById(R.id.dialog_title_text_view);
            mDialog.mContentRecyclerView = rootView.findViewById(R.id.dialog_content_recycler_view);
            mDialog.mCancelButton = rootView.findViewById(R.id.dialog_cancel_button);
            mDialog.mContentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Cancel just dismisses; no selection callback fires.
            mDialog.mCancelButton.setOnClickListener(v -> mDialog.dismiss());
        }

        public Builder setTitle(String title) {
            mDialog.mTitleTv.setText(title);
            return this;
        }

        /**
         * Builds a new adapter over modelList and replaces any earlier one.
         */
        public Builder setRecyclerViewAdapter(ArrayList<DisplayDialogContentRecyclerViewAdapter.DisplayDialogContentRecyclerViewModel> modelList) {
            mDialog.mContentRecyclerViewAdapter = new DisplayDialogContentRecyclerViewAdapter(modelList);
            mDialog.mContentRecyclerView.setAdapter(mDialog.mContentRecyclerViewAdapter);
            return this;
        }

        /**
         * Returns the same dialog each time; it is not shown here.
         */
        public RemoteDisplaySettingDialog create() {
            return mDialog;
        }
    }
}
