/*
 * Shows one camera bound to a base, using the info passed to newInstance: a row with its upload
 * stream type and an unbind button. initData builds the presenter only when that info exists.
 * onFragmentVisible and removeAllCallback skip their work when the presenter is missing. Each time
 * the fragment becomes visible, the row starts loading and asks the presenter for the stream type;
 * the callbacks update the row or the button on the UI thread, and a successful unbind leaves the
 * screen.
 */
package com.android.bc.base.view;

import android.os.Bundle;
import android.view.View;

import com.android.bc.R;
import com.android.bc.base.contract.RemoteBaseUnbindContract;
import com.android.bc.base.presenter.RemoteBaseUnbindPresenterImpl;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.component.RemoteLoadingInCenterItem;
import com.android.bc.component.RemoteLoadingSubItemView;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCToast;

public class RemoteBaseUnbindFragment extends BaseLoadingFragment implements RemoteBaseUnbindContract.View, View.OnClickListener
{
    private RemoteBaseUnbindContract.Presenter mPresenter;
    private RemoteLoadingSubItemView mStreamTypeView;
    private RemoteLoadingInCenterItem mUnbindButton;
    private BC_NAS_BIND_INFO_ITEM_BEAN mInfo;

    public static RemoteBaseUnbindFragment newInstance(BC_NAS_BIND_INFO_ITEM_BEAN info)
    {
        RemoteBaseUnbindFragment fragment = new RemoteBaseUnbindFragment();
        // The info is kept in a field rather than in the fragment arguments; the title, initData
        // and onClick all read it.
        fragment.mInfo = info;
        return fragment;
    }

    @Override
    public String getTitleText()
    {
        // With no info the title is empty.
        return mInfo == null ? "" : mInfo.cDevName();
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.remote_base_unbind_fragment_layout;
    }

    @Override
    public void initView(View rootView)
    {
        mStreamTypeView = rootView.findViewById(R.id.remote_base_unbind_stream_type_item);
        mUnbindButton = rootView.findViewById(R.id.remote_base_unbind_button);
        // The base class's load view is hidden; loading is shown on the row and on the button
        // instead.
        mLoadDataView.setVisibility(View.GONE);
    }

    @Override
    public void initListener()
    {
        mStreamTypeView.setOnClickListener(this);
        mUnbindButton.setOnClickListener(this);
        mNavigationBar.setLeftClickListener((view) -> onBackPressed());
    }

    @Override
    public void onClick(View view)
    {
        if (mStreamTypeView == view)
        {
            goToSubFragment(RemoteBaseUploadStreamTypeFragment.newInstance(mInfo));
        }
        else if (mUnbindButton == view)
        {
            // The button keeps loading until unbindFailed stops it or unbindSuccess leaves the
            // screen.
            mUnbindButton.startLoading();
            mPresenter.baseUnbindCamera();
        }
    }

    @Override
    public void removeAllCallback()
    {
        if (mPresenter != null)
        {
            mPresenter.removeAllCallback();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        if (mInfo == null)
        {
            return;
        }

        mStreamTypeView.setData(Utility.getResString(com.mcu.bralerex.R.string.base_camera_management_upload_stream_type));
        mPresenter = new RemoteBaseUnbindPresenterImpl(this, mInfo);
    }

    @Override
    protected void onFragmentVisible()
    {
        super.onFragmentVisible();
        // Without info there is no presenter, so no stream type request is made.
        if (mPresenter == null)
        {
            return;
        }
        mStreamTypeView.startLoading();
        mPresenter.getIpcUploadStreamType();
    }

    @Override
    public void hideStreamTypeItem()
    {
        runOnUiThread(() ->
        {
            mStreamTypeView.stopLoading();
            mStreamTypeView.setVisibility(View.GONE);
        });

    }

    @Override
    public void getIpcUploadStreamTypeSuccess(Integer streamType)
    {
        runOnUiThread(() ->
        {
            mStreamTypeView.stopLoading();
            // Stream type 1 shows the clear label, 4 the balanced label, and any other value the
            // fluent label.
            int resId = com.mcu.bralerex.R.string.common_clarity_stream_fluent;
            if (streamType == 1)
            {
                resId = com.mcu.bralerex.R.string.common_clarity_stream_clear;
            }
            else if (streamType == 4)
            {
                resId = com.mcu.bralerex.R.string.common_clarity_stream_balanced;
            }
            mStreamTypeView.setRightData(resId);
        });
    }

    @Override
    public void getIpcUploadStreamTypeFailed()
    {
        runOnUiThread(() ->
        {
            mStreamTypeView.stopLoading();
        });
    }

    @Override
    public void unbindFailed(int errorCode)
    {
        runOnUiThread(() ->
        {
            mUnbindButton.stopLoading();
            // The same message is shown whatever errorCode is.
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.remote_config_camera_unbind_base_failed);
        });
    }

    @Override
    public void unbindSuccess()
    {
        runOnUiThread(() ->
        {
            onBackPressed();
        });
    }
}
