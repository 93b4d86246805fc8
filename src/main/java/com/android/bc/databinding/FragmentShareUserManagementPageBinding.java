/*
 * Holds typed references to the root scroll view and the five child views of the
 * fragment_share_user_management_page layout, so callers reach them without repeated lookups. Both
 * inflate methods build the view tree and pass its root to bind. bind looks up each child by id in
 * a fixed order, then either returns a filled instance or throws an exception that names the first
 * id it could not find. All fields are final, so an instance keeps pointing at the same views for
 * its whole life.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class FragmentShareUserManagementPageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivNoUserImage;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final TextView tvNoUserText;

  @NonNull
  public final TextView tvShareUserManagementTip;

  @NonNull
  public final TextView tvShareUserManagementTitle;

  private FragmentShareUserManagementPageBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivNoUserImage, @NonNull RecyclerView rvUserList,
      @NonNull TextView tvNoUserText, @NonNull TextView tvShareUserManagementTip,
      @NonNull TextView tvShareUserManagementTitle) {
    this.rootView = rootView;
    this.ivNoUserImage = ivNoUserImage;
    this.rvUserList = rvUserList;
    this.tvNoUserText = tvNoUserText;
    this.tvShareUserManagementTip = tvShareUserManagementTip;
    this.tvShareUserManagementTitle = tvShareUserManagementTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareUserManagementPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareUserManagementPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attaching, because with true inflate returns the
    // parent instead of the layout root, and bind must receive the root itself.
    View root = inflater.inflate(R.layout.fragment_share_user_management_page, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareUserManagementPageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The lookups run in order, and the first null breaks out with id still set to that view's id.
    // For example, if the image is found but rv_user_list is not, id holds R.id.rv_user_list when
    // the block ends.
    missingId: {
      id = R.id.ivNoUserImage;
      ImageView ivNoUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoUserImage == null) {
        break missingId;
      }

      id = R.id.rv_user_list;
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.tvNoUserText;
      TextView tvNoUserText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUserText == null) {
        break missingId;
      }

      id = R.id.tvShareUserManagementTip;
      TextView tvShareUserManagementTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserManagementTip == null) {
        break missingId;
      }

      id = R.id.tvShareUserManagementTitle;
      TextView tvShareUserManagementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserManagementTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type makes this
      // line throw ClassCastException.
      return new FragmentShareUserManagementPageBinding((NestedScrollView) rootView, ivNoUserImage,
          rvUserList, tvNoUserText, tvShareUserManagementTip, tvShareUserManagementTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
