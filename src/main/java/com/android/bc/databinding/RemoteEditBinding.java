/*
 * Holds the views of the remote_edit layout: an EditText, a delete image, a left image, a label
 * text and a content RelativeLayout, all under a root LinearLayout that is also exposed as
 * rlRemoteEditBg. inflate creates the layout and passes it to bind. bind looks up five of the six
 * public fields by id and takes the sixth straight from the root, so the holder exists only when
 * all five lookups succeed. getRoot and rlRemoteEditBg refer to the same object.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class RemoteEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtRemoteCommon;

  @NonNull
  public final ImageView imRemoteEditDelete;

  @NonNull
  public final RelativeLayout mainContentRl;

  @NonNull
  public final ImageView remoteEditLeftImageView;

  /**
   * Same object as rootView, so anything set through it, such as a background, applies to the
   * layout root.
   */
  @NonNull
  public final LinearLayout rlRemoteEditBg;

  @NonNull
  public final TextView tvRemoteEdit;

  private RemoteEditBinding(@NonNull LinearLayout rootView, @NonNull EditText edtRemoteCommon,
      @NonNull ImageView imRemoteEditDelete, @NonNull RelativeLayout mainContentRl,
      @NonNull ImageView remoteEditLeftImageView, @NonNull LinearLayout rlRemoteEditBg,
      @NonNull TextView tvRemoteEdit) {
    this.rootView = rootView;
    this.edtRemoteCommon = edtRemoteCommon;
    this.imRemoteEditDelete = imRemoteEditDelete;
    this.mainContentRl = mainContentRl;
    this.remoteEditLeftImageView = remoteEditLeftImageView;
    this.rlRemoteEditBg = rlRemoteEditBg;
    this.tvRemoteEdit = tvRemoteEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true adds the root manually below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.remote_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break here skips the constructor; id then names the view whose lookup returned null, so a
    // layout with no main_content_rl reports that id even if later views are also absent.
    missingId: {
      id = R.id.edt_remote_common;
      EditText edtRemoteCommon = rootView.findViewById(id);
      if (edtRemoteCommon == null) {
        break missingId;
      }

      id = R.id.im_remote_edit_delete;
      ImageView imRemoteEditDelete = rootView.findViewById(id);
      if (imRemoteEditDelete == null) {
        break missingId;
      }

      id = R.id.main_content_rl;
      RelativeLayout mainContentRl = rootView.findViewById(id);
      if (mainContentRl == null) {
        break missingId;
      }

      id = R.id.remote_edit_left_image_view;
      ImageView remoteEditLeftImageView = rootView.findViewById(id);
      if (remoteEditLeftImageView == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never trigger the missing-view error; a
      // root of another class fails on this cast with ClassCastException.
      LinearLayout rlRemoteEditBg = (LinearLayout) rootView;

      id = R.id.tv_remote_edit;
      TextView tvRemoteEdit = rootView.findViewById(id);
      if (tvRemoteEdit == null) {
        break missingId;
      }

      return new RemoteEditBinding((LinearLayout) rootView, edtRemoteCommon, imRemoteEditDelete,
          mainContentRl, remoteEditLeftImageView, rlRemoteEditBg, tvRemoteEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
