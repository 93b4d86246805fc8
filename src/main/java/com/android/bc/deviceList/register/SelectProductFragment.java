/*
 * Builds a warranty-registration screen that lists the user's admin devices and lets them pick
 * which ones to register. setData gets each device's warranty status, from the cached
 * WarrantiesRequest result or a fresh request, and starts activation-time lookups for devices that
 * lack one. unsolvedRequest counts the lookups still pending, and setDataAfterGet does its work
 * only when that count reaches zero, splitting devices into registered and selectable lists.
 * Selectable models are matched against a product catalogue held in the static modelsData, which
 * is fetched once and then reused, before showList fills the recycler. On confirm, the selected
 * items become ProductInfoBean entries passed to the Callback.
 */
package com.android.bc.deviceList.register;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.android.bc.deviceList.viewholder.ProductHolder;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCButton;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectProductFragment extends BCFragment implements ProductHolder.SelectListener {
    private static final String TAG = "SelectProductFragment";
    /**
     * Three 365-day years in milliseconds (3 × 31,536,000,000). An unregistered device activated
     * longer ago than this is not offered for selection.
     */
    private static final long THREE_YEARS = 94608000000L;
    private static final double TWO_YEARS = 6.3072E10d;
    /**
     * The catalogue's "data" object, keyed by model name. It is static, so once a SubModelsRequest
     * succeeds, every later instance reuses it without fetching again.
     */
    private static JSONObject modelsData;
    /**
     * May be null, in which case confirming only navigates back.
     */
    private Callback callback;
    private BCButton mBtEnsure;
    private LoadDataView mLoadDataView;
    private DeviceListRecyclerAdapter mSelectRecyclerAdapter;
    private BCNavigationBar nav;
    /**
     * Rows for already-registered devices, with a header row first when the list is non-empty. It
     * is assigned only in getRegisteredListItems, which must run before showList reads it.
     */
    private ArrayList<Viewable> oldProducts;
    /**
     * Products of the registration being edited. A device whose uid matches one of these counts as
     * already in this order.
     */
    private ArrayList<ProductInfoBean> productList;
    /**
     * Selectable rows, rebuilt by getSelectListItems and read for the selection count and on save.
     */
    ArrayList<ProductItem> products = new ArrayList<>();
    private RecyclerView rcyToSelect;
    /**
     * Other registrations. onSaveClick removes entries from their product lists in place.
     */
    private ArrayList<RegisterBean> registers;
    /**
     * Activation-time lookups still pending. setDataAfterGet builds the lists only when this is
     * zero or below.
     */
    private int unsolvedRequest;

    public interface Callback {
        /**
         * Receives the chosen products and whether any of them was taken out of another
         * registration's list.
         */
        void onQuit(ArrayList<ProductInfoBean> productList, boolean hasRemoveFromOldDevice);
    }

    /* Fetches the product variants for the models shown in the list. */
    class SubModelsRequest extends GetRequest {
        SubModelsRequest() {
        }

        /**
         * Catalogue endpoint under the URL_WP base.
         */
        protected String getUrl() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(BaseRequest.URL_WP);
            stringBuilder.append("/models/products");
            return stringBuilder.toString();
        }

        protected BaseRequest.Delegate getDelegate() {
            return new BaseRequest.Delegate() {
                // Ignored once the fragment is detached. A non-zero result code or malformed JSON
                // shows the retry state; otherwise the "data" object is cached in modelsData and
                // the list is drawn.
                public void onConfirm(String json) {
                    if (!SelectProductFragment.this.isDetached()) {
                        try {
                            JSONObject o = new JSONObject(json);
                            JSONObject tempObj = o.getJSONObject("result");
                            if (tempObj.getInt("code") != 0) {
                                if (SelectProductFragment.this.mLoadDataView != null) {
                                    SelectProductFragment.this.mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
                                }
                                return;
                            }
                            SelectProductFragment.modelsData = o.getJSONObject("data");
                            SelectProductFragment.this.showList();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (SelectProductFragment.this.mLoadDataView != null) {
                                SelectProductFragment.this.mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
                            }
                        }
                    }
                }

                public void onReject(int errorCode, String errorMessage) {
                    if (!SelectProductFragment.this.isDetached() && SelectProductFragment.this.mLoadDataView != null) {
                        SelectProductFragment.this.mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
                    }
                }
            };
        }

        /**
         * Sends every selectable model as one comma-joined "models" value; for example, models A
         * and B give "A,B", with no trailing comma.
         */
        protected Map<String, String[]> getParamsMap() {
            ArrayMap<String, String[]> arrayMap = new ArrayMap<>();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < SelectProductFragment.this.products.size(); i++) {
                builder.append(SelectProductFragment.this.products.get(i).getModel());
                if (i != SelectProductFragment.this.products.size() - 1) {
                    builder.append(",");
                }
            }
            arrayMap.put("models", new String[]{builder.toString()});
            return arrayMap;
        }

        protected Map<String, String> getHeadersMap() {
            return new ArrayMap<>();
        }
    }

    /**
     * One product in a registration: the catalogue product id, the model name and the device uid.
     * The id is "0" when no catalogue entry was used.
     */
    public static class ProductInfoBean {
        public String id;
        public String model;
        public String uid;

        public ProductInfoBean(String ID, String model, String uid) {
            this.id = ID;
            this.model = model;
            this.uid = uid;
        }
    }

    /**
     * Keeps both lists by reference, so removals made in onSaveClick show up in the caller's
     * RegisterBean objects. Either list may be null; the code checks for that before use.
     */
    public static SelectProductFragment newInstance(ArrayList<ProductInfoBean> productInfoBeans, ArrayList<RegisterBean> registerBeans) {
        SelectProductFragment product = new SelectProductFragment();
        product.registers = registerBeans;
        product.productList = productInfoBeans;
        return product;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_product_fragment, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.nav = (BCNavigationBar) view.findViewById(R.id.nav);
        this.rcyToSelect = (RecyclerView) view.findViewById(R.id.rcy_to_select);
        this.mBtEnsure = (BCButton) view.findViewById(R.id.btEnsure);
        this.mBtEnsure.setOnClickListener(v -> SelectProductFragment.this.onSaveClick());
        // The adapter, navigation bar and loading view are set up, and data loading starts, only
        // when the recycler exists in the layout.
        if (this.rcyToSelect != null) {
            this.rcyToSelect.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.mSelectRecyclerAdapter = new DeviceListRecyclerAdapter(null);
            this.rcyToSelect.setAdapter(this.mSelectRecyclerAdapter);
            setNav(view);
            this.mLoadDataView = (LoadDataView) view.findViewById(R.id.load_data_view);
            this.mLoadDataView.setTextVisible(false);
            // Retry reruns the whole load from setData.
            this.mLoadDataView.setRetryListener(v -> SelectProductFragment.this.refreshUi());
            this.mLoadDataView.setVisibility(View.VISIBLE);
            setData();
        }
    }

    private void refreshUi() {
        setData();
    }

    private void setNav(View view) {
        BCNavigationBar nav = (BCNavigationBar) view.findViewById(R.id.nav);
        nav.setRightIcon(com.bc.resources.R.drawable.co_question);
        nav.setLeftClickListener(v -> SelectProductFragment.this.onBackPressed());
        nav.setRightClickListener(v -> SelectProductFragment.this.goToSubFragment(new ProductRegHelpFragment()));
    }

    /**
     * Takes one of two paths. With no cached warranties result, or one with a non-zero code, it
     * requests warranty status for getQueryList and looks up activation times for unregistered
     * uids. With a good cached result, it looks up devices that exist locally, have admin
     * permission and ability data, and still have activatedAt == 0.
     */
    public void setData() {
        if (this.mLoadDataView != null) {
            this.mLoadDataView.setLoading();
        }
        // Reset so that a retry does not inherit counts left by an earlier run that failed
        // partway.
        this.unsolvedRequest = 0;
        WarrantiesRequest.Bean bean = WarrantiesRequest.getLastResult();
        if (bean == null || bean.getResult().getCode() != 0) {
            WarrantiesRequest warrantiesRequest = new WarrantiesRequest(getQueryList(), new WarrantiesRequest.Callback() {
                public void onResult(List<String> devices) {
                    BCLog.d(SelectProductFragment.TAG, "setData, onResult");
                    if (!SelectProductFragment.this.isDetached()) {
                        WarrantiesRequest.Bean.DataBean data = WarrantiesRequest.getLastResult().getData();
                        List<String> shouldQueryList = new ArrayList<>();
                        for (int i = 0; i < data.getUids().size(); i++) {
                            if (!((WarrantiesRequest.Bean.DataBean.UidsBean) data.getUids().get(i)).isRegistered()) {
                                shouldQueryList.add(((WarrantiesRequest.Bean.DataBean.UidsBean) data.getUids().get(i)).getUid());
                            }
                        }
                        // No lookups are needed, so the lists are built straight away.
                        if (shouldQueryList.size() == 0) {
                            SelectProductFragment.this.setDataAfterGet();
                            return;
                        }
                        // The counter is set before any lookup starts because
                        // queryDeviceActiveTime can decrement it and call setDataAfterGet
                        // synchronously. With two devices that already have activation times, the
                        // first call leaves 1 and builds nothing; the second leaves 0 and builds
                        // the lists.
                        SelectProductFragment.this.unsolvedRequest = shouldQueryList.size();
                        for (int i2 = 0; i2 < shouldQueryList.size(); i2++) {
                            String uid = shouldQueryList.get(i2);
                            SelectProductFragment.this.queryDeviceActiveTime(uid);
                        }
                    }
                }

                public void onError() {
                    BCLog.e(SelectProductFragment.TAG, "setData, onError");
                    // Shows the retry state; the lists are not built.
                    if (SelectProductFragment.this.mLoadDataView != null) {
                        SelectProductFragment.this.mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
                    }
                }
            });
            warrantiesRequest.sendRequestAsync();
            return;
        }
        List<WarrantiesRequest.Bean.DataBean.UidsBean> uids = bean.getData().getUids();
        List<Device> shouldQueryList = new ArrayList<>();
        for (int i = 0; i < uids.size(); i++) {
            Device device = GlobalAppManager.getInstance().getDeviceByUID(uids.get(i).getUid());
            if (device != null && device.getHasAdminPermission()) {
                if (device.isHasAbilityData() && device.getActivatedAt() == 0) {
                    shouldQueryList.add(device);
                }
            }
        }
        // When nothing needs a lookup, the lists are built here; the counter is then set to zero
        // and the loop below does nothing.
        if (shouldQueryList.size() == 0) {
            setDataAfterGet();
        }
        this.unsolvedRequest = shouldQueryList.size();
        for (int i2 = 0; i2 < shouldQueryList.size(); i2++) {
            queryDeviceActiveTime(shouldQueryList.get(i2).getDeviceUid());
        }
    }

    /**
     * Collects uids of normal devices that have ability data, admin permission and a non-empty
     * uid. These are the devices the warranty request asks about, and the fallback list when the
     * server returns no uids.
     */
    private List<String> getQueryList() {
        List<String> queryList = new ArrayList<>();
        List<Device> devices = GlobalAppManager.getInstance().getNormalDeviceList();
        for (int i = 0; i < devices.size(); i++) {
            Device device = devices.get(i);
            if (device.isHasAbilityData() && device.getHasAdminPermission() && !TextUtils.isEmpty(device.getDeviceUid())) {
                queryList.add(device.getDeviceUid());
            }
        }
        return queryList;
    }

    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        hideSoftInput();
    }

    /**
     * Called after each lookup finishes, but proceeds only on the last one and only when a
     * warranty result exists. Registered rows are built before selectable ones.
     */
    private void setDataAfterGet() {
        if (this.unsolvedRequest <= 0 && WarrantiesRequest.getLastResult() != null) {
            List<WarrantiesRequest.Bean.DataBean.UidsBean> uids = WarrantiesRequest.getLastResult().getData().getUids();
            List<Device> queryList = new ArrayList<>();
            List<Device> registeredList = new ArrayList<>();
            // Uids stored locally as registered. They count as registered even when the server
            // says they are not.
            List<String> sharefile = Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_REGISTERED_DEVICE");
            int i;
            // When the server returned no uids, each local device is split only by a
            // case-insensitive match against the stored list; activation time is not checked on
            // this path.
            if (uids.size() == 0) {
                List<String> devices = getQueryList();
                for (i = 0; i < devices.size(); i++) {
                    Device device = GlobalAppManager.getInstance().getDeviceByUID(devices.get(i));
                    String did = devices.get(i);
                    boolean did_in_sharefile = false;
                    int j = 0;
                    while (j < sharefile.size()) {
                        if (sharefile.get(j).equalsIgnoreCase(did)) {
                            did_in_sharefile = true;
                            break;
                        }
                        j++;
                    }
                    if (did_in_sharefile) {
                        registeredList.add(device);
                    } else {
                        queryList.add(device);
                    }
                }
            } else {
                for (i = 0; i < uids.size(); i++) {
                    Device device2 = GlobalAppManager.getInstance().getDeviceByUID(uids.get(i).getUid());
                    if (device2 != null && device2.getHasAdminPermission() && device2.isHasAbilityData()) {
                        // Here the stored-list match is case-sensitive. A device counts as
                        // registered if either the server or the stored list says so.
                        if (uids.get(i).isRegistered() || sharefile.contains(uids.get(i).getUid())) {
                            registeredList.add(device2);
                        } else if (device2.getActivatedAt() == 0 || System.currentTimeMillis() - device2.getActivatedAt() < THREE_YEARS) {
                            queryList.add(device2);
                        }
                    }
                }
            }
            // Registered rows must exist first: getSelectListItems ends in loadSubModels, which
            // calls showList synchronously when the catalogue is cached, and showList reads
            // oldProducts.
            getRegisteredListItems(registeredList);
            getSelectListItems(queryList);
        }
    }

    /**
     * Resolves one device's activation time and counts it as done. A device unknown locally, or
     * one that already has an activation time, counts as done at once. Otherwise a profile GET
     * fetches the time and stores it on the Device, so later runs skip it. On a parse failure or
     * rejection, the lookup is not counted and the retry state appears; retrying restarts from
     * setData, which resets the counter.
     */
    private void queryDeviceActiveTime(final String uid) {
        final Device localDeviec = GlobalAppManager.getInstance().getDeviceByUID(uid);
        if (localDeviec == null || localDeviec.getActivatedAt() > 0) {
            this.unsolvedRequest--;
            setDataAfterGet();
            return;
        }
        new GetRequest() {
            protected String getUrl() {
                Object[] objArr = new Object[]{BaseRequest.URL_ACCOUNT_API, uid};
                // For example, the account base followed by "/v1.0/devices/", the uid and
                // "/profile".
                return String.format("%s/v1.0/devices/%s/profile", objArr);
            }

            protected BaseRequest.Delegate getDelegate() {
                return new BaseRequest.Delegate() {
                    public void onConfirm(String json) {
                        if (!SelectProductFragment.this.isDetached()) {
                            BCLog.d(SelectProductFragment.TAG, "onConfirm: json = " + json);
                            try {
                                long activatedAt = Utility.jsonToBean(json, ProfileDeviceInfoBean.class).getP2p().getActivatedAt();
                                localDeviec.setActivatedAt(activatedAt);
                                SelectProductFragment selectProductFragment = SelectProductFragment.this;
                                selectProductFragment.unsolvedRequest = selectProductFragment.unsolvedRequest - 1;
                                SelectProductFragment.this.setDataAfterGet();
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (SelectProductFragment.this.mLoadDataView != null) {
                                    SelectProductFragment.this.mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
                                }
                            }
                        }
                    }

                    public void onReject(int errorCode, String errorMessage) {
                        if (!SelectProductFragment.this.isDetached() && SelectProductFragment.this.mLoadDataView != null) {
                            SelectProductFragment.this.mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
                        }
                    }
                };
            }

            protected Map<String, String> getHeadersMap() {
                return null;
            }
        }.sendRequestAsync();
    }

    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    /**
     * Called by product rows through SelectListener when a selection changes, and again after the
     * list is drawn. The confirm button is enabled only when at least one product is selected.
     */
    public void onSelectedChanged() {
        boolean isAnySelect = false;
        int selectNum = 0;
        for (int i = 0; i < this.products.size(); i++) {
            if (this.products.get(i).isSelect()) {
                selectNum++;
            }
        }
        BCButton bCButton = this.mBtEnsure;
        if (selectNum > 0) {
            isAnySelect = true;
        }
        bCButton.setEnabled(isAnySelect);
    }

    /**
     * Turns each selected product into a ProductInfoBean and passes the list to the callback, then
     * always navigates back, even when no callback is set.
     */
    private void onSaveClick() {
        if (this.callback != null) {
            boolean hasRemoveFromOldDevice = false;
            ArrayList<ProductInfoBean> selects = new ArrayList<>();
            for (int i = 0; i < this.products.size(); i++) {
                ProductItem p = this.products.get(i);
                if (p.isSelect()) {
                    // A product picked from another registration is removed from the first
                    // RegisterBean list that holds its uid; the labelled break stops after that
                    // single removal.
                    if (p.isInOtherOrder() && this.registers != null) {
                        int j = 0;
                        loop1:
                        while (j < this.registers.size()) {
                            ArrayList<ProductInfoBean> models = this.registers.get(j).productList;
                            int k = 0;
                            while (models != null && k < models.size()) {
                                ProductInfoBean object = models.get(k);
                                if (object.uid.equals(p.getUid())) {
                                    models.remove(object);
                                    hasRemoveFromOldDevice = true;
                                    break loop1;
                                } else {
                                    k++;
                                }
                            }
                            j++;
                        }
                    }
                    String model;
                    // For an NVR without a catalogue array, the device's own model is sent with id
                    // "0". With an array, the item's id and its NVR model are used; the NVR model
                    // is empty unless the device was in productList.
                    if (p.getNVR()) {
                        if (p.getProducts() == null) {
                            selects.add(new ProductInfoBean("0", p.getModel(), p.getUid()));
                        } else {
                            selects.add(new ProductInfoBean(p.getID(), p.getNVRModel(), p.getUid()));
                        }
                    } else {
                        // Other devices default to id "0" and the device model. When a catalogue
                        // array exists, the "id" and "product" of its first entry replace them. A
                        // JSONException from that entry leaves the product out of the result.
                        model = p.getModel();
                        String productModel = "0";
                        try {
                            JSONArray currentModels = getProductArrayOfModel(p.getModel());
                            if (currentModels != null) {
                                JSONObject currentModel = currentModels.getJSONObject(0);
                                productModel = currentModel.getString("id");
                                model = currentModel.getString("product");
                            }
                            selects.add(new ProductInfoBean(productModel, model, p.getUid()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            this.callback.onQuit(selects, hasRemoveFromOldDevice);
        }
        onBackPressed();
    }

    /**
     * Returns the catalogue array for a model, or null when modelsData has no such key.
     */
    private JSONArray getProductArrayOfModel(String modelArrayName) {
        try {
            return modelsData.getJSONArray(modelArrayName);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With a cached catalogue, showList runs synchronously; otherwise the catalogue is fetched and
     * showList runs from its callback.
     */
    private void loadSubModels() {
        if (modelsData != null) {
            showList();
        } else {
            new SubModelsRequest().sendRequestAsync();
        }
    }

    /**
     * Attaches each product's catalogue array, then builds the rows in order: the same-order note
     * if there are products, the purchase-time note, the products, the uid and model note, the
     * registered rows, and a trailing blank row.
     */
    private void showList() {
        for (int i = 0; i < this.products.size(); i++) {
            this.products.get(i).setProducts(getProductArrayOfModel(this.products.get(i).getModel()));
        }
        ArrayList<Viewable> allList = new ArrayList<>();
        boolean hasProducts = this.products.size() > 0;
        if (hasProducts) {
            allList.add(new OneLineTextItem(Utility.getResString(com.mcu.bralerex.R.string.warranty_page_register_in_same_oder), 11.0f));
        }
        String txt = Utility.getResString(com.mcu.bralerex.R.string.warranty_page_device_bought_within_2years);
        // The refurbished-product note is appended once if any device reports reproduced == 1.
        for (Device d : GlobalAppManager.getInstance().getNormalDeviceList()) {
            if (d.getProfileDeviceInfo() != null && d.getProfileDeviceInfo().getHwFeature().reproduced == 1) {
                txt = txt + Utility.getResString(com.mcu.bralerex.R.string.warranty_refurbished_products_register_within_time);
                break;
            }
        }
        allList.add(new OneLineTextItem(txt, 11.0f));
        allList.addAll(this.products);
        if (this.products.size() > 0) {
            allList.add(new OneLineTextItem(Utility.getResString(com.mcu.bralerex.R.string.warranty_page_uid_model_usage), 11.0f));
        }
        allList.addAll(this.oldProducts);
        // The trailing blank row is added only when some device row exists.
        if (this.products.size() > 0 || this.oldProducts.size() > 0) {
            allList.add(new BlankItem1());
        }
        this.mSelectRecyclerAdapter.loadData(allList);
        onSelectedChanged();
        if (getView() != null) {
            // The no-device text shows only when nothing is selectable.
            getView().findViewById(R.id.tv_no_device).setVisibility(hasProducts ? View.GONE : View.VISIBLE);
            this.mLoadDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds oldProducts from scratch on each run, adding one OldProductItem per registered
     * device and copying its NVR flag.
     */
    private List getRegisteredListItems(List<Device> registeredList) {
        this.oldProducts = new ArrayList<>();
        for (int i = 0; i < registeredList.size(); i++) {
            Device device = registeredList.get(i);
            OldProductItem item = new OldProductItem(null, device.getName(), device.getModel(), device.getDeviceUid(), device.getProductHolder());
            item.setNvr(device.getIsNVRDevice());
            this.oldProducts.add(item);
        }
        if (this.oldProducts.size() > 0) {
            this.oldProducts.add(0, new OneLineTextItem(Utility.getResString(com.mcu.bralerex.R.string.warranty_page_registered_products)));
        }
        return this.products;
    }

    /**
     * Rebuilds the selectable rows, marking each device as in this order, in another registration,
     * or neither, then continues to the catalogue through loadSubModels.
     */
    private List getSelectListItems(List<Device> selectList) {
        this.products.clear();
        for (int i = 0; i < selectList.size(); i++) {
            Device device = selectList.get(i);
            boolean isNvr = false;
            String model = device.getModel();
            // This model name is handled as "RLN8-410" for the catalogue request and lookup.
            if ("RLN8-410-E".equalsIgnoreCase(model)) {
                model = "RLN8-410";
            }
            String registerNvrModel = "";
            boolean isInYourOrder = false;
            // A device is in this order when its uid appears in productList. For an NVR, the model
            // recorded there becomes its NVR model.
            if (this.productList != null) {
                for (int j = 0; j < this.productList.size(); j++) {
                    ProductInfoBean cos = this.productList.get(j);
                    if (cos.uid.equals(device.getDeviceUid())) {
                        isInYourOrder = true;
                        if (device.getIsNVRDevice()) {
                            registerNvrModel = cos.model;
                        }
                        break;
                    }
                }
            }
            boolean isInOtherOrder = false;
            // Checked only when the device is not in this order. Any RegisterBean list holding the
            // uid marks the device as belonging to another registration.
            if (!isInYourOrder && this.registers != null) {
                outer:
                for (int k = 0; k < this.registers.size(); k++) {
                    ArrayList<ProductInfoBean> pls = this.registers.get(k).productList;
                    if (pls != null) {
                        for (int m = 0; m < pls.size(); m++) {
                            if (pls.get(m).uid.equals(device.getDeviceUid())) {
                                isInOtherOrder = true;
                                break outer;
                            }
                        }
                    }
                }
            }
            String productImageUrl = device.getProductImageUrl();
            if (device.getIsNVRDevice()) {
                isNvr = true;
            }
            ProductItem s = new ProductItem(productImageUrl, device.getName(), isInOtherOrder, model, device.getDeviceUid(), isInYourOrder, isNvr, device.getProductHolder());
            s.setNVRModel(registerNvrModel);
            s.setOnSelectListener(this);
            this.products.add(s);
        }
        loadSubModels();
        return this.products;
    }

    /**
     * Without a callback, confirming discards the selection and only navigates back.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
