/*
 * Binds the download dialog layout under a RelativeLayout root: three buttons, a progress bar, a
 * title, top and bottom messages, and a percentage shown as a value and a symbol. Callers go
 * through inflate, which inflates the layout and passes the root to bind, or call bind directly.
 * bind resolves the nine children in a fixed order and either constructs the binding with all of
 * them or throws, so a returned binding has every field set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DownloadDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final ProgressBar dialogDownloadProgress;

  @NonNull
  public final Button no;

  @NonNull
  public final TextView tvMessageBottom;

  @NonNull
  public final TextView tvMessageTop;

  @NonNull
  public final TextView tvPercentageSymbol;

  @NonNull
  public final TextView tvPercentageValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button yes;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * the layout.
   */
  private DownloadDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button confirm,
      @NonNull ProgressBar dialogDownloadProgress, @NonNull Button no,
      @NonNull TextView tvMessageBottom, @NonNull TextView tvMessageTop,
      @NonNull TextView tvPercentageSymbol, @NonNull TextView tvPercentageValue,
      @NonNull TextView tvTitle, @NonNull Button yes) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dialogDownloadProgress = dialogDownloadProgress;
    this.no = no;
    this.tvMessageBottom = tvMessageBottom;
    this.tvMessageTop = tvMessageTop;
    this.tvPercentageSymbol = tvPercentageSymbol;
    this.tvPercentageValue = tvPercentageValue;
    this.tvTitle = tvTitle;
    this.yes = yes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachToParent separately
    // decides whether the root is added, and needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name and the first null ends them, so with both
      // confirm and yes absent the exception names confirm.
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dialog_download_progress;
      ProgressBar dialogDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadProgress == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.tv_message_bottom;
      TextView tvMessageBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBottom == null) {
        break missingId;
      }

      id = R.id.tv_message_top;
      TextView tvMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTop == null) {
        break missingId;
      }

      id = R.id.tv_percentage_symbol;
      TextView tvPercentageSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageSymbol == null) {
        break missingId;
      }

      // Percentage value and symbol are separate children, each checked on its own, so a layout
      // that has only one of them still fails to bind.
      id = R.id.tv_percentage_value;
      TextView tvPercentageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new DownloadDialogBinding((RelativeLayout) rootView, confirm, dialogDownloadProgress,
          no, tvMessageBottom, tvMessageTop, tvPercentageSymbol, tvPercentageValue, tvTitle, yes);
    }
    // id still holds the resource that failed, and getResourceName turns it into a readable name
    // for the message; the thrown type is NullPointerException, not an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
