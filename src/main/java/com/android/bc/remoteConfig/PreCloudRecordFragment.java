/*
 * Decides where to send the user each time this page becomes visible. It first queries the user's
 * cloud video list; any item opens CloudVideoActivity after a short delay and finishes the host
 * activity. An empty, unparsable or rejected result leads to a bound-device query, then an account
 * refresh. Depending on email verification, cloud-capable local devices and whether cloud is
 * enabled, the user lands on a binding, no-device, shop or no-data page, or the video activity.
 * Each async result first checks isLeaveFragment, and onDestroy cancels the pending request and
 * the delayed launch.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.CloudStorage.bean.VideoListInfo;
import com.android.bc.CloudVideoActivity;
import com.android.bc.R;
import com.android.bc.URLRequest.VideoCloud.QueryUserVideoListRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.account.bean.CloudUserDeviceBean;
import com.android.bc.account.view.CloudBindFragment;
import com.android.bc.account.view.CloudNoData;
import com.android.bc.account.view.CloudNoDeviceFragment;
import com.android.bc.account.cloud.cloudService.CloudShopFragment;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.realplay.LoadDataView;
import com.google.gson.Gson;

import java.util.List;

/**
 * The click listener is used as the load view's retry listener, and a retry reruns the whole check
 * from the start.
 */
public class PreCloudRecordFragment extends BCFragment implements View.OnClickListener {
    private Context mContext;
    private QueryUserVideoListRequest mQueryUserVideoListRequest;
    private LoadDataView mLoadViewPreCloud;
    /**
     * Set in onDestroy. Together with isHidden, it makes late async results drop out.
     */
    private boolean mIsDestroyed;
    /**
     * The delayed launch of the video activity. It is created once and kept so onDestroy can
     * remove it from the handler.
     */
    private Runnable mRunnable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pre_cloud_record_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View fragmentContainer, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(fragmentContainer, savedInstanceState);

        mLoadViewPreCloud = fragmentContainer.findViewById(R.id.load_view_pre_cloud);
        mLoadViewPreCloud.setRetryListener(this);
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the host activity instead of popping this fragment, and returns true to mark
        // it handled.
        getActivity().finish();
        return true;
    }

    @Override
    protected void onFragmentVisible() {
        // The check reruns on every visibility, so results reflect the account's current state.
        super.onFragmentVisible();
        get();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
    }

    private void get() {
        loading();
        // try loading cloud all video
        queryVideoList(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String result) {
                if (isLeaveFragment()) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    VideoListInfo fromJson = gson.fromJson(result, VideoListInfo.class);

                    // A null result, a null items list, or an empty list all count as no cloud
                    // video. A JSON parse exception is treated the same way.
                    if (fromJson != null && fromJson.items != null && fromJson.items.size() > 0) {
                        // cloud video has value , go to cloud page
                        goCloudStoragePage();
                    } else {
                        // cloud is empty
                        checkIsHasDeviceInCloud();
                    }
                } catch (Exception e) {
                    // cloud is empty
                    checkIsHasDeviceInCloud();
                }
            }

            @Override
            public void onReject(int errorCode, String errorMessage) {
                if (isLeaveFragment()) {
                    return;
                }
                checkIsHasDeviceInCloud();
            }
        });
    }

    private void checkIsHasDeviceInCloud() {
        // check user add device is at cloud or not
        new BindDeviceListManager().queryBindDeviceList(new BindDeviceListManager.QueryCallback() {
            @Override
            public void onSuccess(List<CloudUserDeviceBean> list) {
                if (isLeaveFragment()) {
                    return;
                }
                // A null or empty bound-device list leads to the account-based page choice. Any
                // bound device goes to whenHasDeviceInCloud instead.
                if (list == null || list.size() == 0) {
                    // go to cloud page and select is have right to bind device or not
                    goCloudStoragePageFail();
                } else {
                    whenHasDeviceInCloud();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorInfo) {
                if (isLeaveFragment()) {
                    return;
                }
                // The failed state offers retry through onClick.
                fail();
            }
        });
    }

    private void goCloudStoragePageFail() {
        AccountManager.getInstance().refreshAccount(new AccountManager.RefreshAccountDelegate() {
            @Override
            public void onSuccess() {
                if (isLeaveFragment()) {
                    return;
                }
                loadingFinish();
                BCFragment fragment;
                // Checks run in order: unverified email first, then no cloud-capable local device,
                // then cloud not enabled, otherwise the no-data page.
                if (!AccountManager.getInstance().isEmailVerified()) {
                    fragment = new CloudBindFragment();
                } else if(!isHasAbilityDevice()) {// No device can support cloud.
                    fragment = new CloudNoDeviceFragment();
                } else if(!AccountManager.getInstance().isCloudEnabled()) {
                    fragment = new CloudShopFragment();
                } else {
                    fragment = new CloudNoData();
                }
                goToSubFragment(fragment);
            }

            @Override
            public void onFail() {
                fail();
            }
        });
    }

    /**
     * Scans the local normal device list and stops at the first device that supports cloud or can
     * be updated to support it. An empty list returns false.
     */
    public static boolean isHasAbilityDevice() {
        boolean isHasCloudAbilityDevice = false;
        List<Device> deviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        for (int i = 0; i < deviceList.size(); i++) {
            Device device = deviceList.get(i);
            if (device.getIsCanUpdateToSupportCloud() ||
                    device.getIsSupportCloud()) {
                isHasCloudAbilityDevice = true;
                break;
            }
        }
        return isHasCloudAbilityDevice;
    }

    @Override
    public void onAttach(Context context) {
        // Kept for starting the video activity from the delayed runnable.
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void goCloudStoragePage() {
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isLeaveFragment()) {
                        Log.d(this.getClass().getName(), "fortest (run) ---  (isLeaveFragment())");
                        return;
                    }
                    loadingFinish();
                    if (mContext != null) {
                        mContext.startActivity(new Intent(mContext, CloudVideoActivity.class));
                    }
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            };
        }
        // After 500 ms the runnable clears loading, starts CloudVideoActivity and finishes the
        // host activity. It is skipped if the page was left meanwhile.
        UIHandler.getInstance().postDelayed(mRunnable, 500);
    }

    private void whenHasDeviceInCloud() {
        AccountManager.getInstance().refreshAccount(new AccountManager.RefreshAccountDelegate() {
            @Override
            public void onSuccess() {
                if (isLeaveFragment()) {
                    return;
                }
                loadingFinish();
                // A bound device exists here, so the device-capability check is skipped. A
                // verified account with cloud enabled goes straight to the video page.
                if (!AccountManager.getInstance().isEmailVerified()) {
                    // go to bind email page
                    goToSubFragment(new CloudBindFragment());
                } else if (!AccountManager.getInstance().isCloudEnabled()) {
                    // go to cloud shop infomation page
                    goToSubFragment(new CloudShopFragment());
                } else {
                    // go to cloud play back page
                    goCloudStoragePage();
                }
            }

            @Override
            public void onFail() {
                fail();
            }
        });
    }


    private void queryVideoList(BaseRequest.Delegate delegate) {
        // Any earlier request is cancelled before a new one is sent.
        if (mQueryUserVideoListRequest != null) {
            mQueryUserVideoListRequest.cancelTask();
        }
        mQueryUserVideoListRequest = new QueryUserVideoListRequest();
        mQueryUserVideoListRequest.setParams(delegate, null, null, null, 5, null, null);
        mQueryUserVideoListRequest.sendRequestAsync();
    }

    private boolean isLeaveFragment() {
        // Being hidden counts as leaving, so results that arrive while hidden are dropped. The
        // next visibility runs get again.
        return mIsDestroyed || isHidden();
    }


    @Override
    public void onDestroy() {
        // The flag is set before cancelling, so callbacks arriving during teardown return early.
        mIsDestroyed = true;
        if (mQueryUserVideoListRequest != null) {
            mQueryUserVideoListRequest.cancelTask();
        }
        if (mRunnable != null) {
            UIHandler.getInstance().removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }

    private void loadingFinish() {
        mLoadViewPreCloud.loadSuccess();
    }

    private void loading() {
        mLoadViewPreCloud.setLoading(R.string.common_loading_info);
    }
    private void fail() {
        mLoadViewPreCloud.setLoadFailedState(R.string.common_load_failed);
    }

    @Override
    public void onClick(View v) {
        get();
    }
}
