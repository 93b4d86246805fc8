/*
 * Shows the cameras bound to a selected base device in a list, with a loading view, an empty view
 * and a retry path. The first time the fragment becomes visible it creates a BaseBindInfoRequest
 * for mSelBase and starts a remote fetch. The request reports back through the delegate callbacks
 * here, which switch between the loading, list and empty layouts. After one successful fetch,
 * later visits redraw straight from the base's stored bind status without fetching again. Tapping
 * an item's right button opens the detail fragment for that item.
 */
package com.android.bc.account.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.realplay.LoadDataView;

public class BaseManageCamerasFragment extends BCFragment implements BaseBindInfoRequest.BaseBindInfoRequestDelegate, UnbindRecyclerViewAdapter.UnbindDelegate {

    /**
     * The base device whose bind info is fetched; its bean's NAS bind status supplies both the
     * list and the item opened on a tap.
     */
    private Device mSelBase;

    /**
     * Created lazily by initCallback and reused for every retry, so only one request object exists
     * per fragment.
     */
    private BaseBindInfoRequest baseBindInfoRequest;

    private ImageView backBtn;
    private Button toolbarRightButton;
    private TextView toolbarTitle;

    private RecyclerView unbindRecyclerView;
    private UnbindRecyclerViewAdapter unbindRecyclerViewAdapter;

    /**
     * Becomes true only in onGetBaseBindInfoSuccess; while it is false, each time the fragment
     * becomes visible a new remote fetch starts.
     */
    private boolean mHasGetBindInfo;

    private LoadDataView mLoadDataView;

    private LinearLayout containerLayout;

    private LinearLayout noDeviceLayout;

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        Log.d(getClass().toString(), "onFragmentInVisible: ");
        // The request is null if the fragment is hidden before it was ever shown, so
        // removeCallBack is only called once a request exists.
        if (baseBindInfoRequest != null) {
            baseBindInfoRequest.removeCallBack();
        }
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(getClass().toString(), "fff onCreateView: ");

        View view = inflater.inflate(R.layout.fragment_base_unbind,container,false);
        initView(view);
        initListener();
        return view;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        // initCallback must run before remoteGetBindInfo, because baseBindInfoRequest stays null
        // until its first call.
        if (!mHasGetBindInfo) {
            showLoadDataView(true);
            initCallback();
            baseBindInfoRequest.remoteGetBindInfo();
        }
        else {
            initData();
        }
    }

    private void initData() {

        // A size of 0 means no cameras are bound, so the empty layout is shown and the adapter is
        // left untouched.
        if (mSelBase.getDeviceBean().getNasBindStatusInfo().iSize() == 0) {
            // no device.
            showNoDevice(true);
            return;
        }

        showNoDevice(false);

        // The adapter reads its rows from the base itself, so a full notifyDataSetChanged redraws
        // the list from the latest bind status.
        unbindRecyclerViewAdapter.setSelBase(mSelBase);
        unbindRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void initCallback() {
        if (baseBindInfoRequest == null) {
            // Setting the delegate routes the success, failure and no-device callbacks back to
            // this fragment.
            baseBindInfoRequest = new BaseBindInfoRequest(mSelBase);
            baseBindInfoRequest.delegate = this;
        }
    }

    private void showNoDevice(boolean isTrue) {
        if (isTrue) {
            containerLayout.setVisibility(View.GONE);
            noDeviceLayout.setVisibility(View.VISIBLE);
        }
        else {
            containerLayout.setVisibility(View.VISIBLE);
            noDeviceLayout.setVisibility(View.GONE);
        }
    }

    private void initView(View view) {
        backBtn = view.findViewById(R.id.base_left_button);
        toolbarRightButton = view.findViewById(R.id.base_right_button);
        toolbarTitle = view.findViewById(R.id.base_navigationbar_title);

        toolbarRightButton.setVisibility(View.INVISIBLE);
        toolbarTitle.setText(com.mcu.bralerex.R.string.common_camera_manager);

        unbindRecyclerView = view.findViewById(R.id.base_unbind_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        unbindRecyclerView.setLayoutManager(linearLayoutManager);

        unbindRecyclerViewAdapter = new UnbindRecyclerViewAdapter(getActivity());
        unbindRecyclerViewAdapter.delegate = this;
        unbindRecyclerView.setAdapter(unbindRecyclerViewAdapter);

        // spacing above every item except the first
        unbindRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildLayoutPosition(view);
                if (pos > 0) {
                    // The dp_4 dimension comes back in pixels as a float and is truncated to an
                    // int for the offset.
                    outRect.top = (int) getResources().getDimension(com.bc.library.R.dimen.dp_4);
                }
            }
        });

        containerLayout = view.findViewById(R.id.base_unbind_container_layout);
        noDeviceLayout = view.findViewById(R.id.base_unbind_no_device_layout);
        mLoadDataView = view.findViewById(R.id.base_unbind_Loadview);
    }

    public void showLoadDataView(boolean isTrue) {
        if (isTrue) {
            // While loading, both the list and the empty layout are hidden. Hiding the loader on
            // false leaves the choice of layout to the caller, such as initData or showNoDevice.
            containerLayout.setVisibility(View.GONE);
            noDeviceLayout.setVisibility(View.GONE);
            mLoadDataView.setLoading(com.mcu.bralerex.R.string.nothing);
        }
        else {
            mLoadDataView.loadSuccess();
        }
    }

    public void loadFailed() {
        // The failed state is applied only while the loader is still on screen. Retry repeats the
        // same three steps as the first visit.
        if (mLoadDataView.getVisibility() == View.VISIBLE) {
            mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            mLoadDataView.setRetryListener(view -> {
                showLoadDataView(true);
                initCallback();
                baseBindInfoRequest.remoteGetBindInfo();
            });
        }
    }

    private void initListener() {
        backBtn.setOnClickListener(v -> {
            backToLastFragment();
        });
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        // Returning true marks the back press as handled after navigating back.
        return true;
    }

    @Override
    public void onGetBaseBindInfoFailed() {

        loadFailed();
    }

    @Override
    public void onGetBaseBindInfoSuccess() {

        // The flag is set before initData, so the next time the fragment becomes visible it skips
        // the network and redraws from stored data.
        mHasGetBindInfo = true;
        showLoadDataView(false);
        initData();
    }

    @Override
    public void onNoDevice() {

        showLoadDataView(false);
        showNoDevice(true);
    }

    @Override
    public void onRightButtonClick(int position) {

        // The adapter position indexes the items array directly. That item's cUID and the same
        // position are passed on to the detail fragment.
        BC_NAS_BIND_INFO_ITEM_BEAN bean = mSelBase.getDeviceBean().getNasBindStatusInfo().items[position];

        BaseManageCameraDetailFragment fragment = BaseManageCameraDetailFragment.newInstance(mSelBase, bean.cUID(), position);
        goToSubFragment(fragment);
    }
}
