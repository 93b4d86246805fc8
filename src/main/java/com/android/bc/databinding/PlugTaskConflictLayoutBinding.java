/*
 * Binds the plug task conflict layout: cancel and confirm text views plus an embedded time item,
 * which is exposed as its own nested binding rather than as a plain view. inflate builds the tree
 * from R.layout.plug_task_conflict_layout and passes it to bind. bind finds the ids in order,
 * binds the embedded item by calling PlugTimeItemBinding.bind on the found view, and throws on the
 * first missing id.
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
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PlugTaskConflictLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * A complete binding for the embedded item, so its inner views are reached as plugTimeItem's
   * fields instead of through this class.
   */
  @NonNull
  public final PlugTimeItemBinding plugTimeItem;

  private PlugTaskConflictLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull PlugTimeItemBinding plugTimeItem) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.plugTimeItem = plugTimeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlugTaskConflictLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlugTaskConflictLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind receives the layout root. Attaching with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.plug_task_conflict_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlugTaskConflictLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.plug_time_item;
      // Typed as a plain View because only its presence is checked here; the typed lookups of its
      // children are done by the nested bind below.
      View plugTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (plugTimeItem == null) {
        break missingId;
      }
      // Runs only after plug_time_item was found. Any exception from the nested bind, including
      // one for a view missing inside the item, propagates out of this bind instead of going to
      // the missing-id path below.
      PlugTimeItemBinding binding_plugTimeItem = PlugTimeItemBinding.bind(plugTimeItem);

      // Reached only when both buttons and the embedded item are bound.
      return new PlugTaskConflictLayoutBinding((LinearLayout) rootView, cancelButton, confirmButton,
          binding_plugTimeItem);
    }
    // Covers only this layout's three ids; failures inside the embedded item never reach this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
