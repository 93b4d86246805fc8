/*
 * Guides the user through resetting a plug. It picks US, EU or UK reset artwork from the edited
 * device's board string. One second after setup it reveals a press animation, and after two
 * seconds it starts a looping light off/on animation. The light animation is stopped and restarted
 * as the fragment is hidden and shown. The next-step button opens the naming step, and the
 * no-light text opens the reset failure dialog.
 */
package com.android.bc.deviceconfig.plugDeviceConfig;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.subscriptionCenter.UIHandler;

public class ResetPlugFragment extends BCFragment {

    private BCNavigationBar navigationBar;
    private TextView nextStepButton;
    private TextView noLight;

    /**
     * pressAnim is taken from the press image's background. lightAnim stays null until the
     * two-second task in setDeviceImage builds it.
     */
    private AnimationDrawable lightAnim, pressAnim;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reset_plug_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navigationBar = view.findViewById(R.id.navigation_bar);
        navigationBar.setDividerVisible(false);
        nextStepButton = view.findViewById(R.id.next_step_button);
        noLight = view.findViewById(R.id.no_flash_light);
        setDeviceImage(view);
        initListener();
    }

    @Override
    public boolean onBackPressed() {
        // Pops back to the previous fragment before the base class handles the back press.
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // The null check covers the first two seconds after setup, before lightAnim exists. If the
        // fragment becomes visible then, the delayed task starts the animation itself.
        if (lightAnim != null && !lightAnim.isRunning()) {
            lightAnim.start();
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Stopping only a running animation means the next visible callback can restart it from
        // here.
        if (lightAnim != null && lightAnim.isRunning()) {
            lightAnim.stop();
        }
    }

    private void initListener() {
        navigationBar.setLeftClickListener(v -> onBackPressed());
        nextStepButton.setOnClickListener(v -> goToSubFragment(new InitPlugNameFragment()));
        noLight.setOnClickListener(v -> {
            // The click can arrive while the fragment has no context, and the dialog cannot be
            // built without one.
            if (getContext() == null) {
                return;
            }
            ResetIotFailDialog resetIotFailDialog = new ResetIotFailDialog(getContext());
            resetIotFailDialog.show();
        });
    }

    private void setDeviceImage(View view) {
        // With no context, no artwork is set and neither animation is scheduled.
        if (getContext() == null) {
            return;
        }
        ImageView deviceImg = view.findViewById(R.id.plug_device_image);
        ImageView pressImg = view.findViewById(R.id.press_plug_anim);
        // US artwork is the default. It also applies when there is no edited device or the board
        // names no other region.
        deviceImg.setBackgroundResource(com.mcu.bralerex.R.drawable.addiot_plug_reset_lightoff_us);
        Drawable lightOffDrawable = ContextCompat.getDrawable(getContext(), com.mcu.bralerex.R.drawable.addiot_plug_reset_lightoff_us);
        Drawable lightONDrawable = ContextCompat.getDrawable(getContext(), com.mcu.bralerex.R.drawable.addiot_plug_reset_lighton_us);

        Device device = this.getEditDevice();
        if (device != null) {
            String board = device.getProfileDeviceInfo().getBoard();
            // The EU and UK checks both run in order. A board string containing both EU and UK
            // therefore ends with the UK images.
            if (board.contains("EU")) {
                deviceImg.setBackgroundResource(com.mcu.bralerex.R.drawable.addiot_plug_reset_lightoff_eu);
                lightOffDrawable = ContextCompat.getDrawable(getContext(), com.mcu.bralerex.R.drawable.addiot_plug_reset_lightoff_eu);
                lightONDrawable = ContextCompat.getDrawable(getContext(), com.mcu.bralerex.R.drawable.addiot_plug_reset_lighton_eu);
            }
            if (board.contains("UK")) {
                deviceImg.setBackgroundResource(com.mcu.bralerex.R.drawable.addiot_plug_reset_lightoff_uk);
                lightOffDrawable = ContextCompat.getDrawable(getContext(), com.mcu.bralerex.R.drawable.addiot_plug_reset_lightoff_uk);
                lightONDrawable = ContextCompat.getDrawable(getContext(), com.mcu.bralerex.R.drawable.addiot_plug_reset_lighton_uk);
            }
        }

        // The cast relies on the press image's layout background being an AnimationDrawable.
        pressAnim = (AnimationDrawable) pressImg.getBackground();
        // Copies made for the lambdas below, which need effectively final variables.
        Drawable finalLightOffDrawable = lightOffDrawable;
        Drawable finalLightONDrawable = lightONDrawable;

        // At 1000 ms the hidden press hint is made visible and its animation starts.
        UIHandler.postDelayed(() -> {
            pressImg.setVisibility(View.VISIBLE);
            pressAnim.start();
        }, 1000);

        // At 2000 ms a two-frame animation replaces the static background. It alternates the off
        // and on images every 750 ms, a 1.5 s cycle, and loops because it is not set to one-shot.
        // setImageResource(0) clears any foreground image so the background stays visible.
        UIHandler.postDelayed(() -> {
            lightAnim = new AnimationDrawable();
            lightAnim.addFrame(finalLightOffDrawable, 750);
            lightAnim.addFrame(finalLightONDrawable, 750);
            deviceImg.setImageResource(0);
            deviceImg.setBackground(lightAnim);
            lightAnim.start();
        }, 2000);
    }
}
