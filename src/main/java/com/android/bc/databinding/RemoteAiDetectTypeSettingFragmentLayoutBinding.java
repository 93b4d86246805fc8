/*
 * Binds the remote_ai_detect_type_setting_fragment_layout resource to typed fields: a
 * LoadDataView, an inner LinearLayout container and a BCNavigationBar, all under a LinearLayout
 * root. Both inflate overloads end in bind, and bind can also take a root inflated elsewhere. bind
 * resolves each child once and builds the binding only after all three pass their null checks, so
 * a returned binding never holds a null view.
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
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class RemoteAiDetectTypeSettingFragmentLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot, whose narrower LinearLayout return type spares
   * callers a cast from View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataView aiDetectSettingLoadDataView;

  @NonNull
  public final LinearLayout remoteAiDetectItemContainer;

  @NonNull
  public final BCNavigationBar remoteAiDetectNavigationBar;

  private RemoteAiDetectTypeSettingFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDataView aiDetectSettingLoadDataView,
      @NonNull LinearLayout remoteAiDetectItemContainer,
      @NonNull BCNavigationBar remoteAiDetectNavigationBar) {
    this.rootView = rootView;
    this.aiDetectSettingLoadDataView = aiDetectSettingLoadDataView;
    this.remoteAiDetectItemContainer = remoteAiDetectItemContainer;
    this.remoteAiDetectNavigationBar = remoteAiDetectNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteAiDetectTypeSettingFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container LayoutParams and stays unattached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteAiDetectTypeSettingFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when a parent is given. The parent only supplies LayoutParams, and
    // attaching happens in the next step, so the inflater returns the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.remote_ai_detect_type_setting_fragment_layout, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteAiDetectTypeSettingFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from any check skips the return and lands on the throw below, with id still holding
    // the id that failed.
    missingId: {
      id = R.id.ai_detect_setting_load_data_view;
      LoadDataView aiDetectSettingLoadDataView = ViewBindings.findChildViewById(rootView, id);
      if (aiDetectSettingLoadDataView == null) {
        break missingId;
      }

      id = R.id.remote_ai_detect_item_container;
      LinearLayout remoteAiDetectItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (remoteAiDetectItemContainer == null) {
        break missingId;
      }

      id = R.id.remote_ai_detect_navigation_bar;
      BCNavigationBar remoteAiDetectNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (remoteAiDetectNavigationBar == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a LinearLayout. Any other root type fails
      // here with ClassCastException instead of the missing-view message.
      return new RemoteAiDetectTypeSettingFragmentLayoutBinding((LinearLayout) rootView,
          aiDetectSettingLoadDataView, remoteAiDetectItemContainer, remoteAiDetectNavigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
