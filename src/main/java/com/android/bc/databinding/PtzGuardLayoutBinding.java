/*
 * Binds a ptz_guard_layout view tree to a set of typed view fields, so callers work with named
 * references instead of calling findViewById themselves. Both inflate overloads inflate the layout
 * and hand the result to bind, which can also be called directly on a root that is already built.
 * bind resolves each required view in turn and constructs the binding only when none is missing;
 * the first missing one ends the search with a NullPointerException naming its id. After
 * construction the object is just a holder of final references to views inside the one tree.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.realplay.LoadDataView;
import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("UnusedDeclaration")
public final class PtzGuardLayoutBinding implements ViewBinding {
    /**
     * The root of this binding's tree; getRoot hands it out, and it is also stored as
     * ptzTabPtContainer, so both fields refer to one view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView guardPointAddBtn;

    @NonNull
    public final ImageView guardPointAutoBackSwitch;

    @NonNull
    public final RelativeLayout guardPointGetDataLayout;

    @NonNull
    public final ImageView guardPointGotoBtn;

    @NonNull
    public final CardView guardPointGotoCard;

    @NonNull
    public final ShapeableImageView guardPointImage;

    @NonNull
    public final TextView guardPointIntervalText;

    @NonNull
    public final LoadDataView guardPointLoadDataView;

    @NonNull
    public final RelativeLayout guardPointNoPointLayout;

    @NonNull
    public final ImageView guardPointProgressAdd;

    @NonNull
    public final ImageView guardPointProgressCut;

    @NonNull
    public final BCSeekBar guardPointProgressSeekBar;

    @NonNull
    public final CardView guardPointSettingCard;

    @NonNull
    public final ImageView guardPointUpdateBtn;

    @NonNull
    public final CardView guardPointUpdateCard;

    @NonNull
    public final TextView guidePointTip1;

    @NonNull
    public final TextView guidePointTip2;

    @NonNull
    public final ConstraintLayout llPointImage;

    @NonNull
    public final ImageView loadFailedImg;

    @NonNull
    public final LottieAnimationView loadImg;

    /**
     * Set from the root itself rather than from a child lookup, so it is the same RelativeLayout
     * as getRoot() and layout changes made through it affect the whole view.
     */
    @NonNull
    public final RelativeLayout ptzTabPtContainer;

    @NonNull
    public final TextView ptzTabViewTitle;

    @NonNull
    public final ScrollView scrollContent;

    /**
     * Only bind calls this private constructor, and only once all lookups have succeeded, so no
     * field is ever null in a constructed instance.
     */
    private PtzGuardLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CardView guardPointAddBtn,
            @NonNull ImageView guardPointAutoBackSwitch, @NonNull RelativeLayout guardPointGetDataLayout,
            @NonNull ImageView guardPointGotoBtn, @NonNull CardView guardPointGotoCard,
            @NonNull ShapeableImageView guardPointImage, @NonNull TextView guardPointIntervalText,
            @NonNull LoadDataView guardPointLoadDataView, @NonNull RelativeLayout guardPointNoPointLayout,
            @NonNull ImageView guardPointProgressAdd, @NonNull ImageView guardPointProgressCut,
            @NonNull BCSeekBar guardPointProgressSeekBar, @NonNull CardView guardPointSettingCard,
            @NonNull ImageView guardPointUpdateBtn, @NonNull CardView guardPointUpdateCard,
            @NonNull TextView guidePointTip1, @NonNull TextView guidePointTip2,
            @NonNull ConstraintLayout llPointImage, @NonNull ImageView loadFailedImg,
            @NonNull LottieAnimationView loadImg, @NonNull RelativeLayout ptzTabPtContainer,
            @NonNull TextView ptzTabViewTitle, @NonNull ScrollView scrollContent) {
        this.rootView = rootView;
        this.guardPointAddBtn = guardPointAddBtn;
        this.guardPointAutoBackSwitch = guardPointAutoBackSwitch;
        this.guardPointGetDataLayout = guardPointGetDataLayout;
        this.guardPointGotoBtn = guardPointGotoBtn;
        this.guardPointGotoCard = guardPointGotoCard;
        this.guardPointImage = guardPointImage;
        this.guardPointIntervalText = guardPointIntervalText;
        this.guardPointLoadDataView = guardPointLoadDataView;
        this.guardPointNoPointLayout = guardPointNoPointLayout;
        this.guardPointProgressAdd = guardPointProgressAdd;
        this.guardPointProgressCut = guardPointProgressCut;
        this.guardPointProgressSeekBar = guardPointProgressSeekBar;
        this.guardPointSettingCard = guardPointSettingCard;
        this.guardPointUpdateBtn = guardPointUpdateBtn;
        this.guardPointUpdateCard = guardPointUpdateCard;
        this.guidePointTip1 = guidePointTip1;
        this.guidePointTip2 = guidePointTip2;
        this.llPointImage = llPointImage;
        this.loadFailedImg = loadFailedImg;
        this.loadImg = loadImg;
        this.ptzTabPtContainer = ptzTabPtContainer;
        this.ptzTabViewTitle = ptzTabViewTitle;
        this.scrollContent = scrollContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root given at construction, which after inflate is the inflated layout even
        // when it was added to a parent.
        return rootView;
    }

    @NonNull
    public static PtzGuardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is inflated without LayoutParams from any container;
        // anyone attaching it later has to provide them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtzGuardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: a given parent still supplies matching LayoutParams,
        // while the call returns the layout's own root instead of the parent, which bind requires.
        View root = inflater.inflate(R.layout.ptz_guard_layout, parent, false);
        // When attaching is requested, parent must not be null; otherwise addView is invoked on
        // null and a NullPointerException results.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PtzGuardLayoutBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so the id of the failed lookup survives the break and
        // can be turned into a name for the error.
        int id;
        // Each null result breaks out of this block to the error path, skipping construction.
        // Lookups run in a fixed order, so with guard_point_image and guide_point_tip_2 both
        // missing, the error names guard_point_image, which is checked first.
        missingId: {
            id = R.id.guard_point_add_btn;
            // findChildViewById looks through the root's children and their subtrees but never
            // matches the root; a root that is not a ViewGroup yields null here, so bind stops at
            // this first id.
            CardView guardPointAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (guardPointAddBtn == null) {
                break missingId;
            }

            id = R.id.guard_point_auto_back_switch;
            ImageView guardPointAutoBackSwitch = ViewBindings.findChildViewById(rootView, id);
            if (guardPointAutoBackSwitch == null) {
                break missingId;
            }

            id = R.id.guard_point_get_data_layout;
            RelativeLayout guardPointGetDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (guardPointGetDataLayout == null) {
                break missingId;
            }

            id = R.id.guard_point_goto_btn;
            ImageView guardPointGotoBtn = ViewBindings.findChildViewById(rootView, id);
            if (guardPointGotoBtn == null) {
                break missingId;
            }

            id = R.id.guard_point_goto_card;
            CardView guardPointGotoCard = ViewBindings.findChildViewById(rootView, id);
            if (guardPointGotoCard == null) {
                break missingId;
            }

            id = R.id.guard_point_image;
            ShapeableImageView guardPointImage = ViewBindings.findChildViewById(rootView, id);
            if (guardPointImage == null) {
                break missingId;
            }

            id = R.id.guard_point_interval_text;
            TextView guardPointIntervalText = ViewBindings.findChildViewById(rootView, id);
            if (guardPointIntervalText == null) {
                break missingId;
            }

            id = R.id.guard_point_load_data_view;
            LoadDataView guardPointLoadDataView = ViewBindings.findChildViewById(rootView, id);
            if (guardPointLoadDataView == null) {
                break missingId;
            }

            id = R.id.guard_point_no_point_layout;
            RelativeLayout guardPointNoPointLayout = ViewBindings.findChildViewById(rootView, id);
            if (guardPointNoPointLayout == null) {
                break missingId;
            }

            id = R.id.guard_point_progress_add;
            ImageView guardPointProgressAdd = ViewBindings.findChildViewById(rootView, id);
            if (guardPointProgressAdd == null) {
                break missingId;
            }

            id = R.id.guard_point_progress_cut;
            ImageView guardPointProgressCut = ViewBindings.findChildViewById(rootView, id);
            if (guardPointProgressCut == null) {
                break missingId;
            }

            id = R.id.guard_point_progress_seek_bar;
            BCSeekBar guardPointProgressSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (guardPointProgressSeekBar == null) {
                break missingId;
            }

            id = R.id.guard_point_setting_card;
            CardView guardPointSettingCard = ViewBindings.findChildViewById(rootView, id);
            if (guardPointSettingCard == null) {
                break missingId;
            }

            id = R.id.guard_point_update_btn;
            ImageView guardPointUpdateBtn = ViewBindings.findChildViewById(rootView, id);
            if (guardPointUpdateBtn == null) {
                break missingId;
            }

            id = R.id.guard_point_update_card;
            CardView guardPointUpdateCard = ViewBindings.findChildViewById(rootView, id);
            if (guardPointUpdateCard == null) {
                break missingId;
            }

            id = R.id.guide_point_tip_1;
            TextView guidePointTip1 = ViewBindings.findChildViewById(rootView, id);
            if (guidePointTip1 == null) {
                break missingId;
            }

            id = R.id.guide_point_tip_2;
            TextView guidePointTip2 = ViewBindings.findChildViewById(rootView, id);
            if (guidePointTip2 == null) {
                break missingId;
            }

            id = R.id.ll_point_image;
            ConstraintLayout llPointImage = ViewBindings.findChildViewById(rootView, id);
            if (llPointImage == null) {
                break missingId;
            }

            id = R.id.load_failed_img;
            ImageView loadFailedImg = ViewBindings.findChildViewById(rootView, id);
            if (loadFailedImg == null) {
                break missingId;
            }

            id = R.id.load_img;
            LottieAnimationView loadImg = ViewBindings.findChildViewById(rootView, id);
            if (loadImg == null) {
                break missingId;
            }

            // No lookup is done because this id is the root's own, which findChildViewById skips;
            // the cast instead fails with ClassCastException when all previous children exist but
            // the root is not a RelativeLayout.
            RelativeLayout ptzTabPtContainer = (RelativeLayout) rootView;

            id = R.id.ptz_tab_view_title;
            TextView ptzTabViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (ptzTabViewTitle == null) {
                break missingId;
            }

            id = R.id.scroll_content;
            ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            // Only reached with all views found; the root appears twice in the arguments, as
            // rootView and as ptzTabPtContainer.
            return new PtzGuardLayoutBinding((RelativeLayout) rootView, guardPointAddBtn, guardPointAutoBackSwitch,
                    guardPointGetDataLayout, guardPointGotoBtn, guardPointGotoCard, guardPointImage,
                    guardPointIntervalText, guardPointLoadDataView, guardPointNoPointLayout,
                    guardPointProgressAdd, guardPointProgressCut, guardPointProgressSeekBar,
                    guardPointSettingCard, guardPointUpdateBtn, guardPointUpdateCard, guidePointTip1,
                    guidePointTip2, llPointImage, loadFailedImg, loadImg, ptzTabPtContainer, ptzTabViewTitle,
                    scrollContent);
        }
        // Converts the numeric id left by the failed lookup into its "package:id/name" resource
        // name, such as "…:id/load_failed_img", for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is signalled by throwing, never by a null return, so callers either get a
        // complete binding or an exception naming the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
