/*
 * Binds the subscribe_layout layout to eight required child views, among them a CardView, a
 * LoadDataView and a BCNavigationBar, kept in final fields. Both inflate overloads create the tree
 * and pass it to bind. bind walks the ids in a fixed order and stops at the first that has no
 * matching child, throwing with that id's name. When all are found, it wraps them with the
 * LinearLayout root in one binding whose fields are never null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class SubscribeLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind's cast requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cloudStorageSubscribeDescription;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final LinearLayout smartHomeGuideHelpContainer;

  @NonNull
  public final CardView subscribePlanCard;

  @NonNull
  public final TextView tvNoSupportCloud;

  @NonNull
  public final TextView tvSupportCloud;

  @NonNull
  public final TextView tvTitle;

  private SubscribeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cloudStorageSubscribeDescription, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navigationBar,
      @NonNull LinearLayout smartHomeGuideHelpContainer, @NonNull CardView subscribePlanCard,
      @NonNull TextView tvNoSupportCloud, @NonNull TextView tvSupportCloud,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cloudStorageSubscribeDescription = cloudStorageSubscribeDescription;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.smartHomeGuideHelpContainer = smartHomeGuideHelpContainer;
    this.subscribePlanCard = subscribePlanCard;
    this.tvNoSupportCloud = tvNoSupportCloud;
    this.tvSupportCloud = tvSupportCloud;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. A non-null parent only produces matching layout
    // params, and addView below does the attach, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.subscribe_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Storing each id before its lookup is what lets the shared exception code name the missing
      // view. If load_data_view is absent, the loop breaks with id equal to R.id.load_data_view
      // and no later view is checked.
      id = R.id.cloud_storage_subscribe_description;
      TextView cloudStorageSubscribeDescription = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageSubscribeDescription == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.smart_home_guide_help_container;
      LinearLayout smartHomeGuideHelpContainer = ViewBindings.findChildViewById(rootView, id);
      if (smartHomeGuideHelpContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_plan_card;
      // A CardView from the androidx cardview library, so the layout must use that class or a
      // subclass for the lookup to return a usable field.
      CardView subscribePlanCard = ViewBindings.findChildViewById(rootView, id);
      if (subscribePlanCard == null) {
        break missingId;
      }

      id = R.id.tv_no_support_cloud;
      TextView tvNoSupportCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSupportCloud == null) {
        break missingId;
      }

      id = R.id.tv_support_cloud;
      TextView tvSupportCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportCloud == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all eight lookups return views. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SubscribeLayoutBinding((LinearLayout) rootView, cloudStorageSubscribeDescription,
          loadDataView, navigationBar, smartHomeGuideHelpContainer, subscribePlanCard,
          tvNoSupportCloud, tvSupportCloud, tvTitle);
    }
    // Resolves the last stored id to its resource name, such as one ending in id/tv_title, so the
    // exception names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
