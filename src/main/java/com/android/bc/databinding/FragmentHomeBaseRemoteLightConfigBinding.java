/*
 * Binds fragment_home_base_remote_light_config, whose root is a LinearLayout, to a holder for four
 * children: cardStatusLight, llLightConfigContainer, navBar and viewPlaceHolder. Both inflate
 * overloads reach bind, and bind also accepts a root that was inflated elsewhere. bind verifies
 * the four ids in order and throws on the first one absent, so a returned holder never has a null
 * field.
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
import com.android.bc.view.CardItemSwitchView;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.holder.BCPlaceHolderView;

public final class FragmentHomeBaseRemoteLightConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardItemSwitchView cardStatusLight;

  @NonNull
  public final LinearLayout llLightConfigContainer;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final BCPlaceHolderView viewPlaceHolder;

  private FragmentHomeBaseRemoteLightConfigBinding(@NonNull LinearLayout rootView,
      @NonNull CardItemSwitchView cardStatusLight, @NonNull LinearLayout llLightConfigContainer,
      @NonNull BCNavigationBar navBar, @NonNull BCPlaceHolderView viewPlaceHolder) {
    this.rootView = rootView;
    this.cardStatusLight = cardStatusLight;
    this.llLightConfigContainer = llLightConfigContainer;
    this.navBar = navBar;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentHomeBaseRemoteLightConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBaseRemoteLightConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. When attachToParent is
    // true, that root is added by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_home_base_remote_light_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBaseRemoteLightConfigBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups go cardStatusLight, llLightConfigContainer, navBar, viewPlaceHolder. A missing
    // cardStatusLight stops the search at once, and the message names it even if later ids are
    // also missing.
    missingId: {
      id = R.id.cardStatusLight;
      CardItemSwitchView cardStatusLight = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusLight == null) {
        break missingId;
      }

      id = R.id.llLightConfigContainer;
      LinearLayout llLightConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLightConfigContainer == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.viewPlaceHolder;
      BCPlaceHolderView viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new FragmentHomeBaseRemoteLightConfigBinding((LinearLayout) rootView, cardStatusLight,
          llLightConfigContainer, navBar, viewPlaceHolder);
    }
    // id was assigned just before the lookup that failed, so getResourceName reports that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
