/*
 * Binds cloud_config_upload_fragment, a LinearLayout root with ten children. They are a
 * LoadDataView, a BCNavigationBar, four SettingsItemLayout rows, three ImageView lines and a
 * TextView. inflate builds the tree and calls bind, which resolves each child by ID in a fixed
 * order and throws on the first one it does not find. The private constructor stores the views in
 * final public fields only after all ten lookups succeed, so every field of an instance holds a
 * view.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.sysconfig.SettingsItemLayout;
import com.bc.library.component.BCNavigationBar;

public final class CloudConfigUploadFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataView loading;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final ImageView scheduleDividerLine;

  @NonNull
  public final SettingsItemLayout scheduleItem;

  @NonNull
  public final SettingsItemLayout silChooseStream;

  @NonNull
  public final SettingsItemLayout silUpload;

  @NonNull
  public final ImageView silUploadLine;

  @NonNull
  public final ImageView storageDividerLine;

  @NonNull
  public final SettingsItemLayout storageTimeItem;

  @NonNull
  public final TextView testButton;

  /**
   * Argument order matches the field order and the lookup order in bind; keep all three in step
   * when adding a view.
   */
  private CloudConfigUploadFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDataView loading, @NonNull BCNavigationBar nav,
      @NonNull ImageView scheduleDividerLine, @NonNull SettingsItemLayout scheduleItem,
      @NonNull SettingsItemLayout silChooseStream, @NonNull SettingsItemLayout silUpload,
      @NonNull ImageView silUploadLine, @NonNull ImageView storageDividerLine,
      @NonNull SettingsItemLayout storageTimeItem, @NonNull TextView testButton) {
    this.rootView = rootView;
    this.loading = loading;
    this.nav = nav;
    this.scheduleDividerLine = scheduleDividerLine;
    this.scheduleItem = scheduleItem;
    this.silChooseStream = silChooseStream;
    this.silUpload = silUpload;
    this.silUploadLine = silUploadLine;
    this.storageDividerLine = storageDividerLine;
    this.storageTimeItem = storageTimeItem;
    this.testButton = testButton;
  }

  /**
   * Returns the root that bind received and cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and false, which leaves the root detached.
   */
  @NonNull
  public static CloudConfigUploadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudConfigUploadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent still shapes the root's layout params, and
    // addView below attaches it only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.cloud_config_upload_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudConfigUploadFragmentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it identifies the ID that failed.
    int id;
    // Any failed lookup jumps past the return to the exception; a successful pass through all ten
    // returns from inside the block.
    missingId: {
      id = R.id.loading;
      LoadDataView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // The result of findChildViewById takes the type of the variable it is assigned to, so a
      // view of another type under this ID fails with ClassCastException rather than returning
      // null.
      id = R.id.schedule_divider_line;
      ImageView scheduleDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDividerLine == null) {
        break missingId;
      }

      id = R.id.schedule_item;
      SettingsItemLayout scheduleItem = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItem == null) {
        break missingId;
      }

      id = R.id.sil_choose_stream;
      SettingsItemLayout silChooseStream = ViewBindings.findChildViewById(rootView, id);
      if (silChooseStream == null) {
        break missingId;
      }

      id = R.id.sil_upload;
      SettingsItemLayout silUpload = ViewBindings.findChildViewById(rootView, id);
      if (silUpload == null) {
        break missingId;
      }

      id = R.id.sil_upload_line;
      ImageView silUploadLine = ViewBindings.findChildViewById(rootView, id);
      if (silUploadLine == null) {
        break missingId;
      }

      id = R.id.storage_divider_line;
      ImageView storageDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (storageDividerLine == null) {
        break missingId;
      }

      id = R.id.storage_time_item;
      SettingsItemLayout storageTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (storageTimeItem == null) {
        break missingId;
      }

      id = R.id.test_button;
      TextView testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) {
        break missingId;
      }

      // All ten views were found; the cast throws ClassCastException unless the root is a
      // LinearLayout.
      return new CloudConfigUploadFragmentBinding((LinearLayout) rootView, loading, nav,
          scheduleDividerLine, scheduleItem, silChooseStream, silUpload, silUploadLine,
          storageDividerLine, storageTimeItem, testButton);
    }
    // If storage_time_item is missing, eight lookups pass and the ninth breaks, so the message
    // names storage_time_item and test_button is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
