/*
 * Binds the player exception page layout, whose root is a RelativeLayout, into typed references to
 * two text views and a connection state view. inflate loads R.layout.player_exception_page and
 * passes the root to bind, which requires all three views and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.player.PlayerConnectStateView;

public final class PlayerExceptionPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView playerExceptionNotInit;

  @NonNull
  public final TextView playerExceptionPasswordError;

  @NonNull
  public final PlayerConnectStateView viewConnectState;

  /**
   * Only bind calls this, once all three views are found.
   */
  private PlayerExceptionPageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView playerExceptionNotInit, @NonNull TextView playerExceptionPasswordError,
      @NonNull PlayerConnectStateView viewConnectState) {
    this.rootView = rootView;
    this.playerExceptionNotInit = playerExceptionNotInit;
    this.playerExceptionPasswordError = playerExceptionPasswordError;
    this.viewConnectState = viewConnectState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerExceptionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerExceptionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the result; the parent only supplies layout
    // params, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.player_exception_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerExceptionPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the failed lookup and jumps to the error path below the block.
    missingId: {
      id = R.id.player_exception_not_init;
      TextView playerExceptionNotInit = ViewBindings.findChildViewById(rootView, id);
      if (playerExceptionNotInit == null) {
        break missingId;
      }

      id = R.id.player_exception_password_error;
      TextView playerExceptionPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (playerExceptionPasswordError == null) {
        break missingId;
      }

      id = R.id.viewConnectState;
      PlayerConnectStateView viewConnectState = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectState == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new PlayerExceptionPageBinding((RelativeLayout) rootView, playerExceptionNotInit,
          playerExceptionPasswordError, viewConnectState);
    }
    // If viewConnectState is the first required view missing, the message ends with its full
    // resource name, such as package:id/viewConnectState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
