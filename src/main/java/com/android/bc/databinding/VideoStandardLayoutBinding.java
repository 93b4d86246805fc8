/*
 * Binds the video_standard_layout layout, a LinearLayout holding two RemoteItemLayout entries,
 * ntscItem and palItem. inflate creates the tree and calls bind, which resolves both entries by id
 * and passes them with the root to the constructor. getRoot returns the container; the two public
 * fields give the entries.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.common.RemoteItemLayout;

public final class VideoStandardLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteItemLayout ntscItem;

  @NonNull
  public final RemoteItemLayout palItem;

  private VideoStandardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteItemLayout ntscItem, @NonNull RemoteItemLayout palItem) {
    this.rootView = rootView;
    this.ntscItem = ntscItem;
    this.palItem = palItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoStandardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoStandardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent below only when attachToParent is true, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_standard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoStandardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ntsc_item is looked up before pal_item. A break leaves id on whichever lookup first returned
    // null, so with both absent the message names ntsc_item.
    missingId: {
      id = R.id.ntsc_item;
      RemoteItemLayout ntscItem = ViewBindings.findChildViewById(rootView, id);
      if (ntscItem == null) {
        break missingId;
      }

      id = R.id.pal_item;
      RemoteItemLayout palItem = ViewBindings.findChildViewById(rootView, id);
      if (palItem == null) {
        break missingId;
      }

      return new VideoStandardLayoutBinding((LinearLayout) rootView, ntscItem, palItem);
    }
    // Reached only after a break. The message ends with the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
