/*
 * Binds the new_upgrade_fragment layout, whose root is a FrameLayout, to two LinearLayout
 * containers and five TextViews. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks the seven views up by id in order and throws a NullPointerException naming the
 * first one missing, so a built instance holds no null view.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class NewUpgradeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout frToUpgrade;

  @NonNull
  public final LinearLayout llNoUpgrade;

  @NonNull
  public final TextView tvLatestRoom;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvLogDetail;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, once all seven lookups have succeeded. Five parameters are TextViews, so
   * their order must match the call in bind.
   */
  private NewUpgradeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout frToUpgrade, @NonNull LinearLayout llNoUpgrade,
      @NonNull TextView tvLatestRoom, @NonNull TextView tvLog, @NonNull TextView tvLogDetail,
      @NonNull TextView tvUpgrade, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.frToUpgrade = frToUpgrade;
    this.llNoUpgrade = llNoUpgrade;
    this.tvLatestRoom = tvLatestRoom;
    this.tvLog = tvLog;
    this.tvLogDetail = tvLogDetail;
    this.tvUpgrade = tvUpgrade;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the FrameLayout root itself; addView then
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.new_upgrade_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUpgradeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break carries the failed id to the throw after the block. The block ends in return, so the
    // throw runs only on a missing view.
    missingId: {
      id = R.id.fr_to_upgrade;
      LinearLayout frToUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (frToUpgrade == null) {
        break missingId;
      }

      id = R.id.ll_no_upgrade;
      LinearLayout llNoUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llNoUpgrade == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the snake_case ids around it, and is used here
      // exactly as declared.
      id = R.id.tvLatestRoom;
      TextView tvLatestRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestRoom == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_log_detail;
      TextView tvLogDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLogDetail == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new NewUpgradeFragmentBinding((FrameLayout) rootView, frToUpgrade, llNoUpgrade,
          tvLatestRoom, tvLog, tvLogDetail, tvUpgrade, tvVersion);
    }
    // Example: with tv_log found and tv_log_detail missing, id is R.id.tv_log_detail and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
