/*
 * Binds the views of the binocular_downloading_layout resource: two cards, each with a container,
 * progress bar, progress text, retry text and title, exposed as final fields named per card. bind
 * looks up all ten children by id in a fixed order and builds the object only if every one is
 * present; inflate creates the view tree first and then calls bind. BinocularDownloadLayoutBinding
 * calls bind on one of its own children to build a nested instance, so a missing view here also
 * fails that outer bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class BinocularDownloadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Card containers for the two channels; the matching progress, retry and title views are looked
   * up by id anywhere under the root, not only inside these containers.
   */
  @NonNull
  public final ConstraintLayout clDownloadCardCh1;

  @NonNull
  public final ConstraintLayout clDownloadCardCh2;

  @NonNull
  public final ProgressBar downloadCardCh1ProgressBar;

  @NonNull
  public final TextView downloadCardCh1ProgressText;

  @NonNull
  public final TextView downloadCardCh1Retry;

  @NonNull
  public final TextView downloadCardCh1Title;

  @NonNull
  public final ProgressBar downloadCardCh2ProgressBar;

  @NonNull
  public final TextView downloadCardCh2ProgressText;

  @NonNull
  public final TextView downloadCardCh2Retry;

  @NonNull
  public final TextView downloadCardCh2Title;

  private BinocularDownloadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDownloadCardCh1, @NonNull ConstraintLayout clDownloadCardCh2,
      @NonNull ProgressBar downloadCardCh1ProgressBar, @NonNull TextView downloadCardCh1ProgressText,
      @NonNull TextView downloadCardCh1Retry, @NonNull TextView downloadCardCh1Title,
      @NonNull ProgressBar downloadCardCh2ProgressBar, @NonNull TextView downloadCardCh2ProgressText,
      @NonNull TextView downloadCardCh2Retry, @NonNull TextView downloadCardCh2Title) {
    this.rootView = rootView;
    this.clDownloadCardCh1 = clDownloadCardCh1;
    this.clDownloadCardCh2 = clDownloadCardCh2;
    this.downloadCardCh1ProgressBar = downloadCardCh1ProgressBar;
    this.downloadCardCh1ProgressText = downloadCardCh1ProgressText;
    this.downloadCardCh1Retry = downloadCardCh1Retry;
    this.downloadCardCh1Title = downloadCardCh1Title;
    this.downloadCardCh2ProgressBar = downloadCardCh2ProgressBar;
    this.downloadCardCh2ProgressText = downloadCardCh2ProgressText;
    this.downloadCardCh2Retry = downloadCardCh2Retry;
    this.downloadCardCh2Title = downloadCardCh2Title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinocularDownloadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent only after inflation and only when attachToParent is true, which
   * then requires parent to be non-null; otherwise parent serves just to give the root its layout
   * params.
   */
  @NonNull
  public static BinocularDownloadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.binocular_downloading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinocularDownloadingLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Order of checks: both card containers, then card 1's four views, then card 2's; the first
    // null breaks out with id naming that view, and later ones are not checked.
    missingId: {
      id = R.id.clDownloadCardCh1;
      ConstraintLayout clDownloadCardCh1 = ViewBindings.findChildViewById(rootView, id);
      if (clDownloadCardCh1 == null) {
        break missingId;
      }

      id = R.id.clDownloadCardCh2;
      ConstraintLayout clDownloadCardCh2 = ViewBindings.findChildViewById(rootView, id);
      if (clDownloadCardCh2 == null) {
        break missingId;
      }

      id = R.id.download_card_ch1_progress_bar;
      ProgressBar downloadCardCh1ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadCardCh1ProgressBar == null) {
        break missingId;
      }

      id = R.id.download_card_ch1_progress_text;
      TextView downloadCardCh1ProgressText = ViewBindings.findChildViewById(rootView, id);
      if (downloadCardCh1ProgressText == null) {
        break missingId;
      }

      id = R.id.download_card_ch1_retry;
      TextView downloadCardCh1Retry = ViewBindings.findChildViewById(rootView, id);
      if (downloadCardCh1Retry == null) {
        break missingId;
      }

      id = R.id.download_card_ch1_title;
      TextView downloadCardCh1Title = ViewBindings.findChildViewById(rootView, id);
      if (downloadCardCh1Title == null) {
        break missingId;
      }

      id = R.id.download_card_ch2_progress_bar;
      ProgressBar downloadCardCh2ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadCardCh2ProgressBar == null) {
        break missingId;
      }

      id = R.id.download_card_ch2_progress_text;
      TextView downloadCardCh2ProgressText = ViewBindings.findChildViewById(rootView, id);
      if (downloadCardCh2ProgressText == null) {
        break missingId;
      }

      id = R.id.download_card_ch2_retry;
      TextView downloadCardCh2Retry = ViewBindings.findChildViewById(rootView, id);
      if (downloadCardCh2Retry == null) {
        break missingId;
      }

      id = R.id.download_card_ch2_title;
      TextView downloadCardCh2Title = ViewBindings.findChildViewById(rootView, id);
      if (downloadCardCh2Title == null) {
        break missingId;
      }

      // Reached only when all ten lookups return non-null; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new BinocularDownloadingLayoutBinding((LinearLayout) rootView, clDownloadCardCh1,
          clDownloadCardCh2, downloadCardCh1ProgressBar, downloadCardCh1ProgressText,
          downloadCardCh1Retry, downloadCardCh1Title, downloadCardCh2ProgressBar,
          downloadCardCh2ProgressText, downloadCardCh2Retry, downloadCardCh2Title);
    }
    // Example: with download_card_ch2_retry absent, the first eight lookups succeed, the ninth
    // breaks out with id equal to R.id.download_card_ch2_retry, and the thrown message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
