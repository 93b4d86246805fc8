/*
 * Wraps the on_connect_layout view tree in an object whose final fields point at its five required
 * child views, so callers reach them without repeated view lookups. A caller either calls inflate,
 * which builds the tree from the layout resource and may add it to a parent, or calls bind on a
 * tree it already holds. Both paths end in bind, which looks up each id, casts the root to
 * LinearLayout and passes everything to the private constructor. If any id is absent, bind throws
 * instead of returning a partial binding, so every field of a returned object is non-null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

public final class OnConnectLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it was given to LinearLayout, so a layout whose top
     * element is another type cannot be bound here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BCLoadButton btnHear;

    @NonNull
    public final TextView btnNotHear;

    @NonNull
    public final ImageView iHeardTipsButton;

    @NonNull
    public final BCNavigationBar nav;

    @NonNull
    public final TextView resetTip;

    private OnConnectLayoutBinding(@NonNull LinearLayout rootView, @NonNull BCLoadButton btnHear,
                                   @NonNull TextView btnNotHear, @NonNull ImageView iHeardTipsButton,
                                   @NonNull BCNavigationBar nav, @NonNull TextView resetTip) {
        this.rootView = rootView;
        this.btnHear = btnHear;
        this.btnNotHear = btnNotHear;
        this.iHeardTipsButton = iHeardTipsButton;
        this.nav = nav;
        this.resetTip = resetTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnConnectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the root's layout_ attributes are not turned into
        // layout params from any container; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnConnectLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params, and attach is false
        // here; the view is added afterwards instead. attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.on_connect_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnConnectLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the first view not
        // found, in the order btn_hear, btn_not_hear, i_heard_tips_button, nav, reset_tip. For
        // example, if only reset_tip is absent, the four earlier lookups succeed and the exception
        // names reset_tip.
        missingId: {
            id = R.id.btn_hear;
            BCLoadButton btnHear = ViewBindings.findChildViewById(rootView, id);
            if (btnHear == null) {
                break missingId;
            }

            id = R.id.btn_not_hear;
            TextView btnNotHear = ViewBindings.findChildViewById(rootView, id);
            if (btnNotHear == null) {
                break missingId;
            }

            id = R.id.i_heard_tips_button;
            ImageView iHeardTipsButton = ViewBindings.findChildViewById(rootView, id);
            if (iHeardTipsButton == null) {
                break missingId;
            }

            id = R.id.nav;
            BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
            if (nav == null) {
                break missingId;
            }

            id = R.id.reset_tip;
            TextView resetTip = ViewBindings.findChildViewById(rootView, id);
            if (resetTip == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all five views are found, so a wrong root type
            // surfaces as ClassCastException rather than as the missing-id message.
            return new OnConnectLayoutBinding((LinearLayout) rootView, btnHear, btnNotHear,
                    iHeardTipsButton, nav, resetTip);
        }
        // Reached only through a break; getResourceName turns the integer id into its readable
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
