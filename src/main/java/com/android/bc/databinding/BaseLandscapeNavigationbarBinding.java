/*
 * Binds the base_landscape_navigationbar layout to typed references for the navigation bar and
 * five child views; the layout's LinearLayout root is itself the bar. The inflate overloads build
 * the tree and pass its root to bind. bind checks each child id in turn and either returns a
 * complete instance or throws with the name of the first missing id. The root is therefore held
 * twice, as rootView and as baseNavigationbar, and both refer to the same object.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * 이 클래스는 base_landscape_navigationbar.xml 레이아웃 파일에 대한 뷰 바인딩 클래스입니다.
 * 각 UI 컴포넌트를 개별 변수로 노출합니다.
 */
public final class BaseLandscapeNavigationbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, assigned from the root in bind rather than found by id, so it is
     * never looked up and never reported missing.
     */
    @NonNull
    public final LinearLayout baseNavigationbar;

    @NonNull
    public final TextView baseNavigationbarTitle;

    @NonNull
    public final TextView confirmTextButton;

    @NonNull
    public final ImageView imNavProgress;

    @NonNull
    public final TextView leftTextBtn;

    @NonNull
    public final LinearLayout llTitleContain;

    @NonNull
    public final TextView subTitleText;

    private BaseLandscapeNavigationbarBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout baseNavigationbar, @NonNull TextView baseNavigationbarTitle,
            @NonNull TextView confirmTextButton, @NonNull ImageView imNavProgress,
            @NonNull TextView leftTextBtn, @NonNull LinearLayout llTitleContain,
            @NonNull TextView subTitleText) {
        this.rootView = rootView;
        this.baseNavigationbar = baseNavigationbar;
        this.baseNavigationbarTitle = baseNavigationbarTitle;
        this.confirmTextButton = confirmTextButton;
        this.imNavProgress = imNavProgress;
        this.leftTextBtn = leftTextBtn;
        this.llTitleContain = llTitleContain;
        this.subTitleText = subTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseLandscapeNavigationbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLandscapeNavigationbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; attachment is done next
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.base_landscape_navigationbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLandscapeNavigationbarBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block is how a failed lookup reaches the throw below; the
        // cast of the root that opens the block happens before any id is set, so a
        // non-LinearLayout root fails with a ClassCastException first.
        missingId: {
            // The root view itself is the navigation bar.
            LinearLayout baseNavigationbar = (LinearLayout) rootView;

            // From here each lookup sets id first, so when one returns null the exception names
            // that id; checks stop at the first failure.
            id = R.id.base_navigationbar_title;
            TextView baseNavigationbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (baseNavigationbarTitle == null) {
                break missingId;
            }

            id = R.id.confirm_text_button;
            TextView confirmTextButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmTextButton == null) {
                break missingId;
            }

            id = R.id.im_nav_progress;
            ImageView imNavProgress = ViewBindings.findChildViewById(rootView, id);
            if (imNavProgress == null) {
                break missingId;
            }

            id = R.id.left_text_btn;
            TextView leftTextBtn = ViewBindings.findChildViewById(rootView, id);
            if (leftTextBtn == null) {
                break missingId;
            }

            id = R.id.ll_title_contain;
            LinearLayout llTitleContain = ViewBindings.findChildViewById(rootView, id);
            if (llTitleContain == null) {
                break missingId;
            }

            id = R.id.sub_title_text;
            TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
            if (subTitleText == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as baseNavigationbar; the cast repeats the
            // one at the top of the block and cannot fail here.
            return new BaseLandscapeNavigationbarBinding((LinearLayout) rootView, baseNavigationbar,
                    baseNavigationbarTitle, confirmTextButton, imNavProgress, leftTextBtn,
                    llTitleContain, subTitleText);
        }
        // Example: if left_text_btn is absent, the three earlier lookups succeed, id holds
        // R.id.left_text_btn, and the message ends with a name of the form
        // package:id/left_text_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
