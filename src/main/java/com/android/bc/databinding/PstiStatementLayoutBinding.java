/*
 * Holds typed references to the seven child views of the psti_statement_layout layout and to its
 * ConstraintLayout root, so callers use fields instead of repeated id lookups. Callers get an
 * instance from one of the two inflate methods, which inflate the layout and pass the new root to
 * bind, or they call bind directly on a view that is already inflated. bind resolves every child
 * by id. It either builds the binding, so a returned binding never has a null field, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class PstiStatementLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout complianceIPCamera;

  @NonNull
  public final ConstraintLayout complianceNVR;

  @NonNull
  public final ImageView ivIpCameraNext;

  @NonNull
  public final ImageView ivNVRNext;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView tvIpCameraItem;

  @NonNull
  public final TextView tvNVRItem;

  private PstiStatementLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout complianceIPCamera, @NonNull ConstraintLayout complianceNVR,
      @NonNull ImageView ivIpCameraNext, @NonNull ImageView ivNVRNext,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView tvIpCameraItem,
      @NonNull TextView tvNVRItem) {
    this.rootView = rootView;
    this.complianceIPCamera = complianceIPCamera;
    this.complianceNVR = complianceNVR;
    this.ivIpCameraNext = ivIpCameraNext;
    this.ivNVRNext = ivNVRNext;
    this.navigationBar = navigationBar;
    this.tvIpCameraItem = tvIpCameraItem;
    this.tvNVRItem = tvNVRItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PstiStatementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PstiStatementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns this layout's own root rather than
    // parent, and parent only supplies layout parameters. The view is attached by hand below, so
    // bind still receives the root.
    View root = inflater.inflate(R.layout.psti_statement_layout, parent, false);
    // A true flag needs a non-null parent for addView. The one-argument inflate passes null with
    // false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PstiStatementLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.complianceIPCamera;
      // findChildViewById searches the views below rootView at any depth. A null result means no
      // descendant carries this id.
      ConstraintLayout complianceIPCamera = ViewBindings.findChildViewById(rootView, id);
      if (complianceIPCamera == null) {
        break missingId;
      }

      id = R.id.complianceNVR;
      ConstraintLayout complianceNVR = ViewBindings.findChildViewById(rootView, id);
      if (complianceNVR == null) {
        break missingId;
      }

      id = R.id.ivIpCameraNext;
      ImageView ivIpCameraNext = ViewBindings.findChildViewById(rootView, id);
      if (ivIpCameraNext == null) {
        break missingId;
      }

      id = R.id.ivNVRNext;
      ImageView ivNVRNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNVRNext == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tvIpCameraItem;
      TextView tvIpCameraItem = ViewBindings.findChildViewById(rootView, id);
      if (tvIpCameraItem == null) {
        break missingId;
      }

      id = R.id.tvNVRItem;
      TextView tvNVRItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNVRItem == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException even after every child was found.
      return new PstiStatementLayoutBinding((ConstraintLayout) rootView, complianceIPCamera,
          complianceNVR, ivIpCameraNext, ivNVRNext, navigationBar, tvIpCameraItem, tvNVRItem);
    }
    // Reached only through a break, so id holds the first missing view in lookup order. If
    // ivNVRNext and tvNVRItem are both absent, the message names ivNVRNext, because its lookup
    // runs first and ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
