/*
 * Feeds a ListView with the rows of a change-password form: two blank spacer rows, fields for the
 * old, new and confirm password, and a show-password checkbox, all backed by a
 * RemoteChangePasswordData object set by the caller. getView uses getItemViewType to choose a
 * spacer row or a field row, reuses recycled views through tag holders, and fills each field from
 * the data object. Each field gets a TextWatcher that writes every edit back into the data object,
 * and the checkbox row flips the data's show-password flag and redraws the list. When the device
 * still uses its default username and password, the first spacer and the old-password row are
 * hidden.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.component.BCClearEditView;
import com.android.bc.devicemanager.RemoteChangePasswordData;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.android.bc.util.Utility;

/**
 * @description modify remote password
 * */

public class ChangePasswordAdapter extends RemoteBaseAdapter {

    private static final String TAG = "ChangePasswordAdapter";

    /**
     * List positions of the two spacer rows; together with NORMAL_ITEM_NUMBER they give
     * mTotalItemCount = 4 + 2 = 6.
     */
    public static final int SECTION_ONE_HEADER_POSITION = 0;
    public static final int SECTION_TWO_HEADER_POSITION = 2;
    /**
     * Number of view types, matching the two values that getItemViewType returns.
     */
    public static final int ITEM_VIEW_TYPE = 2;

    private RemoteChangePasswordData mPasswordData;

    public final static int NORMAL_ITEM_NUMBER = 4;

    public ChangePasswordAdapter(Context context) {
        super(context);
        mDividerPositions = new int[]{SECTION_ONE_HEADER_POSITION, SECTION_TWO_HEADER_POSITION};
        mTotalItemCount = NORMAL_ITEM_NUMBER + mDividerPositions.length;
    }

    /**
     * Item is divide into two type, the header view and the normal view
     *
     * @return ITEM_VIEW_TYPE
     */
    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        // Spacer positions give type 0 and every other position gives type 1; for example,
        // position 2 is a spacer and position 3 is a field row.
        for (int i = 0; i < mDividerPositions.length; i++) {
            if (position == mDividerPositions[i]) {
                // blank item
                return 0;
            }
        }
        // normal item
        return 1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        View itemView = null;

        // The device is fetched again on every call. Without a device, each row is an empty
        // RelativeLayout with no holder tag, so a later call will not reuse it as either row type
        // and will build a fresh view instead.
        mDevice = getTmpDevice();

        // if mDevice is null do not refresh views
        if (mDevice == null) {
            Log.d(TAG, "(refreshViews) --- mDevice or mSelChannel is null");
            itemView = new RelativeLayout(mContext);
            return itemView;
        }

        // draw remote item
        switch (getItemViewType(position)) {
            case 0: {
                BlankHolder mBlankHolder;
                // A recycled view is reused only if its tag is a BlankHolder; otherwise a new
                // spacer is built and tagged.
                if (convertView == null || !(convertView.getTag() instanceof BlankHolder)) {
                    mBlankHolder = new BlankHolder();
                    mBlankHolder.blankLayout = new RelativeLayout(mContext);
                    itemView = mBlankHolder.blankLayout;
                    itemView.setTag(mBlankHolder);
                } else {
                    itemView = convertView;
                    mBlankHolder = (BlankHolder) itemView.getTag();
                }
                mBlankLayoutHeight = (int)mContext.getResources().getDimension(R.dimen.remote_config_item_small_margin_top);

                // With default credentials the first spacer collapses to height 0 and is GONE,
                // matching the hidden old-password row. Other spacers use the small top margin
                // dimension as their height.
                if (position == 0 && mDevice.isDeviceUsernamePasswordDefault()) {
                    mBlankLayoutHeight = 0;
                    mBlankHolder.blankLayout.setVisibility(View.GONE);
                } else {
                    mBlankLayoutHeight = (int)mContext.getResources().getDimension(R.dimen.remote_config_item_small_margin_top);
                    mBlankHolder.blankLayout.setVisibility(View.VISIBLE);
                }

                // set height of the divide layout
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mBlankLayoutHeight);

                mBlankHolder.blankLayout.setLayoutParams(params);
                break;
            }

            case 1: {
                int itemPosition = getNormalItemPosition(position, mDividerPositions);
                RemoteItemHolder mItemHolder;

                if (convertView == null || !(convertView.getTag() instanceof RemoteItemHolder)) {
                    mItemHolder = new RemoteItemHolder();
                    mItemHolder.remoteItemLayout = new RemoteItemLayout(mContext);
                    itemView = mItemHolder.remoteItemLayout;
                    itemView.setTag(mItemHolder);
                } else {
                    itemView = convertView;
                    mItemHolder = (RemoteItemHolder) convertView.getTag();
                }

                final RemoteItemLayout currentRemoteItemLayout = mItemHolder.remoteItemLayout;
                ((BCClearEditView) currentRemoteItemLayout.getEditText()).clearTextChangedListeners();
                currentRemoteItemLayout.getEditText().setFilters(new InputFilter[]{});

                // Without password data, the field row is returned with its watchers and filters
                // cleared but its content not filled in.
                if (mPasswordData == null) {
                    Log.e(TAG, "(getView) ---mPasswordData is null");
                    break;
                }

                // refresh view
                switch (itemPosition) {
                    case 0: {
                        // Rows are picked by itemPosition: 0 is the old password, 1 the new
                        // password, 2 the confirm password and 3 the show-password checkbox.
                        if (mDevice.isDeviceUsernamePasswordDefault()) {
                            hideNormalItem(currentRemoteItemLayout);
                        } else {
                            currentRemoteItemLayout.setClickable(false);
                            currentRemoteItemLayout.setEditModeWithParams(Utility.getResString(R.string.remote_config_modify_password_page_old_password_tip), mPasswordData.getOldPassword(), Utility.getResString(R.string.remote_config_modify_password_page_old_password_placeholder));

                            // set password transformation method
                            if (mPasswordData.isShowPassword()) {
                                currentRemoteItemLayout.getEditText().setTransformationMethod(null);
                            } else {
                                currentRemoteItemLayout.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                            }


                            requestEditTextFocusInListView(currentRemoteItemLayout);
                            EditText et = currentRemoteItemLayout.getEditText();
                            // The old-password field takes focus and puts the cursor after its
                            // last character: after "abc" the cursor sits at index 3, and it sits
                            // at 0 when the field is empty.
                            if (!et.isFocused()) {
                                et.requestFocus();
                            }
                            CharSequence text = et.getText();
                            int position1 = TextUtils.isEmpty(text) ? 0 : text.length();
                            et.setSelection(position1);

                            currentRemoteItemLayout.setDiverMode(3);
                            // password length is limited to 31 characters
                            currentRemoteItemLayout.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
                            currentRemoteItemLayout.getEditText().addTextChangedListener(new OldPasswordChangeWatcher());
                        }
                        break;
                    }
                    case 1: {
                        currentRemoteItemLayout.setClickable(false);

                        currentRemoteItemLayout.setItemMode(4);

                        // set password transformation method
                        if (mPasswordData.isShowPassword()) {
                            currentRemoteItemLayout.getEditText().setTransformationMethod(null);
                        } else {
                            currentRemoteItemLayout.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }


                        currentRemoteItemLayout.setEditModeWithParams(Utility.getResString(R.string.remote_config_password_page_new_password_tip), mPasswordData.getNewPassword(), Utility.getResString(R.string.remote_config_password_page_new_password_placeholder));

                        requestEditTextFocusInListView(currentRemoteItemLayout);
                        currentRemoteItemLayout.setDiverMode(1);
                        currentRemoteItemLayout.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
                        currentRemoteItemLayout.getEditText().addTextChangedListener(new NewPasswordChangeWatcher());
                        break;
                    }
                    case 2: {
                        currentRemoteItemLayout.setClickable(false);

                        // set password transformation method
                        if (mPasswordData.isShowPassword()) {
                            currentRemoteItemLayout.getEditText().setTransformationMethod(null);
                        } else {
                            currentRemoteItemLayout.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }

                        currentRemoteItemLayout.setEditModeWithParams(Utility.getResString(R.string.remote_config_password_page_confirm_password_tip), mPasswordData.getConfirmPassword(), Utility.getResString(R.string.remote_config_password_page_confirm_password_placeholder));

                        requestEditTextFocusInListView(currentRemoteItemLayout);
                        currentRemoteItemLayout.setDiverMode(1);

                        currentRemoteItemLayout.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
                        currentRemoteItemLayout.getEditText().addTextChangedListener(new NewConfirmPasswordChangeWatcher());
                        break;
                    }
                    case 3: {
                        currentRemoteItemLayout.setDiverMode(2);
                        currentRemoteItemLayout.setCheckModeWithParams(getResourceString(R.string.remote_config_password_page_show_password), mPasswordData.isShowPassword());
                        // Tapping the row flips the shared show-password flag and redraws the
                        // list, so all three fields switch masking together.
                        currentRemoteItemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPasswordData.setIsShowPassword(!mPasswordData.isShowPassword());
                                notifyDataSetChanged();
                            }
                        });
                        break;
                    }
                    default: {
                        Log.e(TAG, "(getView) --- NORMAL_ITEM_TYPE is illegal");
                        break;
                    }
                }
                break;
            }
            default: {
                Log.e(TAG, "(getView) --- ITEM_TYPE is illegal");
                break;
            }
        }

        return itemView;
    }




    /**
     * Toggles masking for one RemoteItemLayout, using the selected state of its more view as the
     * flag: selected means plain text. setRemoteItemLayout must be called first, otherwise a click
     * only logs and returns.
     */
    private class PasswordEyeClick implements View.OnClickListener {
        private RemoteItemLayout mRemoteItemLayout;

        @Override
        public void onClick(View view) {

            if (mRemoteItemLayout == null) {
                Log.e(TAG, "(onClick) ---mRemoteItemLayout is null");
                return;
            }

            Boolean isSelected = mRemoteItemLayout.getMoreView().isSelected();

            if (isSelected) {
                mRemoteItemLayout.getMoreView().setSelected(false);
                mRemoteItemLayout.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                mRemoteItemLayout.getMoreView().setSelected(true);
                mRemoteItemLayout.getEditText().setTransformationMethod(null);
            }
        }

        public RemoteItemLayout getRemoteItemLayout() {
            return mRemoteItemLayout;
        }

        public void setRemoteItemLayout(RemoteItemLayout mRemoteItemLayout) {
            this.mRemoteItemLayout = mRemoteItemLayout;
        }
    }

    public int[] getDividerPositions() {
        return mDividerPositions;
    }

    /**
     * Does not recompute mTotalItemCount, while getItemViewType reads these positions directly, so
     * the two should be changed together.
     */
    public void setDividerPositions(int[] dividerPositions) {
        this.mDividerPositions = dividerPositions;
    }

    public int getTotalItemCount() {
        return mTotalItemCount;
    }

    public void setTotalItemCount(int totalItemCount) {
        this.mTotalItemCount = totalItemCount;
    }

    public RemoteChangePasswordData getPasswordData() {
        return mPasswordData;
    }

    public void setPasswordData (RemoteChangePasswordData passwordData) {
        this.mPasswordData = passwordData;
    }


    /**
     * On every change, each watcher copies the field's full current text into its own field of
     * mPasswordData. It does nothing while no data object is set.
     */
    private class OldPasswordChangeWatcher implements android.text.TextWatcher {

        public OldPasswordChangeWatcher() {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mPasswordData == null) {
                Log.e(TAG, "(onTextChanged) ---mPasswordData is null");
                return;
            }

            mPasswordData.setOldPassword(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * Same as OldPasswordChangeWatcher, but stores the text as the new password.
     */
    private class NewPasswordChangeWatcher implements android.text.TextWatcher {

        public NewPasswordChangeWatcher() {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mPasswordData == null) {
                Log.e(TAG, "(onTextChanged) ---mPasswordData is null");
                return;
            }

            mPasswordData.setNewPassword(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Same pattern again, storing the text as the confirm password.
     */
    private class NewConfirmPasswordChangeWatcher implements android.text.TextWatcher {

        public NewConfirmPasswordChangeWatcher() {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mPasswordData == null) {
                Log.e(TAG, "(onTextChanged) ---mPasswordData is null");
                return;
            }

            mPasswordData.setConfirmPassword(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Holder for an add button and its layout; toString returns a fixed label.
     */
    class AddButtonHold {
        public Button addButton;
        public LinearLayout addButtonLayout;

        @Override
        public String toString() {
            return "AddButtonHold";
        }
    }
}
