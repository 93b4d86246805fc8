/*
 * Gives typed access to the next button and the three InitListItem views itemHanging, itemLifting
 * and itemStanding in the screen_init_method layout. Callers inflate into a parent with inflate,
 * which delegates to bind on that parent, or call bind directly on a tree they already hold. bind
 * either returns a binding whose four view fields are all set or throws, naming the missing ID.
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

public final class ScreenInitMethodBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BCLoadingButton btNext;

  @NonNull
  public final InitListItem itemHanging;

  @NonNull
  public final InitListItem itemLifting;

  @NonNull
  public final InitListItem itemStanding;

  /**
   * Only bind reaches this private constructor, so instances exist only for view trees that
   * contained every required view.
   */
  private ScreenInitMethodBinding(@NonNull View rootView, @NonNull BCLoadingButton btNext,
      @NonNull InitListItem itemHanging, @NonNull InitListItem itemLifting,
      @NonNull InitListItem itemStanding) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.itemHanging = itemHanging;
    this.itemLifting = itemLifting;
    this.itemStanding = itemStanding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenInitMethodBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused here, because the annotation alone does not stop one from being
    // passed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent because a non-null root is passed, so the binding's root is parent rather
    // than the layout's own top view.
    inflater.inflate(R.layout.screen_init_method, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenInitMethodBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the ID that was not found.
    int id;
    // Any break skips the constructor call and lands on the exception below; the order of lookups
    // decides which ID is reported when several are absent.
    missingId: {
      id = R.id.btNext;
      BCLoadingButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.itemHanging;
      InitListItem itemHanging = ViewBindings.findChildViewById(rootView, id);
      if (itemHanging == null) {
        break missingId;
      }

      id = R.id.itemLifting;
      InitListItem itemLifting = ViewBindings.findChildViewById(rootView, id);
      if (itemLifting == null) {
        break missingId;
      }

      id = R.id.itemStanding;
      InitListItem itemStanding = ViewBindings.findChildViewById(rootView, id);
      if (itemStanding == null) {
        break missingId;
      }

      return new ScreenInitMethodBinding(rootView, btNext, itemHanging, itemLifting, itemStanding);
    }
    // For example, a missing itemLifting gives a message ending in id/itemLifting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
