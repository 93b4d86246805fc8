/*
 * Moves through the setup wizard using a static, ordered list of step pages that every page
 * shares. To advance, the current page is found in that list and removed, and the following page
 * is shown, with IPC pages routed through an InitBaseFragment. When no later page exists, the
 * wizard ends by finishing the activity and posting the finish event. The QR-code export of the
 * device uid ends by advancing whatever the permission result.
 */
package com.bralerex.init.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bc.library.BCLog;
import com.bc.library.R;
import com.bc.library.base.fragment.BCBaseFragment;
import com.bc.library.component.BCSnackBar;
import com.bc.library.component.BCToast;
import com.bc.library.router.service.AppRouterService;
import com.bc.library.util.PermissionUtil;
import com.bc.library.util.PermissionsCallback;
import com.bralerex.db.bean.DBDeviceAbility;
import com.bralerex.design.component.PermissionsDialogUtil;
import com.bralerex.devices.extension.DeviceGetDataKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class InitStepRootFragment extends BCBaseFragment {
    private static final String TAG = "InitStepRootFragment";

    /**
     * Looked up once per fragment instance; used for the QR code, the gallery save and the bind
     * dialog on exit.
     */
    private final AppRouterService appService = ARouter.getInstance().navigation(AppRouterService.class);
    private InitDeviceViewModel viewModel;

    /**
     * Created on first use and scoped to the activity, so it holds the same device data as the
     * other step pages; the first call needs the fragment attached.
     */
    private InitDeviceViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(requireActivity().getViewModelStore(),
                    requireActivity().getDefaultViewModelProviderFactory(),
                    requireActivity().getDefaultViewModelCreationExtras())
                    .get(InitDeviceViewModel.class);
        }
        return viewModel;

    }

    //页面链表
    public static List<InitStepRootFragment> mPageNameList = new ArrayList<>();
    /**
     * Divisor for the progress fraction that InitStepBaseFragment posts.
     */
    public static int sPageSize = 0;

    public void saveQrCodeToGallery() {
        PermissionUtil.requestWriteMediaStoragePermissions(this, new PermissionsCallback() {
            @Override
            public void onGranted() {
                BCLog.d(TAG, "saveQrCodeToGallery, permission granted");
                String uid = getViewModel().getDbDevice().getDeviceUid();
                String scanCode = appService.generateScanCodeString(uid);
                // An empty scan code skips the image but still advances below.
                if (!TextUtils.isEmpty(scanCode)) {
                    try {
                        // Any exception while building or saving the image is logged and dropped,
                        // so the wizard still moves on.
                        Bitmap bitmap = appService.createQRCodeWithDescribe(scanCode,
                                DeviceGetDataKt.getModelName(getViewModel().getDbDevice()), uid,
                                (int)getResources().getDimension(R.dimen.remote_share_image_size), 20);
                        if (bitmap != null && getContext() != null) {
                            BCLog.d(TAG, "saveQrCodeToGallery start: " + uid);
                            // Adding the current milliseconds gives repeated saves for one device
                            // distinct names.
                            appService.saveBmp2Gallery(getContext(), bitmap, uid + "_" + System.currentTimeMillis());
                        }
                    } catch (Exception e) {
                        BCLog.e(TAG, "saveQrCodeToGallery failure " + e);
                        e.printStackTrace();
                    }
                }
                // Runs whether or not an image was saved.
                goNextPage();
            }

            @Override
            public void onDenied(Set<String> permissions) {
                BCLog.e(TAG, "saveQrCodeToGallery, no permission");
                PermissionsDialogUtil.showGuideToMediaPermissionDialog(requireContext(), () -> {
                    BCLog.d(TAG, "saveQrCodeToGallery, permission denied");
                    BCToast.showToast(getContext(), com.bc.resources.R.string.common_capture_sdcard_unavailable);
                    // After the guide dialog's callback, a storage-unavailable toast is shown and
                    // the wizard continues without the image.
                    goNextPage();
                    return null;
                }, null);
            }
        });
    }

    protected void showSetupFailed() {
        if (getContext() == null) {
            BCLog.e(getClass().getName(), "(run) --- context is null");
            return;
        }
        // The snackbar button leaves the whole wizard through exitWizard.
        new BCSnackBar.Builder(getContext())
                .setButtonText(com.bc.resources.R.string.device_init_setup_wizard_exit_init)
                .setMessageText(com.bc.resources.R.string.common_operate_failed)
                .setDelegate(() -> exitWizard())
                .show();
    }

    /**
     * 下一页
     */
    protected void goNextPage() {
        // Pages are matched by identity; if this page is missing or is the last entry, the loop
        // finishes without returning and the wizard exits.
        for (int i = 0; i < mPageNameList.size(); i++) {
            InitStepRootFragment page = mPageNameList.get(i);
            if (this == page) {
                //不考虑当前为最后一页的情况
                if (i >= mPageNameList.size() - 1) {
                    continue;
                }

                //跳转到下一页
                InitStepRootFragment next = mPageNameList.get(i + 1);
                // Removing this page first keeps only pages still ahead in the list, so the next
                // page moves to index i.
                mPageNameList.remove(page);
                //下一页是IPC页面且父页面是InitBaseFragment时，由父页面跳转
                if (next instanceof InitIpcDeviceFragment && getParentFragment() instanceof InitBaseFragment) {
                    ((InitBaseFragment)getParentFragment()).goToSubFragment(next);
                } else if (this instanceof InitIpcDeviceFragment) {
                    // 当前为IPC页面，返回到新的InitBaseFragment
                    goToSubFragment(InitBaseFragment.Companion.newInstance(false));
                } else {
                    // 当前也还在步骤流程中，直接跳转进入下一个步骤
                    goToSubFragment(next);
                }
                // Skips the exit call below.
                return;
            }
        }
        //当前是最后一页，退出初始化
        exitWizard();
    }

    protected void exitWizard() {
        //退出初始化界面
        Activity activity = getActivity();
        // Finishing only requests closure, so the bind check and finish event below still run on
        // the view model.
        if (activity != null) {
            activity.finish();
        }
        DBDeviceAbility ability = getViewModel().getDbDeviceAbility();
        // Offered only when ability data is loaded and reports NAS bind support.
        if (ability != null && ability.getIsSupportNasBind()) {
            appService.checkToShowInitBindBaseDialog();
        }
        getViewModel().postInitFinishEvent();
    }
}
