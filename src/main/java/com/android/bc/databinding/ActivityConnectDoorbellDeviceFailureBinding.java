/*
 * Ties the activity_connect_doorbell_device_failure layout to seven typed views under a
 * ConstraintLayout root. These are a BCLoadingButton, an ImageView, two TextViews, a LinearLayout,
 * a ScrollView and a BCNavigationBar. Both inflate overloads delegate to bind, which resolves each
 * id in declaration order and throws on the first view not found. A returned binding therefore
 * always has all seven fields set, and getRoot exposes the root.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCLoadingButton;

public final class ActivityConnectDoorbellDeviceFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadingButton btRetry;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references only; the constructor does no checks because bind has already confirmed each
   * view exists.
   */
  private ActivityConnectDoorbellDeviceFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton btRetry, @NonNull ImageView ivOffline, @NonNull LinearLayout llCard,
      @NonNull BCNavigationBar navBar, @NonNull ScrollView svContainer, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.ivOffline = ivOffline;
    this.llCard = llCard;
    this.navBar = navBar;
    this.svContainer = svContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent, so the root has no container
   * layout params and is not attached.
   */
  @NonNull
  public static ActivityConnectDoorbellDeviceFailureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectDoorbellDeviceFailureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching happens with addView below, which
    // keeps the returned view as the layout root for bind. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_connect_doorbell_device_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectDoorbellDeviceFailureBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if btRetry through navBar all resolve but svContainer does not, the break leaves id
    // at R.id.svContainer, and the tvContent and tvTitle lookups never run.
    missingId: {
      id = R.id.btRetry;
      BCLoadingButton btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.ivOffline;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      id = R.id.llCard;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityConnectDoorbellDeviceFailureBinding((ConstraintLayout) rootView, btRetry,
          ivOffline, llCard, navBar, svContainer, tvContent, tvTitle);
    }
    // getResourceName converts the numeric id into its package-qualified resource name, so the
    // exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
