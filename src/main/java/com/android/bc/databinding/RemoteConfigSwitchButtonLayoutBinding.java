/*
 * Binds a switch-button row layout: a LinearLayout root holding a bottom-line View, a SwitchButton
 * and three TextViews. Unlike the other lookups, displayItemLayout is obtained by casting the root
 * itself, so that field and getRoot refer to the same object. inflate builds the tree and hands it
 * to bind. bind resolves the five child IDs in order and throws a NullPointerException naming the
 * first one missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.SwitchButton;

public final class RemoteConfigSwitchButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of searching the
   * children.
   */
  @NonNull
  public final LinearLayout displayItemLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View remoteConfigBottomLine;

  @NonNull
  public final SwitchButton remoteConfigSwitchButtonItemSwitchButton;

  @NonNull
  public final TextView remoteConfigSwitchButtonItemTitleTv;

  /**
   * Both explanation TextViews are required. A layout lacking either one makes bind throw, so
   * neither field is ever null.
   */
  @NonNull
  public final TextView remoteConfigSwitchButtonItemTitleTvExplain;

  @NonNull
  public final TextView remoteConfigSwitchButtonItemTitleTvExplainImportant;

  private RemoteConfigSwitchButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout displayItemLayout, @NonNull View remoteConfigBottomLine,
      @NonNull SwitchButton remoteConfigSwitchButtonItemSwitchButton,
      @NonNull TextView remoteConfigSwitchButtonItemTitleTv,
      @NonNull TextView remoteConfigSwitchButtonItemTitleTvExplain,
      @NonNull TextView remoteConfigSwitchButtonItemTitleTvExplainImportant) {
    this.rootView = rootView;
    this.displayItemLayout = displayItemLayout;
    this.remoteConfigBottomLine = remoteConfigBottomLine;
    this.remoteConfigSwitchButtonItemSwitchButton = remoteConfigSwitchButtonItemSwitchButton;
    this.remoteConfigSwitchButtonItemTitleTv = remoteConfigSwitchButtonItemTitleTv;
    this.remoteConfigSwitchButtonItemTitleTvExplain = remoteConfigSwitchButtonItemTitleTvExplain;
    this.remoteConfigSwitchButtonItemTitleTvExplainImportant = remoteConfigSwitchButtonItemTitleTvExplainImportant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigSwitchButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigSwitchButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.remote_config_switch_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigSwitchButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child exists. No break can happen before id is first
      // assigned below, which keeps id definitely assigned on the error path.
      LinearLayout displayItemLayout = (LinearLayout) rootView;

      id = R.id.remote_config_bottom_line;
      View remoteConfigBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigBottomLine == null) {
        break missingId;
      }

      id = R.id.remote_config_switch_button_item_switch_button;
      SwitchButton remoteConfigSwitchButtonItemSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigSwitchButtonItemSwitchButton == null) {
        break missingId;
      }

      id = R.id.remote_config_switch_button_item_title_tv;
      TextView remoteConfigSwitchButtonItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigSwitchButtonItemTitleTv == null) {
        break missingId;
      }

      id = R.id.remote_config_switch_button_item_title_tv_explain;
      TextView remoteConfigSwitchButtonItemTitleTvExplain = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigSwitchButtonItemTitleTvExplain == null) {
        break missingId;
      }

      id = R.id.remote_config_switch_button_item_title_tv_explain_important;
      TextView remoteConfigSwitchButtonItemTitleTvExplainImportant = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigSwitchButtonItemTitleTvExplainImportant == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once already cast as displayItemLayout, so
      // both fields hold the same instance.
      return new RemoteConfigSwitchButtonLayoutBinding((LinearLayout) rootView, displayItemLayout,
          remoteConfigBottomLine, remoteConfigSwitchButtonItemSwitchButton,
          remoteConfigSwitchButtonItemTitleTv, remoteConfigSwitchButtonItemTitleTvExplain,
          remoteConfigSwitchButtonItemTitleTvExplainImportant);
    }
    // id still holds the ID of the lookup that broke out, for example
    // remote_config_switch_button_item_title_tv if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
