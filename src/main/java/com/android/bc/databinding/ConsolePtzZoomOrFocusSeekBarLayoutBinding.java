/*
 * Binds console_ptz_zoom_or_focus_seek_bar_layout: two image buttons, three text views, a header,
 * a linear layout, a plain spacer view and a BCSeekBar. Each is found once in bind and exposed as
 * a final field. Both inflate overloads end in bind, and bind is also the entry point for a root
 * that was inflated elsewhere. Lookups run in a fixed order and stop at the first missing ID,
 * which is then reported in the exception message.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;

public final class ConsolePtzZoomOrFocusSeekBarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final TextView autoFocusLayout;

  @NonNull
  public final ImageView minusButton;

  @NonNull
  public final LinearLayout normalModeLayout;

  @NonNull
  public final TextView ptzZoomOrFocusSeekBarCurrent;

  @NonNull
  public final RelativeLayout ptzZoomOrFocusSeekBarHeader;

  @NonNull
  public final TextView ptzZoomOrFocusSeekBarTitle;

  /**
   * Typed as plain View because nothing beyond View is needed from the gap element. The lookup
   * therefore accepts any widget type placed under that ID.
   */
  @NonNull
  public final View zoomOrFocusGap;

  @NonNull
  public final BCSeekBar zoomOrFocusSeekBar;

  private ConsolePtzZoomOrFocusSeekBarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addButton, @NonNull TextView autoFocusLayout,
      @NonNull ImageView minusButton, @NonNull LinearLayout normalModeLayout,
      @NonNull TextView ptzZoomOrFocusSeekBarCurrent,
      @NonNull RelativeLayout ptzZoomOrFocusSeekBarHeader,
      @NonNull TextView ptzZoomOrFocusSeekBarTitle, @NonNull View zoomOrFocusGap,
      @NonNull BCSeekBar zoomOrFocusSeekBar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.autoFocusLayout = autoFocusLayout;
    this.minusButton = minusButton;
    this.normalModeLayout = normalModeLayout;
    this.ptzZoomOrFocusSeekBarCurrent = ptzZoomOrFocusSeekBarCurrent;
    this.ptzZoomOrFocusSeekBarHeader = ptzZoomOrFocusSeekBarHeader;
    this.ptzZoomOrFocusSeekBarTitle = ptzZoomOrFocusSeekBarTitle;
    this.zoomOrFocusGap = zoomOrFocusGap;
    this.zoomOrFocusSeekBar = zoomOrFocusSeekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsolePtzZoomOrFocusSeekBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere. The caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsolePtzZoomOrFocusSeekBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the layout root and not the parent. addView
    // below does the attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.console_ptz_zoom_or_focus_seek_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsolePtzZoomOrFocusSeekBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id pointing at the
    // first view not found. For example, if add_button and auto_focus_layout exist but
    // minus_button does not, the break happens with id equal to R.id.minus_button, and the later
    // checks never run.
    missingId: {
      id = R.id.add_button;
      ImageView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.auto_focus_layout;
      TextView autoFocusLayout = rootView.findViewById(id);
      if (autoFocusLayout == null) {
        break missingId;
      }

      id = R.id.minus_button;
      ImageView minusButton = rootView.findViewById(id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.normal_mode_layout;
      LinearLayout normalModeLayout = rootView.findViewById(id);
      if (normalModeLayout == null) {
        break missingId;
      }

      id = R.id.ptz_zoom_or_focus_seek_bar_current;
      TextView ptzZoomOrFocusSeekBarCurrent = rootView.findViewById(id);
      if (ptzZoomOrFocusSeekBarCurrent == null) {
        break missingId;
      }

      id = R.id.ptz_zoom_or_focus_seek_bar_header;
      RelativeLayout ptzZoomOrFocusSeekBarHeader = rootView.findViewById(id);
      if (ptzZoomOrFocusSeekBarHeader == null) {
        break missingId;
      }

      id = R.id.ptz_zoom_or_focus_seek_bar_title;
      TextView ptzZoomOrFocusSeekBarTitle = rootView.findViewById(id);
      if (ptzZoomOrFocusSeekBarTitle == null) {
        break missingId;
      }

      id = R.id.zoom_or_focus_gap;
      View zoomOrFocusGap = rootView.findViewById(id);
      if (zoomOrFocusGap == null) {
        break missingId;
      }

      id = R.id.zoom_or_focus_seek_bar;
      BCSeekBar zoomOrFocusSeekBar = rootView.findViewById(id);
      if (zoomOrFocusSeekBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; binding any other root type throws a
      // ClassCastException here rather than a NullPointerException.
      return new ConsolePtzZoomOrFocusSeekBarLayoutBinding((FrameLayout) rootView, addButton,
          autoFocusLayout, minusButton, normalModeLayout, ptzZoomOrFocusSeekBarCurrent,
          ptzZoomOrFocusSeekBarHeader, ptzZoomOrFocusSeekBarTitle, zoomOrFocusGap,
          zoomOrFocusSeekBar);
    }
    // getResourceName turns the numeric ID into its resource name so the failure points at the XML
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
