package com.android.bc.deviceList.register;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PostJsonRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.bean.AccountBean;
import com.android.bc.azlist.AZItemEntity;
import com.android.bc.azlist.ChooseCountryFragment;
import com.android.bc.azlist.LettersComparator;
import com.android.bc.bean.otherbean.RegisterBean;
import com.android.bc.component.BCFragment;
import com.android.bc.databinding.ProductRegiseterFragmentBinding;
import com.android.bc.deviceList.adapter.DeviceListRecyclerAdapter;
import com.android.bc.deviceList.register.adapterbanner.DataBean;
import com.android.bc.deviceList.register.adapterbanner.ProductRegisterBannerAdapter;
import com.android.bc.deviceList.viewholder.RegisterHolder;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.device.CountryItem;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.mcu.bralerex.R;
import com.youth.banner.indicator.CircleIndicator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Native warranty registration page: the e-mail and country of the buyer and one or more orders
 * (purchase platform, products, order number, and for amazon the purchase site). Each product of
 * each order is registered with the warranty service; the registered uids are remembered in the
 * local registered-device list that SelectProductFragment reads.
 */
public class ProductRegisterFragment extends BCFragment implements RegisterHolder.InvalidNotifier {
    private static final String TAG = "ProductRegisterFragment";

    private static final String KEY_REGISTER_TIP_ID = "KEY_REGISTER_TIP_ID";
    private static final String KEY_ENTER_TYPE = "KEY_ENTER_TYPE";

    /**
     * Where the page was opened from, set by the opener just before it starts the page: 0 from the
     * side bar, 1 from the device list tip while the registration reminder is still on, 2 from it
     * afterwards. It is sent with each registration.
     */
    public static int enterWay;

    private ProductRegiseterFragmentBinding mBinding;
    private DeviceListRecyclerAdapter mAdapter;

    /**
     * The orders on the page, in order; each holds this same list, which SelectProductFragment
     * uses to move a product from one order to another.
     */
    private final ArrayList<RegisterBean> mRegisters = new ArrayList<>();

    private String mRegisterTipId;
    private int mEnterType;
    private String mCountryCode;
    private List<CountryItem> mCountryList;
    private LoadingDialog mLoadingDialog;

    /**
     * Registrations sent but not answered yet; the page reports the result when it reaches zero.
     */
    private int mUnsolvedRequest;
    private boolean mIsAnyRequestFailed;

    public static ProductRegisterFragment newInstance(String registerTipId, int enterType) {
        ProductRegisterFragment fragment = new ProductRegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_REGISTER_TIP_ID, registerTipId);
        bundle.putInt(KEY_ENTER_TYPE, enterType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = ProductRegiseterFragmentBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mRegisterTipId = getArguments().getString(KEY_REGISTER_TIP_ID);
            mEnterType = getArguments().getInt(KEY_ENTER_TYPE);
        }
        initView();
    }

    private void initView() {
        mBinding.imBack1.setOnClickListener(v -> onBackPressed());

        mBinding.banner.setAdapter(new ProductRegisterBannerAdapter(new ArrayList<>(DataBean.Companion.getData())))
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getContext()));

        // The e-mail of the signed-in account is filled in; it can still be changed.
        AccountBean.Email email = AccountManager.getInstance().getEmail();
        if (email != null && !TextUtils.isEmpty(email.getAddress())) {
            mBinding.editEmailAddress.setText(email.getAddress());
        }

        mCountryList = Utility.getAssetsJson(getContext(), "Country.json");
        setCountry(Locale.getDefault().getCountry());
        mBinding.rlSelectCountry.setOnClickListener(v -> goToCountryList());

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recycler.setNestedScrollingEnabled(false);
        mAdapter = new DeviceListRecyclerAdapter(new ArrayList<>());
        mBinding.recycler.setAdapter(mAdapter);
        addRegister();
        mBinding.tvAddMoreOrder.setOnClickListener(v -> addRegister());

        // Submitting needs the agreement to be ticked.
        mBinding.btnSubmit.setEnabled(mBinding.imProtocol.isSelected());
        mBinding.imProtocol.setOnClickListener(v -> {
            mBinding.imProtocol.setSelected(!mBinding.imProtocol.isSelected());
            mBinding.btnSubmit.setEnabled(mBinding.imProtocol.isSelected());
        });
        mBinding.btnSubmit.setOnClickListener(v -> submit());
    }

    /**
     * Shows the name of the country with this code; a code missing from the list is kept but
     * shown as no country.
     */
    private void setCountry(String countryCode) {
        mCountryCode = null;
        mBinding.tvSelectCountry.setText("");
        for (CountryItem item : mCountryList) {
            if (item.getCode() != null && item.getCode().equalsIgnoreCase(countryCode)) {
                mCountryCode = item.getCode();
                mBinding.tvSelectCountry.setText(item.getCountryName());
                break;
            }
        }
    }

    private void goToCountryList() {
        hideSoftInput();
        List<AZItemEntity<String>> sortList = new ArrayList<>();
        for (CountryItem item : mCountryList) {
            if (TextUtils.isEmpty(item.getCountryName()) || item.getCode() == null) {
                continue;
            }
            AZItemEntity<String> entity = new AZItemEntity<>();
            entity.setValue(item.getCountryName());
            entity.setCode(item.getCode());
            String letter = item.getCountryName().substring(0, 1).toUpperCase(Locale.ROOT);
            entity.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            sortList.add(entity);
        }
        Collections.sort(sortList, new LettersComparator());
        ChooseCountryFragment fragment = new ChooseCountryFragment();
        fragment.setSortList(sortList, mCountryCode);
        // The list reports the display name first and the country code second.
        fragment.setCallback((displayName, countryCode) -> {
            setCountry(countryCode);
            backToLastFragment();
        });
        goToSubFragment(fragment);
    }

    private void addRegister() {
        RegisterBean bean = new RegisterBean(mRegisters.size() + 1, this, mRegisters);
        bean.fragment = this;
        mRegisters.add(bean);
        refreshRegisters();
    }

    /**
     * Numbers the orders from 1 and lets each be deleted only while there is more than one.
     */
    private void refreshRegisters() {
        for (int i = 0; i < mRegisters.size(); i++) {
            mRegisters.get(i).setNumber(i + 1);
            mRegisters.get(i).setShowDelete(mRegisters.size() > 1);
        }
        mAdapter.loadData(new ArrayList<>(mRegisters));
    }

    /**
     * The delete button of the order with this number.
     */
    @Override
    public void notifyInvalid(int index) {
        for (int i = 0; i < mRegisters.size(); i++) {
            if (mRegisters.get(i).getNumber() == index) {
                mRegisters.remove(i);
                break;
            }
        }
        refreshRegisters();
    }

    /**
     * A product was moved here from another order, so that order's product count changed.
     */
    @Override
    public void notifyDeviceInvalid() {
        refreshRegisters();
    }

    /**
     * Same checks as the error markers RegisterHolder shows once isAfterSubmit is set.
     */
    private boolean isRegisterValid(RegisterBean bean) {
        if (bean.productList == null || bean.productList.isEmpty()) {
            return false;
        }
        if (!GlobalApplication.getInstance().isPlatformOptional()) {
            if (TextUtils.isEmpty(bean.platform)) {
                return false;
            }
            if ("others".equalsIgnoreCase(bean.platform)
                    && (bean.platformEdt == null || TextUtils.isEmpty(bean.platformEdt.getText()))) {
                return false;
            }
        }
        if ("amazon".equalsIgnoreCase(bean.platform)) {
            return !TextUtils.isEmpty(bean.purchaseSite) && bean.orderMatched();
        }
        return true;
    }

    private void submit() {
        hideSoftInput();
        boolean isValid = true;
        for (RegisterBean bean : mRegisters) {
            bean.setAfterSubmit(true);
            isValid &= isRegisterValid(bean);
        }
        String email = mBinding.editEmailAddress.getText().trim();
        boolean isEmailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        mBinding.editEmailAddress.setErrorText(getString(R.string.warranty_page_email_hint));
        mBinding.editEmailAddress.setErrorTextVisible(!isEmailValid);
        // Rebinding shows the error markers of the orders.
        refreshRegisters();
        if (!isValid || !isEmailValid) {
            return;
        }

        ArrayList<JSONObject> registrations = new ArrayList<>();
        try {
            for (RegisterBean bean : mRegisters) {
                String platform = "others".equalsIgnoreCase(bean.platform) && bean.platformEdt != null
                        ? bean.platformEdt.getText().toString() : bean.platform;
                for (SelectProductFragment.ProductInfoBean product : bean.productList) {
                    JSONObject registration = new JSONObject();
                    registration.put("uid", product.uid);
                    registration.put("model", product.model);
                    registration.put("productId", product.id);
                    registration.put("platform", platform == null ? "" : platform);
                    registration.put("purchaseSite", bean.purchaseSite == null ? "" : bean.purchaseSite);
                    registration.put("orderId", bean.orderEdt == null ? "" : bean.orderEdt.getText().toString());
                    registration.put("email", email);
                    registration.put("country", mCountryCode == null ? "" : mCountryCode);
                    registration.put("enterWay", enterWay);
                    registration.put("enterType", mEnterType);
                    registration.put("tipId", mRegisterTipId == null ? "" : mRegisterTipId);
                    registrations.add(registration);
                }
            }
        } catch (JSONException e) {
            BCLog.e(TAG, "submit: " + e.getMessage());
            return;
        }

        mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
        mIsAnyRequestFailed = false;
        // The count is set before any request goes out, so an early answer cannot reach zero.
        mUnsolvedRequest = registrations.size();
        for (JSONObject registration : registrations) {
            new RegisterRequest(registration).sendRequestAsync();
        }
    }

    private void onRegisterAnswered(String uid, boolean isSuccess) {
        // Answers that arrive after the page is gone are dropped.
        if (getContext() == null) {
            return;
        }
        if (isSuccess) {
            List<String> registered = Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_REGISTERED_DEVICE");
            if (!registered.contains(uid)) {
                registered.add(uid);
                Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_REGISTERED_DEVICE", registered);
            }
        } else {
            mIsAnyRequestFailed = true;
        }
        mUnsolvedRequest--;
        if (mUnsolvedRequest > 0) {
            return;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (mIsAnyRequestFailed) {
            BCToast.showToast(getContext(), R.string.warranty_page_network_error);
            return;
        }
        BCToast.showToast(getContext(), R.string.warranty_page_register_success);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
        }
        backToLastFragment();
    }

    /**
     * Registers one product: the registration is POSTed to the warranty service.
     */
    private class RegisterRequest extends PostJsonRequest {
        private final JSONObject mRegistration;

        RegisterRequest(JSONObject registration) {
            mRegistration = registration;
        }

        @Override
        protected String getUrl() {
            return BaseRequest.URL_WP + "/warranties";
        }

        @Override
        protected String getJson() {
            return mRegistration.toString();
        }

        @Override
        protected Map<String, String> getHeadersMap() {
            return getHeaderWithToken();
        }

        @Override
        protected BaseRequest.Delegate getDelegate() {
            String uid = mRegistration.optString("uid");
            return new BaseRequest.Delegate() {
                @Override
                public void onConfirm(String json) {
                    runOnUiThread(() -> onRegisterAnswered(uid, true));
                }

                @Override
                public void onReject(int errorCode, String errorMessage) {
                    BCLog.e(TAG, "register " + uid + " rejected: " + errorCode + " " + errorMessage);
                    runOnUiThread(() -> onRegisterAnswered(uid, false));
                }
            };
        }
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
