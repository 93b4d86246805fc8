/*
 * Builds a bottom-sheet dialog with a title, an optional description, a cancel control and a
 * vertical list of rows. Builder inflates the dialog layout once in its constructor, stores the
 * found views in the dialog's fields and makes the cancel control dismiss. Its setters then write
 * straight into those views, and create() returns that same dialog. DialogAdapter draws each
 * DialogModel row, picking icons, text color and click handling from the row's selected,
 * multiple-choice and clickable flags. When the adapter has an ItemClickListener, a row tap goes
 * to it instead of the row's own View.OnClickListener.
 */
package com.bc.library.component.dialog;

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
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * The constructor is protected, so outside callers go through Builder, which reaches it as a
 * nested class.
 */
public class RemoteDialog extends BottomSheetDialog {
    protected RemoteDialog(@NonNull Context context) {
        // The Material light bottom-sheet theme is passed explicitly, so the dialog uses it
        // whatever theme the given context has.
        super(context, R.style.Theme_Design_Light_BottomSheetDialog);
    }
    /**
     * These view fields are filled in by Builder, not by the dialog. They stay null when Builder
     * cannot get a LayoutInflater.
     */
    protected TextView mTitleTv;
    private TextView mDescriptionText;
    protected RecyclerView mContentRecyclerView;
    protected View mCancelButton;
    protected DialogAdapter mContentRecyclerViewAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog may have no window. In that case all the window styling below is skipped, but
        // super.onCreate has already run.
        if (getWindow() == null)
            return;
        // Color 0 is fully transparent, so only the inflated layout draws a background.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Full screen width, with the height fitted to the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM); // 设置为弹出在底部
        setCanceledOnTouchOutside(true); // true为点击弹窗外部时消失
    }

    @Override
    public void show() {
        super.show();
    }
    /**
     * Each Builder owns exactly one dialog, created in its constructor. Every setter changes that
     * dialog directly, and create() hands back the same object each time it is called.
     */
    public static class Builder {
        private RemoteDialog mDialog;
        public Builder(Context context) {
            mDialog = new RemoteDialog(context);
            // If no inflater is returned, the constructor stops here. create() then yields a
            // dialog with no content and null view fields.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null){
                return;
            }
            // The layout is inflated with no parent, so it gets no layout params from one.
            // addContentView supplies match-parent width and wrap-content height instead.
            View view = inflater.inflate(com.bc.library.R.layout.remote_setting_dialog_layout, null, false);
            mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.mTitleTv = view.findViewById(com.bc.library.R.id.dialog_title_text_view);
            mDialog.mDescriptionText = view.findViewById(com.bc.library.R.id.dialog_description_text);
            mDialog.mContentRecyclerView = view.findViewById(com.bc.library.R.id.dialog_content_recycler_view);
            mDialog.mCancelButton = view.findViewById(com.bc.library.R.id.dialog_cancel_button);
            // A RecyclerView lays out nothing without a layout manager. LinearLayoutManager with
            // just a context stacks rows vertically.
            mDialog.mContentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mDialog.mCancelButton.setOnClickListener(v -> {
                mDialog.dismiss();
            });

        }
        @NonNull
        public Builder setTitle(String title) {
            mDialog.mTitleTv.setText(title);
            return this;
        }
        @NonNull
        public Builder setDescription(String description) {
            mDialog.mDescriptionText.setText(description);
            mDialog.mDescriptionText.setVisibility(View.VISIBLE);
            return this;
        }
        @NonNull
        public Builder setRecyclerViewAdapter(ArrayList<DialogAdapter.DialogModel> data) {
            mDialog.mContentRecyclerViewAdapter = new DialogAdapter(data);
            mDialog.mContentRecyclerView.setAdapter(mDialog.mContentRecyclerViewAdapter);
            return this;
        }
        @NonNull
        public Builder setRecyclerViewAdapter(ArrayList<DialogAdapter.DialogModel> data, DialogAdapter.ItemClickListener listener) {
            mDialog.mContentRecyclerViewAdapter = new DialogAdapter(data);
            // The wrapper accepts a null listener. Tapping a clickable row forwards the model
            // first and then always dismisses the dialog.
            mDialog.mContentRecyclerViewAdapter.setItemClickListener(model -> {
                if (listener != null){
                    listener.onItemClick(model);
                }
                mDialog.dismiss();
            });
            // The click listener is installed before setAdapter, so rows are bound with it from
            // the start.
            mDialog.mContentRecyclerView.setAdapter(mDialog.mContentRecyclerViewAdapter);
            return this;
        }
        @NonNull
        public RemoteDialog create(){
            return mDialog;
        }
    }
    /**
     * The list given to the constructor is kept by reference. Later changes to it only appear
     * after the usual RecyclerView notify calls.
     */
    public static class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.DialogHolder>{
        public interface ItemClickListener {
            void onItemClick(DialogModel model);
        }
        /**
         * The adapter itself never reads mTag or mModeIndex. Callers get mModeIndex back through
         * getModeIndex(), and mTag through the public field.
         */
        public static class DialogModel {
            public String mTitle;
            public String mDescription;
            public boolean mIsSelected;
            public boolean mIsMultipleChoice;
            public int mTag;
            private int mModeIndex;
            public View.OnClickListener mListener;
            /**
             * Among the constructors, only the one taking isClickable can set this to false. The
             * field is public, though, so it can also be changed directly.
             */
            public boolean mIsClickable = true;
            public DialogModel(String title, String description, boolean isSelected, View.OnClickListener listener){
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = listener;
            }
            public DialogModel(String title, String description, boolean isSelected, int tag){
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = null;
                mIsClickable = true;
                mTag = tag;
            }
            public DialogModel(boolean isMultipleChoice,String title, String description, boolean isSelected, int tag){
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = null;
                mIsClickable = true;
                mTag = tag;
                mIsMultipleChoice = isMultipleChoice;
            }
            public DialogModel(String title, String description, boolean isSelected, int modeIndex, View.OnClickListener listener) {
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = listener;
                mModeIndex = modeIndex;
            }
            public DialogModel(boolean isMultipleChoice,String title, String description, boolean isSelected, int modeIndex, View.OnClickListener listener) {
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = listener;
                mModeIndex = modeIndex;
                mIsMultipleChoice = isMultipleChoice;
            }

            public DialogModel(String title, String description, boolean isSelected, boolean isClickable, View.OnClickListener listener) {
                mTitle = title;
                mDescription = description;
                mIsSelected = isSelected;
                mListener = listener;
                mIsClickable = isClickable;
            }

            public boolean getIsIsSelected() {
                return mIsSelected;
            }

            public int getModeIndex() {
                return mModeIndex;
            }

            public void setIsSelected(boolean isSelected) {
                mIsSelected = isSelected;
            }
        }
        /**
         * Looks up the row's child views once, so binding does not repeat findViewById for each
         * row.
         */
        public static class DialogHolder extends RecyclerView.ViewHolder{
            private View mContentView;
            private TextView mItemTitleTv;
            private TextView mItemDescriptionTv;
            private ImageView mItemSelectedImageView;
            private ImageView mItemUnselected;
            private View mDividerLine;
            public DialogHolder(View itemView) {
                super(itemView);
                mContentView = itemView;
                mItemTitleTv = itemView.findViewById(com.bc.library.R.id.item_text_view);
                mItemDescriptionTv = itemView.findViewById(com.bc.library.R.id.item_description_text_view);
                mItemSelectedImageView = itemView.findViewById(com.bc.library.R.id.item_selected_image_view);
                mItemUnselected = itemView.findViewById(com.bc.library.R.id.item_unselected_image_view);
                mDividerLine = itemView.findViewById(com.bc.library.R.id.divider_line);
            }
        }
        public ArrayList<DialogModel> mDataList;
        private ItemClickListener clickListener;
        public DialogAdapter(ArrayList<DialogModel> dataList){
            mDataList = dataList;
        }
        @NonNull
        @Override
        public DialogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is passed so the row gets the parent's layout params. attachToRoot is
            // false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(com.bc.library.R.layout.remote_dialog_holder_layout, parent, false);
            DialogHolder holder = new DialogHolder(view);
            return holder;
        }
        @Override
        public void onBindViewHolder(@NonNull DialogHolder holder, int position) {
            // Rows are recycled, so every visibility set below is set in both branches. This stops
            // a reused row keeping the previous row's state.
            holder.mItemTitleTv.setText(mDataList.get(position).mTitle);
            holder.mItemDescriptionTv.setText(mDataList.get(position).mDescription);
            // isEmpty is true for both null and "". Either way the description is removed with
            // GONE, so it leaves no blank gap.
            if (TextUtils.isEmpty(mDataList.get(position).mDescription)){
                holder.mItemDescriptionTv.setVisibility(View.GONE);
            }else{
                holder.mItemDescriptionTv.setVisibility(View.VISIBLE);
            }
            // A non-clickable row gets a resource color and neither icon. The tick stays
            // INVISIBLE, keeping its space, and the row stops taking clicks.
            if (!mDataList.get(position).mIsClickable) {
                // getDefaultNightMode returns the app-wide default mode, not the current
                // configuration. Only an explicit MODE_NIGHT_YES picks the gray_8 color;
                // follow-system falls to fill_primary.
                holder.mItemTitleTv.setTextColor(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? ContextCompat.getColor(holder.itemView.getContext(), com.bc.resources.R.color.gray_8) : ContextCompat.getColor(holder.itemView.getContext(), com.bc.resources.R.color.fill_primary));
                holder.mItemSelectedImageView.setVisibility(View.INVISIBLE);
                holder.mItemUnselected.setVisibility(View.GONE);
                holder.mContentView.setClickable(false);
            } else {
                // A selected row shows the tick whether or not it is multiple choice.
                if (mDataList.get(position).mIsSelected) {
                    holder.mItemSelectedImageView.setVisibility(View.VISIBLE);
                    holder.mItemUnselected.setVisibility(View.GONE);
                    holder.mItemTitleTv.setTextColor(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? 0xffe1e1e1 : 0xff333333);
                } else {
                    // For an unselected row, multiple choice shows the empty box. Single choice
                    // instead hides the tick with INVISIBLE, so the row's layout does not shift
                    // when it becomes selected.
                    if (mDataList.get(position).mIsMultipleChoice){
                        holder.mItemSelectedImageView.setVisibility(View.GONE);
                        holder.mItemUnselected.setVisibility(View.VISIBLE);
                    }else{
                        holder.mItemSelectedImageView.setVisibility(View.INVISIBLE);
                        holder.mItemUnselected.setVisibility(View.GONE);
                    }

                    holder.mItemTitleTv.setTextColor(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? 0xffe1e1e1 : 0xff333333);
                }
                // An adapter-level listener overrides every row's own mListener. It must be set
                // before rows are bound, because rows already bound keep their old handler until
                // they are bound again.
                if (clickListener == null) {
                    holder.mContentView.setOnClickListener(mDataList.get(position).mListener);
                } else {
                    // The position is captured when the row is bound, and the model is fetched
                    // with it when the row is tapped.
                    holder.mContentView.setOnClickListener(view -> {
                        clickListener.onItemClick(mDataList.get(position));
                    });
                }
            }

            // Only the last row hides its divider. With three rows, positions 0 and 1 show it and
            // position 2 does not.
            holder.mDividerLine.setVisibility((position == mDataList.size() - 1) ? View.GONE : View.VISIBLE);
        }
        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public void setItemClickListener(ItemClickListener listener) {
            clickListener = listener;
        }
    }
}
