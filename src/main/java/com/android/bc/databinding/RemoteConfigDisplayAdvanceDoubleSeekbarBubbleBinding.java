/*
 * Binds the remote_config_display_advance_double_seekbar_bubble layout: a LinearLayout root with
 * two MaterialRangeSlider views, each paired with a TextView. inflate builds the layout and passes
 * its root to bind, which resolves the four children by id and throws a NullPointerException
 * naming the first missing one. Every field is final and set once in the private constructor, so a
 * binding always refers to the views of one inflated tree.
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
import com.android.bc.component.MaterialRangeSlider;

public final class RemoteConfigDisplayAdvanceDoubleSeekbarBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialRangeSlider firstSeek;

  @NonNull
  public final TextView firstSeekTextview;

  @NonNull
  public final MaterialRangeSlider secondSeek;

  @NonNull
  public final TextView secondSeekTextview;

  private RemoteConfigDisplayAdvanceDoubleSeekbarBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRangeSlider firstSeek, @NonNull TextView firstSeekTextview,
      @NonNull MaterialRangeSlider secondSeek, @NonNull TextView secondSeekTextview) {
    this.rootView = rootView;
    this.firstSeek = firstSeek;
    this.firstSeekTextview = firstSeekTextview;
    this.secondSeek = secondSeek;
    this.secondSeekTextview = secondSeekTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplayAdvanceDoubleSeekbarBubbleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayAdvanceDoubleSeekbarBubbleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. parent is still
    // used for layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.remote_config_display_advance_double_seekbar_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplayAdvanceDoubleSeekbarBubbleBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Checks run first_seek, first_seek_textview, second_seek, then second_seek_textview. If both
    // text views are missing, only first_seek_textview is reported, because the block exits at the
    // first null.
    missingId: {
      id = R.id.first_seek;
      MaterialRangeSlider firstSeek = ViewBindings.findChildViewById(rootView, id);
      if (firstSeek == null) {
        break missingId;
      }

      id = R.id.first_seek_textview;
      TextView firstSeekTextview = ViewBindings.findChildViewById(rootView, id);
      if (firstSeekTextview == null) {
        break missingId;
      }

      id = R.id.second_seek;
      MaterialRangeSlider secondSeek = ViewBindings.findChildViewById(rootView, id);
      if (secondSeek == null) {
        break missingId;
      }

      id = R.id.second_seek_textview;
      TextView secondSeekTextview = ViewBindings.findChildViewById(rootView, id);
      if (secondSeekTextview == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new RemoteConfigDisplayAdvanceDoubleSeekbarBubbleBinding((LinearLayout) rootView,
          firstSeek, firstSeekTextview, secondSeek, secondSeekTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
