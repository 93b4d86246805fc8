/*
 * Lists the cameras bound to a base and opens an unbind page for the one tapped. Each time the
 * fragment becomes visible, loadData shows the loading view and asks the presenter for bind info.
 * The presenter answers through onGetDataSuccess, which fills the adapter and toggles the empty
 * layout, or through onGetDataFailed, which shows a retry state. initData creates the presenter
 * before initListener uses it in the click and retry handlers.
 */
package com.android.bc.base.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.base.contract.RemoteBaseCameraManageContract;
import com.android.bc.base.presenter.RemoteBaseCameraManagePresenterImpl;
import com.android.bc.bean.device.BC_NAS_BIND_STATUS_INFO_BEAN;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

public class RemoteBaseCameraManageFragment extends BaseLoadingFragment implements RemoteBaseCameraManageContract.View{
    /**
     * Created in initData with this view. Loading, row lookup and callback removal all go through
     * it.
     */
    private RemoteBaseCameraManageContract.Presenter mPresenter;

    private RemoteBaseCameraManageRecyclerViewAdapter mAdapter;

    private RecyclerView mRecyclerView;
    private View mNoCameraLayout;

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.base_camera_management_title);
    }

    @Override
    public int getLayoutRes() {
        return com.android.bc.R.layout.remote_base_camera_manage_fragment_layout;
    }

    @Override
    public void initView(View view) {
        // With a null view the recycler and adapter stay null, and initListener would then fail on
        // the adapter.
        if(view==null){
            return;
        }
        mRecyclerView = (RecyclerView) view.findViewById(com.android.bc.R.id.remote_base_camera_manage_recycler_view);
        mNoCameraLayout = view.findViewById(com.android.bc.R.id.remote_base_camera_manage_no_device_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter =  new RemoteBaseCameraManageRecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                // Only the first row gets the 5dp top inset, which spaces the list from the top
                // once and not between rows.
                if(itemPosition==0){
                    outRect.top = (int) Utility.getResDimention(com.bc.library.R.dimen.dp_5);
                }
            }
        });
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Data is reloaded on every visibility change, so returning from the unbind page shows the
        // updated list.
        loadData();
    }

    /**
     * The loading view stays up until the presenter calls onGetDataSuccess or onGetDataFailed.
     */
    private void loadData(){
        mLoadDataView.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading();
        mPresenter.getBindCameraInfo();
    }

    @Override
    public void initListener() {

        mNavigationBar.setLeftClickListener((view) -> {
            onBackPressed();
        });


        // Retry runs the same load path, so a failed load can be repeated from the failure view.
        mLoadDataView.setRetryListener((view)->{
            loadData();
        });

        mAdapter.setItemOnClickListener(position->{
            // The row position is turned into a bind record by the presenter. That record is
            // passed to the unbind fragment.
            goToSubFragment(RemoteBaseUnbindFragment.newInstance(mPresenter.getBindInfoByUiPosition(position)));
        });

    }

    @Override
    public void initData(Bundle arguments) {
        mPresenter = new RemoteBaseCameraManagePresenterImpl(this);
    }

    @Override
    public void removeAllCallback() {
        // Presenter callbacks are removed so that no result reaches this view after it is torn
        // down.
        mPresenter.removeAllCallback();
    }

    @Override
    public void onGetDataSuccess(BC_NAS_BIND_STATUS_INFO_BEAN bindInfo) {
        mLoadDataView.loadSuccess();
        mLoadDataView.setVisibility(View.GONE);
        // An empty result shows the no-camera layout and any other result hides it. Either way
        // the adapter data is replaced and every row is redrawn.
        if(bindInfo.getBindItems().size()==0){
            mNoCameraLayout.setVisibility(View.VISIBLE);
        }else{
            mNoCameraLayout.setVisibility(View.GONE);
        }
        mAdapter.setBaseBindInfoList(bindInfo);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDataFailed() {

        // The failure view stays visible with its retry listener. A tap runs loadData again.
        mLoadDataView.setLoadFailedState(R.string.common_load_failed);
        mLoadDataView.setVisibility(View.VISIBLE);
    }
}
