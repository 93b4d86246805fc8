/*
 * Binds the plan-detail screen: a LinearLayout root holding a navigation bar, several TextViews,
 * an add-device image, a CardView, a RecyclerView and a LoadDataView. bind resolves all twelve
 * children in alphabetical order of their field names. It builds the binding only when every
 * lookup succeeds, so each public field is non-null once an instance exists. The inflate overloads
 * create the tree, attach it to a parent if asked, and then bind it. getRoot returns the
 * LinearLayout.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class PlanDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addDeviceButton;

  @NonNull
  public final TextView deadline;

  @NonNull
  public final TextView deviceCountName;

  @NonNull
  public final TextView deviceNumber;

  @NonNull
  public final TextView deviceStorage;

  /**
   * Typed as LoadDataView, so the view under R.id.loadingview must be that class or a subclass.
   */
  @NonNull
  public final LoadDataView loadingview;

  @NonNull
  public final BCNavigationBar navigationBar;

  /**
   * Only the reference is held: no adapter or layout manager is set here, so the list shows
   * nothing until callers configure it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as an androidx CardView; the view with this ID must match that type, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final CardView subscribeDeviceCard;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final TextView unsubscribeText;

  @NonNull
  public final TextView videoHistory;

  /**
   * Private: instances come only from bind, which passes all thirteen arguments non-null.
   */
  private PlanDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addDeviceButton, @NonNull TextView deadline,
      @NonNull TextView deviceCountName, @NonNull TextView deviceNumber,
      @NonNull TextView deviceStorage, @NonNull LoadDataView loadingview,
      @NonNull BCNavigationBar navigationBar, @NonNull RecyclerView recyclerView,
      @NonNull CardView subscribeDeviceCard, @NonNull TextView switchText,
      @NonNull TextView unsubscribeText, @NonNull TextView videoHistory) {
    this.rootView = rootView;
    this.addDeviceButton = addDeviceButton;
    this.deadline = deadline;
    this.deviceCountName = deviceCountName;
    this.deviceNumber = deviceNumber;
    this.deviceStorage = deviceStorage;
    this.loadingview = loadingview;
    this.navigationBar = navigationBar;
    this.recyclerView = recyclerView;
    this.subscribeDeviceCard = subscribeDeviceCard;
    this.switchText = switchText;
    this.unsubscribeText = unsubscribeText;
    this.videoHistory = videoHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done below and only on request, and a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.plan_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDetailLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups follow field order; when several children are absent, the alphabetically first one
      // is the one reported.
      id = R.id.add_device_button;
      ImageView addDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceButton == null) {
        break missingId;
      }

      id = R.id.deadline;
      TextView deadline = ViewBindings.findChildViewById(rootView, id);
      if (deadline == null) {
        break missingId;
      }

      id = R.id.device_count_name;
      TextView deviceCountName = ViewBindings.findChildViewById(rootView, id);
      if (deviceCountName == null) {
        break missingId;
      }

      id = R.id.device_number;
      TextView deviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (deviceNumber == null) {
        break missingId;
      }

      id = R.id.device_storage;
      TextView deviceStorage = ViewBindings.findChildViewById(rootView, id);
      if (deviceStorage == null) {
        break missingId;
      }

      // This ID resource is all lowercase with no underscore, loadingview, and the lookup uses
      // exactly that name.
      id = R.id.loadingview;
      LoadDataView loadingview = ViewBindings.findChildViewById(rootView, id);
      if (loadingview == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subscribe_device_card;
      CardView subscribeDeviceCard = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDeviceCard == null) {
        break missingId;
      }

      id = R.id.switch_text;
      TextView switchText = ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      id = R.id.unsubscribe_text;
      TextView unsubscribeText = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeText == null) {
        break missingId;
      }

      id = R.id.video_history;
      TextView videoHistory = ViewBindings.findChildViewById(rootView, id);
      if (videoHistory == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all twelve lookups succeed, so a root of the
      // wrong type throws ClassCastException rather than the missing-view error.
      return new PlanDetailLayoutBinding((LinearLayout) rootView, addDeviceButton, deadline,
          deviceCountName, deviceNumber, deviceStorage, loadingview, navigationBar, recyclerView,
          subscribeDeviceCard, switchText, unsubscribeText, videoHistory);
    }
    // If, for instance, every lookup up to recycler_view succeeds and that one fails, id equals
    // R.id.recycler_view and the message ends in recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
