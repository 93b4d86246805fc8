/*
 * Asks the user to confirm that the doorbell made a sound before going on to Wi-Fi setup. The
 * doorbell light animates between on and off frames in the white variant when the edited device's
 * profile color is "w", and in the default variant otherwise. The next button stays disabled until
 * the confirm toggle is selected. The no-voice link opens a reset help dialog, and next opens
 * WifiSettingsActivity.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig;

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
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.ResetHelpDialog;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.WifiSettingsActivity;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

/**
 * 确认门铃是否有声音
 *
 **/
public class ConfirmDoorbellVoiceFragment extends BCFragment {

    private BCNavigationBar navigationBar;
    private ImageView lightImage;
    private ImageView doorbell_one;
    private ImageView selectButton;
    private BCLoadButton nextButton;
    private TextView noVoiceText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doorbell_vocie_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Disables the next button before any listener exists, so a fresh screen cannot proceed until
     * the toggle is tapped.
     */
    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        lightImage = view.findViewById(R.id.doorbell_light_image);
        doorbell_one = view.findViewById(R.id.doorbell_voice_wifi_one);
        selectButton = view.findViewById(R.id.confirm_voice_button);
        nextButton = view.findViewById(R.id.next_step_button);
        noVoiceText = view.findViewById(R.id.no_voice_text);
        nextButton.setEnabled(false);
        setDeviceImage();
    }

    /**
     * 门铃 动画
     */
    private void setLightImageAnimation() {
        // Two 1000 ms frames make a two-second on/off cycle; an AnimationDrawable repeats by
        // default, so the blinking continues until the drawable is replaced.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        Drawable one = ContextCompat.getDrawable(lightImage.getContext(), com.mcu.bralerex.R.drawable.add_ring_light_on);
        Drawable two = ContextCompat.getDrawable(lightImage.getContext(), com.mcu.bralerex.R.drawable.add_ring_light_off);
        animationDrawable.addFrame(one, 1000);
        animationDrawable.addFrame(two, 1000);
        lightImage.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    /**
     * 门铃 白色 动画
     */
    private void setLightImageAnimation_w() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        Drawable one = ContextCompat.getDrawable(lightImage.getContext(), com.mcu.bralerex.R.drawable.add_ring_light_on_w);
        Drawable two = ContextCompat.getDrawable(lightImage.getContext(), com.mcu.bralerex.R.drawable.add_ring_light_off_w);
        animationDrawable.addFrame(one, 1000);
        animationDrawable.addFrame(two, 1000);
        lightImage.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    /**
     * 设置门铃图片
     */
    private void setDeviceImage() {
        // Reads the color from the current edit device's profile; any value other than "w" or "W"
        // picks the default artwork.
        String color = getEditDevice().getProfileDeviceInfo().getColor();
        if (!color.isEmpty() && color.equalsIgnoreCase("w")) {
            setLightImageAnimation_w();
            doorbell_one.setImageResource(com.mcu.bralerex.R.drawable.add_ring_power_w);
        } else {
            setLightImageAnimation();
            doorbell_one.setImageResource(com.mcu.bralerex.R.drawable.add_ring_power);
        }
    }

    private void initListener() {
        //返回
        navigationBar.setLeftClickListener(v -> onBackPressed());
        //选择按钮
        selectButton.setOnClickListener(v -> {
            // Toggling selection and mirroring it onto the next button keeps the two always in
            // step: deselecting disables next again.
            selectButton.setSelected(!selectButton.isSelected());
            nextButton.setEnabled(selectButton.isSelected());
        });
        //下一步按钮
        nextButton.setOnClickListener(v -> WifiSettingsActivity.open(getContext()));
        //没有声音
        noVoiceText.setOnClickListener(v -> new ResetHelpDialog(noVoiceText.getContext()).show());
    }
}
