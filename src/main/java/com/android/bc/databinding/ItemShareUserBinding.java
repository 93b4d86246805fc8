/*
 * Binds the item_share_user layout to a user icon and three TextViews under a ConstraintLayout
 * root. Instances come only from bind, called directly or through inflate. bind finds each child
 * by id in a fixed order and throws a NullPointerException naming the first id that finds nothing,
 * so a returned binding never holds a null field. Fields are final and assigned once in the
 * private constructor.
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

public final class ItemShareUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareUserIcon;

  @NonNull
  public final TextView tvShareUserExpirationTime;

  @NonNull
  public final TextView tvShareUserName;

  @NonNull
  public final TextView tvShareUserPhoneTypeOnline;

  /**
   * Private, so no caller can build a binding from views that bind has not checked.
   */
  private ItemShareUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareUserIcon, @NonNull TextView tvShareUserExpirationTime,
      @NonNull TextView tvShareUserName, @NonNull TextView tvShareUserPhoneTypeOnline) {
    this.rootView = rootView;
    this.ivShareUserIcon = ivShareUserIcon;
    this.tvShareUserExpirationTime = tvShareUserExpirationTime;
    this.tvShareUserName = tvShareUserName;
    this.tvShareUserPhoneTypeOnline = tvShareUserPhoneTypeOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView below is what attaches the
    // root.
    View root = inflater.inflate(R.layout.item_share_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, so a break carries it to the error path.
      id = R.id.ivShareUserIcon;
      ImageView ivShareUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareUserIcon == null) {
        break missingId;
      }

      id = R.id.tvShareUserExpirationTime;
      TextView tvShareUserExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserExpirationTime == null) {
        break missingId;
      }

      id = R.id.tvShareUserName;
      TextView tvShareUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserName == null) {
        break missingId;
      }

      id = R.id.tvShareUserPhoneTypeOnline;
      TextView tvShareUserPhoneTypeOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserPhoneTypeOnline == null) {
        break missingId;
      }

      return new ItemShareUserBinding((ConstraintLayout) rootView, ivShareUserIcon,
          tvShareUserExpirationTime, tvShareUserName, tvShareUserPhoneTypeOnline);
    }
    // If tvShareUserName is missing, ivShareUserIcon and tvShareUserExpirationTime were found, id
    // is R.id.tvShareUserName, tvShareUserPhoneTypeOnline is never searched, and the message ends
    // with the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
