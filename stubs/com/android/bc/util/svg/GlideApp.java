/*
 * Stand-in for GlideApp, the entry point Glide's annotation processor generates next to an @GlideModule
 * AppGlideModule. The tree keeps no @GlideModule class (CustomGlideModule carries no annotation), so nothing
 * generates it; like the generated one, with() hands over to Glide.with.
 */
package com.android.bc.util.svg;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }
}
