/*
 * Binds the fragment_share_uid layout: a navigation bar, an image, two LinearLayouts, a nested
 * ConstraintLayout and a text view, beneath a ConstraintLayout root returned by getRoot. Both
 * inflate overloads end in bind. bind finds each of the six ids under the root and builds the
 * instance through the private constructor only when none is missing. Otherwise it throws a
 * NullPointerException naming the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class FragmentShareUidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCNavigationBar bcNavigationBarShareUid;

  @NonNull
  public final ImageView ivShareUid;

  @NonNull
  public final LinearLayout llCopyUid;

  @NonNull
  public final LinearLayout llSave;

  /**
   * Declared as ConstraintLayout. findChildViewById returns a generic type, so if the view under
   * R.id.llShareUid were of another type, the assignment in bind would throw ClassCastException
   * rather than yield null.
   */
  @NonNull
  public final ConstraintLayout llShareUid;

  @NonNull
  public final TextView tvShareDeviceUid;

  /**
   * Private: only bind supplies these six views, each already checked for null.
   */
  private FragmentShareUidBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCNavigationBar bcNavigationBarShareUid, @NonNull ImageView ivShareUid,
      @NonNull LinearLayout llCopyUid, @NonNull LinearLayout llSave,
      @NonNull ConstraintLayout llShareUid, @NonNull TextView tvShareDeviceUid) {
    this.rootView = rootView;
    this.bcNavigationBarShareUid = bcNavigationBarShareUid;
    this.ivShareUid = ivShareUid;
    this.llCopyUid = llCopyUid;
    this.llSave = llSave;
    this.llShareUid = llShareUid;
    this.tvShareDeviceUid = tvShareDeviceUid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareUidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareUidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root for bind. With true
    // it would return the parent. Attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_share_uid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareUidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, starting with bcNavigationBarShareUid. When both llSave and
    // tvShareDeviceUid are missing, the break happens at llSave, so that is the only id reported.
    missingId: {
      id = R.id.bcNavigationBarShareUid;
      BCNavigationBar bcNavigationBarShareUid = ViewBindings.findChildViewById(rootView, id);
      if (bcNavigationBarShareUid == null) {
        break missingId;
      }

      id = R.id.ivShareUid;
      ImageView ivShareUid = ViewBindings.findChildViewById(rootView, id);
      if (ivShareUid == null) {
        break missingId;
      }

      id = R.id.llCopyUid;
      LinearLayout llCopyUid = ViewBindings.findChildViewById(rootView, id);
      if (llCopyUid == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.llShareUid;
      ConstraintLayout llShareUid = ViewBindings.findChildViewById(rootView, id);
      if (llShareUid == null) {
        break missingId;
      }

      id = R.id.tvShareDeviceUid;
      TextView tvShareDeviceUid = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDeviceUid == null) {
        break missingId;
      }

      return new FragmentShareUidBinding((ConstraintLayout) rootView, bcNavigationBarShareUid,
          ivShareUid, llCopyUid, llSave, llShareUid, tvShareDeviceUid);
    }
    // id still holds the id that failed, and getResourceName converts it to its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
