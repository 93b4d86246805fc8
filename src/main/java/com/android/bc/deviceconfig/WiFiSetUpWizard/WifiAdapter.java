/*
 * Feeds a Wi-Fi settings list with these rows: a current-network title, the current SSID, an
 * editable password, a network-list title with a refresh button, one row per scanned network, and
 * a final row for typing in another network. getCount stores the row total in mTotalItemCount,
 * which getManualInputItemPos, getItemViewType and getView then read, so the count must be taken
 * before rows are bound. Tapping a scanned row opens a password dialog, and the last row opens a
 * dialog for both SSID and password. Both dialogs write into the bean given to setConfigBean and
 * call notifyDataSetChanged to rebind. The SSID and password rows read from the device's common
 * bean, while the count and all edits use the configured bean.
 */
package com.android.bc.deviceconfig.WiFiSetUpWizard;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_UDID_BEAN;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.component.BCClearEditView;
import com.android.bc.component.BaseEditDialogControl;
import com.android.bc.deviceconfig.WifiOtherDialogControl;
import com.android.bc.deviceconfig.WifiPasswordDialogControl;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_UDID;
import com.android.bc.jna.BC_WIFI_CFG;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.android.bc.util.Utility;

public class WifiAdapter extends RemoteBaseAdapter {

    private static final String TAG = "WifiAdapter";

    /**
     * position of the current wifi section title
     */
    public static final int CURRENT_WIFI_SECTION_POSITION = 0;

    /**
     * position of the current ssid
     */
    public static final int CURRENT_SSID_POSITION = 1;

    /**
     * position of the password
     */
    public static final int CURRENT_PASSWORD_POSITION = 2;

    /**
     * position of the network list title
     */
    public static final int CHOOSE_NETWORK_LAYOUT_POSITION = 3;

    /**
     * view type of a scanned ssid item
     */
    public static final int SSID_ITEM_TYPE = 2;

    /**
     * Number of row view types reported to the list. getItemViewType returns only 0, 1 and
     * SSID_ITEM_TYPE, which are all below this value, as ListView recycling requires.
     */
    public static final int ITEM_VIEW_TYPE = 3;

    private BC_WIFI_CFG_BEAN wifiCfgBean;

    private WifiPasswordDialogControl mPasswordDialog;
    private WifiOtherDialogControl mOtherDialogControl;

    private WifiDelegate mWifiDelegate;

    /**
     * mSSID and mPassword are overwritten each time rows 1 and 2 are bound and each time a
     * dialog's OK handler runs.
     */
    private String mSSID = "";

    private String mPassword = "";

    /**
     * whether current wifi section title should display
     */
    private boolean mIsShowFirstSection;

    /**
     * constructor
     * @param context context used for the dialogs and item views
     */
    public WifiAdapter(Context context) {
        super(context);
        // Captures the edit device once at construction; the password dialog's OK handler fetches
        // it again if it was null here. The dialogs must be created before setListener attaches
        // delegates to them.
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        findViews();
        setListener();
    }

    /**
     * Must be called before the list is shown. While the bean is null, getCount returns zero and
     * raises the error tag, and both dialogs and the password watcher drop their edits.
     */
    public void setConfigBean(BC_WIFI_CFG_BEAN wifiCfgBean) {
        this.wifiCfgBean = wifiCfgBean;
    }

    private void findViews() {
        mPasswordDialog = new WifiPasswordDialogControl(mContext);
        mOtherDialogControl = new WifiOtherDialogControl(mContext);
        mIsShowFirstSection = true;
    }

    private void setListener() {
        mPasswordDialog.setEditDialogDelegate(new BaseEditDialogControl.EditDialogDelegate() {
            @Override
            public void okClick(View v) {
                // Fetches the global edit device again in case it was null when the adapter was
                // built; if there is still no device, the dialog stays open.
                if (mDevice == null) {
                    mDevice = GlobalAppManager.getInstance().getEditDevice();
                    if (mDevice == null) {
                        Utility.showErrorTag();
                        return;
                    }
                }
                //ssid
                mSSID = (String) mPasswordDialog.getData();

                //password
                mPassword = mPasswordDialog.getEditText1().getText().toString();

                // mSSID and mPassword have already been updated at this point, even when the bean
                // is missing and the dialog stays open.
                if (wifiCfgBean == null) {
                    Utility.showErrorTag();
                    return;
                }
                wifiCfgBean.essid(mSSID);
                wifiCfgBean.password(mPassword);
                // Reorders the scan list before rebinding. getView marks a row as selected only at
                // scan index 0, and only when its SSID equals the current ESSID.
                wifiCfgBean.putSelectedSSIDToFirst();
                notifyDataSetChanged();

                mPasswordDialog.hideDialog();
            }

            @Override
            public void cancelClick(View v) {
                mPasswordDialog.hideDialog();
            }

        });
        mOtherDialogControl.setEditDialogDelegate(new BaseEditDialogControl.EditDialogDelegate() {
            @Override
            public void okClick(View v) {
                try {
                    String ssid = mOtherDialogControl.getEditText1().getText().toString();
                    // An empty SSID shows a message inside the dialog and keeps the dialog open.
                    if (TextUtils.isEmpty(ssid)) {
                        mOtherDialogControl.getDescriptTextView()
                                .setText(R.string.wifi_config_other_dialog_ssid_empty);
                        return;
                    }
                    if (mDevice == null) {
                        Utility.showErrorTag();
                        return;
                    }

                    mSSID = ssid;

                    //password
                    mPassword = mOtherDialogControl.getEditText2().getText().toString();

                    if (wifiCfgBean == null) {
                        Utility.showErrorTag();
                        return;
                    }
                    // Unlike the password dialog, this handler does not reorder the scan list.
                    wifiCfgBean.essid(mSSID);
                    wifiCfgBean.password(mPassword);
                    notifyDataSetChanged();
                    mOtherDialogControl.hideDialog();
                } catch (Exception e) {
                    // Any exception is only printed, and the dialog stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void cancelClick(View v) {
                mOtherDialogControl.hideDialog();
            }
        });
    }

    /**
     * Positions 0 and 3 share the title layout, which has a refresh button.
     */
    private boolean isDialogChooseNetworkType(int position) {
        return ((position == CHOOSE_NETWORK_LAYOUT_POSITION) || (position == CURRENT_WIFI_SECTION_POSITION));
    }

    /**
     * The last position depends on mTotalItemCount, so it is correct only after getCount has run.
     * For example, 3 scanned networks give a count of 8, which makes position 7 the manual-entry
     * row.
     */
    private boolean isOtherDialogNetworkType(int position) {
        return ((position == CURRENT_SSID_POSITION)
                || (position == CURRENT_PASSWORD_POSITION)
                || (position == getManualInputItemPos()));
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks the title positions first, then positions 1 and 2 and the last row. Every other
        // position, from 4 up to the count minus 2, is a scanned network.
        int itemViewType = 0;
        if (isDialogChooseNetworkType(position)) {
            itemViewType = 0;
        } else if (isOtherDialogNetworkType(position)) {
            itemViewType = 1;
        } else {
            itemViewType = SSID_ITEM_TYPE;
        }
        return itemViewType;
    }

    private int getManualInputItemPos() {
        return mTotalItemCount - 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // The current-section title cannot be clicked; the network-list title at position 3 falls
        // through to the base rule.
        if (position == CURRENT_WIFI_SECTION_POSITION) {
            return false;
        }
        return super.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Without a device, an empty RelativeLayout is returned in place of the row.
        if (mDevice == null) {
            Utility.showErrorTag();
            return new RelativeLayout(mContext);
        }

        final BC_WIFI_CFG_BEAN wiFiConfig = mDevice.getCommonBean().getWiFiConfig(-1);

        int itemViewType = getItemViewType(position);

        switch (itemViewType) {

            case 0:
                WifiRefreshTitleHolder holder;
                // Child views are looked up once per new row and cached in the holder through
                // setTag, so recycled rows skip findViewById.
                if (convertView == null) {
                    holder = new WifiRefreshTitleHolder();
                    convertView = mLayoutInflater.inflate(R.layout.wifi_fragment_refresh_item,
                            null);
                    holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
                    holder.refreshButton = (ImageView) convertView.findViewById(R.id.refresh_button);
                    holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.refresh_item_layout);

                    convertView.setTag(holder);
                } else {
                    holder = (WifiRefreshTitleHolder) convertView.getTag();
                }

                // When mIsShowFirstSection is false, the title layout at position 0 is hidden
                // rather than removed, so the row count and all positions stay the same.
                if (position == CURRENT_WIFI_SECTION_POSITION) {
                    if (mIsShowFirstSection) {
                        holder.itemLayout.setVisibility(View.VISIBLE);
                        holder.titleText.setText(R.string.wifi_config_page_wifi_current_section_title);
                        holder.refreshButton.setVisibility(View.GONE);
                    } else {
                        holder.itemLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.itemLayout.setVisibility(View.VISIBLE);
                    holder.titleText.setText(R.string.wifi_config_page_network_list_title);
                    holder.refreshButton.setVisibility(View.VISIBLE);

                    // The listener is set again on each bind; with no delegate set, a tap only
                    // raises the error tag.
                    holder.refreshButton.setOnClickListener((view) -> {
                        if (mWifiDelegate == null) {
                            Utility.showErrorTag();
                            return;
                        }

                        mWifiDelegate.refreshClick();

                    });
                }

                break;

            case 1:
                RemoteItemLayout layout;
                // This layout is reused for positions 1 and 2 and for the last row. Before it is
                // filled, its text watchers are cleared and its mode, text colors and selection
                // background are reset, so a recycled password row does not keep writing into the
                // bean.
                if (convertView == null) {
                    layout = new RemoteItemLayout(mContext);
                } else {
                    layout = (RemoteItemLayout) convertView;
                }

                ((BCClearEditView) layout.getEditText()).clearTextChangedListeners();
                layout.setDefaultMode();
                layout.getTextView().setTextColor(mContext.getResources().getColor(R.color.black));
                layout.getSelText().setTextColor(mContext.getResources().getColor(R.color.black));
                layout.getSelView().setBackgroundDrawable(null);

                if (position == CURRENT_SSID_POSITION) {
                    layout.setClickable(false);
                    // Binding this row also overwrites mSSID with the ESSID read from the device
                    // config.
                    mSSID = wiFiConfig.essid();
                    layout.setSysInfoModeWithParams(R.drawable.wifi_ssid_icon, null, mSSID);
                    layout.setDiverMode(0);

                } else if (position == CURRENT_PASSWORD_POSITION) {
                    // turn off click
                    layout.setClickable(false);
                    mPassword = wiFiConfig.password();
                    layout.setEditModeWithParams(R.drawable.wifi_password, null,
                            mPassword, getResourceString(
                                    R.string.device_edit_page_please_input_placeholder));

                    requestEditTextFocusInListView(layout);
                    layout.setDiverMode(2);
                    // Password input is capped at 64 characters.
                    layout.getEditText().setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(64)
                    });

                    layout.getEditText().setInputType(
                            InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // PassWordTextWatcher copies each change in this field into the configured
                    // bean's password.
                    layout.getEditText()
                            .addTextChangedListener(new PassWordTextWatcher());
                } else if (position == getManualInputItemPos()) {
                    layout.setHasSubModeWithParams(
                            Utility.getResString(R.string.wifi_config_page_network_list_other),
                            null);
                    layout.setDiverMode(2);
                    // Tapping the last row opens the other-network dialog, whose OK handler checks
                    // and stores the SSID and password.
                    layout.setOnClickListener(v -> {
                        // show other type dialog
                        mOtherDialogControl.showDialog();
                    });
                }

                convertView = layout;
                break;

            case SSID_ITEM_TYPE:
                RemoteWifiItemLayout wifiItemLayout;
                if (convertView == null) {
                    wifiItemLayout = new RemoteWifiItemLayout(mContext);
                } else {
                    wifiItemLayout = (RemoteWifiItemLayout) convertView;
                }

                // the first scan item right below the network list title gets its own divider
                if ((position - CHOOSE_NETWORK_LAYOUT_POSITION - 1) == 0) {
                    wifiItemLayout.setDiverMode(0);
                } else {
                    wifiItemLayout.setDiverMode(1);
                }

                // Converts the list position to a scan index: position 4 maps to index 0, and
                // position 5 maps to index 1.
                int position2 = position - (CHOOSE_NETWORK_LAYOUT_POSITION + 1);
                // An index outside udidList is only logged, and the row is returned without new
                // data.
                if (!Utility.isInList(position2, ((BC_WIFI_CFG) wiFiConfig.origin).udidList.size)) {
                    Log.e(TAG, "(getView) --- wifiInfo.getUdidList() out of index");
                } else {
                    BC_UDID_BEAN scanInfoItem = wiFiConfig.getUDID(position2);
                    int signalLevel = ((BC_UDID) scanInfoItem.origin).iSignal;
                    int type = ((BC_UDID) scanInfoItem.origin).eType;
                    int signalDrawable;
                    // eType alone picks the icon: 0 gives wifiicon_4, 1 gives wifiicon_3, 2 gives
                    // wifiicon_2, and any other value gives wifiicon_1.
                    if (type == 0) {
                        signalDrawable = R.drawable.setting_netword_wifiicon_4;
                    } else if (1 == type) {
                        signalDrawable = R.drawable.setting_netword_wifiicon_3;
                    } else if (2 == type) {
                        signalDrawable = R.drawable.setting_netword_wifiicon_2;
                    } else {
                        signalDrawable = R.drawable.setting_netword_wifiicon_1;
                    }

                    final String ssid = scanInfoItem.udid();

                    String currentSSID = wiFiConfig.essid();

                    // Only the top scan row can be marked selected, and only when its SSID equals
                    // a non-empty current ESSID.
                    boolean isSelected = position2 == 0
                            && ssid != null
                            && currentSSID != null
                            && !TextUtils.isEmpty(currentSSID)
                            && currentSSID.equals(ssid);

                    // A network is shown as secured only when it both supports encryption and uses
                    // it.
                    boolean security = scanInfoItem.iSupportEncrypt()
                            && scanInfoItem.iEncrypt();
                    wifiItemLayout.setParmas(ssid, signalDrawable,
                            security, isSelected);

                    // set item click listener
                    wifiItemLayout.setOnClickListener(v -> {

                        // The SSID is stored as the dialog's data so that the dialog's okClick can
                        // read it back as the chosen network.
                        mPasswordDialog.setTipKey(ssid);
                        mPasswordDialog.setData(ssid);
                        mPasswordDialog.showDialog();
                        // Tapping the current network again prefills its stored password and moves
                        // the cursor to the end of the text.
                        if (ssid != null && ssid.equals(wiFiConfig.essid())) {
                            mPasswordDialog.getEditText1().setText(wiFiConfig.password());

                            if (mPasswordDialog.getEditText1().getText() != null) {
                                mPasswordDialog.getEditText1().setSelection(mPasswordDialog.getEditText1().getText().length());
                            }
                        }
                    });
                }

                convertView = wifiItemLayout;
                break;

            default:
                Log.e(TAG, "(getView) --- ITEM_TYPE is illegal");
                break;
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Resets the count on each call; with no device or no bean, the list is empty.
        mTotalItemCount = 0;

        if (mDevice == null) {
            return mTotalItemCount;
        }

        if (wifiCfgBean == null) {
            Utility.showErrorTag();
            return mTotalItemCount;
        }

        // For example, 3 scanned networks plus the fixed rows added below give a total of 8.
        mTotalItemCount += ((BC_WIFI_CFG) wifiCfgBean.origin).udidList.size;
        //plus 5 fixed items:
        //"Current WiFi Section title"
        //"Current SSID layout"
        //"Current Password layout"
        //"network list header" layout
        //"manual input" layout
        mTotalItemCount += 5;
        return mTotalItemCount;
    }

    public void setWifiDelegate(WifiDelegate wifiDelegate) {
        this.mWifiDelegate = wifiDelegate;
    }

    public boolean isShowFirstSection() {
        return mIsShowFirstSection;
    }

    public void setIsShowFirstSection(boolean isShowFirstSection) {
        mIsShowFirstSection = isShowFirstSection;
    }

    /**
     * Callback invoked by the refresh button on the network-list title row at position 3.
     */
    public interface WifiDelegate {

        public void refreshClick();

    }

    public class PassWordTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Without a bean, the typed change is dropped and the error tag is raised.
            if (wifiCfgBean == null) {
                Utility.showErrorTag();
                return;
            }
            wifiCfgBean.password(s.toString());
        }
    }

    /**
     * View holder for item refresh and list
     */
    class WifiRefreshTitleHolder {
        TextView titleText;
        ImageView refreshButton;
        RelativeLayout itemLayout;
    }

}
