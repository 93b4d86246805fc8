/*
 * Wraps the views of the fragment_remote_setting_hub_wifi layout as typed, non-null fields. There
 * are ten child views plus the root. The two inflate methods create the layout and then pass it to
 * bind; a caller can also pass an already inflated view to bind directly. bind finds each view by
 * id and calls the private constructor only when all of them exist. After that the object holds
 * just these references, and getRoot returns the top ConstraintLayout.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.setting.homebase.component.HubWifiItemView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentRemoteSettingHubWifiBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot. bind casts its argument to ConstraintLayout, so the
   * layout's top element must be one, or bind throws ClassCastException after all lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under its own id, apart from item5G; both fields share the HubWifiItemView type.
   */
  @NonNull
  public final HubWifiItemView item24G;

  @NonNull
  public final HubWifiItemView item5G;

  @NonNull
  public final CardItemView itemMesh;

  @NonNull
  public final LinearLayout llMesh;

  @NonNull
  public final LoadDataView loading;

  @NonNull
  public final BCNavigationBar nvBar;

  @NonNull
  public final NestedScrollView slContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMeshDesc;

  @NonNull
  public final View viewDivider;

  private FragmentRemoteSettingHubWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull HubWifiItemView item24G, @NonNull HubWifiItemView item5G,
      @NonNull CardItemView itemMesh, @NonNull LinearLayout llMesh,
      @NonNull LoadDataView loading, @NonNull BCNavigationBar nvBar,
      @NonNull NestedScrollView slContent, @NonNull TextView tvDescription,
      @NonNull TextView tvMeshDesc, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.item24G = item24G;
    this.item5G = item5G;
    this.itemMesh = itemMesh;
    this.llMesh = llMesh;
    this.loading = loading;
    this.nvBar = nvBar;
    this.slContent = slContent;
    this.tvDescription = tvDescription;
    this.tvMeshDesc = tvMeshDesc;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteSettingHubWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteSettingHubWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent. A non-null
    // parent still supplies fitting layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_remote_setting_hub_wifi, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteSettingHubWifiBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so a break carries the id of the first view not found.
    // No later view is searched after that.
    missingId: {
      id = R.id.item24G;
      HubWifiItemView item24G = ViewBindings.findChildViewById(rootView, id);
      if (item24G == null) {
        break missingId;
      }

      id = R.id.item5G;
      HubWifiItemView item5G = ViewBindings.findChildViewById(rootView, id);
      if (item5G == null) {
        break missingId;
      }

      id = R.id.itemMesh;
      CardItemView itemMesh = ViewBindings.findChildViewById(rootView, id);
      if (itemMesh == null) {
        break missingId;
      }

      id = R.id.llMesh;
      LinearLayout llMesh = ViewBindings.findChildViewById(rootView, id);
      if (llMesh == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadDataView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nvBar;
      BCNavigationBar nvBar = ViewBindings.findChildViewById(rootView, id);
      if (nvBar == null) {
        break missingId;
      }

      id = R.id.slContent;
      NestedScrollView slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMeshDesc;
      TextView tvMeshDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMeshDesc == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Runs only once all ten lookups have succeeded.
      return new FragmentRemoteSettingHubWifiBinding((ConstraintLayout) rootView, item24G, item5G,
          itemMesh, llMesh, loading, nvBar, slContent, tvDescription, tvMeshDesc, viewDivider);
    }
    // getResourceName returns the full name in package:type/entry form. For example, if only
    // item5G is absent, the message ends in id/item5G.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
