/*
 * Binds the common_schedule_fragment layout, rooted in a LinearLayout, to ten fields: an
 * AlarmOverviewView and three groups of views labelled first, second and third type. The first
 * group binds a title, a description and an image view. The second adds its enclosing
 * LinearLayout. The third has only a title and a description. inflate builds the tree and passes
 * its root to bind, which resolves every id in a fixed order and throws, naming the first one it
 * cannot find.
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
import com.android.bc.component.AlarmOverviewView;

/**
 * <p>It connects the views which have ids in the corresponding Layout file with
 * the attribute of this class.
 * </p>
 */
public final class CommonScheduleFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmOverviewView alarmOverviewView;

  @NonNull
  public final TextView firstTypeDescriptionTv;

  /**
   * Plain View type, so any view class is accepted under first_type_img, and callers get only View
   * methods without casting.
   */
  @NonNull
  public final View firstTypeImg;

  @NonNull
  public final TextView firstTypeTv;

  @NonNull
  public final TextView secondTypeDescriptionTv;

  @NonNull
  public final View secondTypeImg;

  /**
   * The second group is the only one whose enclosing layout is bound, so only its container can be
   * reached through this binding.
   */
  @NonNull
  public final LinearLayout secondTypeLayout;

  @NonNull
  public final TextView secondTypeTv;

  @NonNull
  public final TextView thirdTypeDescriptionTv;

  /**
   * The third group binds no image view, unlike the first two.
   */
  @NonNull
  public final TextView thirdTypeTv;

  /**
   * Private, so every instance comes from bind after all ten lookups have succeeded.
   */
  private CommonScheduleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmOverviewView alarmOverviewView,
      @NonNull TextView firstTypeDescriptionTv, @NonNull View firstTypeImg,
      @NonNull TextView firstTypeTv, @NonNull TextView secondTypeDescriptionTv,
      @NonNull View secondTypeImg, @NonNull LinearLayout secondTypeLayout,
      @NonNull TextView secondTypeTv, @NonNull TextView thirdTypeDescriptionTv,
      @NonNull TextView thirdTypeTv) {
    this.rootView = rootView;
    this.alarmOverviewView = alarmOverviewView;
    this.firstTypeDescriptionTv = firstTypeDescriptionTv;
    this.firstTypeImg = firstTypeImg;
    this.firstTypeTv = firstTypeTv;
    this.secondTypeDescriptionTv = secondTypeDescriptionTv;
    this.secondTypeImg = secondTypeImg;
    this.secondTypeLayout = secondTypeLayout;
    this.secondTypeTv = secondTypeTv;
    this.thirdTypeDescriptionTv = thirdTypeDescriptionTv;
    this.thirdTypeTv = thirdTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent applies its layout params to the root, which is returned instead of
    // the parent; addView attaches it only on request, with a non-null parent required then.
    View root = inflater.inflate(R.layout.common_schedule_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonScheduleFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // Breaking out of this block on any missing child skips the remaining lookups and the
    // constructor and leads to the throw below.
    missingId: {
      id = R.id.alarm_overview_view;
      AlarmOverviewView alarmOverviewView = ViewBindings.findChildViewById(rootView, id);
      if (alarmOverviewView == null) {
        break missingId;
      }

      id = R.id.first_type_description_tv;
      TextView firstTypeDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (firstTypeDescriptionTv == null) {
        break missingId;
      }

      id = R.id.first_type_img;
      // A view of any class satisfies this lookup, because the target type is View.
      View firstTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (firstTypeImg == null) {
        break missingId;
      }

      id = R.id.first_type_tv;
      TextView firstTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (firstTypeTv == null) {
        break missingId;
      }

      id = R.id.second_type_description_tv;
      TextView secondTypeDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeDescriptionTv == null) {
        break missingId;
      }

      id = R.id.second_type_img;
      View secondTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeImg == null) {
        break missingId;
      }

      id = R.id.second_type_layout;
      LinearLayout secondTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeLayout == null) {
        break missingId;
      }

      id = R.id.second_type_tv;
      TextView secondTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeTv == null) {
        break missingId;
      }

      id = R.id.third_type_description_tv;
      TextView thirdTypeDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdTypeDescriptionTv == null) {
        break missingId;
      }

      id = R.id.third_type_tv;
      TextView thirdTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdTypeTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; other root types throw
      // ClassCastException here.
      return new CommonScheduleFragmentBinding((LinearLayout) rootView, alarmOverviewView,
          firstTypeDescriptionTv, firstTypeImg, firstTypeTv, secondTypeDescriptionTv,
          secondTypeImg, secondTypeLayout, secondTypeTv, thirdTypeDescriptionTv, thirdTypeTv);
    }
    // id is the last lookup tried: with alarm_overview_view through second_type_tv found but
    // third_type_description_tv missing, the message names third_type_description_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
