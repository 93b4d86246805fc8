/*
 * Adds no behaviour to BCGLPlayer; both constructors pass straight through, so it can be built in
 * code or inflated from layout XML.
 */
package com.android.bc.player;

import android.content.Context;
import android.util.AttributeSet;

import com.android.bc.bcsurface.BCGLPlayer;

public class PreviewListPlayer extends BCGLPlayer{

    public PreviewListPlayer(Context context) {
        super(context);
    }

    public PreviewListPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
