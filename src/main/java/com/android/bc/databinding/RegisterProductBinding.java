/*
 * Gives typed access to the views of the register_product layout. The inflate methods build the
 * view tree from R.layout.register_product and pass its root to bind. bind looks up thirty child
 * views by resource ID and passes them, with the root, to the private constructor. The object only
 * stores these references, and every field is final, so the references fixed at bind time last for
 * the object's lifetime. If any required ID is absent, bind throws rather than returning a partly
 * filled object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * Implementing ViewBinding lets code that holds any binding reach the root through getRoot.
 */
public final class RegisterProductBinding implements ViewBinding {
    /**
     * Typed LinearLayout because bind casts the view it receives to that type. It is private and
     * reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as plain View, so callers get no widget-specific methods for it. The same holds for
     * orderDivideLine and the three v-prefixed dividers.
     */
    @NonNull
    public final View amazonDividerLine;

    /**
     * Bound from the ed_order_number ID: IDs written in snake_case become camelCase field names,
     * while IDs already in camelCase, such as amazonDividerLine, keep their spelling.
     */
    @NonNull
    public final EditText edOrderNumber;

    @NonNull
    public final EditText edtPlatform;

    @NonNull
    public final ImageView imDelete;

    @NonNull
    public final ImageView ivArrow1;

    @NonNull
    public final ImageView ivOrderQuestion;

    @NonNull
    public final ImageView ivSiteGrayArrow;

    @NonNull
    public final LinearLayout llEditOther;

    @NonNull
    public final View orderDivideLine;

    /**
     * Typed ConstraintLayout while rlSelectPlatform is a RelativeLayout. The field type must match
     * the class of the view under that ID, or the assignment in bind fails.
     */
    @NonNull
    public final ConstraintLayout rlAmazonSite;

    @NonNull
    public final RelativeLayout rlSelectPlatform;

    @NonNull
    public final ConstraintLayout rlSelectProduct;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvLackOrder;

    @NonNull
    public final TextView tvLackPlatform;

    @NonNull
    public final TextView tvLackProduct;

    @NonNull
    public final TextView tvLackSite;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvOrderRedStar;

    @NonNull
    public final TextView tvPlatform;

    @NonNull
    public final TextView tvPlatformUser;

    @NonNull
    public final TextView tvProduct;

    @NonNull
    public final TextView tvProductUser;

    @NonNull
    public final TextView tvSelectedSite;

    @NonNull
    public final TextView tvSiteRedStar;

    @NonNull
    public final TextView tvSiteTitle;

    @NonNull
    public final TextView tvStar1;

    @NonNull
    public final View vDivideOther;

    @NonNull
    public final View vDividePlatform;

    @NonNull
    public final View vDividerProduct;

    /**
     * Private, so instances come only from bind. bind has already checked every lookup for null
     * before calling here, and this constructor only stores the references.
     */
    private RegisterProductBinding(@NonNull LinearLayout rootView, @NonNull View amazonDividerLine,
            @NonNull EditText edOrderNumber, @NonNull EditText edtPlatform, @NonNull ImageView imDelete,
            @NonNull ImageView ivArrow1, @NonNull ImageView ivOrderQuestion,
            @NonNull ImageView ivSiteGrayArrow, @NonNull LinearLayout llEditOther,
            @NonNull View orderDivideLine, @NonNull ConstraintLayout rlAmazonSite,
            @NonNull RelativeLayout rlSelectPlatform, @NonNull ConstraintLayout rlSelectProduct,
            @NonNull TextView tvDelete, @NonNull TextView tvLackOrder, @NonNull TextView tvLackPlatform,
            @NonNull TextView tvLackProduct, @NonNull TextView tvLackSite, @NonNull TextView tvNum,
            @NonNull TextView tvOrderRedStar, @NonNull TextView tvPlatform,
            @NonNull TextView tvPlatformUser, @NonNull TextView tvProduct,
            @NonNull TextView tvProductUser, @NonNull TextView tvSelectedSite,
            @NonNull TextView tvSiteRedStar, @NonNull TextView tvSiteTitle,
            @NonNull TextView tvStar1, @NonNull View vDivideOther, @NonNull View vDividePlatform,
            @NonNull View vDividerProduct) {
        this.rootView = rootView;
        this.amazonDividerLine = amazonDividerLine;
        this.edOrderNumber = edOrderNumber;
        this.edtPlatform = edtPlatform;
        this.imDelete = imDelete;
        this.ivArrow1 = ivArrow1;
        this.ivOrderQuestion = ivOrderQuestion;
        this.ivSiteGrayArrow = ivSiteGrayArrow;
        this.llEditOther = llEditOther;
        this.orderDivideLine = orderDivideLine;
        this.rlAmazonSite = rlAmazonSite;
        this.rlSelectPlatform = rlSelectPlatform;
        this.rlSelectProduct = rlSelectProduct;
        this.tvDelete = tvDelete;
        this.tvLackOrder = tvLackOrder;
        this.tvLackPlatform = tvLackPlatform;
        this.tvLackProduct = tvLackProduct;
        this.tvLackSite = tvLackSite;
        this.tvNum = tvNum;
        this.tvOrderRedStar = tvOrderRedStar;
        this.tvPlatform = tvPlatform;
        this.tvPlatformUser = tvPlatformUser;
        this.tvProduct = tvProduct;
        this.tvProductUser = tvProductUser;
        this.tvSelectedSite = tvSelectedSite;
        this.tvSiteRedStar = tvSiteRedStar;
        this.tvSiteTitle = tvSiteTitle;
        this.tvStar1 = tvStar1;
        this.vDivideOther = vDivideOther;
        this.vDividePlatform = vDividePlatform;
        this.vDividerProduct = vDividerProduct;
    }

    /**
     * Returns the stored LinearLayout itself, so changes made through it show in the live tree.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container and the tree is attached nowhere. Adding getRoot() to a hierarchy is up to the
     * caller.
     */
    @NonNull
    public static RegisterProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets LayoutInflater build layout parameters for the root from it, while the
     * false flag stops the inflater from attaching. Attaching happens afterwards by addView, and
     * only when attachToParent is true. A null parent with attachToParent true throws
     * NullPointerException at addView.
     */
    @NonNull
    public static RegisterProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.register_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing ID throws while the root is already inside
        // parent.
        return bind(root);
    }

    /**
     * Works on any view whose children carry the required IDs. The lookups run in field order and
     * stop at the first null. The block label lets every failure jump to one shared throw after
     * the block.
     */
    @NonNull
    public static RegisterProductBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Leaving this block by break means the view for the current id was not found. Reaching
        // the block's end always returns, so the code after it runs only on failure.
        missingId: {
            id = R.id.amazonDividerLine;
            View amazonDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (amazonDividerLine == null) {
                break missingId;
            }

            id = R.id.ed_order_number;
            // findChildViewById is generic, so assigning its result to an EditText casts the found
            // view. A view of another class under this ID throws ClassCastException here instead
            // of giving null.
            EditText edOrderNumber = ViewBindings.findChildViewById(rootView, id);
            if (edOrderNumber == null) {
                break missingId;
            }

            id = R.id.edt_platform;
            EditText edtPlatform = ViewBindings.findChildViewById(rootView, id);
            if (edtPlatform == null) {
                break missingId;
            }

            id = R.id.im_delete;
            ImageView imDelete = ViewBindings.findChildViewById(rootView, id);
            if (imDelete == null) {
                break missingId;
            }

            id = R.id.ivArrow1;
            ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow1 == null) {
                break missingId;
            }

            id = R.id.ivOrderQuestion;
            ImageView ivOrderQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderQuestion == null) {
                break missingId;
            }

            id = R.id.ivSiteGrayArrow;
            ImageView ivSiteGrayArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivSiteGrayArrow == null) {
                break missingId;
            }

            id = R.id.ll_edit_other;
            LinearLayout llEditOther = ViewBindings.findChildViewById(rootView, id);
            if (llEditOther == null) {
                break missingId;
            }

            id = R.id.orderDivideLine;
            View orderDivideLine = ViewBindings.findChildViewById(rootView, id);
            if (orderDivideLine == null) {
                break missingId;
            }

            id = R.id.rlAmazonSite;
            ConstraintLayout rlAmazonSite = ViewBindings.findChildViewById(rootView, id);
            if (rlAmazonSite == null) {
                break missingId;
            }

            id = R.id.rl_select_platform;
            RelativeLayout rlSelectPlatform = ViewBindings.findChildViewById(rootView, id);
            if (rlSelectPlatform == null) {
                break missingId;
            }

            id = R.id.rl_select_product;
            ConstraintLayout rlSelectProduct = ViewBindings.findChildViewById(rootView, id);
            if (rlSelectProduct == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            // ID spelling varies within this layout: tvLackOrder is in camelCase next to
            // tv_lack_platform in snake_case. The constant must match the layout exactly, or the
            // lookup returns null and bind throws.
            id = R.id.tvLackOrder;
            TextView tvLackOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvLackOrder == null) {
                break missingId;
            }

            id = R.id.tv_lack_platform;
            TextView tvLackPlatform = ViewBindings.findChildViewById(rootView, id);
            if (tvLackPlatform == null) {
                break missingId;
            }

            id = R.id.tv_lack_product;
            TextView tvLackProduct = ViewBindings.findChildViewById(rootView, id);
            if (tvLackProduct == null) {
                break missingId;
            }

            id = R.id.tvLackSite;
            TextView tvLackSite = ViewBindings.findChildViewById(rootView, id);
            if (tvLackSite == null) {
                break missingId;
            }

            // Worked case: if tv_num were absent, the seventeen lookups above would succeed, id
            // would hold R.id.tv_num when the break runs, and the exception would name that ID.
            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tvOrderRedStar;
            TextView tvOrderRedStar = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderRedStar == null) {
                break missingId;
            }

            id = R.id.tv_platform;
            TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
            if (tvPlatform == null) {
                break missingId;
            }

            id = R.id.tv_platform_user;
            TextView tvPlatformUser = ViewBindings.findChildViewById(rootView, id);
            if (tvPlatformUser == null) {
                break missingId;
            }

            id = R.id.tv_product;
            TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
            if (tvProduct == null) {
                break missingId;
            }

            id = R.id.tv_product_user;
            TextView tvProductUser = ViewBindings.findChildViewById(rootView, id);
            if (tvProductUser == null) {
                break missingId;
            }

            id = R.id.tvSelectedSite;
            TextView tvSelectedSite = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedSite == null) {
                break missingId;
            }

            id = R.id.tvSiteRedStar;
            TextView tvSiteRedStar = ViewBindings.findChildViewById(rootView, id);
            if (tvSiteRedStar == null) {
                break missingId;
            }

            id = R.id.tvSiteTitle;
            TextView tvSiteTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSiteTitle == null) {
                break missingId;
            }

            id = R.id.tvStar1;
            TextView tvStar1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStar1 == null) {
                break missingId;
            }

            id = R.id.v_divide_other;
            View vDivideOther = ViewBindings.findChildViewById(rootView, id);
            if (vDivideOther == null) {
                break missingId;
            }

            id = R.id.v_divide_platform;
            View vDividePlatform = ViewBindings.findChildViewById(rootView, id);
            if (vDividePlatform == null) {
                break missingId;
            }

            // This is the last lookup. Control reaches the constructor call only when all thirty
            // succeed.
            id = R.id.v_divider_product;
            View vDividerProduct = ViewBindings.findChildViewById(rootView, id);
            if (vDividerProduct == null) {
                break missingId;
            }

            // The cast happens after all lookups, so a root that is not a LinearLayout throws
            // ClassCastException even when every child ID was found.
            return new RegisterProductBinding((LinearLayout) rootView, amazonDividerLine,
                    edOrderNumber, edtPlatform, imDelete, ivArrow1, ivOrderQuestion,
                    ivSiteGrayArrow, llEditOther, orderDivideLine, rlAmazonSite,
                    rlSelectPlatform, rlSelectProduct, tvDelete, tvLackOrder, tvLackPlatform,
                    tvLackProduct, tvLackSite, tvNum, tvOrderRedStar, tvPlatform,
                    tvPlatformUser, tvProduct, tvProductUser, tvSelectedSite, tvSiteRedStar,
                    tvSiteTitle, tvStar1, vDivideOther, vDividePlatform, vDividerProduct);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind on every path
        // that returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
