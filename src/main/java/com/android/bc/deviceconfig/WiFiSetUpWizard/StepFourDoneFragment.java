/*
 * Last wizard page. It marks step four on the indicator and hides step three when the edit device
 * no longer uses its default credentials. It shows a completion tip in which the start-live
 * button's label is bolded. The button opens the player on the edit device's first sorted
 * available channel, if there is one, and then finishes the host activity, so the wizard closes
 * even when there is no channel.
 */
package com.android.bc.deviceconfig.WiFiSetUpWizard;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;

public class StepFourDoneFragment extends BCFragment {
    private static final String TAG = "StepFourDoneFragment";

    private SwannWifiSetUpWizardIndicator mSetUpWizardComponent;
    private Button mStartLiveButton;
    private TextView mStartLiveTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.step_four_done_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        setListener();
    }

    /**
     * The edit device is read again when the button is clicked; if there is none, only the error
     * tag is shown and the activity stays open.
     */
    private void setListener() {
        mStartLiveButton.setOnClickListener(v -> {
            Device device = GlobalAppManager.getInstance().getEditDevice();
            if (device == null) {
                Utility.showErrorTag();
                return;
            }

            if (device.getAvailableChannelListSorted().size() > 0) {
                ((BaseActivity)getActivity()).gotoPlayerActivity((Channel) device.getAvailableChannelListSorted().get(0));
            }

            getActivity().finish();
        });
    }

    /**
     * Called from onActivityCreated, after onCreateView has inflated the layout, so the view
     * lookups can find this page's widgets.
     */
    private void findViews() {
        mSetUpWizardComponent = (SwannWifiSetUpWizardIndicator) getActivity().findViewById(R.id.step_four_indicator);
        mSetUpWizardComponent.showStep(4);

        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device != null) {
            // User has change or skip reset password in this wizard
            boolean isUserRemind = device.isDeviceUsernamePasswordDefault();
            if (!isUserRemind) {
                mSetUpWizardComponent.hideStepThree();
            }
        }

        mStartLiveButton = (Button) getActivity().findViewById(R.id.start_preview);
        mStartLiveTip = (TextView) getActivity().findViewById(R.id.start_live_tip);

        String completeTip = Utility.getResString(R.string.setup_wizard_finish_page_complete_tip);
        String liveViewTipFormat = Utility.getResString(R.string.setup_wizard_finish_page_live_view_tip);
        String startLiveButtonText = Utility.getResString(R.string.setup_wizard_finish_page_start_live_button);
        // The tip has two lines: the completion text, then the live-view sentence with the button
        // label put into its format. That same label is then passed as the part to bold in the
        // combined text.
        String liveViewTipText = String.format(completeTip + "\n" + String.format(liveViewTipFormat, startLiveButtonText));
        SpannableStringBuilder liveViewTip = new SpannableStringBuilder(liveViewTipText);
        Utility.boldPartOfTextView(liveViewTip, liveViewTipText, startLiveButtonText);
        mStartLiveTip.setText(liveViewTip);

        AutoFitImageView centerImageView = (AutoFitImageView) getView().findViewById(R.id.step_four_center_image);
        centerImageView.setImageResourceAutoFit(R.drawable.banner);
    }
}
