/*
 * Binds a start and end time row whose views are inflated directly into a caller-supplied parent,
 * which then serves as the binding root. inflate adds the layout's views to parent and calls bind
 * on parent. bind checks nine ids in a fixed order: two arrows, four texts and three plain views.
 * Only when all nine are found does it build the binding; otherwise it throws, naming the first id
 * that failed.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ItemSpotLightModeTimeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTitle;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  private ItemSpotLightModeTimeBinding(@NonNull View rootView, @NonNull ImageView ivArrow1,
      @NonNull ImageView ivArrow2, @NonNull TextView tvEndTime, @NonNull TextView tvEndTitle,
      @NonNull TextView tvStartTime, @NonNull TextView tvStartTitle, @NonNull View viewDivider,
      @NonNull View viewEnd, @NonNull View viewStart) {
    this.rootView = rootView;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.tvEndTime = tvEndTime;
    this.tvEndTitle = tvEndTitle;
    this.tvStartTime = tvStartTime;
    this.tvStartTitle = tvStartTitle;
    this.viewDivider = viewDivider;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpotLightModeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop null at runtime, so this explicit check gives a clear
    // exception before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent. Everything bind looks up must
    // therefore sit beneath parent itself.
    inflater.inflate(R.layout.item_spot_light_mode_time, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSpotLightModeTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivArrow1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvEndTitle;
      TextView tvEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTitle == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStartTitle;
      TextView tvStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Looked up as a plain View, so any widget type carrying this id satisfies the check.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewEnd;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.viewStart;
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Swapping two same-typed ones, such as
      // tvStartTime and tvEndTime, would still compile but leave each field pointing at the other
      // view.
      return new ItemSpotLightModeTimeBinding(rootView, ivArrow1, ivArrow2, tvEndTime, tvEndTitle,
          tvStartTime, tvStartTitle, viewDivider, viewEnd, viewStart);
    }
    // id holds the last id attempted. For example, if ivArrow2 and viewStart are both absent, the
    // lookup stops at ivArrow2 and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
