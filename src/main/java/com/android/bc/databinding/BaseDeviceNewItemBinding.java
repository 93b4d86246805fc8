/*
 * Binds the base_device_new_item layout to typed references for its fourteen child views, one of
 * them a ConnectStatusView from the app's device list package. The inflate overloads produce the
 * view tree and pass its root to bind. bind finds every required child by id, in order, and either
 * returns a fully populated instance or throws an exception naming the first id that was absent.
 * Instances come only from bind, since the constructor is private, and each one stays tied to the
 * single tree it was built from.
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
import com.android.bc.deviceList.view.base.ConnectStatusView;

/**
 * 이 클래스는 base_device_new_item.xml 레이아웃 파일에 대한 뷰 바인딩 클래스입니다.
 * 각 UI 컴포넌트를 개별 변수로 노출합니다.
 */
public final class BaseDeviceNewItemBinding implements ViewBinding {
    /**
     * Root of the tree, which bind requires to be a LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView baseCameraIcon;

    @NonNull
    public final RelativeLayout baseCameraLayout;

    @NonNull
    public final TextView baseCameraNumber;

    @NonNull
    public final TextView baseCameraTitle;

    /**
     * Connection state is shown by a single ConnectStatusView here, held as that custom type so
     * callers reach its own methods without casting.
     */
    @NonNull
    public final ConnectStatusView baseDeviceConnectStatusView;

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
     * Stores each argument as given; nulls are kept out by bind, its sole caller.
     */
    private BaseDeviceNewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView baseCameraIcon,
            @NonNull RelativeLayout baseCameraLayout, @NonNull TextView baseCameraNumber,
            @NonNull TextView baseCameraTitle, @NonNull ConnectStatusView baseDeviceConnectStatusView,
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
        this.baseDeviceConnectStatusView = baseDeviceConnectStatusView;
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
        return rootView;
    }

    @NonNull
    public static BaseDeviceNewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no container: the result is detached and has no parent-supplied
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseDeviceNewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout's own root is returned; any attachment happens
        // on the next lines, which lets the same path serve both cases.
        View root = inflater.inflate(R.layout.base_device_new_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseDeviceNewItemBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a failed one, it identifies the missing view
        // for the message below.
        int id;
        // A break from this labeled block is the only way to reach the throw; completing all
        // checks returns from inside it.
        missingId: {
            id = R.id.base_camera_icon;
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

            id = R.id.baseDeviceConnectStatusView;
            // The ConnectStatusView lookup follows the same rule as the others: a null result
            // means the id was not found under rootView, and bind gives up at once.
            ConnectStatusView baseDeviceConnectStatusView = ViewBindings.findChildViewById(rootView, id);
            if (baseDeviceConnectStatusView == null) {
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

            // Casts rootView to LinearLayout only after all fourteen lookups pass, so a wrong root
            // type surfaces here as a ClassCastException, not as a missing-view error.
            return new BaseDeviceNewItemBinding((LinearLayout) rootView, baseCameraIcon,
                    baseCameraLayout, baseCameraNumber, baseCameraTitle, baseDeviceConnectStatusView,
                    baseDeviceName, baseExistLayout, baseLayout, baseSettingButton, baseStorageIcon,
                    baseStorageLayout, baseStorageProgress, baseStorageText, baseStorageTitle);
        }
        // For example, if base_storage_text is the first view not found, the message is the fixed
        // prefix followed by a resource name of the form package:id/base_storage_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
