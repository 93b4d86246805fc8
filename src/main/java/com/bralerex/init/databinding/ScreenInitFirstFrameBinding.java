/*
 * Binds the next button and the two InitListItem entries of the screen_init_first_frame layout to
 * final fields. inflate adds the layout to a caller's parent and hands that parent to bind, while
 * bind alone can be used on an existing view tree. bind returns an instance only when all three
 * views are found, and otherwise throws with the name of the first missing ID.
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

public final class ScreenInitFirstFrameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BCLoadingButton btNext;

  @NonNull
  public final InitListItem itemIndoor;

  @NonNull
  public final InitListItem itemOutdoor;

  /**
   * Private; only bind calls it, after each view has been found.
   */
  private ScreenInitFirstFrameBinding(@NonNull View rootView, @NonNull BCLoadingButton btNext,
      @NonNull InitListItem itemIndoor, @NonNull InitListItem itemOutdoor) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.itemIndoor = itemIndoor;
    this.itemOutdoor = itemOutdoor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenInitFirstFrameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull gives no runtime guarantee; this parent also becomes the
    // root that getRoot returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.screen_init_first_frame, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenInitFirstFrameBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the ID that was not found.
    int id;
    // Lookups stop at the first null: if itemIndoor is missing, itemOutdoor is never searched and
    // the message names itemIndoor.
    missingId: {
      id = R.id.btNext;
      BCLoadingButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.itemIndoor;
      InitListItem itemIndoor = ViewBindings.findChildViewById(rootView, id);
      if (itemIndoor == null) {
        break missingId;
      }

      id = R.id.itemOutdoor;
      InitListItem itemOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (itemOutdoor == null) {
        break missingId;
      }

      return new ScreenInitFirstFrameBinding(rootView, btNext, itemIndoor, itemOutdoor);
    }
    // The resource name is used instead of the raw integer so the absent view can be located in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
