/*
 * Wraps the nine views of the screen_init_wifi layout, from the btManual button and lavLoading
 * animation to the rcvWifi list and several text views, in one object with final fields. inflate
 * adds the layout to a caller-supplied parent and calls bind on that parent; bind can also be
 * given any view tree that contains the same IDs. bind looks the views up one by one in a fixed
 * order and either returns a fully populated binding or throws, naming the first ID not found. The
 * binding only hands out references; setting up the list, animation or progress display is left to
 * the code that uses it.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bc.library.component.ProgressBar;
import com.bralerex.design.component.button.BCButton;
import com.bralerex.init.R;

public final class ScreenInitWifiBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BCButton btManual;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final LinearLayout llWifiContainer;

  /**
   * Typed as the ProgressBar from com.bc.library.component, not android.widget.ProgressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the view is bound; any adapter or layout manager must be attached by the code that uses
   * this binding.
   */
  @NonNull
  public final RecyclerView rcvWifi;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseCabel;

  @NonNull
  public final TextView tvWifiTips;

  /**
   * Parameter order follows the field order, and bind passes its arguments in the same order, so
   * both must change together.
   */
  private ScreenInitWifiBinding(@NonNull View rootView, @NonNull BCButton btManual,
      @NonNull LottieAnimationView lavLoading, @NonNull LinearLayout llWifiContainer,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvWifi,
      @NonNull TextView tvRefresh, @NonNull TextView tvTitle, @NonNull TextView tvUseCabel,
      @NonNull TextView tvWifiTips) {
    this.rootView = rootView;
    this.btManual = btManual;
    this.lavLoading = lavLoading;
    this.llWifiContainer = llWifiContainer;
    this.progressBar = progressBar;
    this.rcvWifi = rcvWifi;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
    this.tvUseCabel = tvUseCabel;
    this.tvWifiTips = tvWifiTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenInitWifiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because the annotation does not reject a null parent at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout into parent, so after this call parent holds the screen and is the root
    // that bind searches from.
    inflater.inflate(R.layout.screen_init_wifi, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenInitWifiBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the ID that was not found.
    int id;
    // Nine lookups run in declaration order; if both tvTitle and tvWifiTips are missing, only
    // tvTitle is reported because the block is left at its lookup.
    missingId: {
      id = R.id.btManual;
      BCButton btManual = ViewBindings.findChildViewById(rootView, id);
      if (btManual == null) {
        break missingId;
      }

      id = R.id.lavLoading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.llWifiContainer;
      LinearLayout llWifiContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWifiContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The assignment casts the found view to this ProgressBar type, so a view of another class
      // under this ID throws ClassCastException rather than the missing-view error.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvWifi;
      RecyclerView rcvWifi = ViewBindings.findChildViewById(rootView, id);
      if (rcvWifi == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUseCabel;
      TextView tvUseCabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCabel == null) {
        break missingId;
      }

      id = R.id.tvWifiTips;
      TextView tvWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTips == null) {
        break missingId;
      }

      return new ScreenInitWifiBinding(rootView, btManual, lavLoading, llWifiContainer, progressBar,
          rcvWifi, tvRefresh, tvTitle, tvUseCabel, tvWifiTips);
    }
    // getResourceName gives the readable name of the ID that was not found, so the message can be
    // traced back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
