/*
 * Binds the edit bubble tips layout, a LinearLayout root with one required text child, to a
 * binding object. inflate produces the tree and passes the root to bind. bind finds the text view
 * and either returns the binding or throws a NullPointerException carrying the child's resource
 * name.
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

public final class EditBubbleTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editBubbleTipsTv;

  private EditBubbleTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editBubbleTipsTv) {
    this.rootView = rootView;
    this.editBubbleTipsTv = editBubbleTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBubbleTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBubbleTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_bubble_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBubbleTipsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_bubble_tips_tv;
      TextView editBubbleTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (editBubbleTipsTv == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, the type that getRoot returns.
      return new EditBubbleTipsLayoutBinding((LinearLayout) rootView, editBubbleTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
