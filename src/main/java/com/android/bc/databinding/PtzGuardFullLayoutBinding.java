/*
 * Wraps an inflated ptz_guard_full_layout view tree and holds typed references to its named views,
 * so callers can reach them through fields instead of looking each one up by id. A caller either
 * inflates the layout through one of the two inflate methods or passes an already inflated root to
 * bind; both paths end in bind. bind looks up each required child in a fixed order and builds the
 * object only when all are found; otherwise it throws and names the first id it could not find.
 * The binding holds no state beyond these final view references, which are set once and never
 * change.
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
public final class PtzGuardFullLayoutBinding implements ViewBinding {
    /**
     * The top of the bound tree, which getRoot returns; it is the same object as
     * ptzTabPtContainer, because bind passes the root into both slots.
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
     * Not a child lookup but the root view itself cast to RelativeLayout, so any change made
     * through this field, such as visibility or padding, acts on the whole layout.
     */
    @NonNull
    public final RelativeLayout ptzTabPtContainer;

    @NonNull
    public final TextView ptzTabViewTitle;

    @NonNull
    public final ScrollView scrollContent;

    private PtzGuardFullLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CardView guardPointAddBtn,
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
        // Returns the root stored at construction; for instances made by inflate this is the
        // freshly inflated layout, not the parent it may have been added to.
        return rootView;
    }

    @NonNull
    public static PtzGuardFullLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root gets no LayoutParams from a container, so code that
        // later adds getRoot() to a ViewGroup must supply them or accept that group's defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtzGuardFullLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asked to attach: a
        // non-null parent is still used to build the right LayoutParams, and the returned View is
        // the layout root rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.ptz_guard_full_layout, parent, false);
        // Precondition: attachToParent true requires a non-null parent, or addView is called on
        // null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PtzGuardFullLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // lookup that failed and can be named in the error below.
        int id;
        // Labelled block used as an early exit: each lookup that returns null jumps to the code
        // after the block. The order of the checks decides which id is reported when several views
        // are missing; for example, if both guard_point_goto_btn and load_img are absent, only
        // guard_point_goto_btn is named.
        missingId: {
            id = R.id.guard_point_add_btn;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, not rootView itself; if rootView is not a ViewGroup it returns null
            // here and bind fails on this first id.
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

            // The container id belongs to the root, which findChildViewById would not find, so the
            // root is cast directly instead. If every earlier child is present but the root is not
            // a RelativeLayout, this cast throws ClassCastException rather than the missing-view
            // error.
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

            // Reached only when every lookup succeeded; the same cast root is passed twice, once
            // as rootView and once as ptzTabPtContainer.
            return new PtzGuardFullLayoutBinding((RelativeLayout) rootView, guardPointAddBtn, guardPointAutoBackSwitch,
                    guardPointGetDataLayout, guardPointGotoBtn, guardPointGotoCard, guardPointImage,
                    guardPointIntervalText, guardPointLoadDataView, guardPointNoPointLayout,
                    guardPointProgressAdd, guardPointProgressCut, guardPointProgressSeekBar,
                    guardPointSettingCard, guardPointUpdateBtn, guardPointUpdateCard, guidePointTip1,
                    guidePointTip2, llPointImage, loadFailedImg, loadImg, ptzTabPtContainer, ptzTabViewTitle,
                    scrollContent);
        }
        // getResourceName turns the failed numeric id into its readable "package:id/name" form,
        // for example "…:id/scroll_content", so the message names the view rather than a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A failure always throws instead of returning null or a partial binding, so a caller
        // never holds an instance with some views unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
