/*
 * Gives typed access to the views of a card row with a switch, a loading animation and a sub-item
 * section. The layout is inflated directly into a caller's parent, which then acts as the root.
 * inflate attaches the layout to parent and calls bind, which looks up ten children in field
 * order. bind constructs the binding only when each child is found; otherwise it throws a
 * NullPointerException naming the first missing id. Constraint helpers such as the barrier and
 * group are looked up like ordinary views, so the layout must declare them with these ids too.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class ViewCardItemSwitchWithSubContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references, not from values
   * set directly.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * A ConstraintLayout Group: setting visibility on it applies to every view it references.
   */
  @NonNull
  public final Group groupSubItem;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * Kept as a LottieAnimationView rather than a plain View, so callers can control the animation.
   */
  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View with no narrower type, looked up by id like the others.
   */
  @NonNull
  public final View viewSubBg;

  private ViewCardItemSwitchWithSubContentBinding(@NonNull View rootView,
      @NonNull Barrier barrier, @NonNull Group groupSubItem, @NonNull ImageView ivArrow,
      @NonNull ImageView ivSwitch, @NonNull LottieAnimationView loading, @NonNull TextView tvDesc,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubValue, @NonNull TextView tvTitle,
      @NonNull View viewSubBg) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.groupSubItem = groupSubItem;
    this.ivArrow = ivArrow;
    this.ivSwitch = ivSwitch;
    this.loading = loading;
    this.tvDesc = tvDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvSubValue = tvSubValue;
    this.tvTitle = tvTitle;
    this.viewSubBg = viewSubBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardItemSwitchWithSubContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Despite the annotation, a null parent could still arrive at runtime; it is rejected here
    // with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so parent receives the inflated children and later serves as rootView.
    inflater.inflate(R.layout.view_card_item_switch_with_sub_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCardItemSwitchWithSubContentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id tracks the lookup in progress. For example, if the first four views are found and loading
    // is absent, the exception names loading and tvDesc onward are never searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.groupSubItem;
      Group groupSubItem = ViewBindings.findChildViewById(rootView, id);
      if (groupSubItem == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubValue;
      TextView tvSubValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewSubBg;
      View viewSubBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSubBg == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The root is passed on uncast.
      return new ViewCardItemSwitchWithSubContentBinding(rootView, barrier, groupSubItem, ivArrow,
          ivSwitch, loading, tvDesc, tvSubTitle, tvSubValue, tvTitle, viewSubBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
