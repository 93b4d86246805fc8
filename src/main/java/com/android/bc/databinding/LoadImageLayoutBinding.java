/*
 * Gives typed access to four child views of the load_image_layout resource. inflate pours the
 * layout straight into a required parent, and that parent then becomes the binding's root. bind
 * looks up each child in a fixed order and either returns an instance whose fields are all
 * non-null or throws, naming the first view it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.LoadDataView2;
import com.android.bc.component.RadioImageView;

public final class LoadImageLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadDataView2 loadDataView;

  @NonNull
  public final View loadingMask;

  @NonNull
  public final TextView notSetText;

  @NonNull
  public final RadioImageView radioImage;

  private LoadImageLayoutBinding(@NonNull View rootView, @NonNull LoadDataView2 loadDataView,
      @NonNull View loadingMask, @NonNull TextView notSetText, @NonNull RadioImageView radioImage) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.loadingMask = loadingMask;
    this.notSetText = notSetText;
    this.radioImage = radioImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are attached directly to it, and it is the
    // view that bind then searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout's views to parent. The
    // returned view is not needed, because bind works from parent itself.
    inflater.inflate(R.layout.load_image_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the first missing view, and later
    // views are never searched. For example, a missing radio_image yields "Missing required view
    // with ID: <package>:id/radio_image".
    missingId: {
      id = R.id.load_data_view;
      LoadDataView2 loadDataView = ViewBindings.findChildViewById(rootView, R.id.load_data_view);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.loading_mask;
      View loadingMask = ViewBindings.findChildViewById(rootView, R.id.loading_mask);
      if (loadingMask == null) {
        break missingId;
      }

      id = R.id.not_set_text;
      TextView notSetText = ViewBindings.findChildViewById(rootView, R.id.not_set_text);
      if (notSetText == null) {
        break missingId;
      }

      id = R.id.radio_image;
      RadioImageView radioImage = ViewBindings.findChildViewById(rootView, R.id.radio_image);
      if (radioImage == null) {
        break missingId;
      }

      return new LoadImageLayoutBinding(rootView, loadDataView, loadingMask, notSetText,
          radioImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
