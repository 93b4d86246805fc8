/*
 * A plain View subclass that adds no behaviour. Its three constructors pass straight to View, so
 * it can be built in code or inflated from XML.
 */
package com.android.bc.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PlayerTopPanelLayout extends View {
    public PlayerTopPanelLayout(Context context) {
        super(context);
    }

    public PlayerTopPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerTopPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
