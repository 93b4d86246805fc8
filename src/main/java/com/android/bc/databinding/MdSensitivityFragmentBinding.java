/*
 * Binds the md_sensitivity_fragment tree, rooted in a LinearLayout, to fifteen required children:
 * a BCNavigationBar, a BCSeekBar, two FrameLayouts, eight TextViews, one ImageView and two plain
 * Views. Callers obtain it through inflate, which creates the tree from the resource and passes it
 * to bind, or by calling bind on an existing tree. bind looks the children up in a fixed order and
 * builds the object only when all fifteen are present, so every public field is final and
 * non-null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.bc.library.component.BCNavigationBar;

public final class MdSensitivityFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frEnd;

  @NonNull
  public final FrameLayout frStart;

  /**
   * Typed as TextView, so the view carrying this id must be a TextView or a subclass such as
   * Button.
   */
  @NonNull
  public final TextView imAddMultiTime;

  @NonNull
  public final ImageView imDemoValue;

  /**
   * BCNavigationBar and BCSeekBar are project widget types held exactly as found; this class calls
   * nothing on them.
   */
  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final BCSeekBar seekBar;

  @NonNull
  public final TextView tvCurrValue;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvRemoteSub;

  @NonNull
  public final TextView tvSenInfo;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvWholeDay;

  /**
   * Typed only as View, so any widget with this id satisfies bind, and callers get no
   * type-specific methods without a cast.
   */
  @NonNull
  public final View vDividerDelete;

  @NonNull
  public final View vRemoteSubLine;

  /**
   * Private so that only bind creates instances, after each of the fifteen references has been
   * found; it only stores them.
   */
  private MdSensitivityFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frEnd, @NonNull FrameLayout frStart, @NonNull TextView imAddMultiTime,
      @NonNull ImageView imDemoValue, @NonNull BCNavigationBar nav, @NonNull BCSeekBar seekBar,
      @NonNull TextView tvCurrValue, @NonNull TextView tvDelete, @NonNull TextView tvEndTime,
      @NonNull TextView tvRemoteSub, @NonNull TextView tvSenInfo, @NonNull TextView tvStartTime,
      @NonNull TextView tvWholeDay, @NonNull View vDividerDelete, @NonNull View vRemoteSubLine) {
    this.rootView = rootView;
    this.frEnd = frEnd;
    this.frStart = frStart;
    this.imAddMultiTime = imAddMultiTime;
    this.imDemoValue = imDemoValue;
    this.nav = nav;
    this.seekBar = seekBar;
    this.tvCurrValue = tvCurrValue;
    this.tvDelete = tvDelete;
    this.tvEndTime = tvEndTime;
    this.tvRemoteSub = tvRemoteSub;
    this.tvSenInfo = tvSenInfo;
    this.tvStartTime = tvStartTime;
    this.tvWholeDay = tvWholeDay;
    this.vDividerDelete = vDividerDelete;
    this.vRemoteSubLine = vRemoteSubLine;
  }

  /**
   * Overrides ViewBinding.getRoot, which declares View, with the narrower LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdSensitivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is detached and has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdSensitivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent; a given
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.md_sensitivity_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdSensitivityFragmentBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it holds the id of the first child
      // that was missing.
      id = R.id.fr_end;
      FrameLayout frEnd = ViewBindings.findChildViewById(rootView, id);
      if (frEnd == null) {
        break missingId;
      }

      id = R.id.fr_start;
      FrameLayout frStart = ViewBindings.findChildViewById(rootView, id);
      if (frStart == null) {
        break missingId;
      }

      id = R.id.im_add_multi_time;
      TextView imAddMultiTime = ViewBindings.findChildViewById(rootView, id);
      if (imAddMultiTime == null) {
        break missingId;
      }

      id = R.id.im_demo_value;
      ImageView imDemoValue = ViewBindings.findChildViewById(rootView, id);
      if (imDemoValue == null) {
        break missingId;
      }

      id = R.id.nav;
      // Assignment to BCNavigationBar casts the found view, so a different widget class under this
      // id fails with ClassCastException here instead of the missing-view error; the same applies
      // to BCSeekBar below.
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      BCSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_curr_value;
      TextView tvCurrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrValue == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_remote_sub;
      TextView tvRemoteSub = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteSub == null) {
        break missingId;
      }

      id = R.id.tv_sen_info;
      TextView tvSenInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSenInfo == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_whole_day;
      TextView tvWholeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWholeDay == null) {
        break missingId;
      }

      id = R.id.v_divider_delete;
      // A plain View lookup succeeds for a view of any class, so only absence, never type, can
      // stop bind here.
      View vDividerDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDividerDelete == null) {
        break missingId;
      }

      id = R.id.v_remote_sub_line;
      View vRemoteSubLine = ViewBindings.findChildViewById(rootView, id);
      if (vRemoteSubLine == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a layout with another top element fails with
      // ClassCastException even after all children were found.
      return new MdSensitivityFragmentBinding((LinearLayout) rootView, frEnd, frStart,
          imAddMultiTime, imDemoValue, nav, seekBar, tvCurrValue, tvDelete, tvEndTime, tvRemoteSub,
          tvSenInfo, tvStartTime, tvWholeDay, vDividerDelete, vRemoteSubLine);
    }
    // The failing id is turned into its resource name for the message, and the error is reported
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
