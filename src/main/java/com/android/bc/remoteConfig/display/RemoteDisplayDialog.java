/*
 * Builds a bottom-anchored choice dialog whose rows come from a RecyclerView. Builder creates the
 * dialog, inflates its layout, and stores the title view, list and cancel button in the dialog's
 * fields. setRecyclerViewAdapter wraps a caller's list of DialogModel in DialogAdapter.
 * onBindViewHolder turns each model's flags into a title colour, selection icon visibility and
 * click listener. Window styling waits for onCreate, which Dialog runs the first time the dialog
 * is shown, so any Builder calls come before show().
 */
package com.android.bc.remoteConfig.display;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class RemoteDisplayDialog extends Dialog {

    /**
     * Protected, so callers get instances through Builder, which fills the view fields directly.
     */
    protected RemoteDisplayDialog(Context context) {
        super(context);
    }

    /**
     * These four fields are assigned by Builder, not by onCreate.
     */
    protected TextView mTitleTv;
    protected RecyclerView mContentRecyclerView;
    protected View mCancelButton;
    protected DialogAdapter mContentRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no window there is nothing to style, so the dialog keeps its default window
        // settings.
        if (getWindow() == null) {
            return;
        }
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // is drawn. Full width, wrap height and bottom gravity make it sit like a sheet along the
        // screen's bottom edge.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to models show up
     * when rows are rebound.
     */
    public static class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.DialogHolder> {

        public DialogAdapter(ArrayList<DialogModel> dataList) {
            mDataList = dataList;
        }

        public ArrayList<DialogModel> mDataList;

        /**
         * Looks up the row's child views once, so binding does not search the view tree again.
         */
        public static class DialogHolder extends RecyclerView.ViewHolder {

            private View mContentView;

            private TextView mItemTitleTv;
            private TextView mItemDescriptionTv;
            private ImageView mItemSelectedImageView;
            private ImageView mItemUnselected;



            public DialogHolder(View itemView) {
                super(itemView);
                mContentView = itemView;

                mItemTitleTv = (TextView)itemView.findViewById(R.id.item_text_view);
                mItemDescriptionTv = (TextView)itemView.findViewById(R.id.item_description_text_view);
                mItemSelectedImageView = (ImageView)itemView.findViewById(R.id.item_selected_image_view);
                mItemUnselected = (ImageView)itemView.findViewById(R.id.item_unselected_image_view);
            }
        }

        @Override
        public DialogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_display_setting_dialog_recycler_holder_layout, parent, false);
            DialogHolder holder = new DialogHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull DialogHolder holder, int position) {
            holder.mItemTitleTv.setText(mDataList.get(position).mTitle);
            holder.mItemDescriptionTv.setText(mDataList.get(position).mDescription);
            // A null or empty description hides its TextView, so a title-only row takes no extra
            // height.
            if (TextUtils.isEmpty(mDataList.get(position).mDescription)) {
                holder.mItemDescriptionTv.setVisibility(View.GONE);
            }
            else {
                // Set explicitly because recycled holders may still carry GONE from an earlier
                // row.
                holder.mItemDescriptionTv.setVisibility(View.VISIBLE);
            }
            // A disabled row gets a grey title that depends on night mode. The check icon is
            // INVISIBLE so the title keeps its alignment, and the row stops being clickable.
            if (!mDataList.get(position).mIsClickable) {
                holder.mItemTitleTv.setTextColor(Utility.getResColor(Utility.getIsNightMode() ? R.color.text_hint_color_4d4d4d : R.color.sensitivity_default));
                holder.mItemSelectedImageView.setVisibility(View.INVISIBLE);
                holder.mItemUnselected.setVisibility(View.GONE);
                holder.mContentView.setClickable(false);
            }
            else {
                // Selected rows show the check mark. The title is blue unless the model turned
                // mIsTitleSetBlue off, in which case it gets the normal light or dark text colour.
                if (mDataList.get(position).mIsSelected) {
                    holder.mItemSelectedImageView.setVisibility(View.VISIBLE);
                    holder.mItemUnselected.setVisibility(View.GONE);
                    if (mDataList.get(position).mIsTitleSetBlue) {
                        holder.mItemTitleTv.setTextColor(Utility.getResColor(R.color.mode_normal_color));
                    }
                    else {
                        holder.mItemTitleTv.setTextColor(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
                    }
                }
                else {
                    // Multiple-choice rows show an empty marker for "not chosen". Single-choice
                    // rows keep only the invisible check as spacing.
                    if (mDataList.get(position).mIsMultipleChoice) {
                        holder.mItemSelectedImageView.setVisibility(View.GONE);
                        holder.mItemUnselected.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.mItemSelectedImageView.setVisibility(View.INVISIBLE);//占位
                    }

                    holder.mItemTitleTv.setTextColor(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
                }
                // The model's listener decides what a tap does; the adapter itself does not change
                // mIsSelected.
                holder.mContentView.setOnClickListener(mDataList.get(position).mListener);
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * Plain data for one row. mIsTitleSetBlue starts true, and mModeIndex stays 0 with any
         * constructor that takes no modeIndex. Every constructor except the one taking isClickable
         * makes the row clickable.
         */
        public static class DialogModel {

            public boolean mIsClickable;
            public String mTitle;

            public String mDescription;
            public boolean mIsSelected;
            public boolean mIsTitleSetBlue = true;

            private int mModeIndex;
            public boolean mIsMultipleChoice;

            public View.OnClickListener mListener;

            public DialogModel(String title, String description, boolean isSelected, int modeIndex, View.OnClickListener listener) {
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = listener;
                mIsClickable = true;
                mModeIndex = modeIndex;
            }

            public DialogModel(String title, String description, boolean isSelected, int modeIndex, boolean isTitleSetBlue, View.OnClickListener listener) {
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = listener;
                mIsClickable = true;
                mModeIndex = modeIndex;
                mIsTitleSetBlue = isTitleSetBlue;
            }

            public DialogModel(String title, String description, boolean isSelected, View.OnClickListener listener) {
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = listener;
                mIsClickable = true;
            }

            /**
             * The only constructor that can make a row disabled; it leaves mModeIndex at 0.
             */
            public DialogModel(String title, String description, boolean isSelected, boolean isClickable, View.OnClickListener listener) {
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = listener;
                mIsClickable = isClickable;
            }

            /**
             * The leading boolean selects multiple-choice display, so unselected rows show the
             * empty marker instead of blank space.
             */
            public DialogModel(boolean isMultipleChoice, String title, String description, boolean isSelected, int modeIndex, View.OnClickListener listener) {
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = listener;
                mIsClickable = true;
                mModeIndex = modeIndex;
                mIsMultipleChoice = isMultipleChoice;
            }

            public int getModeIndex() {
                return mModeIndex;
            }

            public boolean getIsIsSelected() {
                return mIsSelected;
            }

            public void setIsSelected(boolean isSelected) {
                mIsSelected = isSelected;
            }

        }
    }

    /**
     * Wraps a single dialog instance. setTitle and setRecyclerViewAdapter rely on the views found
     * in the constructor.
     */
    public static class Builder {

        private RemoteDisplayDialog mDialog;

        public Builder(Context context) {
            mDialog = new RemoteDisplayDialog(context);
            // If no inflater is available the constructor returns early, leaving the dialog
            // without content or view fields.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                return;
            }
            View view = inflater.inflate(R.layout.remote_display_setting_dialog_layout, null, false);
            // The content is added with match-parent width so it spans the window that onCreate
            // later sets to full width.
            mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.mTitleTv = (TextView)view.findViewById(R.id.dialog_title_text_view);
            mDialog.mContentRecyclerView = (RecyclerView)view.findViewById(R.id.dialog_content_recycler_view);
            mDialog.mCancelButton = view.findViewById(R.id.dialog_cancel_button);
            mDialog.mContentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Cancel only dismisses the dialog; no row listener is called.
            mDialog.mCancelButton.setOnClickListener(v -> mDialog.dismiss());
        }


        public Builder setTitle(String title) {
            mDialog.mTitleTv.setText(title);
            return this;
        }

        /**
         * Each call builds a new adapter and replaces the previous one on the RecyclerView.
         */
        public Builder setRecyclerViewAdapter(ArrayList<DialogAdapter.DialogModel> dataList) {
            mDialog.mContentRecyclerViewAdapter = new DialogAdapter(dataList);
            mDialog.mContentRecyclerView.setAdapter(mDialog.mContentRecyclerViewAdapter);
            return this;
        }

        /**
         * Returns the same instance every time, so calling create twice gives one shared dialog.
         */
        public RemoteDisplayDialog create() {
            return mDialog;
        }

    }
}
