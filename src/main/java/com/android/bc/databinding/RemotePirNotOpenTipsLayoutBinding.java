/*
 * Gives typed access to a LinearLayout root holding one TextView with id pir_have_closed_tv. The
 * inflate methods create the tree and call bind, which throws a NullPointerException naming that
 * id if the TextView is missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemotePirNotOpenTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pirHaveClosedTv;

  private RemotePirNotOpenTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pirHaveClosedTv) {
    this.rootView = rootView;
    this.pirHaveClosedTv = pirHaveClosedTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemotePirNotOpenTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemotePirNotOpenTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns this layout's root for bind. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.remote_pir_not_open_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemotePirNotOpenTipsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      TextView pirHaveClosedTv = ViewBindings.findChildViewById(rootView, R.id.pir_have_closed_tv);
      if (pirHaveClosedTv == null) {
        id = R.id.pir_have_closed_tv;
        break missingId;
      }

      // Reached only when the TextView was found; a root that is not a LinearLayout then fails
      // this cast with ClassCastException.
      return new RemotePirNotOpenTipsLayoutBinding((LinearLayout) rootView, pirHaveClosedTv);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
