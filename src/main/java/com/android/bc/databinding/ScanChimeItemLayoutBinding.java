/*
 * Binds one row of the scan_chime_item_layout resource: a ConstraintLayout root with three
 * TextViews, which bind looks up in the order chime_id, chime_title, pair_button. Both inflate
 * overloads end in bind. Any missing id raises a NullPointerException naming it, so a returned
 * binding has all three views set.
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

public final class ScanChimeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chimeId;

  @NonNull
  public final TextView chimeTitle;

  @NonNull
  public final TextView pairButton;

  private ScanChimeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chimeId, @NonNull TextView chimeTitle, @NonNull TextView pairButton) {
    this.rootView = rootView;
    this.chimeId = chimeId;
    this.chimeTitle = chimeTitle;
    this.pairButton = pairButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanChimeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanChimeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached. With attachToParent true it is added by hand, and a null
    // parent then throws before binding.
    View root = inflater.inflate(R.layout.scan_chime_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanChimeItemLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The first absent id decides the error. If chime_title and pair_button were both missing,
    // only chime_title would be named.
    missingId: {
      id = R.id.chime_id;
      TextView chimeId = ViewBindings.findChildViewById(rootView, id);
      if (chimeId == null) {
        break missingId;
      }

      id = R.id.chime_title;
      TextView chimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (chimeTitle == null) {
        break missingId;
      }

      id = R.id.pair_button;
      TextView pairButton = ViewBindings.findChildViewById(rootView, id);
      if (pairButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, so a root of another type passes the id checks
      // and then throws ClassCastException.
      return new ScanChimeItemLayoutBinding((ConstraintLayout) rootView, chimeId, chimeTitle,
          pairButton);
    }
    // Produces a package:id/entry name for the failing id, which becomes the tail of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
