/*
 * ImageView subclass that only forwards the three standard constructors, so it can be declared in
 * layouts, as the two sound buttons are.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class PlaySoundAnimationImageView extends AppCompatImageView {
    public PlaySoundAnimationImageView(@NonNull Context context) {
        super(context);
    }

    public PlaySoundAnimationImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaySoundAnimationImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
