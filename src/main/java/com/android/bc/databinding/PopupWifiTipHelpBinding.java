/*
 * Binds the popup_wif_tip_help layout: a ConstraintLayout root plus one TextView, tvTip. Either
 * inflate overload inflates the layout and passes its root to bind. bind finds tvTip among the
 * root's descendants and builds the binding, or throws naming the id it could not find. Callers
 * then set the tip text through tvTip and place the popup via getRoot.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PopupWifiTipHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null whenever the binding exists, because bind throws before constructing it if the view
   * is absent.
   */
  @NonNull
  public final TextView tvTip;

  private PopupWifiTipHelpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWifiTipHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWifiTipHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent size the root from its layout params; attachment, if asked
    // for, is done by hand so the returned root is the layout's own view rather than the parent.
    View root = inflater.inflate(R.layout.popup_wifi_tip_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWifiTipHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id still holding the id that failed, so the
    // exception below reports that exact resource, for tvTip its full resource name.
    missingId: {
      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new PopupWifiTipHelpBinding((ConstraintLayout) rootView, tvTip);
    }
    // getResourceName turns the int id into a readable package, type and entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
