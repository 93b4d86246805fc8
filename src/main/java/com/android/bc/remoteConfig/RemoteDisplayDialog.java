/*
 * A bottom-anchored dialog that lists selectable options in a RecyclerView, with a title and a
 * cancel button. Builder creates the dialog, inflates its content and looks up its views right
 * away. That lets setTitle and setRecyclerViewAdapter fill the views before create returns the
 * dialog. onCreate styles the window later, when the dialog is first shown. DialogAdapter turns
 * each DialogModel into a row: its flags set colours and check icons, and the row gets the model's
 * own click listener.
 */
package com.android.bc.remoteConfig;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class RemoteDisplayDialog extends Dialog {

    protected TextView mTitleTv;
    protected RecyclerView mContentRecyclerView;
    protected DialogAdapter mContentRecyclerViewAdapter;
    protected View mCancelButton;

    /**
     * Protected, so instances come from the Builder or from subclasses.
     */
    protected RemoteDisplayDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a window there is nothing to style, and the dialog is left as it is.
        if (getWindow() == null) {
            return;
        }
        // The transparent background lets the layout's own shape show, and full width with BOTTOM
        // gravity makes the dialog a sheet along the bottom of the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Tapping outside the sheet dismisses it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
    }

    public static class Builder {

        /**
         * One dialog per Builder; create returns this same instance every time it is called.
         */
        private RemoteDisplayDialog mDialog;

        public Builder(Context context) {
            mDialog = new RemoteDisplayDialog(context);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // When the service lookup returns null, construction stops here and the dialog gets no
            // content views.
            if (inflater == null) {
                return;
            }
            @SuppressLint("InflateParams")
            View contentView = inflater.inflate(R.layout.remote_display_setting_dialog_layout, null, false);
            mDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            mDialog.mTitleTv = contentView.findViewById(R.id.dialog_title_text_view);
            mDialog.mContentRecyclerView = contentView.findViewById(R.id.dialog_content_recycler_view);
            mDialog.mCancelButton = contentView.findViewById(R.id.dialog_cancel_button);

            // Vertical linear list, one row per model.
            mDialog.mContentRecyclerView.setLayoutManager(new LinearLayoutManager(context));

            // Cancel only dismisses; nothing notifies the caller.
            mDialog.mCancelButton.setOnClickListener(v -> {
                mDialog.dismiss();
            });
        }

        public Builder setTitle(String title) {
            mDialog.mTitleTv.setText(title);
            return this;
        }

        /**
         * Stores the caller's list itself, so later edits to that list show after the adapter is
         * notified of the change.
         */
        public Builder setRecyclerViewAdapter(ArrayList<DialogAdapter.DialogModel> dataList) {
            mDialog.mContentRecyclerViewAdapter = new DialogAdapter(dataList);
            mDialog.mContentRecyclerView.setAdapter(mDialog.mContentRecyclerViewAdapter);
            return this;
        }

        public RemoteDisplayDialog create() {
            return mDialog;
        }

    }

    public static class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.DialogHolder> {

        /**
         * Public so callers can change models, for example with setIsSelected, and then refresh
         * the list.
         */
        public ArrayList<DialogModel> mDataList;

        public DialogAdapter(ArrayList<DialogModel> dataList) {
            mDataList = dataList;
        }

        @NonNull
        @Override
        public DialogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View contentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.remote_display_setting_dialog_recycler_holder_layout, parent, false);
            return new DialogHolder(contentView);
        }

        @Override
        public void onBindViewHolder(@NonNull DialogHolder holder, int position) {
            holder.mItemTitleTv.setText(mDataList.get(position).mTitle);

            holder.mItemDescriptionTv.setText(mDataList.get(position).mDescription);
            // A null or empty description collapses the second line with GONE, so the row keeps
            // single-line height.
            if (TextUtils.isEmpty(mDataList.get(position).mDescription)) {
                holder.mItemDescriptionTv.setVisibility(View.GONE);
            } else {
                holder.mItemDescriptionTv.setVisibility(View.VISIBLE);
            }

            // The grey shade depends on night mode, and no listener is attached in this branch.
            if (!mDataList.get(position).mIsClickable) {
                holder.mItemTitleTv.setTextColor(Utility.getResColor(
                        Utility.getIsNightMode() ? R.color.text_hint_color_4d4d4d : R.color.sensitivity_default));
                // INVISIBLE keeps the icon's space, so titles line up with those of clickable
                // rows.
                holder.mItemSelectedImageView.setVisibility(View.INVISIBLE);
                holder.mContentView.setClickable(false);
            } else {
                if (mDataList.get(position).mIsSelected) {
                    holder.mItemSelectedImageView.setVisibility(View.VISIBLE);
                    holder.mItemUnselected.setVisibility(View.GONE);
                    if (mDataList.get(position).mIsTitleSetBlue) {
                        holder.mItemTitleTv.setTextColor(Utility.getResColor(R.color.mode_normal_color));
                    }
                } else {
                    if (mDataList.get(position).mIsMultipleChoice) {
                        holder.mItemSelectedImageView.setVisibility(View.GONE);
                        holder.mItemUnselected.setVisibility(View.VISIBLE);
                    } else {
                        holder.mItemSelectedImageView.setVisibility(View.INVISIBLE);
                    }
                    // Fixed colour literals, one for night mode and one for day.
                    holder.mItemTitleTv.setTextColor(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
                }
                // Each row calls its own model's listener, which receives the row view rather than
                // the position.
                holder.mContentView.setOnClickListener(mDataList.get(position).mListener);
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * Caches the row's child views once, so binding needs no lookups.
         */
        public static class DialogHolder extends RecyclerView.ViewHolder {

            private View mContentView;
            private TextView mItemTitleTv;
            private TextView mItemDescriptionTv;
            private ImageView mItemSelectedImageView;
            private ImageView mItemUnselected;

            public DialogHolder(@NonNull View itemView) {
                super(itemView);

                // The whole row is the click target.
                mContentView = itemView;
                mItemTitleTv = itemView.findViewById(R.id.item_text_view);
                mItemDescriptionTv = itemView.findViewById(R.id.item_description_text_view);
                mItemSelectedImageView = itemView.findViewById(R.id.item_selected_image_view);
                mItemUnselected = itemView.findViewById(R.id.item_unselected_image_view);
            }

        }

        /**
         * Data for one row; the fields are public and the adapter reads them directly on each
         * bind.
         */
        public static class DialogModel {
            public String mTitle;
            public String mDescription;
            public boolean mIsSelected;
            public boolean mIsClickable;
            public View.OnClickListener mListener;

            /**
             * Set only by constructors that take it; it stays 0 otherwise.
             */
            private int mModeIndex;

            /**
             * Defaults: the title turns blue when selected, and rows are single choice.
             */
            public boolean mIsTitleSetBlue = true;
            public boolean mIsMultipleChoice = false;

            /**
             * Basic clickable row; the mode index stays 0.
             */
            public DialogModel(String mTitle, String mDescription, boolean mIsSelected,
                               View.OnClickListener mListener)

            {
                this.mTitle = mTitle;
                this.mDescription = mDescription;
                this.mIsSelected = mIsSelected;
                this.mListener = mListener;
                this.mIsClickable = true;
            }

            public DialogModel(String mTitle, String mDescription, boolean mIsSelected,
                               int mModeIndex, View.OnClickListener mListener) {
                this.mTitle = mTitle;
                this.mDescription = mDescription;
                this.mIsSelected = mIsSelected;
                this.mListener = mListener;
                this.mIsClickable = true;
                this.mModeIndex = mModeIndex;
            }

            public DialogModel(String mTitle, String mDescription, boolean mIsSelected,
                               int mModeIndex, boolean isTitleSetBlue, View.OnClickListener mListener) {
                this.mTitle = mTitle;
                this.mDescription = mDescription;
                this.mIsSelected = mIsSelected;
                this.mListener = mListener;
                this.mIsClickable = true;
                this.mModeIndex = mModeIndex;
                this.mIsTitleSetBlue = isTitleSetBlue;
            }

            /**
             * Multiple-choice row: when unselected it shows the empty icon instead of nothing.
             */
            public DialogModel(boolean isMultipleChoice, String mTitle, String mDescription, boolean mIsSelected,
                               int mModeIndex, View.OnClickListener mListener) {
                this.mTitle = mTitle;
                this.mDescription = mDescription;
                this.mIsSelected = mIsSelected;
                this.mListener = mListener;
                this.mIsClickable = true;
                this.mModeIndex = mModeIndex;
                this.mIsMultipleChoice = isMultipleChoice;
            }

            /**
             * The only constructor that can build a non-clickable row; the mode index stays 0.
             */
            public DialogModel(String mTitle, String mDescription, boolean mIsSelected, boolean isClickable,
                               View.OnClickListener mListener)

            {
                this.mTitle = mTitle;
                this.mDescription = mDescription;
                this.mIsSelected = mIsSelected;
                this.mListener = mListener;
                this.mIsClickable = isClickable;
            }

            public int getModeIndex() {
                return mModeIndex;
            }

            /**
             * Returns the same value as reading mIsSelected.
             */
            public boolean getIsIsSelected() {
                return mIsSelected;
            }

            /**
             * Changes only the model; the row updates when the adapter rebinds it.
             */
            public void setIsSelected(boolean selected) {
                this.mIsSelected = selected;
            }
        }
    }
}
