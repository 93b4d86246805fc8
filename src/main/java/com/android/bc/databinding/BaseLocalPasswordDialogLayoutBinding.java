/*
 * Binds the base_local_password_dialog_layout layout to typed references for a description text,
 * three BaseClearEdit input fields and a tip text, all under a LinearLayout root. The inflate
 * overloads create the tree and hand its root to bind. bind resolves the five children by id in
 * the order they are declared, then either returns a complete instance or throws naming the first
 * absent id.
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
import com.android.bc.component.BaseClearEdit;

/**
 * 이 클래스는 base_local_password_dialog_layout.xml 레이아웃 파일에 대한 뷰 바인딩 클래스입니다.
 * 각 UI 컴포넌트를 개별 변수로 노출합니다.
 */
public final class BaseLocalPasswordDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView baseDialogDescriptTextview;

    /**
     * The three input fields differ only by the numeric suffix of their ids. Each is held as
     * BaseClearEdit, so a view of another class under that id fails the assignment in bind with a
     * ClassCastException.
     */
    @NonNull
    public final BaseClearEdit baseDialogInputEditText1;

    @NonNull
    public final BaseClearEdit baseDialogInputEditText2;

    @NonNull
    public final BaseClearEdit baseDialogInputEditText3;

    @NonNull
    public final TextView baseDialogTipTextview;

    /**
     * Private; bind is the only caller and has already ensured that no argument is null.
     */
    private BaseLocalPasswordDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView baseDialogDescriptTextview,
            @NonNull BaseClearEdit baseDialogInputEditText1,
            @NonNull BaseClearEdit baseDialogInputEditText2,
            @NonNull BaseClearEdit baseDialogInputEditText3,
            @NonNull TextView baseDialogTipTextview) {
        this.rootView = rootView;
        this.baseDialogDescriptTextview = baseDialogDescriptTextview;
        this.baseDialogInputEditText1 = baseDialogInputEditText1;
        this.baseDialogInputEditText2 = baseDialogInputEditText2;
        this.baseDialogInputEditText3 = baseDialogInputEditText3;
        this.baseDialogTipTextview = baseDialogTipTextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseLocalPasswordDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller must place the returned root into a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLocalPasswordDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the new root, not the parent, comes back; attachToParent true then
        // adds it to the parent, which must not be null.
        View root = inflater.inflate(R.layout.base_local_password_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLocalPasswordDialogLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved so that a failed lookup can be reported by name after the
        // labeled block is left.
        int id;
        missingId: {
            id = R.id.base_dialog_descript_textview;
            TextView baseDialogDescriptTextview = ViewBindings.findChildViewById(rootView, id);
            if (baseDialogDescriptTextview == null) {
                break missingId;
            }

            id = R.id.base_dialog_input_editText1;
            BaseClearEdit baseDialogInputEditText1 = ViewBindings.findChildViewById(rootView, id);
            if (baseDialogInputEditText1 == null) {
                break missingId;
            }

            id = R.id.base_dialog_input_editText2;
            BaseClearEdit baseDialogInputEditText2 = ViewBindings.findChildViewById(rootView, id);
            if (baseDialogInputEditText2 == null) {
                break missingId;
            }

            id = R.id.base_dialog_input_editText3;
            BaseClearEdit baseDialogInputEditText3 = ViewBindings.findChildViewById(rootView, id);
            if (baseDialogInputEditText3 == null) {
                break missingId;
            }

            id = R.id.base_dialog_tip_textview;
            TextView baseDialogTipTextview = ViewBindings.findChildViewById(rootView, id);
            if (baseDialogTipTextview == null) {
                break missingId;
            }

            // Reached only when all five lookups found their views; the root must be a
            // LinearLayout for this cast to succeed.
            return new BaseLocalPasswordDialogLayoutBinding((LinearLayout) rootView,
                    baseDialogDescriptTextview, baseDialogInputEditText1, baseDialogInputEditText2,
                    baseDialogInputEditText3, baseDialogTipTextview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with the description and the first two fields present but
        // base_dialog_input_editText3 absent, the message names that id, in the form
        // package:id/base_dialog_input_editText3.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
