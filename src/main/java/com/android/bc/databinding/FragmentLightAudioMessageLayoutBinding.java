/*
 * Binds the views of the fragment_light_audio_message_layout resource to typed, final fields so
 * callers avoid findViewById and casts. inflate builds the tree from the layout and passes its
 * root to bind. bind looks up four required descendants by id and either returns a binding holding
 * them or throws, naming the first id it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentLightAudioMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final RecyclerView messageRecycler;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView tvTip;

  private FragmentLightAudioMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDataView loadDataView, @NonNull RecyclerView messageRecycler,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.messageRecycler = messageRecycler;
    this.navigationBar = navigationBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightAudioMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightAudioMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the inflater returns the layout root rather than the parent;
    // parent is still passed so its layout params apply, and attaching is left to addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_light_audio_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightAudioMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found; if several are absent, the earliest in this order is reported.
    missingId: {
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.message_recycler;
      RecyclerView messageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycler == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentLightAudioMessageLayoutBinding((LinearLayout) rootView, loadDataView,
          messageRecycler, navigationBar, tvTip);
    }
    // Reached only through a break; the numeric id becomes its full resource name so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
