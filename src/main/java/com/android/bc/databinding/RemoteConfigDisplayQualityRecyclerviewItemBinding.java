/*
 * Wraps the remote_config_display_quality_recyclerview_item layout, a LinearLayout row whose
 * single text view is exposed as qualityRecycylerviewItemTv. inflate creates the row, optionally
 * adds it to a parent, and hands it to bind, which finds the text view by id and either returns
 * the holder or throws naming the missing id.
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

import com.android.bc.R;

public final class RemoteConfigDisplayQualityRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qualityRecycylerviewItemTv;

  private RemoteConfigDisplayQualityRecyclerviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qualityRecycylerviewItemTv) {
    this.rootView = rootView;
    this.qualityRecycylerviewItemTv = qualityRecycylerviewItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplayQualityRecyclerviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayQualityRecyclerviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the parent still supplies layout parameters, and attachToParent true
    // adds the row manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.remote_config_display_quality_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplayQualityRecyclerviewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.quality_recycylerview_item_tv;
      TextView qualityRecycylerviewItemTv = rootView.findViewById(id);
      if (qualityRecycylerviewItemTv == null) {
        break missingId;
      }

      return new RemoteConfigDisplayQualityRecyclerviewItemBinding((LinearLayout) rootView,
          qualityRecycylerviewItemTv);
    }
    // Reached only through the break above, so id is the text view's id; its resource name makes
    // the NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
