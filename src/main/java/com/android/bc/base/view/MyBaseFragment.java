/*
 * Shows one bound storage base for the device being edited, and lets the user unbind it.
 * onViewCreated takes the edit device from the global app manager and fills the title and name
 * from the first NAS bind item. It then starts a cloud subscription check that can reveal a
 * conflict tip. Tapping the unbind button switches it to an in-progress look and runs the unbind
 * command on the device's async queue. Success returns to the previous fragment; failure shows a
 * toast and restores the button.
 */
package com.android.bc.base.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.cloud.cloudService.CloudAssociatedDevice;
import com.android.bc.account.cloud.cloudService.request.GetSubscriptionDevicesRequest;
import com.android.bc.bean.device.BC_NAS_BIND_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.google.gson.Gson;

import java.util.List;

public class MyBaseFragment extends BCFragment implements View.OnClickListener{

    private static final String TAG = "MyBaseFragment";

    /**
     * Set from the global edit device in onViewCreated and used by every later step, so all of
     * them assume that device was set before this fragment opened.
     */
    private Device mDevice = null;
    TextView unbind;
    TextView conflictTV;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_base,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        BCNavigationBar nav = view.findViewById(R.id.nav);
        nav.setTitle(String.format(Utility.getResString(com.mcu.bralerex.R.string.remote_config_camera_base_storage_label), "Acme Vault"));
        nav.setLeftClickListener(this);
        TextView tv_name = view.findViewById(R.id.tv_name);
        // Only the first entry of the bind items array is read. Its device name is shown, or the
        // fixed label when that name is empty.
        BC_NAS_BIND_INFO_ITEM_BEAN bean = mDevice.getDeviceBean().getNasBindStatusInfo().items[0];
        tv_name.setText(!TextUtils.isEmpty(bean.cDevName())? bean.cDevName() : "Acme Vault");
        unbind = view.findViewById(R.id.tv_unbind);
        unbind.setOnClickListener(this);
        conflictTV = view.findViewById(R.id.bind_conflict_tip);
        // Starts hidden; only the cloud check below can make it visible, and nothing here hides it
        // again.
        conflictTV.setVisibility(View.GONE);
        checkBoundCloud();
    }

    /**
     * Devices without cloud support skip the request, so the tip stays hidden. Otherwise the
     * subscription device list is fetched asynchronously and parsed with Gson in onConfirm.
     */
    private void checkBoundCloud() {
        if(!mDevice.getIsSupportCloud()){
            return;
        }
        GetSubscriptionDevicesRequest request = new GetSubscriptionDevicesRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                Log.d(TAG, "checkBoundCloud onConfirm");
                CloudAssociatedDevice deviceListBean = new Gson().fromJson(response, CloudAssociatedDevice.class);
                List<CloudAssociatedDevice.Device> devices = deviceListBean.getItems();
                // An empty or missing item list means no cloud association, so nothing changes.
                if (devices == null || devices.size() == 0) {
                    return;
                }
                for(int i = 0; i < devices.size(); ++ i){
                    // A row counts as a conflict when its uid equals this device's upper-case uid
                    // and its status is exactly "associated". Any one match is enough to show the
                    // tip.
                    if(mDevice.getDeviceUidUpperCase().equals(devices.get(i).getUid())
                            && devices.get(i).getStatus().equals("associated")){
                        conflictTV.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReject(int errorCode, String errorMessage) {
                // A failed request is only logged, and the tip stays hidden.
                Log.d(TAG, "checkBoundCloud onReject code: "+errorCode+" msg: "+errorMessage);

            }
        });
        request.sendRequestAsync();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        // Returning true marks the back press as handled after moving back a fragment.
        return true;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_unbind){
            // The button changes to its unbinding look before the command is queued, so its text
            // already shows progress while the device works.
            setBinding(true);
            mDevice.postAsync(()->{
                // The first bind item is read again inside the task. Only its name and UID are
                // copied into a new unbind bean, and the bean's origin is passed to
                // remoteUnbindBase.
                BC_NAS_BIND_INFO_ITEM_BEAN bean = mDevice.getDeviceBean().getNasBindStatusInfo().items[0];
                BC_NAS_BIND_BEAN unbindInfo = new BC_NAS_BIND_BEAN();
                unbindInfo.cDevName(bean.cDevName());
                unbindInfo.cUID(bean.cUID());
                return mDevice.remoteUnbindBase(0,unbindInfo.origin);
            }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_UNBIND, (aBoolean, resultCode, result) -> {
                // A result code of 0 means the unbind worked and the page closes. Any other code
                // restores the red unbind button so the user can try again.
                if(resultCode == 0){
                    backToLastFragment();
                }else{
                    Utility.showToast(com.mcu.bralerex.R.string.remote_config_camera_unbind_base_failed);
                    setBinding(false);
                }
            });
        }else{
            // Any other view with this listener, which is the navigation bar's left button, just
            // goes back.
            backToLastFragment();
        }
    }

    /**
     * true gives the plain in-progress look with no background. false restores the red rounded
     * unbind button, its text and its red text colour.
     */
    private void setBinding(boolean binding){
        if (binding){
            unbind.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
            unbind.setBackground(null);
            unbind.setText(Utility.getResString(com.mcu.bralerex.R.string.device_camera_settings_page_unbinding));
        }else {
            unbind.setBackgroundResource(R.drawable.common_red_corners_button_background);
            unbind.setText(com.mcu.bralerex.R.string.common_unbind);
            unbind.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
        }
    }
}
