/*
 * Inflates account_web_layout and keeps typed references to six views under its RelativeLayout
 * root, including a BridgeWebView and a ProgressBar. The inflate overloads feed bind, and bind is
 * the only caller of the private constructor. A binding therefore exists only once all six views
 * have been found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class AccountWebLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView pinCodeTextView;

  @NonNull
  public final LinearLayout savePinCodeLayout;

  @NonNull
  public final TextView tvCreationDate;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Called only from bind, after every argument has been checked as non-null.
   */
  private AccountWebLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView pinCodeTextView,
      @NonNull LinearLayout savePinCodeLayout, @NonNull TextView tvCreationDate,
      @NonNull ProgressBar webProgress, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.pinCodeTextView = pinCodeTextView;
    this.savePinCodeLayout = savePinCodeLayout;
    this.tvCreationDate = tvCreationDate;
    this.webProgress = webProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root rather than parent; adding the
    // root is left to the next step.
    View root = inflater.inflate(R.layout.account_web_layout, parent, false);
    // A true attachToParent with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountWebLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so with several views missing the message names navigation_bar
      // before any later id.
      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.pin_code_text_view;
      TextView pinCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeTextView == null) {
        break missingId;
      }

      id = R.id.save_pin_code_layout;
      LinearLayout savePinCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (savePinCodeLayout == null) {
        break missingId;
      }

      id = R.id.tv_creation_date;
      TextView tvCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationDate == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The declared BridgeWebView type only fixes the reference type; a view with this id of
      // another class would fail at this assignment with ClassCastException.
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other view
      // given to bind.
      return new AccountWebLayoutBinding((RelativeLayout) rootView, navigationBar, pinCodeTextView,
          savePinCodeLayout, tvCreationDate, webProgress, webView);
    }
    // Converts the id of the first missing view into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
