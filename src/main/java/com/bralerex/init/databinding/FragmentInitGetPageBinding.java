/*
 * Inflates or wraps fragment_init_get_page, a RelativeLayout root containing a fragment container
 * and an InitLoadingScreen, and holds both children. inflate feeds bind, which checks the two ids
 * in order before the private constructor stores them, so a returned binding always has both
 * views.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerex.init.R;
import com.bralerex.init.ui.screen.InitLoadingScreen;

/** A generated class to hold a reference to the Views in fragment_init_get_page.xml */
public final class FragmentInitGetPageBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final FragmentContainerView fragmentContainer;

  /**
   * Found under the root by R.id.loadingScreen; its type comes from this declared field, not from
   * the lookup call.
   */
  @NonNull public final InitLoadingScreen loadingScreen;

  private FragmentInitGetPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull InitLoadingScreen loadingScreen) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.loadingScreen = loadingScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitGetPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitGetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_init_get_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitGetPageBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception naming its id.
    int id;
    // If fragmentContainer is present and loadingScreen is absent, control reaches the second
    // break with id set to R.id.loadingScreen, and that is the name reported.
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loadingScreen;
      InitLoadingScreen loadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (loadingScreen == null) {
        break missingId;
      }

      return new FragmentInitGetPageBinding((RelativeLayout) rootView, fragmentContainer,
          loadingScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, so callers see the missing id at bind time
    // rather than a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
