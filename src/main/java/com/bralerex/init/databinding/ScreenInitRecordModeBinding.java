/*
 * Collects the next button and the itemPhoto, itemVideo and itemVideoAndImage list items of the
 * screen_init_record_mode layout into final fields. inflate places the layout inside a given
 * parent and then binds from that parent; bind can also be used directly on an existing tree.
 * Instances are created only through bind, which checks each view in turn and throws on the first
 * one not found.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerex.design.component.button.BCLoadingButton;
import com.bralerex.init.R;
import com.bralerex.init.ui.component.InitListItem;

/**
 * Holds no state beyond the view references, so it lives only as long as the views it points to
 * are in use.
 */
public final class ScreenInitRecordModeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BCLoadingButton btNext;

  @NonNull
  public final InitListItem itemPhoto;

  @NonNull
  public final InitListItem itemVideo;

  @NonNull
  public final InitListItem itemVideoAndImage;

  private ScreenInitRecordModeBinding(@NonNull View rootView, @NonNull BCLoadingButton btNext,
      @NonNull InitListItem itemPhoto, @NonNull InitListItem itemVideo,
      @NonNull InitListItem itemVideoAndImage) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.itemPhoto = itemPhoto;
    this.itemVideo = itemVideo;
    this.itemVideoAndImage = itemVideoAndImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenInitRecordModeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, since @NonNull is only an annotation and does not stop a null
    // argument at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.screen_init_record_mode, parent);
    return bind(parent);
  }

  /**
   * Searches the descendants of rootView but not rootView itself, so rootView must be a container
   * that holds these views.
   */
  @NonNull
  public static ScreenInitRecordModeBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the ID that was not found.
    int id;
    missingId: {
      id = R.id.btNext;
      BCLoadingButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.itemPhoto;
      InitListItem itemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoto == null) {
        break missingId;
      }

      id = R.id.itemVideo;
      InitListItem itemVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemVideo == null) {
        break missingId;
      }

      // itemVideoAndImage is checked last, so a message naming it means the button and the other
      // two items were all found.
      id = R.id.itemVideoAndImage;
      InitListItem itemVideoAndImage = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoAndImage == null) {
        break missingId;
      }

      return new ScreenInitRecordModeBinding(rootView, btNext, itemPhoto, itemVideo,
          itemVideoAndImage);
    }
    // The resource name makes the message point at a layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
