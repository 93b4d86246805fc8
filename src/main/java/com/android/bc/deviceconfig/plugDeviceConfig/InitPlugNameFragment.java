/*
 * Collects the plug's name as the first data step of the plug setup wizard and hands it forward.
 * The field is filled with a cached name or a default, validated against a regex on Next, and then
 * stored in a new InitDeviceInfo that is passed in a bundle to InitPlugPasswordFragment. The
 * device image comes from the edit device's light-off image URL. A global layout listener hides
 * that image while the soft keyboard covers more than a quarter of the layout height.
 */
package com.android.bc.deviceconfig.plugDeviceConfig;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.InitDeviceInfo;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.ServerImageUtil;
import com.android.bc.util.Utility;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Init plug name fragment in plug initialization wizard
 */
public class InitPlugNameFragment extends BCFragment
{
    private BCNavigationBar navigationBar;
    private ConstraintLayout plugNameLayout;
    private ImageView deviceImage;
    private BCLoadButton nextStepButton;
    private CustomEditText editName;

    /**
     * Visible window height seen on the previous layout pass. It starts at 0 and lets the listener
     * skip passes where the height did not change.
     */
    private int lastUsableHeight;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.init_iot_name_layout, container, false);
    }

    @Override
    public void onViewCreated(
            @NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        plugNameLayout = view.findViewById(R.id.plug_name_layout);
        navigationBar = view.findViewById(R.id.navigation_bar);
        navigationBar.setDividerVisible(false);
        deviceImage = view.findViewById(R.id.plug_device_image);
        editName = view.findViewById(R.id.edit_name);
        nextStepButton = view.findViewById(R.id.next_step_button);

        initEditLayout();
        initListener();
        setPlugDeviceImage();
        setKeyBoardListener();
    }

    /**
     * go back to the last fragment on back pressed
     */
    @Override
    public boolean onBackPressed()
    {
        // Navigates back first, then returns the base handler's result.
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentInVisible()
    {
        super.onFragmentInVisible();
        // The soft keyboard is closed whenever the fragment stops being visible.
        hideSoftInput();
    }

    /**
     * set edit text content and regex
     */
    private void initEditLayout()
    {
        //default Plug name
        editName.setText("Smart Plug");
        // Accepts one or more letters, digits, square or curly brackets, hyphens, plus or equals
        // signs, or whitespace; any other character triggers the error text and tip.
        editName.setRegex("^[A-Za-z0-9\\[\\]{}\\-+=\\s]+$");
        editName.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_not_support_character));
        // The tip format is filled with the labels for letters, numbers and spaces plus the
        // literal list of allowed symbols.
        String tips = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_special_character_bubble_tips4),
                Utility.getResString(com.mcu.bralerex.R.string.common_letter), Utility.getResString(com.mcu.bralerex.R.string.comon_numbers),
                Utility.getResString(com.mcu.bralerex.R.string.common_spaces), "[]{}-=+");
        editName.setRegexErrorTip(tips);
        editName.setIsAllowTrimSpace(false);
        editName.setIsAllowNoBreakSpace(false);
        // A name cached under this shared-file key replaces the default set above; an empty value
        // falls back to Smart Plug.
        String cacheData = (String) Utility.getShareFileData(Utility.getApplicationContext(),
                "SHARE_FILE_KEY_INIT_PLUG_NAME", "");
        String name = !TextUtils.isEmpty(cacheData) ? cacheData : "Smart Plug";
        editName.setText(name);
    }

    private void initListener()
    {
        plugNameLayout.setOnClickListener(v -> hideSoftInput());

        navigationBar.setLeftClickListener(v -> onBackPressed());
        nextStepButton.setOnClickListener(view -> {

            // filterEditText gates the step, and a false result keeps the user on this screen.
            if (!editName.filterEditText())
            {
                return;
            }

            // A fresh InitDeviceInfo starts here holding only the name; the password step reads it
            // back under PLUG_INIT_DATA_KEY and adds to it.
            InitDeviceInfo initPlugDeviceInfo = new InitDeviceInfo();
            initPlugDeviceInfo.setDeviceName(editName.getText());

            Bundle bundle = new Bundle();
            bundle.putSerializable("PLUG_INIT_DATA_KEY", initPlugDeviceInfo);

            InitPlugPasswordFragment passwordFragment = new InitPlugPasswordFragment();
            passwordFragment.setArguments(bundle);

            goToSubFragment(passwordFragment);
        });
    }

    private void setPlugDeviceImage()
    {
        Device device = getEditDevice();
        if (device == null)
        {
            return;
        }
        String url = ServerImageUtil.INSTANCE.getLightOffImageUrl(device);
        // Uses the shared display options defined on ConfigPlugDeviceFragment.
        ImageLoader.getInstance().displayImage(url, deviceImage, ConfigPlugDeviceFragment.PLUG_IMAGE_OPTION);
    }

    private void setKeyBoardListener()
    {
        plugNameLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int layoutHeight = plugNameLayout.getHeight();

            Rect rect = new Rect();
            plugNameLayout.getWindowVisibleDisplayFrame(rect);
            int usableHeight = rect.bottom - rect.top;

            // Layout passes with an unchanged visible height are ignored, so visibility changes
            // only when the window size actually changes.
            if (usableHeight == lastUsableHeight)
            {
                return;
            }
            lastUsableHeight = usableHeight;

            // Example: a 2000px layout with 1200px visible gives 800 > 500, so the keyboard counts
            // as shown; with 1800px visible, 200 < 500 and it counts as hidden.
            if (layoutHeight - usableHeight > layoutHeight / 4)
            {
                // keyboard show
                deviceImage.setVisibility(View.GONE);

            }
            else
            {
                // keyboard hide
                deviceImage.setVisibility(View.VISIBLE);
            }
        });
    }
}
