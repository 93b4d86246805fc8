/*
 * Abstract fragment for a device-binding screen: a navigation bar, a loading view, and a
 * RecyclerView whose first mDevices.size() rows are device items followed by one button row.
 * Subclasses rebuild mDevices and the adapter in matching order from refreshUi, which runs on
 * every visibility and on retry, and they do the bind and upgrade work. Tapping a row toggles its
 * selection, up to mSeatsLeft rows. Tapping the button row binds the selection, or leaves once
 * enough rows report success. While unhandledRequestCount is positive, taps are ignored;
 * setButtonItem resets or decrements it.
 */
package com.android.bc.account.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.URLRequest.account.DeviceAuthRequest;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.deviceList.BCRecyclerAdapter;
import com.android.bc.deviceList.bean.AddDeviceItem;
import com.android.bc.deviceList.bean.BindItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Device;
import com.android.bc.realplay.LoadDataView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindDeviceFragment extends BCFragment implements BCRecyclerAdapter.OnItemClickListener {

    protected BCNavigationBar mNav;
    protected LoadDataView mLoadDataView;
    protected RecyclerView mRecyclerView;
    protected BCRecyclerAdapter mRecyclerAdapter;
    protected DeviceAuthRequest deviceAuthRequest;

    /**
     * Index i matches adapter row i; index size() is the button row, which the position checks
     * rely on.
     */
    final ArrayList<Device> mDevices = new ArrayList<>();
    protected BindDeviceListManager mBindDeviceListManager = new BindDeviceListManager();
    protected TextView mTvDeviceChosen;
    /**
     * Only read here: handed to setWillRefreshOnBack on the exit paths that go back one step.
     */
    protected boolean changed;

    /**
     * Maximum number of chosen rows. With the default 0, the test getChosenCount() != mSeatsLeft
     * is false from the start, so no row can be selected.
     */
    protected int mSeatsLeft = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_cloud_device_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvDeviceChosen = view.findViewById(R.id.tv_device_chosen);
        mLoadDataView = view.findViewById(R.id.load_data_view);
        // Retry reruns the subclass's full refresh.
        mLoadDataView.setRetryListener(v -> {
            refreshUi();
        });
        mNav = view.findViewById(R.id.nav);
        mNav.setTitle(R.string.tooltip_AddDevice);
        mNav.getRightButton().setVisibility(View.GONE);
        // The left button takes the same exit path as a system back press.
        mNav.getLeftButton().setOnClickListener((v) -> {
            onBackPressed();
        });
        mRecyclerView = view.findViewById(R.id.rcy);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new BCItemDecor(10, 1));
        mRecyclerAdapter = new BCRecyclerAdapter(null);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.setOnItemClickListener(this);
    }

    /**
     * reset list from devices list or base list
     */
    protected abstract void refreshUi();

    @Override
    public void onItemClick(View view, int pos) {
        // Any pending request blocks every tap, including taps on the button row.
        if (unhandledRequestCount > 0) return;
        // Positions past the last device row belong to the button row.
        if (pos > mDevices.size() - 1) {
            // Example: with mSeatsLeft 2 and 5 devices, exactly 2 rows in status 1 are needed to
            // leave; otherwise the tap goes to doBindDevices.
            if (isAllSuccess()) {
                if(getArguments() != null && getArguments().getBoolean("backToBottom")){
                    backToBottomFragment();
                } else {
                    setWillRefreshOnBack(changed);
                    backToLastFragment();
                }
            } else {
                doBindDevices();
            }
        } else {
            Viewable tmpItem = mRecyclerAdapter.getData().get(pos);
            AddDeviceItem addDeviceItem = (AddDeviceItem) tmpItem;
            // Status 0 is unselected and 2 is selected. Status 1 (counted as success) and 3 (set
            // by bindLoading) fall to default, so taps on those rows do nothing.
            int itemStatus = addDeviceItem.getBgStatus();
            switch(itemStatus){
                case 0://not in select status
                    int bindStatus = addDeviceItem.getBindStatus();
                    if (bindStatus == 2) { // this device's firmware version is too low
                        doUpgrade(mRecyclerAdapter.getData().indexOf(addDeviceItem));
                    } else if (bindStatus != 3 && getChosenCount() != mSeatsLeft) {
                        addDeviceItem.setBgStatus(2);
                        mRecyclerAdapter.setItem(pos, addDeviceItem);
                    }
                    break;
                case 2: //in select status, reset to not select
                    addDeviceItem.setBgStatus(0);
                    mRecyclerAdapter.setItem(pos, addDeviceItem);
                    break;
                default:
                    break;
            }
        }
        refreshCountText();
    }

    protected boolean isAllSuccess() {
        List<Viewable> items = mRecyclerAdapter.getData();
        int success = 0;
        // Only device rows are scanned, and the cast requires each of them to be an AddDeviceItem.
        for (int i = 0; i < mDevices.size(); i++) {
            AddDeviceItem item = (AddDeviceItem) items.get(i);
            if (item.getBgStatus() == 1) {
                success++;
            }
        }
        // Success means every seat is filled or, with fewer devices than seats, every device has
        // succeeded: 2 devices and 3 seats need min(3, 2) = 2.
        return success == Math.min(mSeatsLeft, mDevices.size());
    }

    protected int getChosenCount() {
        List<Viewable> items = mRecyclerAdapter.getData();
        int c = 0;
        for (int i = 0, len = mDevices.size(); i < len; i++) {
            Viewable item = items.get(i);
            if (!(item instanceof AddDeviceItem)) continue;
            AddDeviceItem item1 = (AddDeviceItem) item;
            // Statuses 1, 2 and 3 all count as chosen, so rows that succeeded or are still loading
            // keep their seat.
            if (item1.getBgStatus() >= 1) {
                c++;
            }
        }
        return c;
    }

    /**
     * Status 1 clears the pending count. Status 0 decrements it, never below 0, and restyles the
     * button only once the count hits 0: starting at 2, the first call leaves 1 and returns, and
     * the second restyles. Any other status restyles at once.
     */
    protected void setButtonItem(int status) {
        if (status == 1) {
            unhandledRequestCount = 0;
        }
        if (status == 0) unhandledRequestCount = Math.max(0, --unhandledRequestCount);
        if (status == 0 && unhandledRequestCount > 0) return;
        int index = mDevices.size();
        List<Viewable> items = mRecyclerAdapter.getData();
        Viewable item = items.get(index);
        BindItem bindItem = (BindItem) item;
        bindItem.setStyle(status);
        mRecyclerAdapter.setItem(index, bindItem);
    }

    @Override
    public boolean onBackPressed() {
        if(getArguments() != null && getArguments().getBoolean("backToBottom")){
            backToBottomFragment();
        } else {
            setWillRefreshOnBack(changed);
            backToLastFragment();
        }
        return true;
    }

    /**
     * While positive, onItemClick ignores every tap.
     */
    protected int unhandledRequestCount;

    protected abstract void doUpgrade(int pos);

    protected abstract void doBindDevices();

    /**
     * Returns the row to unselected with the given bind status, which frees its seat in the chosen
     * count.
     */
    protected void bindFail(int status, int index) {
        Viewable viewable = mRecyclerAdapter.getData().get(index);
        AddDeviceItem item = (AddDeviceItem) viewable;
        item.setBgStatus(0);
        item.setBindStatus(status);
        mRecyclerAdapter.setItem(index, item);
        refreshCountText();
    }

    /**
     * Status 3 keeps the row counted as chosen and makes further taps on it do nothing.
     */
    protected void bindLoading(int index) {
        Viewable viewable = mRecyclerAdapter.getData().get(index);
        AddDeviceItem item = (AddDeviceItem) viewable;
        item.setBgStatus(3);
        mRecyclerAdapter.setItem(index, item);
        refreshCountText();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        refreshUi();
    }

    protected void refreshCountText() {
        // Example: 2 chosen, 5 seats and 3 devices shows "2/3".
        mTvDeviceChosen.setText(getChosenCount()+"/"+ Math.min(mSeatsLeft, mDevices.size()));
    }

    protected abstract void setWillRefreshOnBack(boolean changed);
}
