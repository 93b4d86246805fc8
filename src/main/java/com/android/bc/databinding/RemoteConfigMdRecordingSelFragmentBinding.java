/*
 * Binds a LinearLayout screen made of a loading view, a navigation bar, a list view and a title
 * text view. The inflate methods inflate the layout and hand it to bind, which resolves all four
 * children once. Callers then reach them through the public final fields, which stay fixed for the
 * life of the binding.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class RemoteConfigMdRecordingSelFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final ListView triggerRecordListview;

  @NonNull
  public final TextView triggerRecordTitle;

  private RemoteConfigMdRecordingSelFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar navigationBar,
      @NonNull ListView triggerRecordListview, @NonNull TextView triggerRecordTitle) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.triggerRecordListview = triggerRecordListview;
    this.triggerRecordTitle = triggerRecordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static RemoteConfigMdRecordingSelFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigMdRecordingSelFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to that container, even
    // though attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.remote_config_md_recording_sel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigMdRecordingSelFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: load_data_view, navigation_bar, trigger_record_listview,
    // trigger_record_title. With a root that has no children, the first lookup already fails, so
    // the message names load_data_view.
    missingId: {
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.trigger_record_listview;
      ListView triggerRecordListview = ViewBindings.findChildViewById(rootView, id);
      if (triggerRecordListview == null) {
        break missingId;
      }

      id = R.id.trigger_record_title;
      TextView triggerRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (triggerRecordTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views, so every @NonNull field is
      // really filled. The cast requires the root to be a LinearLayout.
      return new RemoteConfigMdRecordingSelFragmentBinding((LinearLayout) rootView, loadDataView,
          navigationBar, triggerRecordListview, triggerRecordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
