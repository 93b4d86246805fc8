/*
 * Wraps the views of R.layout.remote_config_record_fragment in typed fields. Both inflate
 * overloads end in bind. bind looks up the single RecyclerView child by id and returns a binding
 * holding it and the root, or throws if that child is absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteConfigRecordFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView remoteRecordList;

  private RemoteConfigRecordFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView remoteRecordList) {
    this.rootView = rootView;
    this.remoteRecordList = remoteRecordList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so bind receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.remote_config_record_fragment, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigRecordFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.remote_record_list;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when no descendant has this id.
      RecyclerView remoteRecordList = ViewBindings.findChildViewById(rootView, id);
      if (remoteRecordList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new RemoteConfigRecordFragmentBinding((RelativeLayout) rootView, remoteRecordList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
