/*
 * Binds the base_device_item layout to typed view references, so callers can reach its sixteen
 * child views without their own lookups. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up each required child by id in a fixed order, then either builds an
 * instance holding all of them or throws, naming the first id it could not find. The private
 * constructor only stores what bind found, so every instance refers to one inflated view tree with
 * a LinearLayout at its root.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * 이 클래스는 base_device_item.xml 레이아웃 파일에 대한 뷰 바인딩 클래스입니다.
 * 각 UI 컴포넌트를 개별 변수로 노출합니다.
 */
public final class BaseDeviceItemBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed only through getRoot, which the ViewBinding
     * interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field below is final and set once by the constructor from bind's lookups,
     * so it stays tied to the tree bind was given; bind never passes null for any of them.
     */
    @NonNull
    public final ImageView baseCameraIcon;

    @NonNull
    public final RelativeLayout baseCameraLayout;

    @NonNull
    public final TextView baseCameraNumber;

    @NonNull
    public final TextView baseCameraTitle;

    @NonNull
    public final ImageView baseConnectProgress;

    @NonNull
    public final ImageView baseConnectStateIcon;

    @NonNull
    public final TextView baseConnectStateText;

    @NonNull
    public final TextView baseDeviceName;

    @NonNull
    public final LinearLayout baseExistLayout;

    @NonNull
    public final ConstraintLayout baseLayout;

    @NonNull
    public final ImageView baseSettingButton;

    @NonNull
    public final ImageView baseStorageIcon;

    @NonNull
    public final RelativeLayout baseStorageLayout;

    @NonNull
    public final ProgressBar baseStorageProgress;

    @NonNull
    public final TextView baseStorageText;

    @NonNull
    public final TextView baseStorageTitle;

    /**
     * Private, so an instance can only be obtained through bind or the inflate overloads that call
     * it; it assigns its arguments without checks and relies on bind to have rejected nulls.
     */
    private BaseDeviceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView baseCameraIcon,
            @NonNull RelativeLayout baseCameraLayout, @NonNull TextView baseCameraNumber,
            @NonNull TextView baseCameraTitle, @NonNull ImageView baseConnectProgress,
            @NonNull ImageView baseConnectStateIcon, @NonNull TextView baseConnectStateText,
            @NonNull TextView baseDeviceName, @NonNull LinearLayout baseExistLayout,
            @NonNull ConstraintLayout baseLayout, @NonNull ImageView baseSettingButton,
            @NonNull ImageView baseStorageIcon, @NonNull RelativeLayout baseStorageLayout,
            @NonNull ProgressBar baseStorageProgress, @NonNull TextView baseStorageText,
            @NonNull TextView baseStorageTitle) {
        this.rootView = rootView;
        this.baseCameraIcon = baseCameraIcon;
        this.baseCameraLayout = baseCameraLayout;
        this.baseCameraNumber = baseCameraNumber;
        this.baseCameraTitle = baseCameraTitle;
        this.baseConnectProgress = baseConnectProgress;
        this.baseConnectStateIcon = baseConnectStateIcon;
        this.baseConnectStateText = baseConnectStateText;
        this.baseDeviceName = baseDeviceName;
        this.baseExistLayout = baseExistLayout;
        this.baseLayout = baseLayout;
        this.baseSettingButton = baseSettingButton;
        this.baseStorageIcon = baseStorageIcon;
        this.baseStorageLayout = baseStorageLayout;
        this.baseStorageProgress = baseStorageProgress;
        this.baseStorageText = baseStorageText;
        this.baseStorageTitle = baseStorageTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind, which is what a caller adds to the
        // screen.
        return rootView;
    }

    @NonNull
    public static BaseDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a container and the caller must add it to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachment so that the inflated root, not the parent, is
        // returned and can be given to bind; a non-null parent is still used to build the root's
        // layout parameters.
        View root = inflater.inflate(R.layout.base_device_item, parent, false);
        if (attachToParent) {
            // Attaches by hand after inflating; whenever attachToParent is true the parent must
            // not be null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseDeviceItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. It is set before each lookup so that, when a lookup fails
        // and the block is left, it still names the missing view.
        int id;
        // Leaving this labeled block by break skips the return and falls through to the exception
        // below; reaching its end means every lookup succeeded.
        missingId: {
            id = R.id.base_camera_icon;
            // Lookups run in this fixed order and stop at the first null, so only the first
            // missing view is reported even if several are absent.
            ImageView baseCameraIcon = ViewBindings.findChildViewById(rootView, id);
            if (baseCameraIcon == null) {
                break missingId;
            }

            id = R.id.base_camera_layout;
            RelativeLayout baseCameraLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseCameraLayout == null) {
                break missingId;
            }

            id = R.id.base_camera_number;
            TextView baseCameraNumber = ViewBindings.findChildViewById(rootView, id);
            if (baseCameraNumber == null) {
                break missingId;
            }

            id = R.id.base_camera_title;
            TextView baseCameraTitle = ViewBindings.findChildViewById(rootView, id);
            if (baseCameraTitle == null) {
                break missingId;
            }

            id = R.id.base_connect_progress;
            ImageView baseConnectProgress = ViewBindings.findChildViewById(rootView, id);
            if (baseConnectProgress == null) {
                break missingId;
            }

            id = R.id.base_connect_state_icon;
            ImageView baseConnectStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (baseConnectStateIcon == null) {
                break missingId;
            }

            id = R.id.base_connect_state_text;
            TextView baseConnectStateText = ViewBindings.findChildViewById(rootView, id);
            if (baseConnectStateText == null) {
                break missingId;
            }

            id = R.id.base_device_name;
            TextView baseDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (baseDeviceName == null) {
                break missingId;
            }

            id = R.id.base_exist_layout;
            LinearLayout baseExistLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseExistLayout == null) {
                break missingId;
            }

            id = R.id.base_layout;
            // The declared type on the left fixes the type each lookup is cast to, so a view with
            // this id but a different class fails with a ClassCastException rather than the
            // missing-view error.
            ConstraintLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseLayout == null) {
                break missingId;
            }

            id = R.id.base_setting_button;
            ImageView baseSettingButton = ViewBindings.findChildViewById(rootView, id);
            if (baseSettingButton == null) {
                break missingId;
            }

            id = R.id.base_storage_icon;
            ImageView baseStorageIcon = ViewBindings.findChildViewById(rootView, id);
            if (baseStorageIcon == null) {
                break missingId;
            }

            id = R.id.base_storage_layout;
            RelativeLayout baseStorageLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseStorageLayout == null) {
                break missingId;
            }

            id = R.id.base_storage_progress;
            ProgressBar baseStorageProgress = ViewBindings.findChildViewById(rootView, id);
            if (baseStorageProgress == null) {
                break missingId;
            }

            id = R.id.base_storage_text;
            TextView baseStorageText = ViewBindings.findChildViewById(rootView, id);
            if (baseStorageText == null) {
                break missingId;
            }

            id = R.id.base_storage_title;
            TextView baseStorageTitle = ViewBindings.findChildViewById(rootView, id);
            if (baseStorageTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind also requires the given view to be a
            // LinearLayout; any other root type throws a ClassCastException here after all lookups
            // pass.
            return new BaseDeviceItemBinding((LinearLayout) rootView, baseCameraIcon,
                    baseCameraLayout, baseCameraNumber, baseCameraTitle, baseConnectProgress,
                    baseConnectStateIcon, baseConnectStateText, baseDeviceName, baseExistLayout,
                    baseLayout, baseSettingButton, baseStorageIcon, baseStorageLayout,
                    baseStorageProgress, baseStorageText, baseStorageTitle);
        }
        // Example: if base_camera_layout is the first view not found, id still holds
        // R.id.base_camera_layout and the message ends with its full resource name, in the form
        // package:id/base_camera_layout.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers of bind and
        // inflate never get a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
