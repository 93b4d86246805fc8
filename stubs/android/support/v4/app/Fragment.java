/*
 * Stand-in for android.support.v4.app.Fragment (support-fragment, excluded from the build with the other
 * com.android.support artefacts): arouter-api 1.5.2's _ARouter checks whether a fragment route's instance is one of
 * these (after android.app.Fragment) and hands it the extras; the class has to exist for that check to run. The
 * app's fragments are AndroidX fragments, so the check is false for them.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    private Bundle mArguments;

    public void setArguments(Bundle args) {
        mArguments = args;
    }
}
