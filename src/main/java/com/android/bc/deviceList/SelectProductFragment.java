/*
 * Builds the warranty product-selection list. setData gets warranty status for the user's devices,
 * either from a fresh WarrantiesRequest or from a successful cached result. It then fetches
 * missing activation times one device at a time, counting pending lookups in unsolvedRequest. When
 * that count reaches zero, setDataAfterGet splits the devices into registered ones and ones still
 * to register within the warranty window, and turns each group into list items. loadSubModels then
 * fetches the product catalogue for the pending models into the static modelsData, and showList
 * fills the RecyclerView. On back, the selected items become ProductInfoBean entries, which are
 * passed to the Callback along with whether any other order was edited.
 */
package com.android.bc.deviceList;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.URLRequest.account.WarrantiesRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.bean.otherbean.BlankItem1;
import com.android.bc.bean.otherbean.OldProductItem;
import com.android.bc.bean.otherbean.OneLineTextItem;
import com.android.bc.bean.otherbean.ProductItem;
import com.android.bc.bean.otherbean.RegisterBean;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.adapter.DeviceListRecyclerAdapter;
import com.android.bc.deviceList.register.ProductRegHelpFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.common.LightControlFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectProductFragment extends BCFragment {

    /**
     * Catalogue keyed by model name. Each value is a JSON array of objects with "id" and "product"
     * fields. Because it is static, once loaded it is shared by every instance, and loadSubModels
     * skips the request.
     */
    private static JSONObject modelsData;

    private Callback callback;
    /**
     * Three 365-day years in milliseconds: 3 × 365 × 24 × 3600 × 1000 = 94,608,000,000. It is
     * compared against the time elapsed since activation.
     */
    private static final long THREE_YEARS = 94608000000L;
    private RecyclerView rcyToSelect;
    private DeviceListRecyclerAdapter mSelectRecyclerAdapter;
    private BCNavigationBar nav;
    private LoadDataView mLoadDataView;

    /**
     * Items for already-registered devices, headed by a title item when the list is non-empty. It
     * is rebuilt on each setDataAfterGet and must be set before showList reads it.
     */
    private ArrayList<Viewable> oldProducts;
    /**
     * Other orders supplied by the caller. Devices listed in them are flagged inOtherOrder, and
     * onBackPressed removes selected ones from these same list objects, so the caller sees the
     * change.
     */
    private ArrayList<RegisterBean> registers;
    /**
     * Number of activation-time lookups still pending. setDataAfterGet does nothing until this
     * drops to zero.
     */
    private int unsolvedRequest;
    /**
     * Products of the current order. Devices whose UID appears here are marked inSameOrder, and
     * NVRs take their model from the matching entry.
     */
    private ArrayList<ProductInfoBean> productList;

    /**
     * Items for devices that can still be registered. The same list supplies the models request
     * parameter and is read by onBackPressed and feedBackData.
     */
    ArrayList<ProductItem> products = new ArrayList<>();

    /**
     * Keeps references to the caller's lists; no copies are made.
     */
    public static SelectProductFragment newInstance(ArrayList<ProductInfoBean> productList, ArrayList<RegisterBean> registers) {
        SelectProductFragment selectProductFragment = new SelectProductFragment();
        selectProductFragment.registers = registers;
        selectProductFragment.productList = productList;
        return selectProductFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_product_fragment, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        nav = rootView.findViewById(R.id.nav);
        rcyToSelect = rootView.findViewById(R.id.rcy_to_select);
        // Without the list view, the method returns before the adapter, navigation bar and loading
        // view are set up, and no data load starts.
        if (null == rcyToSelect) {
            return;
        }
        rcyToSelect.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSelectRecyclerAdapter = new DeviceListRecyclerAdapter(null);
        rcyToSelect.setAdapter(mSelectRecyclerAdapter);

        setNav(rootView);

        mLoadDataView = rootView.findViewById(R.id.load_data_view);
        mLoadDataView.setTextVisible(false);
        // Retry reruns the whole load chain from the start.
        mLoadDataView.setRetryListener(v -> refreshUi());
        mLoadDataView.setVisibility(View.VISIBLE);

        // Starts the asynchronous chain that ends in showList.
        setData();
    }

    private void refreshUi() {
        setData();
    }


    private void setNav(View rootView) {
        BCNavigationBar nav = rootView.findViewById(R.id.nav);
        nav.setRightIcon(R.drawable.select_products_help_layer);
        nav.setLeftClickListener(v -> onBackPressed());
        nav.setRightClickListener(v -> goToSubFragment(new ProductRegHelpFragment()));
    }

    public void setData() {
        if (null != mLoadDataView){
            mLoadDataView.setLoading();
        }
        // Reset so the count reflects only the lookups started by this call.
        unsolvedRequest = 0;

        WarrantiesRequest.Bean lastResult = WarrantiesRequest.getLastResult();
        // A fresh server query runs when there is no cached result or the cached result carries a
        // non-zero code; otherwise the cached list is reused.
        if (lastResult == null || lastResult.getResult().getCode() != 0) {
            //查询所有的设备
            WarrantiesRequest warrantiesRequest = new WarrantiesRequest(getQueryList(), new WarrantiesRequest.Callback() {
                @Override
                public void onResult(List<String> uids) {
                    if (isDetached()) {
                        return;
                    }
                    // Reads the stored last result rather than the uids argument. A device needs
                    // an activation-time lookup when either registration flag is false.
                    WarrantiesRequest.Bean.DataBean warrantiesBeanData = WarrantiesRequest.getLastResult().getData();
                    ArrayList<String> queryList = new ArrayList<>();
                    for (int i = 0; i < warrantiesBeanData.getUids().size(); i++) {
                        if ( !warrantiesBeanData.getUids().get(i).isRegistered() || !warrantiesBeanData.getUids().get(i).isEmailRegistered()) {
                            queryList.add(warrantiesBeanData.getUids().get(i).getUid());
                        }
                    }
                    // With nothing to look up, the list is built at once; unsolvedRequest is still
                    // zero here.
                    if (queryList.size() == 0) {
                        setDataAfterGet();
                        return;
                    }
                    // Set before any lookup starts, because a lookup can count itself off
                    // synchronously. Example: with three UIDs the count starts at 3, and if the
                    // first device already has a time it drops to 2 immediately; the list is built
                    // only when it reaches 0.
                    unsolvedRequest = queryList.size();
                    for (int i = 0; i < queryList.size(); i++) {
                        String s = queryList.get(i);
                        queryDeviceActiveTime(s);
                    }
                }

                @Override
                public void onError() {
                    // The failed state's retry listener calls setData again.
                    if (null != mLoadDataView){
                        mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
                    }
                }
            });
            warrantiesRequest.sendRequestAsync();
        } else {
            // 本地有缓存时，只查询还没有激活时间的设备
            List<WarrantiesRequest.Bean.DataBean.UidsBean> warrantiesBeans = lastResult.getData().getUids();
            ArrayList<Device> queryList = new ArrayList<>();
            for (int i = 0; i < warrantiesBeans.size(); i++) {
                Device mDevice = GlobalAppManager.getInstance().getDeviceByUID(warrantiesBeans.get(i).getUid());
                if (null != mDevice && mDevice.getHasAdminPermission() && mDevice.isHasAbilityData() && mDevice.getActivatedAt() == 0) {
                    queryList.add(mDevice);
                }
            }
            if (queryList.size() == 0) {
                setDataAfterGet();
                return;
            }
            unsolvedRequest = queryList.size();
            for (int i = 0; i < queryList.size(); i++) {
                queryDeviceActiveTime(queryList.get(i).getDeviceUid());
            }
        }//更新设备激活时间（即可以获取激活时间的设备都更新一遍，已经有激活时间的就不查询了）
    }

    /**
     * Collects UIDs of normal devices that have ability data, admin permission and a non-empty
     * UID. This list serves both as the server query set and as the fallback when the server
     * returns no UIDs.
     */
    private List<String> getQueryList() {
        List<String> queryList = new ArrayList<>();
        List<Device> allDevice = GlobalAppManager.getInstance().getNormalDeviceList();
        for (int i = 0; i < allDevice.size(); i++) {
            Device device = allDevice.get(i);
            if (device.isHasAbilityData() && device.getHasAdminPermission()
                    && !TextUtils.isEmpty(device.getDeviceUid())) {
                queryList.add(device.getDeviceUid());
            }
        }
        return queryList;
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Hides the keyboard and logs an analytics event each time this callback fires.
        hideSoftInput();
        reportEvent("Warranty", "enterProductSelectPage");
    }

    private void setDataAfterGet() {
        // Any call made while lookups are still pending returns without building anything.
        if (unsolvedRequest > 0) {
            return;
        }
        WarrantiesRequest.Bean lastResult = WarrantiesRequest.getLastResult();
        if (null == lastResult) {
            return;
        }
        List<WarrantiesRequest.Bean.DataBean.UidsBean> uids = lastResult.getData().getUids();
        ArrayList<Device> selectList = new ArrayList<>();
        ArrayList<Device> registeredList = new ArrayList<>();

        // UIDs stored locally as registered. A device listed here counts as registered whatever
        // the server flags say. The fallback branch matches them ignoring case, while the server
        // branch uses an exact contains.
        List<String> regUidList = Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_REGISTERED_DEVICE");

        if (uids.size() == 0) {// 本次请求的设备列表为空时取本地的设备进行产品注册
            // In this fallback, each queryable local device goes into registeredList if its UID is
            // stored locally, otherwise into selectList. No warranty window is checked here.
            List<String> queryList = getQueryList();
            for (int i = 0; i < queryList.size(); i++) {
                Device mDevice = GlobalAppManager.getInstance().getDeviceByUID(queryList.get(i));
                String uid = queryList.get(i);
                boolean foundEqual = false;
                for (int j = 0; j < regUidList.size(); j++) {
                    if (regUidList.get(j).equalsIgnoreCase(uid)) {
                        registeredList.add(mDevice);
                        foundEqual = true;
                        break;
                    }
                }
                if (!foundEqual) {
                    selectList.add(mDevice);
                }
            }
        } else {// 根据请求的设备列表进行产品注册
            for (int i = 0; i < uids.size(); i++) {
                Device device = GlobalAppManager.getInstance().getDeviceByUID(uids.get(i).getUid());
                // Devices missing locally, or lacking admin permission or ability data, go into
                // neither list.
                if (null != device && device.getHasAdminPermission() && device.isHasAbilityData()) {

                    boolean isNeedAdd = false;//这个device是否需要添加到待注册的列表里面

                    //判断服务端返回的列表中是否已经注册了它（或者使用邮箱注册过）
                    if ((!uids.get(i).isEmailRegistered() || !uids.get(i).isRegistered()) && !regUidList.contains(uids.get(i).getUid())){
                        isNeedAdd = true;
                    }

                        // 判断设备是否还在三年保修期内
                    if (isNeedAdd){
                        // An activation time of zero counts as inside the window. Example:
                        // activation 1,000 days ago gives 86,400,000,000 ms, below THREE_YEARS, so
                        // the device is listed. At 1,100 days it gives 95,040,000,000 ms, and an
                        // unregistered device lands in neither list.
                        if (device.getActivatedAt() == 0 || System.currentTimeMillis() - device.getActivatedAt() < THREE_YEARS) {
                            selectList.add(device); // 未注册 且 三年保修期内的才添加
                        }
                    } else {
                        registeredList.add(device);
                    }
                }
            }
        }
        // The registered list is built first because getSelectListItems ends in loadSubModels,
        // whose showList, possibly called synchronously, reads oldProducts.
        getRegisteredListItems(registeredList); // 已注册列表
        getSelectListItems(selectList); // 待注册列表
    }

    /**
     * Fetches one device's profile to learn its activation time, then decrements unsolvedRequest
     * and retries setDataAfterGet. Devices that are unknown locally or already have a positive
     * time skip the request and are counted off at once.
     */
    private void queryDeviceActiveTime(String uid) {
        Device device = GlobalAppManager.getInstance().getDeviceByUID(uid);
        if (null != device && device.getActivatedAt() <= 0) {
            final String deviceUid = uid;
            new GetRequest() {
                @Override
                protected String getUrl() {
                    // The UID is inserted as a path segment under the account API base.
                    return String.format("%s/v1.0/devices/%s/profile", URL_ACCOUNT_API, deviceUid);
                }

                @Override
                protected Delegate getDelegate() {
                    return new Delegate() {
                        @Override
                        public void onConfirm(String json) {
                            // Responses arriving after detachment are ignored, and the counter is
                            // left unchanged.
                            if (isDetached()) {
                                return;
                            }

                            Log.d(getClass().toString(), "onConfirm: json = " + json);
                            try {
                                ProfileDeviceInfoBean deviceInfoBean = Utility.jsonToBean(json, ProfileDeviceInfoBean.class);
                                long activateDate = deviceInfoBean.getP2p().getActivatedAt();
                                // Writes the time into the shared Device object, so later runs of
                                // setData see a non-zero value and do not query that device again.
                                device.setActivatedAt(activateDate);
                                unsolvedRequest--;
                                setDataAfterGet();
                            } catch (Exception e) {

                                // A parse failure leaves the counter unchanged and shows the
                                // failed state; a retry restarts from setData.
                                e.printStackTrace();
                                if (null != mLoadDataView) {
                                    mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
                                }
                            }
                        }

                        @Override
                        public void onReject(int errorCode, String error) {
                            if (isDetached()) {
                                return;
                            }
                            // Rejections are handled the same way: failed state shown, counter
                            // unchanged.
                            if (null != mLoadDataView) {
                                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
                            }
                        }
                    };
                }

                @Override
                protected Map<String, String> getHeadersMap() {
                    return null;
                }
            }.sendRequestAsync();
        } else {
            // Counts this device off synchronously. Since the caller set unsolvedRequest before
            // its loop, whichever call brings the count to zero builds the list.
            unsolvedRequest--;
            setDataAfterGet();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Without a callback nothing is reported, and the fragment simply navigates back.
        if (null != callback) {
            boolean changed = false;
            ArrayList<ProductInfoBean> list = new ArrayList<>();
            for (int i = 0; i < products.size(); i++) {
                ProductItem item = products.get(i);
                if (item.isSelect()) {
                    // A selected device that belongs to another order is removed from the first
                    // order list that contains it. changed then tells the caller that its
                    // registers were edited.
                    if (item.isInOtherOrder()) {
                        if (null != registers) {
                            for (int j = 0; j < registers.size(); j++) {
                                ArrayList<ProductInfoBean> beans = registers.get(j).productList;
                                boolean stop = false;
                                for (int k = 0; null != beans && k < beans.size(); k++) {
                                    ProductInfoBean b = beans.get(k);
                                    if (b.uid.equals(item.getUid())) {
                                        // Removing during the index loop is immediately followed
                                        // by a break, so the loop does not continue over the
                                        // shifted list.
                                        beans.remove(b);
                                        changed = true;
                                        stop = true;
                                        break;
                                    }
                                }
                                if (stop)
                                    break;
                            }
                        }
                    }
                    String model = item.getModel();
                    // For non-NVR items, the ID and product name come from the first catalogue
                    // entry for the model. With no entry, id stays "0" and the device model is
                    // used; with an empty array the JSONException is caught and the item is not
                    // added.
                    if (!item.getNVR()) {
                        try {
                            model = item.getModel();
                            String id = "0";
                            JSONArray products = getProductArrayOfModel(item.getModel());
                            if (null != products) {
                                JSONObject jsonObject = (JSONObject) products.getJSONObject(0);
                                id = jsonObject.getString("id");
                                model = jsonObject.getString("product");
                            }
                            list.add(new ProductInfoBean(id, model, item.getUid()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {//NVR
                        // NVR items do not read the catalogue here. With no products attached they
                        // report id "0" and the device model; otherwise they report the item's NVR
                        // model and ID.
                        if (item.getProducts() == null) {
                            list.add(new ProductInfoBean("0", model, item.getUid()));
                        } else {
                            model = item.getNVRModel();
                            String id = item.getID();
                            list.add(new ProductInfoBean(id, model, item.getUid()));
                        }
                    }
                }
            }
            callback.onQuit(list, changed);
        }
        // Always navigates back and reports the key event as handled.
        backToLastFragment();
        return true;
    }

    /**
     * Used when there is no list view. Reports every pending item, not only selected ones,
     * resolving catalogue IDs as onBackPressed does. If any NVR item is present, an empty list is
     * reported instead.
     */
    private void feedBackData() {
        if (null != callback) {
            ArrayList<ProductInfoBean> list = new ArrayList<>();
            for (int i = 0; i < products.size(); i++) {
                ProductItem item = products.get(i);
                String model;
                String id;
                if (item.getNVR()) {
                    list.clear();
                    callback.onQuit(list, false);
                    return;
                }
                try {
                    model = item.getModel();
                    id = "0";
                    JSONArray products = getProductArrayOfModel(item.getModel());
                    if (null != products) {
                        JSONObject jsonObject = (JSONObject) products.getJSONObject(0);
                        id = jsonObject.getString("id");
                        model = jsonObject.getString("product");
                    }
                    list.add(new ProductInfoBean(id, model, item.getUid()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            callback.onQuit(list, false);
        }
    }

    /**
     * Looks up the model's product array in modelsData, which must already be loaded. A missing
     * key throws inside, is caught, and yields null.
     */
    private JSONArray getProductArrayOfModel(String model) {
        JSONArray products = null;
        try {
            products = modelsData.getJSONArray(model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * Shows the list at once when the catalogue is cached; otherwise requests it for the pending
     * models and shows the list on success.
     */
    private void loadSubModels() {
        if (null != modelsData) {
            showList();
            return;
        }
        GetRequest getRequest = new GetRequest() {
            @Override
            protected String getUrl() {
                String url = BaseRequest.URL_WP + "/models/products";
                return url;
            }

            @Override
            protected Delegate getDelegate() {
                return new Delegate() {
                    @Override
                    public void onConfirm(String json) {
                        if (isDetached()) {
                            return;
                        }
                        try {
                            JSONObject j = new JSONObject(json);

                            JSONObject result = j.getJSONObject("result");
                            // Only result code 0 stores the data. Any other code, or malformed
                            // JSON, shows the failed state and leaves modelsData null, so the next
                            // attempt requests it again.
                            if (result.getInt("code") == 0) {
                                modelsData = j.getJSONObject("data");
                                showList();
                            } else {
                                if (null == mLoadDataView) {
                                    return;
                                }
                                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (null != mLoadDataView) {
                                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
                            }
                        }
                    }

                    @Override
                    public void onReject(int errorCode, String error) {
                        if (isDetached()) {
                            return;
                        }
                        if (null == mLoadDataView) {
                            return;
                        }
                        mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
                    }
                };
            }

            @Override
            protected Map<String, String[]> getParamsMap() {
                Map<String, String[]> params = new ArrayMap<>();
                StringBuilder models = new StringBuilder();
                // Joins the pending models into one comma-separated value; for example, models A,
                // B and C become "A,B,C".
                for (int i = 0; i < products.size(); i++) {
                    models.append(products.get(i).getModel());
                    if (i != products.size() - 1) {
                        models.append(",");
                    }
                }
                params.put("models", new String[]{models.toString()});

                return params;
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                Map<String, String> headersMap = new ArrayMap<>();
                // Adds a Cookie header only when the base URL contains "review" or "develop".
                if (URL_WP.contains("review") || URL_WP.contains("develop")) {
                    headersMap.put("Cookie", "bralerex_internal_staff=yes");
                }
                return headersMap;
            }
        };
        getRequest.sendRequestAsync();
    }

    private void showList() {
        // Without a list view, the results go straight to the callback through feedBackData.
        if (null == rcyToSelect) {
            feedBackData();
            return;
        }
        // Attaches each item's catalogue array, which is null when the model has no catalogue
        // entry.
        for (int i = 0; i < products.size(); i++) {
            JSONArray products = getProductArrayOfModel(this.products.get(i).getModel());
            this.products.get(i).setProducts(products);
        }
        boolean emptyList = products.size() == 0;
        // Stored flag that defaults to true. The same-order hint appears only when there are
        // pending items and the flag is false.
        boolean IS_SHOW_PRODUCT_REGISTRATION = (boolean)Utility.getShareFileData(getContext(), "SHARE_IS_SHOW_PRODUCT_REGISTRATION", true);

        ArrayList<Viewable> list = new ArrayList<>();

        if (!emptyList && !IS_SHOW_PRODUCT_REGISTRATION) {
            list.add(new OneLineTextItem(Utility.getResString(R.string.warranty_page_register_in_same_oder), 11F));
        }

        String notify = Utility.getResString(R.string.warranty_page_device_bought_within_2years);
        // The notice gains an extra sentence when any normal device's profile marks it as
        // reproduced with the value 1.
        boolean isContainReproduceDevice = false;
        List<Device> normalDeviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        for (Device device1: normalDeviceList) {
            if (null != device1.getProfileDeviceInfo() && 1 == device1.getProfileDeviceInfo().hwFeatures.reproduced){
                isContainReproduceDevice = true;
                break;
            }
        }
        if (isContainReproduceDevice){
            notify += Utility.getResString(R.string.warranty_refurbished_products_register_within_time);
        }
        list.add(new OneLineTextItem(notify, 11F));
        list.add(new BlankItem1(Utility.getResDimention(R.dimen.dp_20)));

        // Final order: optional hint, notice, 20dp spacer, pending items, usage hint when any are
        // pending, registered items with their title, then a trailing blank when either list is
        // non-empty.
        list.addAll(products);  // 新增的可以注册的产品

        if (products.size() > 0){
            list.add(new OneLineTextItem(Utility.getResString(R.string.warranty_page_uid_model_usage), 11F));
        }
        list.addAll(oldProducts);  // 已经注册的产品 显示部分
        if ( products.size() > 0 || oldProducts.size() > 0) {
            list.add(new BlankItem1());
        }

        mSelectRecyclerAdapter.loadData(list);

        // The adapter is filled first; view updates are skipped once the fragment has no view.
        // tv_no_device is shown whenever nothing is pending, even if registered devices are
        // listed.
        if (null == getView()){
            return;
        }
        getView().findViewById(R.id.tv_no_device).setVisibility(emptyList ? View.VISIBLE : View.GONE);
        mLoadDataView.setVisibility(View.GONE);
    }

    /**
     * Builds an OldProductItem carrying the NVR flag for each registered device into oldProducts,
     * and prepends a title item when any exist. The caller ignores the return value.
     */
    private List getRegisteredListItems(ArrayList<Device> list){
        String model;
        oldProducts = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Device device = list.get(i);
            model = device.getModel();
            OldProductItem item = new OldProductItem(null, device.getName(), model, device.getDeviceUid(), device.getProductHolder());
            item.setNvr(device.getIsNVRDevice());
            oldProducts.add(item);
        }
        if (oldProducts.size() > 0){
            oldProducts.add(0, new OneLineTextItem(Utility.getResString(R.string.warranty_page_registered_products)));
        }
        return products;
    }

    /**
     * Rebuilds products from the devices still to register. Each item is marked in this order when
     * its UID is in productList; only if it is not, it is marked in another order when its UID is
     * in any register's list. Then the catalogue is loaded, which leads to showList.
     */
    private List getSelectListItems(ArrayList<Device> list) {
        products.clear();
        for (int i = 0; i < list.size(); i++) {
            Device device = list.get(i);
            String model = device.getModel();
            // The -E variant is mapped to its base model name, so both share catalogue entries and
            // the models parameter.
            if("RLN8-410-E".equalsIgnoreCase(model)){
                model = "RLN8-410";
            }
            boolean inOtherOrder = false;
            boolean inSameOrder = false;

            String nvrModel = "";

            if (null != productList) {
                for (int j = 0; j < productList.size(); j++) {
                    ProductInfoBean b = productList.get(j);
                    if (b.uid.equals(device.getDeviceUid())) {
                        inSameOrder = true;
                        if (device.getIsNVRDevice()) {
                            // An NVR in this order takes its model from the order entry; other
                            // devices keep an empty NVR model.
                            nvrModel = b.model;
                        }
                        break;
                    }
                }
            }
            if (null != registers && !inSameOrder) {
                loop:
                for (int j = 0; j < registers.size(); j++) {
                    ArrayList<ProductInfoBean> ps = registers.get(j).productList;
                    if (null != ps) {
                        for (int m = 0; m < ps.size(); m++) {
                            if (ps.get(m).uid.equals(device.getDeviceUid())) {
                                inOtherOrder = true;
                                break loop;
                            }
                        }
                    }
                }
            }

            String url = LightControlFragment.getImageUrl(device, 0);
            boolean NVR = device.getIsNVRDevice();
            ProductItem item = new ProductItem(url, device.getName(), inOtherOrder, model, device.getDeviceUid(), inSameOrder, NVR, device.getProductHolder());
            item.setNVRModel(nvrModel);
            products.add(item);
        }

        loadSubModels();
        return products;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives the chosen products and whether any other order's list was changed. The list may be
     * empty.
     */
    public interface Callback {
        void onQuit(ArrayList<ProductInfoBean> list, boolean changed);
    }


    /**
     * Plain holder of a catalogue id, a model name and a device UID. UIDs are compared with equals
     * when matching devices to orders.
     */
    public static class ProductInfoBean {
        public ProductInfoBean(String id, String model, String uid) {
            this.id = id;
            this.model = model;
            this.uid = uid;
        }

        public String id;
        public String model;
        public String uid;
    }

}
