/*
 * Holds references to the two BCTextureView surfaces of the view_player_double layout and the
 * PlayerPlayStatusView paired with each of them. inflate inflates the layout and passes it to
 * bind. bind requires all four of those views and throws a NullPointerException naming the first
 * one missing, while the guideline may be null. The root is kept as a plain View, so a root of any
 * type is accepted.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.bcsurface.BCTextureView;
import com.android.bc.player.playerv2.state.PlayerPlayStatusView;

public final class ViewPlayerDoubleBinding implements ViewBinding {
  /**
   * Stored without a cast, so getRoot returns the caller's view as given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BCTextureView bcTextureView1;

  @NonNull
  public final PlayerPlayStatusView bcTextureView1PlayStatusView;

  @NonNull
  public final BCTextureView bcTextureView2;

  @NonNull
  public final PlayerPlayStatusView bcTextureView2PlayStatusView;

  @Nullable
  public final Guideline doubleGuideLine;

  private ViewPlayerDoubleBinding(@NonNull View rootView, @NonNull BCTextureView bcTextureView1,
      @NonNull PlayerPlayStatusView bcTextureView1PlayStatusView,
      @NonNull BCTextureView bcTextureView2,
      @NonNull PlayerPlayStatusView bcTextureView2PlayStatusView,
      @Nullable Guideline doubleGuideLine) {
    this.rootView = rootView;
    this.bcTextureView1 = bcTextureView1;
    this.bcTextureView1PlayStatusView = bcTextureView1PlayStatusView;
    this.bcTextureView2 = bcTextureView2;
    this.bcTextureView2PlayStatusView = bcTextureView2PlayStatusView;
    this.doubleGuideLine = doubleGuideLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view explicitly, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_player_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerDoubleBinding bind(@NonNull View rootView) {
    int id;
    // id holds the most recent lookup's id, so after a break it names the missing view; all four
    // failures lead to the same throw after this block.
    missingId: {
      id = R.id.bcTextureView1;
      BCTextureView bcTextureView1 = ViewBindings.findChildViewById(rootView, id);
      if (bcTextureView1 == null) {
        break missingId;
      }

      id = R.id.bcTextureView1PlayStatusView;
      PlayerPlayStatusView bcTextureView1PlayStatusView = ViewBindings.findChildViewById(rootView, id);
      if (bcTextureView1PlayStatusView == null) {
        break missingId;
      }

      id = R.id.bcTextureView2;
      BCTextureView bcTextureView2 = ViewBindings.findChildViewById(rootView, id);
      if (bcTextureView2 == null) {
        break missingId;
      }

      id = R.id.bcTextureView2PlayStatusView;
      PlayerPlayStatusView bcTextureView2PlayStatusView = ViewBindings.findChildViewById(rootView, id);
      if (bcTextureView2PlayStatusView == null) {
        break missingId;
      }

      // The guideline is optional.
      Guideline doubleGuideLine = ViewBindings.findChildViewById(rootView, R.id.doubleGuideLine);

      return new ViewPlayerDoubleBinding(rootView, bcTextureView1, bcTextureView1PlayStatusView,
          bcTextureView2, bcTextureView2PlayStatusView, doubleGuideLine);
    }
    // Reached only through a break; getResourceName turns the id into the full resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
