/*
 * Binds the init_hdd_page_layout tree, rooted at a LinearLayout, to a ListView, a BCLoadButton and
 * two TextViews. inflate builds the tree, and bind fetches hdd_listview, next_btn, step_tv and tip
 * in that order. It builds the holder once all four are found and otherwise throws with the
 * resource name of the first missing id.
 */
package com.bralerex.init.databinding;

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

import com.bc.library.component.BCLoadButton;
import com.bralerex.init.R;

public final class InitHddPageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the ListView exactly as found; no adapter or listener is set on it here.
   */
  @NonNull
  public final ListView hddListview;

  @NonNull
  public final BCLoadButton nextBtn;

  @NonNull
  public final TextView stepTv;

  @NonNull
  public final TextView tip;

  private InitHddPageLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView hddListview,
      @NonNull BCLoadButton nextBtn, @NonNull TextView stepTv, @NonNull TextView tip) {
    this.rootView = rootView;
    this.hddListview = hddListview;
    this.nextBtn = nextBtn;
    this.stepTv = stepTv;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitHddPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitHddPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the inflater return the layout root while still using parent for layout
    // params. The manual addView means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.init_hdd_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitHddPageLayoutBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    // A break leaves id holding the id that was just searched, which the code after the block
    // turns into the exception message.
    missingId: {
      id = R.id.hdd_listview;
      ListView hddListview = ViewBindings.findChildViewById(rootView, id);
      if (hddListview == null) {
        break missingId;
      }

      id = R.id.next_btn;
      BCLoadButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new InitHddPageLayoutBinding((LinearLayout) rootView, hddListview, nextBtn, stepTv,
          tip);
    }
    // For example, if hdd_listview and next_btn exist but step_tv does not, id is R.id.step_tv and
    // tip is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
