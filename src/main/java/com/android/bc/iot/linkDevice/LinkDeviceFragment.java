/*
 * Shows the IoT devices bound to the device being edited and lets the user unbind them or go on to
 * add one. Each time the fragment becomes visible, getData asks the device for its bind list. On
 * success, refreshDeviceList turns each bound item into a LinkDeviceDataBean shown in delete mode.
 * Items not known locally get a profile request, and its reply later patches that row's image
 * through refreshDeviceImage. Deleting a row unbinds it on the edited device, asks the linked
 * device, when known locally, to drop its own binding, and removes the row from listBean and
 * dataList, which are kept index-aligned.
 */
package com.android.bc.iot.linkDevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.bean.device.BC_IOT_BIND_BEAN;
import com.android.bc.bean.device.BC_IOT_BIND_INFO_ITEM_BEAN;
import com.android.bc.bean.device.BC_IOT_BIND_INFO_LIST_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

public class LinkDeviceFragment extends BCFragment implements LinkDeviceHolder.LinkItemClickListener
{
    private final static String TAG = "LinkDeviceFragment";

    /**
     * Device under edit, taken from GlobalAppManager in onViewCreated. When it is null, views and
     * listeners are never set up and onFragmentVisible skips loading.
     */
    private Device device;
    /**
     * Latest bind list, read back from the device bean after a successful query and null until
     * then. The add icon and the rows only appear after it is set.
     */
    private BC_IOT_BIND_INFO_LIST_BEAN listBean;

    private BCNavigationBar navigationBar;
    private RecyclerView recycler;
    private ImageView noDeviceImage;
    private LoadDataView loadDataView;

    private LinkDeviceAdapter adapter;
    /**
     * Row models built in the same order as listBean's items, so a row position is also an index
     * into listBean.getItems().
     */
    private ArrayList<LinkDeviceDataBean> dataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.link_device_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null)
        {
            BCLog.e(TAG, "device is null");
            return;
        }

        initView(view);
        initListener();
    }

    @Override
    public boolean onBackPressed()
    {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible()
    {
        super.onFragmentVisible();
        if (device == null) return;
        // Reloads each time the fragment becomes visible, not only when it is created.
        getData();
    }

    private void initView(View view)
    {
        navigationBar = view.findViewById(R.id.navigation_bar);
        // The add icon stays hidden until a bind list has loaded, because addLinkDevice reads
        // listBean for its limit check.
        navigationBar.showRightIconOnly(false);
        recycler = view.findViewById(R.id.link_device_recycler);
        noDeviceImage = view.findViewById(R.id.no_device);
        loadDataView = view.findViewById(R.id.load_data_view);
    }

    private void initListener()
    {
        navigationBar.setLeftClickListener(v -> onBackPressed());
        navigationBar.setRightClickListener(v -> addLinkDevice());

        loadDataView.setRetryListener(v -> getData());
    }

    private void getData()
    {
        // Hides the list and the empty image and shows the loading state. The callback either
        // turns this into a retryable failure or hides it and rebuilds the list.
        recycler.setVisibility(View.GONE);
        noDeviceImage.setVisibility(View.GONE);
        loadDataView.setVisibility(View.VISIBLE);
        loadDataView.setLoading();

        // Any non-zero result code counts as failure. The list is not taken from data; it is read
        // back from the device bean once the call succeeds.
        device.postAsync(() -> device.remoteGetIotBindInfo(), 2326, (data, resultCode, bundle) ->
        {
            if (resultCode != 0)
            {
                BCLog.e(TAG, "getData: get iot bind info fail");
                loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                return;
            }
            loadDataView.setVisibility(View.GONE);
            listBean = device.getDeviceBean().getIotBindInfoList();
            navigationBar.showRightIconOnly(true);
            refreshDeviceList();
        });
    }

    private void refreshDeviceList()
    {
        ArrayList<BC_IOT_BIND_INFO_ITEM_BEAN> deviceList = listBean.getItems();

        // A null or empty list shows the empty image and leaves any earlier adapter and dataList
        // as they were.
        if (deviceList == null || deviceList.size() == 0)
        {
            recycler.setVisibility(View.GONE);
            noDeviceImage.setVisibility(View.VISIBLE);
            return;
        }

        dataList = new ArrayList<>();
        for (BC_IOT_BIND_INFO_ITEM_BEAN bindInfoItem : deviceList)
        {
            LinkDeviceDataBean linkDeviceDataBean = new LinkDeviceDataBean();
            // Sends a profile request only for uids that are not known locally. The reply arrives
            // later and updates the matching row by uid.
            getDeviceProfile(bindInfoItem.getDeviceUid());
            // Local devices supply their image URL directly. Unknown ones start with "", and the
            // holder shows the placeholder until the profile arrives.
            linkDeviceDataBean.setImageUrl(getLinkDeviceImageUrl(bindInfoItem.getDeviceUid()));
            linkDeviceDataBean.setName(bindInfoItem.getDeviceName());
            linkDeviceDataBean.setDeviceUid(bindInfoItem.getDeviceUid());

            // Every row built here is in delete mode, so the holder shows the delete button and
            // makes the item itself not clickable.
            linkDeviceDataBean.setDeleteMode(true);
            dataList.add(linkDeviceDataBean);
        }

        // A new adapter is built on every refresh instead of updating the old one.
        adapter = new LinkDeviceAdapter(getContext(), dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);

        if (recycler.getItemDecorationCount() > 0)
        {
            for (int i = 0; i < recycler.getItemDecorationCount(); i++)
            {
                recycler.removeItemDecorationAt(i);
            }
        }
        // Spacing in dp converted to pixels and passed to BCItemDecor: 10 dp between items, 15 dp
        // at the sides and 60 dp after the last item.
        int itemTopBottom = (int) Utility.dip2px(10f);
        int itemLeftRight = (int) Utility.dip2px(15f);
        int lastItemBottomMargin = (int) Utility.dip2px(60f);
        recycler.addItemDecoration(new BCItemDecor(itemTopBottom, RecyclerView.VERTICAL,
                itemLeftRight, lastItemBottomMargin));
        adapter.setListener(this);
        recycler.setAdapter(adapter);

        recycler.setVisibility(View.VISIBLE);
        noDeviceImage.setVisibility(View.GONE);
    }

    private void getDeviceProfile(String uid)
    {
        Device existDevice = GlobalAppManager.getInstance().getDeviceByUID(uid);
        // Skips devices already in the local list, whose image came from getLinkDeviceImageUrl,
        // and also skips empty uids.
        if (existDevice != null || TextUtils.isEmpty(uid))
        {
            BCLog.i(TAG, "getDeviceProfile: device already exist or uid is null");
            return;
        }

        GetRequest profileRequest = new GetRequest()
        {
            @Override
            protected String getUrl()
            {
                // Builds the profile URL from the account API base and the raw uid, for example
                // the base followed by /v1.0/devices/ABC/profile/ for uid ABC.
                return String.format("%s/v1.0/devices/%s/profile/", BaseRequest.URL_ACCOUNT_API, uid);
            }

            @Override
            protected Delegate getDelegate()
            {
                return new Delegate()
                {
                    @Override
                    public void onConfirm(String jsonString)
                    {
                        try
                        {
                            ProfileDeviceInfoBean profileDeviceInfoBean = Utility.jsonToBean(jsonString, ProfileDeviceInfoBean.class);
                            if (profileDeviceInfoBean == null)
                            {
                                BCLog.e(TAG, "onConfirm: json to bean error");
                                return;
                            }
                            // The model type is URL-encoded before it goes into the image path. An
                            // encoding error, or a null type or color, ends in the catch block,
                            // and the row keeps its placeholder.
                            String encodedDeviceModel = URLEncoder.encode(profileDeviceInfoBean.getType(), "utf-8");
                            String imageUrl = "https://home-cdn.vendor.example/wp-content/assets/app/model-images/"
                                    + encodedDeviceModel + "/product.png";
                            // Prefer the color-specific model image when a color is known
                            if (!profileDeviceInfoBean.getColor().isEmpty())
                            {
                                imageUrl = "https://home-cdn.vendor.example/wp-content/assets/app/model-images/"
                                        + encodedDeviceModel + "/" + profileDeviceInfoBean.getColor() + "/product.png";
                            }
                            // Matches the row by uid rather than by position, so it still finds
                            // the right row if rows were removed while the request was pending.
                            refreshDeviceImage(imageUrl, uid);
                        } catch (Exception e)
                        {
                            BCLog.e(TAG, "onConfirm: error " + e.getMessage());
                        }
                    }

                    @Override
                    public void onReject(int errorCode, String errorMessage)
                    {
                        BCLog.e(TAG, "onReject: request profile error " + errorCode + " uid: " + uid);
                    }
                };
            }

            @Override
            protected Map<String, String> getHeadersMap()
            {
                return null;
            }
        };
        // The send is posted through the edited device rather than called inline.
        device.post(profileRequest::sendRequestAsync);
    }

    private void refreshDeviceImage(String imageUrl, String uid)
    {
        // With no rows there is nothing to update, for example when the reply arrives after the
        // list became empty.
        if (dataList == null || dataList.size() == 0) return;
        for (int i = 0; i < dataList.size(); i++)
        {
            LinkDeviceDataBean dataBean = dataList.get(i);
            // Only the first row with this uid is updated.
            if (uid.equals(dataBean.getDeviceUid()))
            {
                dataBean.setImageUrl(imageUrl);
                adapter.setDataList(dataList);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    private String getLinkDeviceImageUrl(String linkUid)
    {
        if (TextUtils.isEmpty(linkUid))
        {
            return "";
        }
        Device existDevice = GlobalAppManager.getInstance().getDeviceByUID(linkUid);
        if (existDevice == null)
        {
            return "";
        }

        String imageUrl = existDevice.getProductImageUrl();
        Log.d(TAG, "getLinkDeviceImageUrl: " + imageUrl);
        return imageUrl;
    }

    private void addLinkDevice()
    {
        // Refuses to open the selection screen once iSize() reaches the device's IoT action limit.
        // For example, a limit of 4 with 4 bound items shows the max-reached toast.
        int maxNumber = device.getDBAbilityInfo().getIotActionMaxNumber();
        if (listBean.iSize() >= maxNumber)
        {
            Utility.showToast(com.mcu.bralerex.R.string.common_number_reach_max_tip);
            return;
        }
        goToSubFragment(new SelectLinkDeviceFragment());
    }

    /**
     * Item taps do nothing here. Rows built by this fragment are in delete mode, where the holder
     * makes the item itself not clickable.
     */
    @Override
    public void onItemClick(int index)
    {

    }

    @Override
    public void onDeleteClick(int index)
    {
        Log.d(TAG, "onDeleteClick index: " + index);
        ArrayList<BC_IOT_BIND_INFO_ITEM_BEAN> deviceList = listBean.getItems();
        // Rejects positions outside listBean's items, such as -1 from a holder with no adapter
        // position; index + 1 > size is the same as index >= size. Notifying the row rebinds it,
        // which hides its delete progress overlay.
        if (index < 0 || index + 1 > deviceList.size())
        {
            BCLog.e(TAG, "onItemClick index error: " + index);
            adapter.notifyItemChanged(index);
            return;
        }
        BC_IOT_BIND_INFO_ITEM_BEAN unbindDevice = deviceList.get(index);
        // This request names the linked device by uid and name and is sent to the edited device.
        BC_IOT_BIND_BEAN iotUnbindBean = new BC_IOT_BIND_BEAN();
        iotUnbindBean.setUid(unbindDevice.getDeviceUid());
        iotUnbindBean.setDeviceName(unbindDevice.getDeviceName());
        Log.d(TAG, "onDeleteClick: " + unbindDevice.getDeviceUid());
        device.postAsync(() -> device.remoteIotUnbind(iotUnbindBean), 2325, (data, resultCode, bundle) ->
        {
            if (resultCode != 0)
            {
                BCLog.e(TAG, "unbind iot fail");
                // Rebinding hides the holder's delete progress, so the row can be tried again.
                adapter.notifyItemChanged(index);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                return;
            }
            // Also unbinds in the other direction, from the linked device's side.
            ipcUnbindIot(unbindDevice.getDeviceUid());
            // Looks the item up again because other deletes may have finished in the meantime and
            // shifted positions. If it is gone, nothing more is done.
            int currentIndex = listBean.getItems().indexOf(unbindDevice);
            if (currentIndex < 0) return;
            listBean.removeItem(currentIndex);
            // dataList is trimmed at the same position so it stays aligned with listBean.
            dataList.remove(currentIndex);
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
            if (listBean.getItems().size() == 0)
            {
                recycler.setVisibility(View.GONE);
                noDeviceImage.setVisibility(View.VISIBLE);
            }
        });
    }

    private void ipcUnbindIot(String uid)
    {
        Device unbindDevice = GlobalAppManager.getInstance().getDeviceByUID(uid);
        if (unbindDevice == null)
        {
            BCLog.i(TAG, "ipcUnbindIot: ipc device is null");
            return;
        }

        // Here the bean describes the edited device, including its user name and password, and it
        // is sent to the linked device.
        BC_IOT_BIND_BEAN iotUnbindBean = new BC_IOT_BIND_BEAN();
        iotUnbindBean.setUid(device.getDeviceUid());
        iotUnbindBean.setDeviceName(device.getDeviceName());
        iotUnbindBean.setUserName(device.getUserName());
        iotUnbindBean.setPassword(device.getPassword());
        unbindDevice.postAsync(() -> unbindDevice.remoteIotUnbind(iotUnbindBean),
                2325, (data, resultCode, bundle) ->
        {
            // A failure here is only logged. The row is removed whatever the outcome.
            if (resultCode != 0)
            {
                BCLog.e(TAG, "ipcUnbindIot fail");
                return;
            }
            Log.d(TAG, "ipcUnbindIot resultCallback: success");
        });
    }
}
