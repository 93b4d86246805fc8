/*
 * Shows a light image that flashes between a red and a blue frame, and opens ResetLightFragment
 * when the next button is tapped. onViewCreated builds the animation once through setLightAnim.
 * After that, onFragmentVisible and onFragmentInVisible start and stop it as the fragment is shown
 * or hidden.
 */
package com.android.bc.deviceconfig.lightDeviceConfig;

import android.content.Context;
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
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;

public class ConfigWifiLightFragment extends BCFragment {

    /**
     * Stays null when setLightAnim found no context, which is why both visibility callbacks check
     * it before use.
     */
    private AnimationDrawable lightAnim;
    private ImageView lightImage;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.config_wifi_light_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BCNavigationBar navigationBar = view.findViewById(R.id.navigation_bar);
        navigationBar.setLeftClickListener(v -> onBackPressed());

        TextView nextButton = view.findViewById(R.id.next_step_button);
        nextButton.setOnClickListener(v -> {
            ResetLightFragment resetLightFragment = new ResetLightFragment();
            goToSubFragment(resetLightFragment);
        });

        lightImage = view.findViewById(R.id.light_image);
        setLightAnim();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Starts the animation only when it is not already running, since setLightAnim also starts
        // it as soon as it is built.
        if (null != lightAnim && !lightAnim.isRunning()) {
            lightAnim.start();
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (null != lightAnim && lightAnim.isRunning()) {
            lightAnim.stop();
        }
    }

    private void setLightAnim() {
        Context context = getContext();
        if (context == null) {
            BCLog.e("ConfigWifiLightFragment", "setLightAnim: getContext is null");
            return;
        }
        Drawable drawableOne = ContextCompat.getDrawable(context, com.mcu.bralerex.R.drawable.addiot_fl_light_red);
        Drawable drawableTwo = ContextCompat.getDrawable(context, com.mcu.bralerex.R.drawable.addiot_fl_light_blue);
        // Two frames of 750 ms each make one red-then-blue cycle of 1500 ms. An AnimationDrawable
        // loops by default, so the colours keep alternating.
        lightAnim = new AnimationDrawable();
        lightAnim.addFrame(drawableOne, 750);
        lightAnim.addFrame(drawableTwo, 750);

        // Clearing the image resource leaves nothing drawn over the background, which is where the
        // animation is placed.
        lightImage.setImageResource(0);
        lightImage.setBackground(lightAnim);
        lightAnim.start();
    }
}
