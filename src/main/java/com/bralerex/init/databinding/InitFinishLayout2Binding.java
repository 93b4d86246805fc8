/*
 * Wraps the init_finish_layout2 layout: both inflate overloads build the view tree and pass its
 * root to bind, which finds the one required child and returns a holder for the RelativeLayout
 * root and that InitFinishScreen. If the child is absent, bind throws a NullPointerException
 * naming its id, so callers get either a complete binding or an exception.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerex.init.R;
import com.bralerex.init.ui.screen.InitFinishScreen;

public final class InitFinishLayout2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InitFinishScreen initFinishScreen;

  private InitFinishLayout2Binding(@NonNull RelativeLayout rootView,
      @NonNull InitFinishScreen initFinishScreen) {
    this.rootView = rootView;
    this.initFinishScreen = initFinishScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitFinishLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitFinishLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can derive layout params from it
    // without adding the view. Attachment happens only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.init_finish_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitFinishLayout2Binding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.initFinishScreen;
      InitFinishScreen initFinishScreen = ViewBindings.findChildViewById(rootView, id);
      if (initFinishScreen == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root class fails here with
      // ClassCastException.
      return new InitFinishLayout2Binding((RelativeLayout) rootView, initFinishScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
