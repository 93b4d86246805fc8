/*
 * Holds typed references to the views of the ptz_pt_layout layout: a direction control, two image
 * buttons and a title text, with the root RelativeLayout exposed both through getRoot and as the
 * container field. Callers either inflate the layout through one of the two inflate methods or
 * hand an already inflated view to bind, and both paths end in bind. bind looks each child up by
 * id and builds the holder only when every lookup succeeds. The fields are final, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;
import com.android.bc.component.PTZDirectionControlView;

public final class PtzPtLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PTZDirectionControlView ptzFmgDirectionControl;

  @NonNull
  public final ImageView ptzPtAutoBtn;

  @NonNull
  public final ImageView ptzPtSelfCheckBtn;

  /**
   * Same object as rootView; bind takes it from the root itself instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout ptzTabPtContainer;

  @NonNull
  public final TextView ptzTabViewTitle;

  private PtzPtLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull PTZDirectionControlView ptzFmgDirectionControl, @NonNull ImageView ptzPtAutoBtn,
      @NonNull ImageView ptzPtSelfCheckBtn, @NonNull RelativeLayout ptzTabPtContainer,
      @NonNull TextView ptzTabViewTitle) {
    this.rootView = rootView;
    this.ptzFmgDirectionControl = ptzFmgDirectionControl;
    this.ptzPtAutoBtn = ptzPtAutoBtn;
    this.ptzPtSelfCheckBtn = ptzPtSelfCheckBtn;
    this.ptzTabPtContainer = ptzTabPtContainer;
    this.ptzTabViewTitle = ptzTabViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzPtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzPtLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; attaching
    // happens by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ptz_pt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtzPtLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the exception,
    // with id still holding the last id tried; lookups run in field order, so if both the auto and
    // self-check buttons are missing, the auto button's id is the one reported.
    missingId: {
      id = R.id.ptz_fmg_direction_control;
      PTZDirectionControlView ptzFmgDirectionControl = rootView.findViewById(id);
      if (ptzFmgDirectionControl == null) {
        break missingId;
      }

      id = R.id.ptz_pt_auto_btn;
      ImageView ptzPtAutoBtn = rootView.findViewById(id);
      if (ptzPtAutoBtn == null) {
        break missingId;
      }

      id = R.id.ptz_pt_self_check_btn;
      ImageView ptzPtSelfCheckBtn = rootView.findViewById(id);
      if (ptzPtSelfCheckBtn == null) {
        break missingId;
      }

      // No lookup here: the root itself is the container, so a root that is not a RelativeLayout
      // fails with ClassCastException rather than with the missing-view error.
      RelativeLayout ptzTabPtContainer = (RelativeLayout) rootView;

      id = R.id.ptz_tab_view_title;
      TextView ptzTabViewTitle = rootView.findViewById(id);
      if (ptzTabViewTitle == null) {
        break missingId;
      }

      return new PtzPtLayoutBinding((RelativeLayout) rootView, ptzFmgDirectionControl, ptzPtAutoBtn,
          ptzPtSelfCheckBtn, ptzTabPtContainer, ptzTabViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
