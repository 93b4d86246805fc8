/*
 * Binds the time_lapse_duration layout by keeping a typed handle to each of its nine required
 * children under a LinearLayout root. These children are two ImageViews, two LinearLayouts, two
 * TextViews, a BCNavigationBar and two WheelViews. The two inflate overloads build the tree and
 * hand it to bind, and callers may also call bind on an existing tree. bind checks each child in a
 * fixed order and throws at the first one missing, so a returned binding always has all nine
 * fields set.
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
import com.bc.library.component.BCNavigationBar;
import com.contrarywind.view.WheelView;

public final class TimeLapseDurationBinding implements ViewBinding {
  /**
   * This is the inflated or supplied root itself, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imToggleLimit;

  @NonNull
  public final ImageView imToggleOverwrite;

  @NonNull
  public final LinearLayout llOverwriteContain;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvRemoteToggle;

  @NonNull
  public final WheelView whNumber;

  @NonNull
  public final WheelView whUnit;

  /**
   * The constructor is private, so bind is the sole caller and every argument it receives has
   * already been checked for null.
   */
  private TimeLapseDurationBinding(@NonNull LinearLayout rootView, @NonNull ImageView imToggleLimit,
      @NonNull ImageView imToggleOverwrite, @NonNull LinearLayout llOverwriteContain,
      @NonNull BCNavigationBar nav, @NonNull LinearLayout optionspicker, @NonNull TextView tvExplain,
      @NonNull TextView tvRemoteToggle, @NonNull WheelView whNumber, @NonNull WheelView whUnit) {
    this.rootView = rootView;
    this.imToggleLimit = imToggleLimit;
    this.imToggleOverwrite = imToggleOverwrite;
    this.llOverwriteContain = llOverwriteContain;
    this.nav = nav;
    this.optionspicker = optionspicker;
    this.tvExplain = tvExplain;
    this.tvRemoteToggle = tvRemoteToggle;
    this.whNumber = whNumber;
    this.whUnit = whUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLapseDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapseDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the returned root is the layout's own LinearLayout.
    // Attaching, when requested, is done by the separate addView call.
    View root = inflater.inflate(R.layout.time_lapse_duration, parent, false);
    // A true flag requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLapseDurationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported. For example, with both
      // im_toggle_limit and wh_unit absent, the break happens at im_toggle_limit and the message
      // names that id.
      id = R.id.im_toggle_limit;
      ImageView imToggleLimit = ViewBindings.findChildViewById(rootView, id);
      if (imToggleLimit == null) {
        break missingId;
      }

      id = R.id.im_toggle_overwrite;
      ImageView imToggleOverwrite = ViewBindings.findChildViewById(rootView, id);
      if (imToggleOverwrite == null) {
        break missingId;
      }

      id = R.id.ll_overwrite_contain;
      LinearLayout llOverwriteContain = ViewBindings.findChildViewById(rootView, id);
      if (llOverwriteContain == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // The id optionspicker is used exactly as spelled, because the R.id field must match the
      // layout id.
      id = R.id.optionspicker;
      LinearLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_remote_toggle;
      TextView tvRemoteToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteToggle == null) {
        break missingId;
      }

      id = R.id.wh_number;
      WheelView whNumber = ViewBindings.findChildViewById(rootView, id);
      if (whNumber == null) {
        break missingId;
      }

      // This is the last of the nine checks. Getting past it means every field the constructor
      // receives is non-null.
      id = R.id.wh_unit;
      WheelView whUnit = ViewBindings.findChildViewById(rootView, id);
      if (whUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a tree whose root is not a
      // LinearLayout.
      return new TimeLapseDurationBinding((LinearLayout) rootView, imToggleLimit, imToggleOverwrite,
          llOverwriteContain, nav, optionspicker, tvExplain, tvRemoteToggle, whNumber, whUnit);
    }
    // This runs only after a break, with id still holding the first missing child. getResourceName
    // yields the package:type/entry form, and an id the resources do not know would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
