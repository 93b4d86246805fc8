/*
 * Fills a screen that asks the user to contact support and shows the edited device's image, loaded
 * through Glide. When that device's cloud profile carries an owner phone number, the screen also
 * shows a tip with that number. The back button, the navigation bar's left button and the system
 * back all call backToMoreFragment. They pass 3 when the fragment was opened with the name
 * "DeviceAddUidFragment" and 2 otherwise.
 */
package com.android.bc.Zxing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.ServerImageUtil;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class DeviceAddedFragment extends BCFragment {

    /**
     * Argument key whose value names the fragment that opened this one; it selects the
     * backToMoreFragment argument.
     */
    public static final String KEY_FRAGMENT_NAME = "fragmentName";

    private String mFragmentName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_added_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = (TextView) getView().findViewById(R.id.device_bound_support);
        // The support-centre label string is inserted into the contact-support format string.
        String format = String.format(Utility.getResString(com.mcu.bralerex.R.string.add_device_bound_by_others_contact_support),
                Utility.getResString(com.mcu.bralerex.R.string.settings_help_support_centre_item_label));
        textView.setText(format);
        ImageView imageView = (ImageView) getView().findViewById(R.id.im_camera);
        // Without arguments mFragmentName stays null, which takes the 2 branch on back.
        if (getArguments() != null) {
            mFragmentName = getArguments().getString(KEY_FRAGMENT_NAME);
        }
        Device curDevice = GlobalAppManager.getInstance().getEditDevice();
        // Stays empty when no device is being edited; the black placeholder covers the view while
        // Glide loads.
        String url = "";
        if (curDevice != null ) {
            url = ServerImageUtil.INSTANCE.getImageUrl(curDevice, 0);
        }
        RequestBuilder requestBuilder = Glide.with(this).load(url).fitCenter();
        ((RequestBuilder) requestBuilder.placeholder(com.mcu.bralerex.R.color.black))
                .listener(null).into(imageView);
        BCLoadButton backBtn = (BCLoadButton) getView().findViewById(R.id.btn_back);
        backBtn.setText(Utility.getResString(com.mcu.bralerex.R.string.commom_button_go_back));
        backBtn.setOnClickListener(view1 -> {
            if ("DeviceAddUidFragment".equals(mFragmentName)) {
                backToMoreFragment(3);
            } else {
                backToMoreFragment(2);
            }
        });

        TextView textViewTips = (TextView) getView().findViewById(R.id.tv_bound_tips);
        String phoneNumber = "";
        // The profile and its cloud part are checked for null before the owner number is read.
        if (curDevice != null && curDevice.getProfileDeviceInfo() != null){
            if (curDevice.getProfileDeviceInfo().cloud != null) {
                phoneNumber = curDevice.getProfileDeviceInfo().cloud.owner.mobilePhone.number;
            }
        }
        // With no number, the tip keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(phoneNumber)) {
            format = String.format(Utility.getResString(com.mcu.bralerex.R.string.add_device_bound_by_others), phoneNumber);
            textViewTips.setText(format);
        }

        BCNavigationBar nav = view.findViewById(R.id.nav);
        nav.setTitle(com.mcu.bralerex.R.string.tooltip_AddDevice);
        // Routed through onBackPressed so both back paths use the same target.
        nav.setLeftClickListener(view12 -> {
            onBackPressed();
        });
    }

    @Override
    public boolean onBackPressed() {
        if ("DeviceAddUidFragment".equals(mFragmentName)) {
            backToMoreFragment(3);
        } else {
            backToMoreFragment(2);
        }
        // Returning true reports the back press as handled.
        return true;
    }
}
