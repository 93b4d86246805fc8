/*
 * Binds the remote_config_blank_layout layout, a LinearLayout root holding a view and a title
 * TextView. inflate loads the layout and passes the root to bind, which finds both children by id
 * and builds the binding, or throws with the name of the first id it could not find.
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

public final class RemoteConfigBlankLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View remoteConfigBlankItem;

  @NonNull
  public final TextView remoteConfigBlankItemTitle;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private RemoteConfigBlankLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View remoteConfigBlankItem, @NonNull TextView remoteConfigBlankItemTitle) {
    this.rootView = rootView;
    this.remoteConfigBlankItem = remoteConfigBlankItem;
    this.remoteConfigBlankItemTitle = remoteConfigBlankItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigBlankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigBlankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the layout root; it is added to parent afterwards
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.remote_config_blank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigBlankLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked before the title, so if both are missing the error names remote_config_blank_item.
      id = R.id.remote_config_blank_item;
      View remoteConfigBlankItem = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigBlankItem == null) {
        break missingId;
      }

      id = R.id.remote_config_blank_item_title;
      TextView remoteConfigBlankItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigBlankItemTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a LinearLayout.
      return new RemoteConfigBlankLayoutBinding((LinearLayout) rootView, remoteConfigBlankItem,
          remoteConfigBlankItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
