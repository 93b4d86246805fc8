/*
 * Collects the 27 child views of the repeater_base_dual_integration layout, plus its
 * ConstraintLayout root, into one holder of final fields. Callers obtain it through an inflate
 * overload or through bind. inflate builds the view tree and hands its root to bind, which looks
 * up each child by id in the same order the fields are declared. bind calls the private
 * constructor only when every lookup succeeds; otherwise it throws NullPointerException naming the
 * first missing id. A returned object therefore never has a null field, and nothing in it changes
 * after construction.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.NewSwitch;
import com.bc.library.component.editText.CustomEditText;
import com.google.android.material.card.MaterialCardView;

public final class RepeaterBaseDualIntegrationBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree; getRoot returns it, and bind sets it by casting the
   * view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier helpers are views like the rest, so their ids must exist in the layout or bind fails,
   * even though they only serve as layout helpers.
   */
  @NonNull
  public final Barrier barrier24gDualFrequencyName;

  @NonNull
  public final Barrier barrier5gDualFrequencyName;

  @NonNull
  public final Barrier barrierDualFrequencyName;

  @NonNull
  public final Barrier barrierDualFrequencyTitle;

  /**
   * Each field name is its id with the underscores dropped and the next letter capitalised; for
   * example, cv_dual_frequency_container becomes cvDualFrequencyContainer, so renaming an id
   * renames the field its callers use.
   */
  @NonNull
  public final MaterialCardView cvDualFrequencyContainer;

  @NonNull
  public final MaterialCardView cvDualFrequencyIntegration;

  /**
   * This is declared as ConstraintLayout, unlike the neighbouring MaterialCardView fields; the
   * view behind cv_not_dual_frequency_container_24g must be of that type, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cvNotDualFrequencyContainer24g;

  @NonNull
  public final ConstraintLayout cvNotDualFrequencyContainer5g;

  @NonNull
  public final MaterialCardView cvNotDualFrequencyContainerEdit5g;

  @NonNull
  public final MaterialCardView cvNotDualFrequencyEditContainer24g;

  /**
   * bind only checks that a view with the dual_frequency_toggle id exists and is a NewSwitch or a
   * subclass of it.
   */
  @NonNull
  public final NewSwitch dualFrequencyToggle;

  @NonNull
  public final CustomEditText edit24gDualFrequencyName;

  @NonNull
  public final CustomEditText edit24gTextDualFrequencyPassword;

  @NonNull
  public final CustomEditText edit5gDualFrequencyName;

  @NonNull
  public final CustomEditText edit5gTextDualFrequencyPassword;

  @NonNull
  public final CustomEditText editDualFrequencyName;

  @NonNull
  public final CustomEditText editTextDualFrequencyPassword;

  /**
   * Ten TextView fields follow; they form the last block of lookups in bind, so a missing one here
   * is reported only after every earlier view was found.
   */
  @NonNull
  public final TextView tv24gNameDualFrequencySuperAnchor;

  @NonNull
  public final TextView tv24gPasswordDualFrequencyAnchor;

  @NonNull
  public final TextView tv5gNameDualFrequencySuperAnchor;

  @NonNull
  public final TextView tv5gPasswordDualFrequencyAnchor;

  @NonNull
  public final TextView tvMakeSameSuperWifiPs24g;

  @NonNull
  public final TextView tvMakeSameSuperWifiPs5g;

  @NonNull
  public final TextView tvMakeSameSuperWifiPsDualIntegration;

  @NonNull
  public final TextView tvNameDualFrequencySuperAnchor;

  @NonNull
  public final TextView tvPasswordDualFrequencyAnchor;

  @NonNull
  public final TextView tvTitleDualFrequencyAnchor;

  /**
   * The parameter order must match the argument order in bind. Many adjacent parameters share a
   * type (ten TextViews, six CustomEditTexts), so swapping two of them still compiles but binds
   * each field to the other's view.
   */
  private RepeaterBaseDualIntegrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier24gDualFrequencyName, @NonNull Barrier barrier5gDualFrequencyName,
      @NonNull Barrier barrierDualFrequencyName, @NonNull Barrier barrierDualFrequencyTitle,
      @NonNull MaterialCardView cvDualFrequencyContainer,
      @NonNull MaterialCardView cvDualFrequencyIntegration,
      @NonNull ConstraintLayout cvNotDualFrequencyContainer24g,
      @NonNull ConstraintLayout cvNotDualFrequencyContainer5g,
      @NonNull MaterialCardView cvNotDualFrequencyContainerEdit5g,
      @NonNull MaterialCardView cvNotDualFrequencyEditContainer24g,
      @NonNull NewSwitch dualFrequencyToggle, @NonNull CustomEditText edit24gDualFrequencyName,
      @NonNull CustomEditText edit24gTextDualFrequencyPassword,
      @NonNull CustomEditText edit5gDualFrequencyName,
      @NonNull CustomEditText edit5gTextDualFrequencyPassword,
      @NonNull CustomEditText editDualFrequencyName,
      @NonNull CustomEditText editTextDualFrequencyPassword,
      @NonNull TextView tv24gNameDualFrequencySuperAnchor,
      @NonNull TextView tv24gPasswordDualFrequencyAnchor,
      @NonNull TextView tv5gNameDualFrequencySuperAnchor,
      @NonNull TextView tv5gPasswordDualFrequencyAnchor, @NonNull TextView tvMakeSameSuperWifiPs24g,
      @NonNull TextView tvMakeSameSuperWifiPs5g,
      @NonNull TextView tvMakeSameSuperWifiPsDualIntegration,
      @NonNull TextView tvNameDualFrequencySuperAnchor,
      @NonNull TextView tvPasswordDualFrequencyAnchor, @NonNull TextView tvTitleDualFrequencyAnchor) {
    this.rootView = rootView;
    this.barrier24gDualFrequencyName = barrier24gDualFrequencyName;
    this.barrier5gDualFrequencyName = barrier5gDualFrequencyName;
    this.barrierDualFrequencyName = barrierDualFrequencyName;
    this.barrierDualFrequencyTitle = barrierDualFrequencyTitle;
    this.cvDualFrequencyContainer = cvDualFrequencyContainer;
    this.cvDualFrequencyIntegration = cvDualFrequencyIntegration;
    this.cvNotDualFrequencyContainer24g = cvNotDualFrequencyContainer24g;
    this.cvNotDualFrequencyContainer5g = cvNotDualFrequencyContainer5g;
    this.cvNotDualFrequencyContainerEdit5g = cvNotDualFrequencyContainerEdit5g;
    this.cvNotDualFrequencyEditContainer24g = cvNotDualFrequencyEditContainer24g;
    this.dualFrequencyToggle = dualFrequencyToggle;
    this.edit24gDualFrequencyName = edit24gDualFrequencyName;
    this.edit24gTextDualFrequencyPassword = edit24gTextDualFrequencyPassword;
    this.edit5gDualFrequencyName = edit5gDualFrequencyName;
    this.edit5gTextDualFrequencyPassword = edit5gTextDualFrequencyPassword;
    this.editDualFrequencyName = editDualFrequencyName;
    this.editTextDualFrequencyPassword = editTextDualFrequencyPassword;
    this.tv24gNameDualFrequencySuperAnchor = tv24gNameDualFrequencySuperAnchor;
    this.tv24gPasswordDualFrequencyAnchor = tv24gPasswordDualFrequencyAnchor;
    this.tv5gNameDualFrequencySuperAnchor = tv5gNameDualFrequencySuperAnchor;
    this.tv5gPasswordDualFrequencyAnchor = tv5gPasswordDualFrequencyAnchor;
    this.tvMakeSameSuperWifiPs24g = tvMakeSameSuperWifiPs24g;
    this.tvMakeSameSuperWifiPs5g = tvMakeSameSuperWifiPs5g;
    this.tvMakeSameSuperWifiPsDualIntegration = tvMakeSameSuperWifiPsDualIntegration;
    this.tvNameDualFrequencySuperAnchor = tvNameDualFrequencySuperAnchor;
    this.tvPasswordDualFrequencyAnchor = tvPasswordDualFrequencyAnchor;
    this.tvTitleDualFrequencyAnchor = tvTitleDualFrequencyAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeaterBaseDualIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag give a root with no parent layout params and no attachment,
    // so the caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeaterBaseDualIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the root
    // yet; addView below does the attaching, so the same root reaches bind either way. A true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.repeater_base_dual_integration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This works on any view whose descendants carry these ids, for example a root inflated
   * elsewhere. The lookups search below rootView, and the root itself must be a ConstraintLayout.
   */
  @NonNull
  public static RepeaterBaseDualIntegrationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Each step first stores the id in the shared variable and then searches below rootView, so
      // at any break, id already names the view that was not found.
      id = R.id.barrier_24g_dual_frequency_name;
      Barrier barrier24gDualFrequencyName = ViewBindings.findChildViewById(rootView, id);
      if (barrier24gDualFrequencyName == null) {
        break missingId;
      }

      id = R.id.barrier_5g_dual_frequency_name;
      Barrier barrier5gDualFrequencyName = ViewBindings.findChildViewById(rootView, id);
      if (barrier5gDualFrequencyName == null) {
        break missingId;
      }

      id = R.id.barrier_dual_frequency_name;
      Barrier barrierDualFrequencyName = ViewBindings.findChildViewById(rootView, id);
      if (barrierDualFrequencyName == null) {
        break missingId;
      }

      id = R.id.barrier_dual_frequency_title;
      Barrier barrierDualFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierDualFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.cv_dual_frequency_container;
      MaterialCardView cvDualFrequencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvDualFrequencyContainer == null) {
        break missingId;
      }

      id = R.id.cv_dual_frequency_integration;
      MaterialCardView cvDualFrequencyIntegration = ViewBindings.findChildViewById(rootView, id);
      if (cvDualFrequencyIntegration == null) {
        break missingId;
      }

      // The lookup is an unchecked generic one. If the view found is not a ConstraintLayout, the
      // cast on this assignment throws ClassCastException rather than the missing-id error.
      id = R.id.cv_not_dual_frequency_container_24g;
      ConstraintLayout cvNotDualFrequencyContainer24g = ViewBindings.findChildViewById(rootView, id);
      if (cvNotDualFrequencyContainer24g == null) {
        break missingId;
      }

      id = R.id.cv_not_dual_frequency_container_5g;
      ConstraintLayout cvNotDualFrequencyContainer5g = ViewBindings.findChildViewById(rootView, id);
      if (cvNotDualFrequencyContainer5g == null) {
        break missingId;
      }

      id = R.id.cv_not_dual_frequency_container_edit_5g;
      MaterialCardView cvNotDualFrequencyContainerEdit5g = ViewBindings.findChildViewById(rootView, id);
      if (cvNotDualFrequencyContainerEdit5g == null) {
        break missingId;
      }

      id = R.id.cv_not_dual_frequency_edit_container_24g;
      MaterialCardView cvNotDualFrequencyEditContainer24g = ViewBindings.findChildViewById(rootView, id);
      if (cvNotDualFrequencyEditContainer24g == null) {
        break missingId;
      }

      id = R.id.dual_frequency_toggle;
      NewSwitch dualFrequencyToggle = ViewBindings.findChildViewById(rootView, id);
      if (dualFrequencyToggle == null) {
        break missingId;
      }

      // The six CustomEditText lookups follow in field order; each view must be that class or a
      // subclass of it.
      id = R.id.edit_24g_dual_frequency_name;
      CustomEditText edit24gDualFrequencyName = ViewBindings.findChildViewById(rootView, id);
      if (edit24gDualFrequencyName == null) {
        break missingId;
      }

      id = R.id.edit_24g_text_dual_frequency_password;
      CustomEditText edit24gTextDualFrequencyPassword = ViewBindings.findChildViewById(rootView, id);
      if (edit24gTextDualFrequencyPassword == null) {
        break missingId;
      }

      id = R.id.edit_5g_dual_frequency_name;
      CustomEditText edit5gDualFrequencyName = ViewBindings.findChildViewById(rootView, id);
      if (edit5gDualFrequencyName == null) {
        break missingId;
      }

      id = R.id.edit_5g_text_dual_frequency_password;
      CustomEditText edit5gTextDualFrequencyPassword = ViewBindings.findChildViewById(rootView, id);
      if (edit5gTextDualFrequencyPassword == null) {
        break missingId;
      }

      id = R.id.edit_dual_frequency_name;
      CustomEditText editDualFrequencyName = ViewBindings.findChildViewById(rootView, id);
      if (editDualFrequencyName == null) {
        break missingId;
      }

      id = R.id.edit_text_dual_frequency_password;
      CustomEditText editTextDualFrequencyPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextDualFrequencyPassword == null) {
        break missingId;
      }

      // From here the ten TextView lookups run in field order; any view of TextView type, or a
      // subclass of it, satisfies them.
      id = R.id.tv_24g_name_dual_frequency_super_anchor;
      TextView tv24gNameDualFrequencySuperAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tv24gNameDualFrequencySuperAnchor == null) {
        break missingId;
      }

      id = R.id.tv_24g_password_dual_frequency_anchor;
      TextView tv24gPasswordDualFrequencyAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tv24gPasswordDualFrequencyAnchor == null) {
        break missingId;
      }

      id = R.id.tv_5g_name_dual_frequency_super_anchor;
      TextView tv5gNameDualFrequencySuperAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tv5gNameDualFrequencySuperAnchor == null) {
        break missingId;
      }

      id = R.id.tv_5g_password_dual_frequency_anchor;
      TextView tv5gPasswordDualFrequencyAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tv5gPasswordDualFrequencyAnchor == null) {
        break missingId;
      }

      // All three tvMakeSameSuperWifiPs views, with the 24g, 5g and dual-integration suffixes,
      // must exist; a layout variant that drops any of them makes bind throw.
      id = R.id.tv_make_same_super_wifi_ps_24g;
      TextView tvMakeSameSuperWifiPs24g = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeSameSuperWifiPs24g == null) {
        break missingId;
      }

      id = R.id.tv_make_same_super_wifi_ps_5g;
      TextView tvMakeSameSuperWifiPs5g = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeSameSuperWifiPs5g == null) {
        break missingId;
      }

      id = R.id.tv_make_same_super_wifi_ps_dual_integration;
      TextView tvMakeSameSuperWifiPsDualIntegration = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeSameSuperWifiPsDualIntegration == null) {
        break missingId;
      }

      id = R.id.tv_name_dual_frequency_super_anchor;
      TextView tvNameDualFrequencySuperAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDualFrequencySuperAnchor == null) {
        break missingId;
      }

      id = R.id.tv_password_dual_frequency_anchor;
      TextView tvPasswordDualFrequencyAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordDualFrequencyAnchor == null) {
        break missingId;
      }

      // The resource id keeps its mixed case, tvTitle_dual_frequency_Anchor, while the field
      // becomes tvTitleDualFrequencyAnchor; the id in the layout must match exactly.
      id = R.id.tvTitle_dual_frequency_Anchor;
      TextView tvTitleDualFrequencyAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDualFrequencyAnchor == null) {
        break missingId;
      }

      // This is reached only after all 27 lookups returned non-null. The cast requires the
      // inflated layout's root element to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here.
      return new RepeaterBaseDualIntegrationBinding((ConstraintLayout) rootView,
          barrier24gDualFrequencyName, barrier5gDualFrequencyName, barrierDualFrequencyName,
          barrierDualFrequencyTitle, cvDualFrequencyContainer, cvDualFrequencyIntegration,
          cvNotDualFrequencyContainer24g, cvNotDualFrequencyContainer5g,
          cvNotDualFrequencyContainerEdit5g, cvNotDualFrequencyEditContainer24g, dualFrequencyToggle,
          edit24gDualFrequencyName, edit24gTextDualFrequencyPassword, edit5gDualFrequencyName,
          edit5gTextDualFrequencyPassword, editDualFrequencyName, editTextDualFrequencyPassword,
          tv24gNameDualFrequencySuperAnchor, tv24gPasswordDualFrequencyAnchor,
          tv5gNameDualFrequencySuperAnchor, tv5gPasswordDualFrequencyAnchor, tvMakeSameSuperWifiPs24g,
          tvMakeSameSuperWifiPs5g, tvMakeSameSuperWifiPsDualIntegration,
          tvNameDualFrequencySuperAnchor, tvPasswordDualFrequencyAnchor, tvTitleDualFrequencyAnchor);
    }
    // Example: if every view except tv_password_dual_frequency_anchor is found, the 26th lookup
    // breaks with id set to that resource. The message then ends with its full resource name,
    // ending in id/tv_password_dual_frequency_anchor, and the last lookup, for tvTitle, is never
    // attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
