/*
 * Binds the wifi_more_help_fragment layout to a typed holder that exposes its root LinearLayout
 * and its navigation bar. Callers either use one of the two inflate overloads or call bind on a
 * view that is already inflated. The single-argument inflate delegates to the three-argument one,
 * which inflates detached and then adds the root to the parent if asked. Both paths end in bind,
 * which finds the bar by id and builds the holder, or throws if it is absent.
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
import com.bc.library.component.BCNavigationBar;

public final class WifiMoreHelpFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar wifiMoreHelpNavigationBar;

  private WifiMoreHelpFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar wifiMoreHelpNavigationBar) {
    this.rootView = rootView;
    this.wifiMoreHelpNavigationBar = wifiMoreHelpNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiMoreHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiMoreHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the returned root is the layout's own root view
    // rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.wifi_more_help_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiMoreHelpFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error below,
    // with id still holding the view that was not found.
    missingId: {
      id = R.id.wifi_more_help_navigation_bar;
      BCNavigationBar wifiMoreHelpNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (wifiMoreHelpNavigationBar == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new WifiMoreHelpFragmentBinding((LinearLayout) rootView, wifiMoreHelpNavigationBar);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
