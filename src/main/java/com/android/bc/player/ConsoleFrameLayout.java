package com.android.bc.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The player page's console container (player_console_container): the console fragments are
 * added into it through the player's child fragment manager.
 */
public class ConsoleFrameLayout extends FrameLayout {

    public ConsoleFrameLayout(Context context) {
        super(context);
    }

    public ConsoleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConsoleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
