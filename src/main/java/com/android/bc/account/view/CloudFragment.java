/*
 * Shows the account area's feature cards: China and overseas cloud subscription, smart home and
 * map. Build flags and GlobalApplication.showCloud set the cloud and smart-home cards once when
 * the view is made. The map card and its red dot are recomputed every time the fragment becomes
 * visible. Each card tap passes the same gates in order: logged in, account data loaded, then
 * email verified. Only then does it open its screen through the parent fragment, which must be a
 * BCFragment for the casts to hold. An outside listener set with setMapRedDotListener is told when
 * the map state changes.
 */
package com.android.bc.account.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.BuildConfig;
import com.android.bc.MapsActivity;
import com.android.bc.R;
import com.android.bc.account.AccountManager;
import com.android.bc.account.cloud.SubscribeCloudFragment;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCToast;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.ICallbacks;
import com.android.bc.maps.MapsLabelController;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

public class CloudFragment extends BCFragment implements View.OnClickListener {
    private View mOverseaCloudCard;

    private View mInternalCloudCard;
    private View mSmartHomeCard;
    private View mMapCard;
    private View mMapRedDot;
    /**
     * Passed to every login launch from this fragment, whichever card was tapped.
     */
    public static final int SMART_HOME_REQUEST_CODE = 101;

    /**
     * Created on the first smart-home tap and reused on later taps.
     */
    private SmartHomeFragment mSmartHomeFragment;

    /**
     * Called after the server tag count arrives and after a map-card tap clears the red dot.
     */
    private ICallbacks.VoidCallback mMapRedDotListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cloud_fragment, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initListener() {
        mOverseaCloudCard.setOnClickListener(this);
        mInternalCloudCard.setOnClickListener(this);
        mSmartHomeCard.setOnClickListener(this);
        mMapCard.setOnClickListener(this);
    }

    private void initView(View view) {
        mInternalCloudCard = view.findViewById(R.id.cloud_card_internal);
        mOverseaCloudCard = view.findViewById(R.id.cloud_card);
        mSmartHomeCard = view.findViewById(R.id.smart_home_card);
        mMapCard = view.findViewById(R.id.map_card);
        mMapRedDot = view.findViewById(R.id.red_dot_image);
        boolean toShowCloud = GlobalApplication.getInstance().showCloud();
        // For example, with showCloud true on a build where CHINA_VERSION is true and
        // OVERSEA_VERSION is false, only the internal cloud card shows. The smart-home card
        // depends on OVERSEA_VERSION alone.
        mInternalCloudCard.setVisibility(toShowCloud && BuildConfig.CHINA_VERSION ? View.VISIBLE : View.GONE);
        mOverseaCloudCard.setVisibility(toShowCloud && BuildConfig.OVERSEA_VERSION ? View.VISIBLE : View.GONE);
        mSmartHomeCard.setVisibility(BuildConfig.OVERSEA_VERSION ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        updateMapCardState();
    }

    private void updateMapCardState() {
        // When a hunt device exists, the card shows at once with no server query, and the listener
        // is not called on this path. Otherwise the card waits for the asynchronous tag count: 0
        // hides it and 3 shows it.
        if(DeviceManager.getInstance().isHuntDeviceExist()){
            mMapCard.setVisibility(View.VISIBLE);
        }else {
            MapsLabelController.getServerTagsNumber(serverTagsNumber -> {
                mMapCard.setVisibility(serverTagsNumber > 0 ? View.VISIBLE : View.GONE);
                if(mMapRedDotListener != null){
                    mMapRedDotListener.callback();
                }
            });
        }
        // The stored value defaults to true when the key was never written, so the dot shows until
        // the first map-card tap stores false.
        Boolean isMapNewDevice = (Boolean) Utility.getShareFileData(this.getContext(),"SHARE_FILE_KEY_NEED_MAP_RED_DOT",true);
        mMapRedDot.setVisibility(isMapNewDevice ? View.VISIBLE : View.GONE);
    }

    public void setMapRedDotListener(ICallbacks.VoidCallback callback){
        mMapRedDotListener = callback;
    }

    @Override
    public void onClick(View view) {
        if (view == mOverseaCloudCard || view == mInternalCloudCard) {
            if (!checkIsLogin()) {
                // When the user is not logged in, the login screen opens and nothing else happens
                // on this tap.
                startActivityForResult(new Intent(getContext(), LoginAccountActivity.class), SMART_HOME_REQUEST_CODE);
                return;
            }
            // When account data is not yet loaded, a toast shows and a refresh starts with no
            // callback, so the user has to tap again once it has loaded.
            if (!AccountManager.getInstance().getIsHasAccountData()) {
                BCToast.showToast(getContext(), R.string.common_failed_to_get_info);
                AccountManager.getInstance().refreshAccount(null);
                return;
            }
            // Cloud cards ask for a verified email only on OVERSEA_VERSION builds. The smart-home
            // and map branches ask for it on every build.
            if (BuildConfig.OVERSEA_VERSION && !AccountManager.getInstance().isEmailVerified()) {
                ((BCFragment) getParentFragment()).goToSubFragment(new VerifyFragment());
                return;
            }
            ((BCFragment) getParentFragment()).goToSubFragment(new SubscribeCloudFragment());
        } else if (view == mSmartHomeCard) {
            if (!checkIsLogin()) {
                startActivityForResult(new Intent(getContext(), LoginAccountActivity.class), SMART_HOME_REQUEST_CODE);
                return;
            }
            if (!AccountManager.getInstance().getIsHasAccountData()) {
                BCToast.showToast(getContext(), R.string.common_failed_to_get_info);
                AccountManager.getInstance().refreshAccount(null);
                return;
            }
            if (!AccountManager.getInstance().isEmailVerified()) {
                ((BCFragment) getParentFragment()).goToSubFragment(new VerifyFragment());
                return;
            }
            goToSmartHomeFragment();
        } else if (view == mMapCard) {
            if (!checkIsLogin()) {
                startActivityForResult(new Intent(getContext(), LoginAccountActivity.class), SMART_HOME_REQUEST_CODE);
                return;
            }
            if (!AccountManager.getInstance().getIsHasAccountData()) {
                BCToast.showToast(getContext(), R.string.common_failed_to_get_info);
                AccountManager.getInstance().refreshAccount(null);
                return;
            }
            if (!AccountManager.getInstance().isEmailVerified()) {
                ((BCFragment) getParentFragment()).goToSubFragment(new VerifyFragment());
                return;
            }
            startActivity(new Intent(getActivity(), MapsActivity.class));
            // The false flag is stored before the dot is hidden, so later calls to
            // updateMapCardState keep it hidden.
            Utility.setShareFileData(getContext(),"SHARE_FILE_KEY_NEED_MAP_RED_DOT",false);
            mMapRedDot.setVisibility(View.GONE);
            if(mMapRedDotListener != null){
                mMapRedDotListener.callback();
            }
        }
    }

    private boolean checkIsLogin() {
        return AccountManager.getInstance().isLogin();
    }

    private void goToSmartHomeFragment() {
        if (mSmartHomeFragment == null) {
            mSmartHomeFragment = new SmartHomeFragment();
        }
        ((BCFragment) getParentFragment()).goToSubFragment(mSmartHomeFragment);
    }
}
