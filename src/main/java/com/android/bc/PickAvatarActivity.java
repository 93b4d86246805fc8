/*
 * Lets the user replace the account avatar with a camera photo or a gallery image, cropped by
 * UCrop to a square of at most 512 by 512, then uploaded. The popup on the pick button first leads
 * to a permission check. The chosen path then starts the camera or the gallery, whose result
 * onActivityResult sends to the crop page, and the crop result goes to handleUpload. handleUpload
 * sends AvatarParamsRequest, and its success sends RefreshIconRequest, which reports back through
 * onConfirm or onReject. The shared files mOrigin (camera output) and mCorp (crop output) are kept
 * across recreation through the saved instance state. On success the crop file's URI is returned
 * with RESULT_OK; on failure an error view offers a retry from mCorp.
 */
package com.android.bc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.android.bc.URLRequest.account.AvatarParamsRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PatchJsonRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.view.AccountDetailFragment;
import com.android.bc.component.LoadingButton;
import com.android.bc.component.SelectPicturePopupWindow;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.ImmersiveEffectUtil;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bralerex.design.component.PermissionsDialogUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the BaseRequest delegate for RefreshIconRequest, so that request's outcome arrives in
 * onConfirm or onReject below.
 */
public class PickAvatarActivity extends BaseActivity implements View.OnClickListener,
        BaseRequest.Delegate {

    private static final String        TAG                   = "PickAvatarActivity";
    /**
     * Both result codes are matched in onActivityResult to tell the camera result from the gallery
     * result.
     */
    private static final int           CAMERA_REQUEST_CODE   = 20;
    private static final int           GALLERY_REQUEST_CODE  = 21;
    /**
     * Compared with the request code in onRequestPermissionsResult.
     */
    private static final int           CAMERA_PERMISSION_REQ = 1;
    private              LoadingButton mBtnPick;
    private              ImageView     mImIcon;
    private              BCNavigationBar mNavPickAvatar;
    /**
     * Camera output file, or null if createTempFile failed.
     */
    private              File          mOrigin;
    /**
     * Crop output file; it is uploaded, reused by the retry tap and returned to the caller on
     * success.
     */
    private              File          mCorp;
    /**
     * Shown when either upload request fails; tapping it uploads mCorp again.
     */
    private              RelativeLayout mRlError;
    /**
     * Must be registered in onCreate, because AndroidX throws if registerForActivityResult is
     * called once the activity is started.
     */
    private ActivityResultLauncher<String[]> readPermissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pick_avatar_activity);
        ImmersiveEffectUtil.adjustNightMode(getWindow());

        mRlError = findViewById(R.id.rl_error);
        mRlError.setOnClickListener(this);
        mNavPickAvatar = findViewById(R.id.nav_pick_avatar);
        mNavPickAvatar.setLeftClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        mImIcon = findViewById(R.id.im_icon);
        // Shows the current avatar until a new one is picked.
        ImageLoader.getInstance().displayImage(AccountManager.getInstance().getAccountIconUrl(), mImIcon, AccountDetailFragment.IMAGE_OPTION,
                null);
        mBtnPick = findViewById(R.id.btn_pick);
        mBtnPick.setOnClickListener(this);

        // 创建原图的存储路径和裁剪后图像的存储路径
        // A recreated activity takes back the files of the one before, which the camera or crop page
        // may be writing into.
        mOrigin = savedInstanceState != null ? (File) savedInstanceState.getSerializable("origin") : createOriImageFile();
        mCorp = savedInstanceState != null ? (File) savedInstanceState.getSerializable("crop") : createCropImageFile();

        registerReadMediaPermission();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == mBtnPick) {
            SelectPicturePopupWindow popupWindow = new SelectPicturePopupWindow(this);
            popupWindow.setOnSelectedListener((view1, which) -> {
                // Index 0 opens the camera, 1 the album, and 2 only closes the popup. The error
                // view is hidden first so a stale failure does not stay on screen during a new
                // pick.
                switch (which) {
                    case 0: {
                        popupWindow.dismissPopupWindow();
                        mRlError.setVisibility(View.GONE);
                        onPickFromCameraClick();
                        break;
                    }
                    case 1: {
                        popupWindow.dismissPopupWindow();
                        mRlError.setVisibility(View.GONE);
                        onPickFromAlbumClick();
                        break;
                    }
                    case 2: {
                        popupWindow.dismissPopupWindow();
                    }
                }
            });
            popupWindow.showPopupWindow(this);
        } else if (view == mRlError) {
            mRlError.setVisibility(View.GONE);
            // The retry re-sends the last cropped image without asking the user to pick again.
            handleUpload(Uri.fromFile(mCorp));
        }
    }

    /**
     * UCrop writes the square result into mCorp and reports back to onActivityResult with
     * UCrop.REQUEST_CROP.
     */
    public void startCropActivity(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(Color.WHITE);
        options.setStatusBarColor(Color.WHITE);
        options.setHideBottomControls(true);
        options.setShowCropGrid(false);
        options.setFreeStyleCropEnabled(true);
        options.setAllowedGestures(2, 2, 2);
        options.setShowCropFrame(false);
        options.setToolbarTitle(Utility.getResString(com.mcu.bralerex.R.string.sidebar_account_modify_profile_picture_page_title));
        options.setToolbarWidgetColor(Color.BLACK);
        UCrop.of(uri, Uri.fromFile(mCorp))
                .withAspectRatio(1, 1)
                .withOptions(options)
                .withMaxResultSize(512, 512)
                .start(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant starts the camera; on a denial nothing else happens and the page stays as
        // it is.
        if (CAMERA_PERMISSION_REQ == requestCode) {
            if (PermissionUtil.checkPermission(this, 1)) {
                realPickFromCamera();
            }
        }
    }

    private void registerReadMediaPermission(){
        readPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                        new ActivityResultCallback<Map<String, Boolean>>() {
                            @Override
                            public void onActivityResult(Map<String, Boolean> isGrant) {
                                // The map of grants is ignored and the permission is checked again
                                // through the helper. On refusal, a dialog from
                                // PermissionsDialogUtil is shown.
                                if (com.bc.library.util.PermissionUtil.checkReadMediaPermission(PickAvatarActivity.this)) {
                                    realPickFromAlbum();
                                } else {
                                    BCLog.e(TAG, "registerReadMediaPermission, refuse permission");
                                    PermissionsDialogUtil.showGuideToMediaPermissionDialog(PickAvatarActivity.this,
                                            () -> null,
                                            null);
                                }
                            }
                        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results, such as a cancelled camera, gallery or crop, are skipped, so nothing
        // changes on the page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The photo is read from mOrigin rather than from data, because EXTRA_OUTPUT in
                // realPickFromCamera told the camera to write there.
                case CAMERA_REQUEST_CODE: {
                    startCropActivity(Uri.fromFile(mOrigin));
                    break;
                }
                case GALLERY_REQUEST_CODE: {
                    // The gallery returns the picked image's content URI in the Intent data.
                    startCropActivity(data.getData());
                    break;
                }
                case UCrop.REQUEST_CROP: {
                    handleUpload(Uri.fromFile(mCorp));
                    break;
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putSerializable("origin", mOrigin);
        outState.putSerializable("crop", mCorp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the uncropped camera image is removed, once the page finishes: a recreated page goes
        // on with it. The crop file's URI may have been handed back in onConfirm.
        if (isFinishing() && mOrigin != null && mOrigin.exists()) {
            mOrigin.delete();
        }
    }

    private void handleUpload(Uri uri) {
        // The new image is shown at once, before the server confirms it.
        mImIcon.setImageURI(uri);
        mBtnPick.showLoading();
        // The upload starts 800 ms later on the UI handler. If it succeeds, the profile PATCH is
        // sent next; if it fails, loading stops and the retry view appears.
        UIHandler.postDelayed(() -> new AvatarParamsRequest(new AvatarParamsRequest.Callback() {

            @Override
            public void success() {
                new RefreshIconRequest().sendRequestAsync();
            }

            @Override
            public void fail(int code, String msg) {
                mBtnPick.stopLoading();
                mRlError.setVisibility(View.VISIBLE);
            }
        }, uri).sendRequestAsync(), 800L);
    }

    // 处理从相册选择图片
    private void onPickFromAlbumClick() {
        // The answer arrives in the launcher callback set up in registerReadMediaPermission.
        com.bc.library.util.PermissionUtil.requestReadMediaPermission(readPermissionLauncher);
    }

    private void realPickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picked image comes back to onActivityResult under GALLERY_REQUEST_CODE.
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    // 处理图片拍照
    private void onPickFromCameraClick() {
        // If the permission is already held, the camera opens at once; otherwise the answer goes
        // to onRequestPermissionsResult.
        if (PermissionUtil.checkAndRequestPermission(this, 1)) {
            realPickFromCamera();
        }
    }

    private void realPickFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grant flags let the camera app write through the FileProvider URI into this app's
        // private mOrigin file. FileProvider.getUriForFile needs its authority to match a provider
        // the app declares.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri imageUri = FileProvider.getUriForFile(this, "com.mcu.bralerex.fileProvider", mOrigin);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    private File createOriImageFile() {
        // The file lives in the OriPicture folder under the app-specific external pictures
        // directory, which is created if missing.
        File imageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        File tmpFile = null;
        try {
            // createTempFile adds a unique suffix, so each opened page gets its own file. On
            // IOException, null is returned.
            tmpFile = File.createTempFile("temp_origin", ".jpg", imageDir);
        } catch (IOException ignore) {
        }
        return tmpFile;
    }

    private File createCropImageFile() {
        // Same as createOriImageFile but in CropPicture; the result is also null on IOException.
        File imageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/CropPicture");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        File tmpFile = null;
        try {
            tmpFile = File.createTempFile("corp_output", ".jpg", imageDir);
        } catch (IOException ignore) {
        }
        return tmpFile;
    }

    @Override
    public void onConfirm(String result) {
        mBtnPick.stopLoading();
        BCLog.d(TAG, "refresh account");
        AccountManager.getInstance().refreshAccount(null);
        Intent data = new Intent();
        data.setData(Uri.fromFile(mCorp));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onReject(int code, String error) {
        mBtnPick.stopLoading();
        mRlError.setVisibility(View.VISIBLE);
    }

    /**
     * PATCHes the user's profile after the image upload has succeeded. Its outcome goes to the
     * outer activity's onConfirm or onReject.
     */
    private class RefreshIconRequest extends PatchJsonRequest {

        @Override
        protected String getJson() {
            // Builds {"avatar":{"source":"storage","type":"jpg"}}. If a JSONException occurs, null
            // is returned as the body.
            try {
                JSONObject avatarParams = new JSONObject();
                avatarParams.put("source", "storage");
                avatarParams.put("type", "jpg");

                JSONObject params = new JSONObject();
                params.put("avatar", avatarParams);

                return params.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected Map<String, String> getHeadersMap() {
            // The profile endpoint needs the account token in the headers.
            return getHeaderWithToken();
        }

        @Override
        protected String getUrl() {
            return URL_ACCOUNT_API + "/v1.0/users/@me/profile/";
        }

        @Override
        protected Delegate getDelegate() {
            return PickAvatarActivity.this;
        }
    }
}
