/*
 * Shows the account's name, avatar and settings rows, reading every value from AccountManager.
 * initViewData fills the titles and loads the avatar once the view exists. setViewData redraws the
 * name, row visibility and avatar each time the fragment becomes visible, and again when a
 * refreshAccount call succeeds. Most rows open account web pages in AccountWebFragment with a
 * current query. The avatar opens PickAvatarActivity for a result, the name opens
 * ChangeNameFragment, and logout goes through LogoutDialog.
 */
package com.android.bc.account.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.PickAvatarActivity;
import com.android.bc.account.AccountManager;
import com.android.bc.account.AccountWebFragment;
import com.android.bc.account.bean.AccountBean;
import com.android.bc.component.BCFragment;
import com.android.bc.global.GlobalApplication;
import com.android.bc.sysconfig.SettingsItemLayout;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.AppConfig;
import com.bc.library.util.ImmersiveEffectUtil;
import com.bc.library.util.ScreenUtils;
import com.mcu.bralerex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

/**
 * Account details display page
 */
public class AccountDetailFragment extends BCFragment implements View.OnClickListener {

    private static final String TAG = "AccountDetailFragment";

    /**
     * Shared avatar options. An empty URI shows account_icon, images are cached on disk and
     * subsampled by powers of two, and the view keeps its old image while loading. RGB_565 uses 2
     * bytes per pixel instead of 4.
     */
    public static DisplayImageOptions IMAGE_OPTION = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.account_icon)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Request code for PickAvatarActivity; onActivityResult acts only when this value comes back
     * with RESULT_OK.
     */
    private static final int PICK_AVATAR = 50;

    private TextView mTvName;
    private SettingsItemLayout mSilModifyPwd;
    private SettingsItemLayout mSilBindEmail;
    private SettingsItemLayout mBindAccountItem;
    private SettingsItemLayout m2FAItem;
    private SettingsItemLayout mAdvanceProtectItem;
    private ImageView mImRightIcon;
    private ImageView mImRightName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.android.bc.R.layout.account_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters, because findViews assigns the fields that setEvents and initViewData use.
        findViews(view);
        setEvents();
        initViewData();
    }

    private void initViewData() {
        if (getView() == null) {
            return;
        }
        mSilModifyPwd.setText(Utility.getResString(R.string.common_changePassword));
        mSilBindEmail.setText(Utility.getResString(R.string.common_mailbox_mailbox_description));
        mBindAccountItem.setText(Utility.getResString(R.string.sidebar_account_bind_third_part_page_title));
        // Set two-step verification title
        m2FAItem.setText(Utility.getResString(R.string.two_factor_authentication));
        // Display Advanced data protection page
        mAdvanceProtectItem.setVisibility(GlobalApplication.getInstance().isShowAdvanceProtectData() ?
                View.VISIBLE : View.GONE);
        mAdvanceProtectItem.setText(Utility.getResString(R.string.accounts_advanced_data_protection));
        // Set account information
        String displayName = AccountManager.getInstance().getDisplayName();
        mTvName.setText(displayName);
        ImageView imIcon = getView().findViewById(com.android.bc.R.id.im_icon);
        imIcon.setOnClickListener(this);
        // Only this first load has a listener. Once the image has loaded, its entry is removed
        // from the disk cache, so a later load of the same URL cannot reuse the stored file.
        ImageLoader.getInstance().displayImage(AccountManager.getInstance().getAccountIconUrl(), imIcon, IMAGE_OPTION, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                DiskCacheUtils.removeFromCache(AccountManager.getInstance().getAccountIconUrl(), ImageLoader.getInstance().getDiskCache());
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Configuration status bar dark effect
        if (getActivity() != null) {
            ImmersiveEffectUtil.adaptStatusLight(getActivity().getWindow(), false);
        }
        // Shows what AccountManager holds right away, then asks it to refresh and redraws only if
        // that succeeds.
        setViewData();
        refreshData();
    }


    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    private void setEvents() {
        mSilBindEmail.setOnClickListener(this);
        mSilModifyPwd.setOnClickListener(this);
        mBindAccountItem.setOnClickListener(this);
        m2FAItem.setOnClickListener(this);
        mAdvanceProtectItem.setOnClickListener(this);
        mImRightIcon.setOnClickListener(this);
        mImRightName.setOnClickListener(this);
        // The back arrow is looked up from the fragment's root view, which exists by the time
        // onViewCreated runs.
        if (getView() != null) {
            getView().findViewById(com.android.bc.R.id.im_back).setOnClickListener(this);
        }
    }

    private void refreshData() {
        AccountManager.getInstance().refreshAccount(new AccountManager.RefreshAccountDelegate() {
            @Override
            public void onSuccess() {
                BCLog.d(TAG, "refreshData, refresh account");
                // The refresh may finish after the page has been left, so views are updated only
                // while the fragment is resumed and visible; a failed refresh changes nothing.
                if (!isResumed() || !isVisible()) {
                    return;
                }
                setViewData();
            }

            @Override
            public void onFail() {

            }
        });
    }

    private void setViewData() {
        // Set account information
        String displayName = AccountManager.getInstance().getDisplayName();
        mTvName.setText(displayName);
        // Initialize the email information
        AccountBean.Email email = AccountManager.getInstance().getEmail();
        // hasEmail needs an email with a non-empty address. Change password shows if either
        // hasEmail is true or a password is set, while the email row shows only if both are true.
        // An email without a password, or a password without an email, shows just change password.
        boolean hasEmail = email != null && !TextUtils.isEmpty(email.getAddress());
        boolean isShowModifyPwd = hasEmail || AccountManager.getInstance().isHasPassword();
        mSilModifyPwd.setVisibility(isShowModifyPwd ? View.VISIBLE : View.GONE);
        boolean isShowBindEmail = hasEmail && AccountManager.getInstance().isHasPassword();
        mSilBindEmail.setVisibility(isShowBindEmail ? View.VISIBLE : View.GONE);
        if (isShowBindEmail) {
            // Reached only when isShowBindEmail is true, so email is non-null here, and the
            // address is shown masked.
            mSilBindEmail.setEndText(Utility.getEmailAddressWithStar(email.getAddress()));
        }
        // Set avatar
        ImageView imIcon = getView().findViewById(com.android.bc.R.id.im_icon);
        // Reloads with the shared options but no listener, so this load leaves its disk copy in
        // place.
        ImageLoader.getInstance().displayImage(AccountManager.getInstance().getAccountIconUrl(), imIcon, IMAGE_OPTION, null);
    }

    private void findViews(View view) {
        mTvName = view.findViewById(com.android.bc.R.id.tv_name_detail);
        mSilModifyPwd = view.findViewById(com.android.bc.R.id.sil_account_modify_password);
        mSilBindEmail = view.findViewById(com.android.bc.R.id.sil_account_bind_email);
        mBindAccountItem = view.findViewById(com.android.bc.R.id.bind_account_item);
        // The third-party binding row shows only when the third_login boolean resource is true.
        mBindAccountItem.setVisibility(Utility.getResBoolean(R.bool.third_login) ? View.VISIBLE : View.GONE);
        m2FAItem = view.findViewById(com.android.bc.R.id.fa_item);
        mAdvanceProtectItem = view.findViewById(com.android.bc.R.id.advance_protect_item);
        mImRightIcon = view.findViewById(com.android.bc.R.id.im_right_icon);
        mImRightName = view.findViewById(com.android.bc.R.id.im_right_name);
        // Top padding of one status-bar height keeps the content below the status bar.
        view.findViewById(com.android.bc.R.id.rl_container).setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        // v_mask_bottom, logout and delete are wired here rather than in setEvents; every click
        // lands in onClick.
        view.findViewById(com.android.bc.R.id.v_mask_bottom).setOnClickListener(this);
        view.findViewById(com.android.bc.R.id.btn_logout).setOnClickListener(this);
        view.findViewById(com.android.bc.R.id.delete_account_button).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the avatar has been picked, show it and delete the temporary file
        if (requestCode == PICK_AVATAR && resultCode == Activity.RESULT_OK) {
            // Only a successful pick that carries a data URI is shown. The URI's path is then
            // treated as a local file, deleted if it exists, and the result of the delete is
            // logged.
            if (data != null && data.getData() != null) {
                // Set profile picture
                Uri uri = data.getData();
                ImageView imIcon = getView().findViewById(com.android.bc.R.id.im_icon);
                imIcon.setImageURI(uri);
                File file = new File(uri.getPath());
                if (file.exists()) {
                    Log.d(TAG, "onActivityResult delete result: " + file.delete());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Several ids share a branch. Both avatar controls open the picker, the name arrow and
        // v_mask_bottom open ChangeNameFragment, and the account rows differ only in the query
        // added to the account URL.
        switch (id) {
            case com.android.bc.R.id.im_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case com.android.bc.R.id.im_icon:
            case com.android.bc.R.id.im_right_icon:
                Intent intent = new Intent(getActivity(), PickAvatarActivity.class);
                startActivityForResult(intent, PICK_AVATAR);
                break;
            case com.android.bc.R.id.im_right_name:
            case com.android.bc.R.id.v_mask_bottom:
                goToSubFragment(new ChangeNameFragment());
                break;
            case com.android.bc.R.id.btn_logout:
                showLogoutDialog();
                break;
            case com.android.bc.R.id.sil_account_bind_email:
            case com.android.bc.R.id.bind_account_item:
                // Email binding and third-party binding both open the profile section.
                goWebView(AppConfig.INSTANCE.getURL_MY_ACCTOUNT() + "?current=profile");
                break;
            case com.android.bc.R.id.sil_account_modify_password:
            case com.android.bc.R.id.fa_item:
            case com.android.bc.R.id.delete_account_button:
                // Password, two-factor and account deletion all open the security section.
                goWebView(AppConfig.INSTANCE.getURL_MY_ACCTOUNT() + "?current=security");
                break;
            case com.android.bc.R.id.advance_protect_item:
                 // Opens the same security section, with open=protection added to the query.
                 goWebView(AppConfig.INSTANCE.getURL_MY_ACCTOUNT() + "?current=security&open=protection");
                break;
        }
    }

    /**
     * Passes the URL to a new AccountWebFragment in its arguments under ACCOUNT_WEB_URL_KEY and
     * pushes it as a sub-fragment.
     */
    private void goWebView(String url) {
        AccountWebFragment webFragment = new AccountWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ACCOUNT_WEB_URL_KEY", url);
        webFragment.setArguments(bundle);
        goToSubFragment(webFragment);
    }

    /**
     * Shows the logout confirmation dialog
     */
    private void showLogoutDialog() {
        // There is no context once the fragment is detached, so no dialog is shown.
        if (getContext() == null) {
            return;
        }
        LogoutDialog dialog = new LogoutDialog(getContext());
        // Runs only after the user confirms in the dialog; it logs out, then closes the hosting
        // activity if it is still attached.
        dialog.setDialogListener(() -> {
            // Logout
            AccountManager.getInstance().logout();
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        dialog.show();
    }

    @Override
    public String getModuleName() {
        return "LocalSettings";
    }
}
