/*
 * Binds md_record_fragment_content, whose one required child is a ListView under a LinearLayout
 * root. Both inflate overloads end in bind, which throws if the list view is absent. Otherwise it
 * returns an instance holding that view and the root.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class MdRecordFragmentContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView remoteMdRecordingSelListview;

  private MdRecordFragmentContentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView remoteMdRecordingSelListview) {
    this.rootView = rootView;
    this.remoteMdRecordingSelListview = remoteMdRecordingSelListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdRecordFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdRecordFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's own root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.md_record_fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdRecordFragmentContentBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break always leaves id as R.id.remote_md_recording_sel_listview, so that
    // is the only name the exception can report.
    missingId: {
      id = R.id.remote_md_recording_sel_listview;
      ListView remoteMdRecordingSelListview = rootView.findViewById(id);
      if (remoteMdRecordingSelListview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MdRecordFragmentContentBinding((LinearLayout) rootView,
          remoteMdRecordingSelListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
