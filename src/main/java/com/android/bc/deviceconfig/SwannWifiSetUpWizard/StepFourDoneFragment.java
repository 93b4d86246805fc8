/*
 * Shows the wizard's final page and lets the user jump to live view. Once the activity exists,
 * findViews marks step four on the indicator and hides step three when the edited device no longer
 * uses default credentials. It also builds a two-line tip with the start button's label in bold.
 * setListener then wires the start button, which opens the player for the first sorted available
 * channel of the current device and finishes the wizard activity.
 */
package com.android.bc.deviceconfig.SwannWifiSetUpWizard;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

    // Components
    private SwannWifiSetUpWizardIndicator mSetUpWizardComponent;
    private Button mStartLiveButton;

    private TextView mStartLiveTip;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.step_four_done_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findViews();
        setListener();
    }

    private void setListener() {
        mStartLiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
                if (device == null) {
                    Log.e(TAG, "(onClick) --- device is null");
                    return;
                }

                // With no available channels, no player is opened, but the activity still finishes
                // below.
                if (device.getAvailableChannelListSorted().size() > 0) {
                    ((BaseActivity)getActivity()).gotoPlayerActivity((Channel) device.getAvailableChannelListSorted().get(0));
                }
                getActivity().finish();
            }
        });
    }

    private void findViews() {
        mSetUpWizardComponent = this.getActivity().findViewById(R.id.step_four_indicator);
        mSetUpWizardComponent.showStep(4);

        // The edit device is used here, while the start button uses the current device; a null
        // edit device leaves step three shown.
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device != null && !device.isDeviceUsernamePasswordDefault()) {
            mSetUpWizardComponent.hideStepThree();
        }
        
        mStartLiveButton = this.getActivity().findViewById(R.id.start_preview);
        mStartLiveTip = this.getActivity().findViewById(R.id.start_live_tip);
        // The result is the complete tip, a newline, then the live-view tip with the button label
        // inserted. The joined text goes through String.format again with no arguments, so it must
        // contain no placeholder other than escaped percent signs.
        String tipStr = String.format(Utility.getResString(R.string.setup_wizard_finish_page_complete_tip) + "\n" + String.format(Utility.getResString(R.string.setup_wizard_finish_page_live_view_tip), Utility.getResString(R.string.setup_wizard_finish_page_start_live_button)));
        SpannableStringBuilder boldStr = new SpannableStringBuilder(tipStr);
        // Bolds the label where it occurs inside the tip, so the tip names the start button in
        // bold.
        Utility.boldPartOfTextView(boldStr, tipStr, Utility.getResString(R.string.setup_wizard_finish_page_start_live_button));
        mStartLiveTip.setText(boldStr);

        // The image is taken from this fragment's own view, while the views above are searched in
        // the whole activity.
        AutoFitImageView centerImage = this.getView().findViewById(R.id.step_four_center_image);
        centerImage.setImageResourceAutoFit(R.drawable.banner);
    }
}
