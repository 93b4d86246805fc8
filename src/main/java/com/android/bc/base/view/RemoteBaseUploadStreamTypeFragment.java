/*
 * Lists the upload stream options (clear, balanced, fluent) that a bound camera supports and
 * writes the chosen option back to the device. initData creates the presenter and calls getData,
 * which shows the loading view and asks the presenter for the stream config. The presenter answers
 * through refreshInfo or remoteGetStreamTypeFailed. refreshInfo turns the config bean into
 * SelDeviceItem rows that use this fragment as their click listener. onClick reads the tapped
 * row's label, maps it to a stream code and posts the set command, and its callback redraws the
 * list from the device's cached config.
 */
package com.android.bc.base.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.base.contract.RemoteBaseUploadStreamType;
import com.android.bc.base.presenter.RemoteBaseUploadStreamTypePresenterImpl;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.bean.device.BC_NAS_CFG_BEAN;
import com.android.bc.bean.otherbean.SelDeviceItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.deviceList.adapter.BCRecyclerAdapter;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class RemoteBaseUploadStreamTypeFragment extends BaseLoadingFragment implements RemoteBaseUploadStreamType.View, View.OnClickListener {

    private RecyclerView mRecycler;
    private RemoteBaseUploadStreamType.Presenter mPresenter;
    /**
     * Set only by newInstance, and handed to the presenter in initData.
     */
    private BC_NAS_BIND_INFO_ITEM_BEAN mInfo;
    private BCRecyclerAdapter mAdapter;
    /**
     * Created on the first click and reused for later clicks, so it keeps the device captured on
     * that first click.
     */
    private ICallbackDelegate mConfigStreamCallback;
    private int mLastStream;

    public static RemoteBaseUploadStreamTypeFragment newInstance(BC_NAS_BIND_INFO_ITEM_BEAN info) {
        RemoteBaseUploadStreamTypeFragment fragment = new RemoteBaseUploadStreamTypeFragment();
        fragment.mInfo = info;
        return fragment;
    }

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.base_camera_management_upload_stream_type);
    }

    @Override
    public void initView(View view) {
        mRecycler = view.findViewById(com.android.bc.R.id.remote_base_upload_stream_type_recycler_view);
        mAdapter = new BCRecyclerAdapter(new ArrayList<>());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mNavigationBar.setLeftClickListener(view -> onBackPressed());
        mLoadDataView.setRetryListener(view -> getData());
    }

    @Override
    public void removeAllCallback() {
        mPresenter.removeAllCallback();
    }

    @Override
    public void initData(Bundle bundle) {
        // The presenter has to exist before getData, the retry listener or removeAllCallback run,
        // because each of them calls it.
        mPresenter = new RemoteBaseUploadStreamTypePresenterImpl(this, mInfo);
        getData();
    }

    private void getData() {
        mLoadDataView.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading();
        mPresenter.getStreamTypeInfo();
    }

    @Override
    public void refreshInfo(BC_NAS_CFG_BEAN bean) {
        mAdapter.loadData(getItems(bean));
        mLoadDataView.loadSuccess();
        mLoadDataView.setVisibility(View.GONE);
    }

    /**
     * Builds one row for each stream the bean reports as supported, in the order clear, balanced,
     * fluent. The stream codes are 1 for clear, 4 for balanced and 2 for fluent. A row gets state
     * 1 when its code equals iStreamCfg and state 2 otherwise. For example, iStreamCfg 4 with all
     * three supported gives clear 2, balanced 1, fluent 2. Only the clear row gets the extra tip
     * string.
     */
    private List<Viewable> getItems(BC_NAS_CFG_BEAN bean){
        ArrayList<Viewable> items = new ArrayList<>();
        SelDeviceItem clear;
        if (bean.isSupportMain()) {
            clear = new SelDeviceItem(this, CLEAR,
                    bean.iStreamCfg() == 1 ? 1 : 2, false, true, 0,
                    Utility.getResString(R.string.base_camera_management_upload_clear_perferred_tip));
            items.add(clear);
        }

        if (bean.isSupportExt()) {
            SelDeviceItem balanced = new SelDeviceItem(this, BALANCED,
                    bean.iStreamCfg() == 4 ? 1 : 2, false, true, 0);
            items.add(balanced);
        }

        if (bean.isSupportSub()) {
            SelDeviceItem fluent = new SelDeviceItem(this, FLUENT,
                    bean.iStreamCfg() == 2 ? 1 : 2, false, true, 0);
            items.add(fluent);
        }

        return items;
    }

    @Override
    public void remoteGetStreamTypeFailed() {
        // Puts the loading view into its failed state, and its retry listener calls getData again.
        mLoadDataView.setLoadFailedState(R.string.common_load_failed);
    }

    /**
     * onClick maps a tapped row back to a stream code by comparing the row's displayed name with
     * these three strings.
     */
    public final String CLEAR = Utility.getResString(R.string.common_clarity_stream_clear);
    public final String FLUENT = Utility.getResString(R.string.common_clarity_stream_fluent);
    public final String BALANCED = Utility.getResString(R.string.common_clarity_stream_balanced);


    @Override
    public void onClick(View view) {
        // Takes the label from the sel_device_name TextView inside the tapped row.
        String streamName = ((TextView) view.findViewById(com.android.bc.R.id.sel_device_name)).getText().toString();
        Device device = mPresenter.getDevice();
        if (mConfigStreamCallback == null) {
            mConfigStreamCallback = (sender, cmdId, tag) -> {
                // A non-zero cmdId only stops the progress and shows a toast. Zero redraws the
                // rows from the device's current NAS config.
                if (cmdId != 0) {
                    mNavigationBar.stopProgress();
                    Utility.showToast(R.string.common_setting_info_failed);
                    return;
                }
                mNavigationBar.stopProgress();
                refreshInfo(device.getDeviceBean().getNasConfig());
            };
        }

        // The balanced check runs before the clear check and both use contains, so a name
        // containing both labels maps to 4. Fluent needs an exact match. Any unmatched name falls
        // back to 4, the same as balanced.
        device.postAsync(() -> {
            int newStream;
            if (streamName.contains(BALANCED)) {
                newStream = 4;
            } else if (streamName.contains(CLEAR)) {
                newStream = 1;
            } else if (FLUENT.equals(streamName)) {
                newStream = 2;
            } else {
                newStream = 4;
            }
            mLastStream = newStream;

            // The device's cached config bean is changed in place before it is sent, so the
            // success callback reads this same object when it redraws.
            BC_NAS_CFG_BEAN bean = device.getDeviceBean().getNasConfig();
            bean.iStreamCfg(newStream);
            return device.remoteSetIpcUploadBaseStreamType(bean);
        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_NAS_CFG, mConfigStreamCallback);

        // Progress starts after the command is posted, and the callback is the only place that
        // stops it.
        mNavigationBar.showProgress();
    }

    @Override
    public int getLayoutRes() {
        return com.android.bc.R.layout.remote_base_upload_stream_type_fragment_layout;
    }


}
