/*
 * Binds the base_dialog_layout layout, a LinearLayout root holding a single required TextView,
 * into an object that exposes both. The inflate overloads create the tree and pass it to bind,
 * which looks the TextView up by id and throws, naming the id, if it is missing.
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

/**
 * 이 클래스는 base_dialog_layout.xml 레이아웃 파일에 대한 뷰 바인딩 클래스입니다.
 * 각 UI 컴포넌트를 개별 변수로 노출합니다.
 */
public final class BaseDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView baseDailogDescriptTextview;

    private BaseDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView baseDailogDescriptTextview) {
        this.rootView = rootView;
        this.baseDailogDescriptTextview = baseDailogDescriptTextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately below, so a null parent is fine unless attachToParent is
        // true.
        View root = inflater.inflate(R.layout.base_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so the failure branch can name it; with only one lookup,
            // this is the only id that can be reported.
            id = R.id.base_dailog_descript_textview;
            TextView baseDailogDescriptTextview = ViewBindings.findChildViewById(rootView, id);
            if (baseDailogDescriptTextview == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws.
            return new BaseDialogLayoutBinding((LinearLayout) rootView,
                    baseDailogDescriptTextview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
