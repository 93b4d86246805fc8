/*
 * Binds cruise_page: a cancel image, a CruiseView, a RelativeLayout for data loading, a
 * LoadDataView, a title text and the title bar. inflate builds the tree and delegates to bind.
 * bind resolves every child by ID up front and fails with the name of the first missing one. The
 * binding then holds those references for the life of the view tree, with getRoot giving back the
 * RelativeLayout that owns them.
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
import com.android.bc.component.Cruise.CruiseView;
import com.android.bc.realplay.LoadDataView;

public final class CruisePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final CruiseView cruiseView;

  @NonNull
  public final RelativeLayout getDataLayout;

  @NonNull
  public final LoadDataView liveMenuLoadDataView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleView;

  private CruisePageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelButton,
      @NonNull CruiseView cruiseView, @NonNull RelativeLayout getDataLayout,
      @NonNull LoadDataView liveMenuLoadDataView, @NonNull TextView title,
      @NonNull RelativeLayout titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cruiseView = cruiseView;
    this.getDataLayout = getDataLayout;
    this.liveMenuLoadDataView = liveMenuLoadDataView;
    this.title = title;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CruisePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment. Layout params declared on the root
    // element are then not applied until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CruisePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that the return value of inflate is always this
    // layout's root, whatever attachToParent says.
    View root = inflater.inflate(R.layout.cruise_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CruisePageBinding bind(@NonNull View rootView) {
    // Lookups are chained in one labeled block, and any null result jumps past the constructor
    // call. For example, if cancel_button is found but cruise_view is not, id equals
    // R.id.cruise_view at the break, and the exception message names cruise_view.
    int id;
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cruise_view;
      CruiseView cruiseView = rootView.findViewById(id);
      if (cruiseView == null) {
        break missingId;
      }

      id = R.id.get_data_layout;
      RelativeLayout getDataLayout = rootView.findViewById(id);
      if (getDataLayout == null) {
        break missingId;
      }

      id = R.id.live_menu_load_data_view;
      LoadDataView liveMenuLoadDataView = rootView.findViewById(id);
      if (liveMenuLoadDataView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_view;
      RelativeLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type fails with ClassCastException
      // after all child lookups have succeeded.
      return new CruisePageBinding((RelativeLayout) rootView, cancelButton, cruiseView,
          getDataLayout, liveMenuLoadDataView, title, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
