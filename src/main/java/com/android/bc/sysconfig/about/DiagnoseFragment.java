/*
 * Shows a plain-text diagnostic report and rebuilds it on every resume. refreshItems gathers P2P
 * debug info, diagnose logs and P2P detail text from Device, along with P2P type, SDK area, UTC
 * time, network state, local IP, uptime and the count of trips to the background. getJson builds a
 * separate JSON summary counting the models of eligible devices. The back arrow and onBackPressed
 * both pop to the previous fragment.
 */
package com.android.bc.sysconfig.about;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_DIAGNOSE_LOGS_LIST_BEAN;
import com.android.bc.bean.device.BC_P2P_DEBUG_INFO_BEAN;
import com.android.bc.bean.device.BC_P2P_DETAIL_INFO_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.jna.BC_P2P_DEBUG_INFO;
import com.android.bc.util.Utility;
import com.android.bc.util.smartConfig.NetworkUtil;
import com.bc.library.base.AppConfig;
import com.bc.library.component.BCNavigationBar;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiagnoseFragment extends BCFragment {
    private static final  String  TAG="DiagnoseFragment";
    private BCNavigationBar mBCNavigationBar;

    private TextView mDiagnoseInfoText;


    public DiagnoseFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sys_diagnose_fragment_layout, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
    }


    public void findViews() {
        mBCNavigationBar = getView().findViewById(R.id.remote_diagnose_navigation_bar);
        mDiagnoseInfoText = getView().findViewById(R.id.diagnose_info);

        mBCNavigationBar.setTitle(com.mcu.bralerex.R.string.settings_help_system_status_item_label);

        setListener();
    }

    @Override
    public void onResume()
    {
        // Runs before super.onResume on every resume, so returning to this screen always shows
        // fresh data.
        refreshItems();
        super.onResume();
    }

    private void setListener() {
        mBCNavigationBar.setLeftClickListener(v ->  onBackPressed());
    }

    /**
     * 刷新诊断信息
     */
    private void refreshItems() {
        Log.d(TAG, "(refreshItems) --- ");
        // Without this guard, getContext below could be null for a fragment that is not attached.
        if (!isAdded()) {
            return;
        }
        String sV6;
        String sVersion ;
        String sP2PLog;
        String sDevP2PLog;
        BC_P2P_DEBUG_INFO_BEAN bcp2PDebugInfoBean=Device.remoteSongP2PGetDebug();
        // Each of the three sources may return null. Empty strings stand in, so the report never
        // prints "null".
        if(bcp2PDebugInfoBean !=null){
            // The bean's origin is cast to BC_P2P_DEBUG_INFO for v6_check, which the concatenation
            // with "" turns into text.
            sV6=""+((BC_P2P_DEBUG_INFO) bcp2PDebugInfoBean.origin).v6_check;
            sVersion=bcp2PDebugInfoBean.version();

        } else {
            sV6="";
            sVersion="";
        }
        BC_DIAGNOSE_LOGS_LIST_BEAN bc_diagnose_logs_list_bean=Device.remoteGetDiagnoseLogs();
        if(bc_diagnose_logs_list_bean!=null){
            sP2PLog=bc_diagnose_logs_list_bean.getLogs();
        } else {
            sP2PLog="";
        }
        BC_P2P_DETAIL_INFO_BEAN bc_p2p_detail_info_bean=Device.remoteSongP2PGetDetail();
        if(bc_p2p_detail_info_bean!=null){
            sDevP2PLog=bc_p2p_detail_info_bean.content();
        } else {
            sDevP2PLog="";
        }
        String p2pType = String.valueOf(GlobalApplication.getInstance().getP2PType());
        String area = String.valueOf(AppConfig.INSTANCE.getSdkArea());
        String diagnoseInfos = "p2p" + ": " + p2pType + " " + "area" + ": " + area;

        // Whole seconds since the application started. For example, 90,500 ms elapsed gives 90.
        long diff = (Calendar.getInstance().getTimeInMillis() -
                GlobalApplication.getInstance().getApplicationStartTime().getTimeInMillis()) / 1000;
        int diffInt = (int) diff;
        // Builds the line [time, network, ip, version, C<v6_check>, L<seconds>, B<background
        // count>], followed by the connection log and device detail text.
        diagnoseInfos += "\n\n[" + Utility.getUTCTimeStr() + ","
                + Utility.getNetworkState(getContext()) + ", "
                + NetworkUtil.getLocalIpAddress() + ", "
                + sVersion + ", " + "C" + sV6 + ", "
                + "L" + diffInt + ", "
                + "B" + GlobalApplication.getInstance().getGoToBackgroundTimes() + "]"
                + "\n\nConnection Details:\n"
                + sP2PLog + "\n" + sDevP2PLog;

        mDiagnoseInfoText.setText(diagnoseInfos);

    }


    /**
     * Returns JSON with a serial key and a models array. Devices that lack ability data, lack
     * admin permission or have an empty model name are skipped. For example, two eligible "A"
     * devices and one "B" give [{model_name:A, qty:"2"}, {model_name:B, qty:"1"}], in HashMap
     * order. Returns null on JSONException.
     */
    protected String getJson() {

        try {
            JSONObject json = new JSONObject();
            JSONArray models = new JSONArray();
            json.put("key", GlobalApplication.getInstance().get32SerialNumber());
            // The array is attached while still empty; entries added to it later still appear in
            // the output because the object holds the same array.
            json.put("models", models);
            // <model_name, Quantity>
            HashMap<String, Integer> map = new HashMap<>();
            List<Device> deviceList =
                    GlobalAppManager.getInstance().getNormalDeviceList();
            for (int i = 0; i < deviceList.size(); i++) {
                Device device = deviceList.get(i);
                String modelName = device.getModelName();
                if (!device.isHasAbilityData() || !device.getHasAdminPermission()
                        || TextUtils.isEmpty(modelName)) {
                    continue;
                }
                Integer number = map.get(modelName);
                if (number == null) {
                    number = 1;
                } else {
                    number++;
                }
                map.put(modelName, number);
            }
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                JSONObject deviceQuantity = new JSONObject();
                deviceQuantity.put("model_name", entry.getKey());
                // qty is written as a string, not a number.
                deviceQuantity.put("qty", entry.getValue().toString());
                models.put(deviceQuantity);
            }
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public boolean onBackPressed() {
        // Pops back to the previous fragment and returns true to mark the press as handled.
        super.backToLastFragment();
        return true;
    }
}
