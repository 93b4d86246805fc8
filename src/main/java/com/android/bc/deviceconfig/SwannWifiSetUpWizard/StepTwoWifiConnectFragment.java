/*
 * Builds the second Wi-Fi wizard screen, where the user reports whether the camera joined the
 * network: two hint texts with a coloured voice prompt and a bold action word, plus success and
 * failure buttons. onActivityCreated binds the views and then attaches listeners. Each button
 * opens a yes/no dialog; confirming success opens StepTwoSwitchWifiFragment, confirming failure
 * returns to the previous fragment. The step indicator shows step two and drops step three when
 * the selected device no longer uses default credentials. setWifiInfo copies the SSID and password
 * held by the edit device to the selected device on the device's own queue.
 */
package com.android.bc.deviceconfig.SwannWifiSetUpWizard;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.remoteConfig.wifi.BCWifiInfo;
import com.android.bc.util.Utility;

/**
 * Wifi Settings Wizard, Step Two - Step_Two_Wifi_Connect_Layout
 */
public class StepTwoWifiConnectFragment extends BCFragment
{
    private static final String TAG = "StepTwoWifiConnectFragment";

    /**
     * Variables for view component
     */
    private ImageView             mCenterImage;
    /**
     * Both hint views receive spannable text built once in findViews; nothing updates them
     * afterwards.
     */
    private TextView              mConnectSuccessHint;
    private TextView              mConnectFailHint;
    private Button                mConnectSuccessButton;
    private Button                mConnectFailButton;
    private SwannWifiSetUpWizardIndicator mSetUpWizardComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.wizard_step_two_wifi_connect_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // findViews must run first, because setListener dereferences the button fields it assigns.
        // getView() is already non-null here, since onCreateView has returned.
        findViews();
        setListener();
    }

    private void setListener()
    {
        // Answering yes calls backToLastFragment. The no button has a null listener, so it only
        // dismisses the dialog and keeps the user on this screen.
        mConnectFailButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // wifi not success connected, ask if go back to last fragment
                new BCDialogBuilder(getContext())
                        .setTitle(R.string.setup_wizard_wifi_settings_page_dialog_titile)
                        .setMessage(R.string.setup_wizard_wifi_settings_page_failed_dialog_message)
                        .setPositiveButton(R.string.common_dialog_yes_button,
                                           new DialogInterface.OnClickListener()
                                           {
                                               @Override
                                               public void onClick(DialogInterface dialog, int which)
                                               {
                                                   backToLastFragment();
                                               }
                                           })
                        .setNegativeButton(R.string.common_dialog_no_button, null)
                        .create()
                        .show();
            }
        });

        // Each confirmation creates a fresh StepTwoSwitchWifiFragment instance and pushes it as a
        // sub-fragment.
        mConnectSuccessButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new BCDialogBuilder(getContext())
                        .setTitle(R.string.setup_wizard_wifi_settings_page_dialog_titile)
                        .setMessage(R.string.setup_wizard_wifi_settings_page_succeed_dialog_message)
                        .setPositiveButton(R.string.common_dialog_yes_button,
                                           new DialogInterface.OnClickListener()
                                           {
                                               @Override
                                               public void onClick(DialogInterface dialog, int which)
                                               {
                                                   // go on to the switch wifi step
                                                   StepTwoSwitchWifiFragment fragment = new StepTwoSwitchWifiFragment();
                                                   goToSubFragment(fragment);
                                               }

                                           })
                        .setNegativeButton(R.string.common_dialog_no_button, null)
                        .create()
                        .show();
            }
        });
    }

    private void findViews()
    {
        mSetUpWizardComponent = (SwannWifiSetUpWizardIndicator) getView().findViewById(R.id.step_two_connect_indicator);
        // Marks step two of the wizard as the current step.
        mSetUpWizardComponent.showStep(2);
        Device globalSelectedDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        // Step three is hidden only when a device is selected and its username and password are
        // not the defaults. With no selected device, step three stays visible.
        if (null != globalSelectedDevice && !globalSelectedDevice.isDeviceUsernamePasswordDefault())
        {
            mSetUpWizardComponent.hideStepThree();
        }

        mConnectSuccessHint = (TextView) getView().findViewById(R.id.connect_success_hint);
        mConnectFailHint = (TextView) getView().findViewById(R.id.connect_fail_hint);
        mConnectSuccessButton = (Button) getView().findViewById(R.id.connect_success_button);
        mConnectFailButton = (Button) getView().findViewById(R.id.connect_fail_button);

        ((AutoFitImageView) getView().findViewById(R.id.wifi_connecting_center_image)).setImageResourceAutoFit(R.drawable.wifi_test_center_image);

        String nextText = Utility.getResString(R.string.setup_wizard_complete_next);
        String connectSucceedVoice = Utility.getResString(R.string.setup_wizard_wifi_settings_connect_succeed_voice_prompt);
        // The voice-prompt text and the next-button label are passed in that order to the
        // template's format specifiers. They are then located again in the formatted result so
        // they can be styled.
        String connectSucceedHint = String.format(Utility.getResString(R.string.setup_wizard_wifi_settings_connecting_tip), connectSucceedVoice, nextText);
        SpannableStringBuilder ssb = new SpannableStringBuilder(connectSucceedHint);
        // Bolds the occurrence of the next label inside the formatted hint.
        Utility.boldPartOfTextView(ssb, connectSucceedHint, nextText);
        // The colour span covers the first occurrence of the voice prompt, from index to index
        // plus its length. For example, a prompt starting at character 12 with 9 characters is
        // coloured over positions 12 to 21.
        int index = connectSucceedHint.indexOf(connectSucceedVoice);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.remote_blue_text)), index, index + connectSucceedVoice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mConnectSuccessHint.setText(ssb);

        // Repeats the success-hint steps with the retry template: the retry label is bolded and
        // the failure voice prompt is coloured. ssb and index are reused.
        String retryText = Utility.getResString(R.string.setup_wizard_retry);
        String connectFailedVoice = Utility.getResString(R.string.setup_wizard_wifi_settings_connect_failed_voice_prompt);
        String connectFailedHint = String.format(Utility.getResString(R.string.setup_wizard_wifi_settings_connecting_retry_tip), connectFailedVoice, retryText);
        ssb = new SpannableStringBuilder(connectFailedHint);
        Utility.boldPartOfTextView(ssb, connectFailedHint, retryText);
        index = connectFailedHint.indexOf(connectFailedVoice);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.remote_blue_text)), index, index + connectFailedVoice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mConnectFailHint.setText(ssb);
    }

    private void setWifiInfo()
    {
        final BC_CMD_E wifiNameCmd = BC_CMD_E.E_BC_CMD_SET_WIFI_INFO;
        final Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        final Device globalSelDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        // Both devices are required, because the SSID and password come from the edit device's
        // remote manager but are sent through the selected device.
        if (null != editDevice && null != globalSelDevice)
        {
            // The open-and-send work runs as a Runnable posted to the selected device, not inline
            // in this method.
            globalSelDevice.post(new Runnable()
            {
                @Override
                public void run()
                {
                    globalSelDevice.openDevice();
                    // The Wi-Fi settings are sent only when opening the device succeeded. Any
                    // other state skips the send, and nothing is reported back to the fragment.
                    if (globalSelDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)
                    {
                        BCWifiInfo wifiInfo = editDevice.getDeviceRemoteManager().getWifiInfo();
                        globalSelDevice.remoteSetWifiInfoJni(wifiInfo.getSSid(), wifiInfo.getPassword());
                    }
                }
            });

        }
        else
        {
            // Reached when either the edit device or the selected device is null. In that case
            // nothing is posted and the device is left unchanged.
            Log.e(TAG, "(initChannelViews) --- null == editDevice || null == globalSelDevice");
        }
    }
}
