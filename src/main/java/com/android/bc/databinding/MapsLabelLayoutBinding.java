/*
 * Binds the maps_label_layout view tree, rooted in a RelativeLayout, to fifteen required children:
 * three TextViews, one EditText, two LinearLayouts, one RecyclerView and seven ImageViews indexed
 * 0 to 6, plus the title and confirm TextViews. Callers use inflate, which creates the tree from
 * the resource and delegates to bind, or call bind on a tree inflated elsewhere. bind looks the
 * children up in a fixed order and stops at the first absent id, so the object is built only when
 * all fifteen exist. The public fields are final and non-null for the lifetime of the binding.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class MapsLabelLayoutBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the narrower RelativeLayout type so callers can use it
   * without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelConfirm;

  /**
   * The only editable field in this binding; this class neither reads nor writes its text.
   */
  @NonNull
  public final EditText labelNameEdit;

  @NonNull
  public final LinearLayout labelNameLayout;

  @NonNull
  public final LinearLayout labelTypeLayout;

  @NonNull
  public final TextView layoutCancel;

  @NonNull
  public final TextView layoutConfirm;

  /**
   * Stored exactly as found; this class configures none of its properties.
   */
  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView textTitle;

  /**
   * typeIcon0 through typeIcon6 are seven separate required fields rather than an array, each tied
   * to its own id from type_icon_0 to type_icon_6.
   */
  @NonNull
  public final ImageView typeIcon0;

  @NonNull
  public final ImageView typeIcon1;

  @NonNull
  public final ImageView typeIcon2;

  @NonNull
  public final ImageView typeIcon3;

  @NonNull
  public final ImageView typeIcon4;

  @NonNull
  public final ImageView typeIcon5;

  @NonNull
  public final ImageView typeIcon6;

  /**
   * Private so that only bind creates instances, after each of the fifteen arguments has been
   * found; it performs no checks itself.
   */
  private MapsLabelLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelConfirm, @NonNull EditText labelNameEdit,
      @NonNull LinearLayout labelNameLayout, @NonNull LinearLayout labelTypeLayout,
      @NonNull TextView layoutCancel, @NonNull TextView layoutConfirm,
      @NonNull RecyclerView rcy, @NonNull TextView textTitle, @NonNull ImageView typeIcon0,
      @NonNull ImageView typeIcon1, @NonNull ImageView typeIcon2, @NonNull ImageView typeIcon3,
      @NonNull ImageView typeIcon4, @NonNull ImageView typeIcon5, @NonNull ImageView typeIcon6) {
    this.rootView = rootView;
    this.labelConfirm = labelConfirm;
    this.labelNameEdit = labelNameEdit;
    this.labelNameLayout = labelNameLayout;
    this.labelTypeLayout = labelTypeLayout;
    this.layoutCancel = layoutCancel;
    this.layoutConfirm = layoutConfirm;
    this.rcy = rcy;
    this.textTitle = textTitle;
    this.typeIcon0 = typeIcon0;
    this.typeIcon1 = typeIcon1;
    this.typeIcon2 = typeIcon2;
    this.typeIcon3 = typeIcon3;
    this.typeIcon4 = typeIcon4;
    this.typeIcon5 = typeIcon5;
    this.typeIcon6 = typeIcon6;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns the layout root, not the parent; the
    // parent, if any, is used only to build layout parameters for that root.
    View root = inflater.inflate(R.layout.maps_label_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsLabelLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view that failed once control
      // breaks out of the block.
      id = R.id.label_confirm;
      TextView labelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (labelConfirm == null) {
        break missingId;
      }

      id = R.id.label_name_edit;
      EditText labelNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (labelNameEdit == null) {
        break missingId;
      }

      id = R.id.label_name_layout;
      LinearLayout labelNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelNameLayout == null) {
        break missingId;
      }

      id = R.id.label_type_layout;
      LinearLayout labelTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelTypeLayout == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      TextView layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      TextView layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The icon lookups run from index 0 upward, so when several icons are absent the one
      // reported is the lowest index.
      id = R.id.type_icon_0;
      ImageView typeIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon0 == null) {
        break missingId;
      }

      id = R.id.type_icon_1;
      ImageView typeIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon1 == null) {
        break missingId;
      }

      id = R.id.type_icon_2;
      ImageView typeIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon2 == null) {
        break missingId;
      }

      id = R.id.type_icon_3;
      ImageView typeIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon3 == null) {
        break missingId;
      }

      id = R.id.type_icon_4;
      ImageView typeIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon4 == null) {
        break missingId;
      }

      id = R.id.type_icon_5;
      ImageView typeIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon5 == null) {
        break missingId;
      }

      id = R.id.type_icon_6;
      ImageView typeIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon6 == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means a layout whose top element is of another type
      // fails with ClassCastException after all children were found.
      return new MapsLabelLayoutBinding((RelativeLayout) rootView, labelConfirm, labelNameEdit,
          labelNameLayout, labelTypeLayout, layoutCancel, layoutConfirm, rcy, textTitle, typeIcon0,
          typeIcon1, typeIcon2, typeIcon3, typeIcon4, typeIcon5, typeIcon6);
    }
    // getResourceName turns the failing id into a readable name for the message; the thrown
    // exception is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
