/*
 * Provides a bottom-sheet dialog that shows a title, an optional description and a list of rows.
 * Builder creates the dialog, inflates its layout, binds the views into the dialog's fields and
 * wires the cancel button. Its setters then fill those views, and create returns that same
 * instance, so setters must run after the constructor and before show. The rows come from
 * DialogAdapter, which renders each DialogModel as a selected, unselected or disabled item. Clicks
 * go either to the model's own listener or to one adapter-wide listener. onCreate styles the
 * window so the sheet spans the screen width at the bottom.
 */
package com.android.bc.remoteConfig.common;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * An dialog slides up from the bottom of the screen.
 */
public class RemoteDialog extends BottomSheetDialog {

    /**
     * These view fields are assigned by Builder's constructor, not by onCreate; a dialog built
     * through the protected constructor alone has them null.
     */
    protected TextView mTitleTv;

    private TextView mDescriptionText;
    protected RecyclerView mContentRecyclerView;
    protected DialogAdapter mContentRecyclerViewAdapter;
    protected View mCancelButton;

    protected RemoteDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a window, all styling below is skipped.
        if (this.getWindow() == null) {
            return;
        }

        // A transparent window background lets only the inflated layout's own background show.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Full screen width, with height following the content.
        this.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);

        this.getWindow().setGravity(Gravity.BOTTOM);

        // Tapping outside the sheet cancels it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
    }

    public static class Builder {

        private RemoteDialog mDialog;

        /**
         * Inflation and view binding happen here, before any setter, because every setter writes
         * straight into the bound views.
         */
        public Builder(Context context) {
            mDialog = new RemoteDialog(context);

            final LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Without an inflater the constructor stops here, leaving the dialog without content
            // and its view fields null.
            if (inflater == null) {
                return;
            }

            // The layout is inflated with no parent, so its layout parameters are passed
            // explicitly to addContentView.
            View view = inflater.inflate(R.layout.remote_setting_dialog_layout, null, false);
            mDialog.addContentView(view, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            mDialog.mTitleTv = view.findViewById(R.id.dialog_title_text_view);
            mDialog.mDescriptionText = view.findViewById(R.id.dialog_description_text);
            mDialog.mContentRecyclerView = view.findViewById(R.id.dialog_content_recycler_view);
            mDialog.mCancelButton = view.findViewById(R.id.dialog_cancel_button);

            mDialog.mContentRecyclerView.setLayoutManager(new LinearLayoutManager(context));

            mDialog.mCancelButton.setOnClickListener(v -> mDialog.dismiss());
        }

        public Builder setTitle(String title) {
            mDialog.mTitleTv.setText(title);
            return this;
        }

        /**
         * The description view becomes visible only through this call; otherwise it keeps the
         * visibility the layout gives it.
         */
        public Builder setDescription(String description) {
            mDialog.mDescriptionText.setText(description);
            mDialog.mDescriptionText.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * No adapter-wide listener is set, so each row uses its model's own mListener, and the
         * dialog stays open after a click unless that listener dismisses it.
         */
        public Builder setRecyclerViewAdapter(ArrayList<DialogAdapter.DialogModel> dialogModels) {
            mDialog.mContentRecyclerViewAdapter = new DialogAdapter(dialogModels);

            mDialog.mContentRecyclerView.setAdapter(mDialog.mContentRecyclerViewAdapter);
            return this;
        }

        /**
         * Every row click calls the given listener, if there is one, and then always dismisses the
         * dialog. Because the adapter listener is non-null, the models' own mListener values are
         * never attached.
         */
        public Builder setRecyclerViewAdapter(
                ArrayList<DialogAdapter.DialogModel> dialogModels,
                DialogAdapter.ItemClickListener listener) {
            mDialog.mContentRecyclerViewAdapter = new DialogAdapter(dialogModels);
            mDialog.mContentRecyclerViewAdapter.setItemClickListener(
                    itemModel -> {
                        if (listener != null) {
                            listener.onItemClick(itemModel);
                        }
                        mDialog.dismiss();
                    });
            mDialog.mContentRecyclerView.setAdapter(mDialog.mContentRecyclerViewAdapter);
            return this;
        }

        /**
         * Returns the instance made in the constructor, so repeated calls yield the same dialog.
         */
        public RemoteDialog create() {
            return mDialog;
        }
    }

    /**
     * Renders DialogModel rows. When clickListener is set, it takes over click handling from the
     * per-model listeners.
     */
    public static class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.DialogHolder> {
        private ItemClickListener clickListener;

        public interface ItemClickListener {

            /**
             * Callback for dialog item clicked.
             *
             * @param data model of the item.
             */
            void onItemClick(DialogModel data);
        }

        /**
         * Constructors differ in which fields they set. mModeIndex, mTag and mIsMultipleChoice
         * keep their defaults of 0, 0 and false unless a constructor assigns them. Only the
         * six-argument constructor turns on multiple choice, and only the constructor taking
         * isClickable can create a disabled row.
         */
        public static class DialogModel {
            public DialogModel(
                    boolean isMultipleChoice,
                    String title,
                    String description,
                    boolean isSelected,
                    int modeIndex,
                    View.OnClickListener listener) {
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = listener;
                mIsClickable = true;
                mModeIndex = modeIndex;
                mIsMultipleChoice = isMultipleChoice;
            }

            public DialogModel(
                    String title,
                    String description,
                    boolean isSelected,
                    int modeIndex,
                    View.OnClickListener listener) {
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = listener;
                mIsClickable = true;
                mModeIndex = modeIndex;
            }

            public DialogModel(String title, String description, boolean isSelected, int tag) {
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = null;
                mIsClickable = true;
                mTag = tag;
            }

            public DialogModel(
                    String title,
                    String description,
                    boolean isSelected,
                    View.OnClickListener listener) {
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = listener;
                mIsClickable = true;
            }

            public boolean getIsIsSelected() {
                return mIsSelected;
            }

            public void setIsSelected(boolean isSelected) {
                mIsSelected = isSelected;
            }

            public DialogModel(
                    String title,
                    String description,
                    boolean isSelected,
                    boolean isClickable,
                    View.OnClickListener listener) {
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = listener;
                mIsClickable = isClickable;
            }

            public int getModeIndex() {
                return mModeIndex;
            }

            public String mTitle;
            public String mDescription;
            public boolean mIsSelected;
            public View.OnClickListener mListener;
            public boolean mIsClickable;
            public int mTag;
            private int mModeIndex;
            public boolean mIsMultipleChoice;
        }

        /**
         * The adapter holds the caller's list by reference, so later changes to it appear on the
         * next bind; nothing here calls notify methods.
         */
        public ArrayList<DialogModel> mDataList;

        public DialogAdapter(ArrayList<DialogModel> data) {
            mDataList = data;
        }

        public void setItemClickListener(ItemClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public DialogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflating against the parent without attaching lets the RecyclerView's layout
            // parameters apply while leaving attachment to the RecyclerView.
            View view = inflater.inflate(R.layout.remote_dialog_holder_layout, parent, false);
            return new DialogHolder(view);
        }

        @Override
        public void onBindViewHolder(DialogHolder holder, int position) {
            holder.mItemTitleTv.setText(mDataList.get(position).mTitle);
            holder.mItemDescriptionTv.setText(mDataList.get(position).mDescription);
            // TextUtils.isEmpty treats null and "" alike, so the description row collapses in both
            // cases.
            if (TextUtils.isEmpty(mDataList.get(position).mDescription)) {
                holder.mItemDescriptionTv.setVisibility(View.GONE);
            } else {
                holder.mItemDescriptionTv.setVisibility(View.VISIBLE);
            }

            // Disabled rows get a grey title chosen by night mode and no click handling. The
            // selected marker is INVISIBLE rather than GONE, so titles still line up with rows
            // that show it.
            if (!mDataList.get(position).mIsClickable) {
                int color =
                        Utility.getResColor(
                                Utility.getIsNightMode()
                                        ? R.color.text_hint_color_4d4d4d
                                        : R.color.sensitivity_default);

                holder.mItemTitleTv.setTextColor(color);

                holder.mItemSelectedImageView.setVisibility(View.INVISIBLE);
                holder.mItemUnselected.setVisibility(View.GONE);
                holder.mContentView.setClickable(false);
            } else {
                // Selected rows show the check marker and hide the empty one, whether or not the
                // row is multiple choice.
                if (mDataList.get(position).mIsSelected) {
                    holder.mItemSelectedImageView.setVisibility(View.VISIBLE);
                    holder.mItemUnselected.setVisibility(View.GONE);
                    holder.mItemTitleTv.setTextColor(
                            Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
                } else {
                    // Unselected multiple-choice rows show an empty marker. Single-choice rows
                    // hide the check with INVISIBLE, which keeps its column width.
                    if (mDataList.get(position).mIsMultipleChoice) {
                        holder.mItemSelectedImageView.setVisibility(View.GONE);
                        holder.mItemUnselected.setVisibility(View.VISIBLE);
                    } else {
                        holder.mItemSelectedImageView.setVisibility(View.INVISIBLE);
                        holder.mItemUnselected.setVisibility(View.GONE);
                    }
                    // Opaque ARGB colours: light grey text in night mode, dark grey otherwise.
                    int color = Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333;
                    holder.mItemTitleTv.setTextColor(color);
                }

                // Without an adapter listener, the model's own listener is attached, which may be
                // null and then leaves no click action.
                if (clickListener == null) {
                    holder.mContentView.setOnClickListener(mDataList.get(position).mListener);
                } else {
                    holder.mContentView.setOnClickListener(
                            v -> clickListener.onItemClick(mDataList.get(position)));
                }
            }

            // Only the last row hides its divider; with three rows, positions 0 and 1 show it and
            // position 2 does not.
            holder.mDividerLine.setVisibility(
                    (position != mDataList.size() - 1) ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * The whole row view is the click target; the child views are looked up once per holder
         * and reused on every bind.
         */
        public static class DialogHolder extends RecyclerView.ViewHolder {
            private View mContentView;
            private TextView mItemTitleTv;
            private TextView mItemDescriptionTv;
            private ImageView mItemSelectedImageView;
            private ImageView mItemUnselected;
            private View mDividerLine;

            public DialogHolder(View view) {
                super(view);

                mContentView = view;
                mItemTitleTv = view.findViewById(R.id.item_text_view);
                mItemDescriptionTv = view.findViewById(R.id.item_description_text_view);

                mItemSelectedImageView = view.findViewById(R.id.item_selected_image_view);
                mItemUnselected = view.findViewById(R.id.item_unselected_image_view);

                mDividerLine = view.findViewById(R.id.divider_line);
            }
        }
    }
}
