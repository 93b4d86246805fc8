/*
 * Binds the base_guide_fragment layout to three typed child views: a card, a device list container
 * and a navigation bar. The flow is the same as the other bindings: inflate, optional attach to a
 * parent, then bind, which throws on the first missing id.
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
import com.android.bc.account.view.BaseCard;
import com.android.bc.account.view.BaseGuideContainItem;
import com.bc.library.component.BCNavigationBar;

public final class BaseGuideFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseCard baseCard;

  @NonNull
  public final BaseGuideContainItem deviceListContainer;

  @NonNull
  public final BCNavigationBar nav;

  private BaseGuideFragmentBinding(@NonNull LinearLayout rootView, @NonNull BaseCard baseCard,
      @NonNull BaseGuideContainItem deviceListContainer, @NonNull BCNavigationBar nav) {
    this.rootView = rootView;
    this.baseCard = baseCard;
    this.deviceListContainer = deviceListContainer;
    this.nav = nav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root parent-aware layout params.
    // bind still receives the inflated root.
    View root = inflater.inflate(R.layout.base_guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseGuideFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks the three ids in order; the first null leaves the block with id set to that view's
    // id.
    missingId: {
      id = R.id.base_card;
      BaseCard baseCard = ViewBindings.findChildViewById(rootView, id);
      if (baseCard == null) {
        break missingId;
      }

      id = R.id.device_list_container;
      BaseGuideContainItem deviceListContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceListContainer == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws. A successful return means all three
      // children exist.
      return new BaseGuideFragmentBinding((LinearLayout) rootView, baseCard, deviceListContainer,
          nav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
