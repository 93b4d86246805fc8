/*
 * Builds a battery help menu page: on view creation it reads a product type, a chargeable flag and
 * a live-duration value from the fragment arguments, sets a title, styles six link rows alike and
 * attaches their click handlers. Each handler marks its row's text as selected and opens a
 * sub-page picked by product type, with the three types grouped by isArgusCameras going to one set
 * of pages and KEEN to another. The fields read in findViews are the shared state the handlers
 * use, so findViews must run before setListener, which onViewCreated keeps.
 */
package com.android.bc.deviceconfig.BatteryDeviceHelp;

import android.content.res.ColorStateList;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.LeftSpotLayout;
import com.android.bc.deviceconfig.BatteryDeviceWizard.ArgusStepFourFragment;
import com.android.bc.deviceconfig.BatteryDeviceWizard.ArgusStepThreeFragment;
import com.android.bc.deviceconfig.BatteryDeviceWizard.ArgusStepTwoFragment;
import com.android.bc.deviceconfig.BatteryDeviceWizard.KeenStepFourFragment;
import com.android.bc.deviceconfig.BatteryDeviceWizard.KeenStepThreeFragment;
import com.android.bc.deviceconfig.BatteryDeviceWizard.KeenStepTwoFragment;
import com.android.bc.util.Utility;

/**
 * Product types other than the four handled here get an empty title, and every row except the
 * extend-battery row opens nothing for them.
 */
public class HelpMainPage extends BCFragment {
    private static final String TAG = "HelpMainPage";
    /**
     * Set once in findViews and reused by the click handlers to choose the sub-page and to fill
     * the arguments passed to it.
     */
    private BC_SONG_P2P_TYPE_E mProductType;
    private boolean mIsChargeableCamera;
    /**
     * Only forwarded to the principles pages; this class does no arithmetic with it.
     */
    private int mLiveDuration;
    private BCNavigationBar mBCNavigationBar;
    LeftSpotLayout mBatteryTheoryAndScene;
    LeftSpotLayout mProlongBatteryLive;
    LeftSpotLayout mSpecsAndNotice;
    LeftSpotLayout mInstallation;
    LeftSpotLayout mPIRTip;
    LeftSpotLayout mScheduleTip;
    private TextView mTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false flag leaves attaching the view to the fragment machinery, so container is only
        // used for layout parameters.
        View view = inflater.inflate(R.layout.battery_help_main_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and argument fields must exist before setListener, because the handlers
        // dereference them.
        findViews(view);
        setListener();
    }

    private void findViews(View view) {
        Bundle bundle = getArguments();
        // A null arguments bundle throws here and all three fields take the fallback values
        // together; a missing key does not throw, since Bundle.getInt gives 0 and getBoolean gives
        // false.
        try {
            mProductType = BC_SONG_P2P_TYPE_E.getEnumByValue(bundle.getInt("APP_INTENT_SONG_P2P_TYPE_KEY"));
            mIsChargeableCamera = bundle.getBoolean("APP_INTENT_IS_CHARGEABLE_CAMERA_KEY");
            mLiveDuration = bundle.getInt("APP_INTENT_LIVE_DURATION_KEY");
        } catch (Exception e){
            // Fallback used whenever reading the arguments throws, so a value of 840 is what the
            // principles pages then receive.
            mProductType = BC_SONG_P2P_TYPE_E.BATTERY_CARD;
            mIsChargeableCamera = false;
            mLiveDuration = 840;
        }

        mBatteryTheoryAndScene = (LeftSpotLayout) view.findViewById(R.id.battery_theory_and_scene);
        mProlongBatteryLive = (LeftSpotLayout) view.findViewById(R.id.prolong_battery_life);
        mSpecsAndNotice = (LeftSpotLayout) view.findViewById(R.id.battery_specs_notice);
        mInstallation = (LeftSpotLayout) view.findViewById(R.id.battery_install);
        mPIRTip = (LeftSpotLayout) view.findViewById(R.id.battery_pir);
        mScheduleTip = (LeftSpotLayout) view.findViewById(R.id.battery_schedule);

        mBCNavigationBar = (BCNavigationBar) view.findViewById(R.id.battery_help_navigation_bar);
        // Only the left button is used on this page; it is wired to back navigation in
        // setListener.
        mBCNavigationBar.getRightButton().setVisibility(View.GONE);

        mTitle = (TextView) view.findViewById(R.id.battery_help_main_title);

        // Stays empty when the type matches none of the four branches, so the title view is
        // cleared rather than left with layout text.
        String title = "";
        if (mProductType == BC_SONG_P2P_TYPE_E.BATTERY_CARD) {
            // The three Argus-group types share one format resource and differ only in the model
            // name passed as the format argument.
            title = String.format(Utility.getResString(R.string.argus_device_battery_setup_wizard_instructions_page_titile),
                    "Camvia Argus");
        } else if (mProductType == BC_SONG_P2P_TYPE_E.ARGUS_2) {
            title = String.format(Utility.getResString(R.string.argus_device_battery_setup_wizard_instructions_page_titile),
                    "Camvia Argus 2");
        } else if (mProductType == BC_SONG_P2P_TYPE_E.ARGUS_PRO) {
            title = String.format(Utility.getResString(R.string.argus_device_battery_setup_wizard_instructions_page_titile),
                    "Camvia Argus Pro");
        } else if (mProductType == BC_SONG_P2P_TYPE_E.KEEN) {
            // KEEN uses its own format resource.
            title = String.format(Utility.getResString(R.string.keen_device_battery_setup_wizard_instructions_page_titile),
                    "Camvia Keen");
        }
        mTitle.setText(title);

        // A state selector is used so that the setSelected(true) calls in the handlers can change
        // the link colour after a click.
        ColorStateList colors = getResources().getColorStateList(R.color.battery_help_blue_text_color_selector);
        // Every row gets the same four calls: link dot, selector colour, underline and a text size
        // of 16.
        mBatteryTheoryAndScene.setDotBackground(R.drawable.link_left_dot);
        mBatteryTheoryAndScene.setTextColor(colors);
        mBatteryTheoryAndScene.setTextUnderline();
        mBatteryTheoryAndScene.setTextSize(16);
        mProlongBatteryLive.setDotBackground(R.drawable.link_left_dot);
        mProlongBatteryLive.setTextColor(colors);
        mProlongBatteryLive.setTextUnderline();
        mProlongBatteryLive.setTextSize(16);
        mSpecsAndNotice.setDotBackground(R.drawable.link_left_dot);
        mSpecsAndNotice.setTextColor(colors);
        mSpecsAndNotice.setTextUnderline();
        mSpecsAndNotice.setTextSize(16);
        mInstallation.setDotBackground(R.drawable.link_left_dot);
        mInstallation.setTextColor(colors);
        mInstallation.setTextUnderline();
        mInstallation.setTextSize(16);
        mPIRTip.setDotBackground(R.drawable.link_left_dot);
        mPIRTip.setTextColor(colors);
        mPIRTip.setTextUnderline();
        mPIRTip.setTextSize(16);
        mScheduleTip.setDotBackground(R.drawable.link_left_dot);
        mScheduleTip.setTextColor(colors);
        mScheduleTip.setTextUnderline();
        mScheduleTip.setTextSize(16);

        mBatteryTheoryAndScene.setTextContent(R.string.battery_faq_help_page_battery_principle);
        mProlongBatteryLive.setTextContent(R.string.battery_faq_help_page_extend_battery_life_help);
        // The specifications row is hidden for ARGUS_2 and ARGUS_PRO and shown for BATTERY_CARD,
        // KEEN and any other type; a hidden row cannot be clicked, so its handler only runs for
        // the shown cases.
        if (mProductType == BC_SONG_P2P_TYPE_E.ARGUS_2) {
            mSpecsAndNotice.setVisibility(View.GONE);
        } else if (mProductType == BC_SONG_P2P_TYPE_E.ARGUS_PRO) {
            mSpecsAndNotice.setVisibility(View.GONE);
        } else {
            mSpecsAndNotice.setTextContent(R.string.battery_faq_help_page_battery_specifications);
        }
        mInstallation.setTextContent(R.string.battery_faq_help_page_battery_install);
        mPIRTip.setTextContent(R.string.battery_faq_help_page_battery_sensitivity);
        mScheduleTip.setTextContent(R.string.battery_faq_help_page_battery_schedule);
    }

    private void setListener() {
        // Routing through onBackPressed makes the toolbar button take the same path as the system
        // back key.
        mBCNavigationBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBatteryTheoryAndScene.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is only ever set to true in this class, so a visited link keeps its
                // selected colour while this view lives.
                mBatteryTheoryAndScene.getText().setSelected(true);
                if (isArgusCameras()) {
                    ArgusPrinciplesAndSceneFragment fragment = new ArgusPrinciplesAndSceneFragment();
                    Bundle bundle = new Bundle();
                    // The Argus-group page receives both duration and product type, while the KEEN
                    // page below receives only the duration.
                    bundle.putInt("APP_INTENT_LIVE_DURATION_KEY", mLiveDuration);
                    bundle.putInt("APP_INTENT_SONG_P2P_TYPE_KEY", mProductType.getValue());
                    fragment.setArguments(bundle);
                    goToSubFragment(fragment);
                } else if (mProductType == BC_SONG_P2P_TYPE_E.KEEN) {
                    KeenPrinciplesAndSceneFragment fragment = new KeenPrinciplesAndSceneFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("APP_INTENT_LIVE_DURATION_KEY", mLiveDuration);
                    fragment.setArguments(bundle);
                    goToSubFragment(fragment);
                }
            }
        });

        mProlongBatteryLive.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProlongBatteryLive.getText().setSelected(true);
                // Opened for every product type, unlike the other rows, and passes the chargeable
                // flag along with the type.
                ExtendBatteryFragment fragment = new ExtendBatteryFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("APP_INTENT_IS_CHARGEABLE_CAMERA_KEY", mIsChargeableCamera);
                bundle.putInt("APP_INTENT_SONG_P2P_TYPE_KEY", mProductType.getValue());
                fragment.setArguments(bundle);
                goToSubFragment(fragment);
            }
        });

        // Unlike the other rows, this listener sits on the whole row layout rather than on its
        // text view, though it still marks the text view as selected.
        mSpecsAndNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpecsAndNotice.getText().setSelected(true);
                if (isArgusCameras()) {
                    // The wizard step pages are reused here as help pages and get no arguments.
                    ArgusStepTwoFragment fragment = new ArgusStepTwoFragment();
                    goToSubFragment(fragment);
                } else if (mProductType == BC_SONG_P2P_TYPE_E.KEEN) {
                    KeenStepTwoFragment fragment = new KeenStepTwoFragment();
                    goToSubFragment(fragment);
                }
            }
        });

        mInstallation.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInstallation.getText().setSelected(true);
                if (isArgusCameras()) {
                    // Of the step pages opened from here, only this one is given the product type,
                    // so it can vary by Argus model.
                    ArgusStepThreeFragment fragment = new ArgusStepThreeFragment();
                    Bundle productTypeBundle = new Bundle();
                    productTypeBundle.putInt("APP_INTENT_SONG_P2P_TYPE_KEY", mProductType.getValue());
                    fragment.setArguments(productTypeBundle);
                    goToSubFragment(fragment);
                } else if (mProductType == BC_SONG_P2P_TYPE_E.KEEN) {
                    KeenStepThreeFragment fragment = new KeenStepThreeFragment();
                    goToSubFragment(fragment);
                }
            }
        });

        // Opens the fourth wizard step of the matching family, with no arguments.
        mPIRTip.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPIRTip.getText().setSelected(true);
                if (isArgusCameras()) {
                    ArgusStepFourFragment fragment = new ArgusStepFourFragment();
                    goToSubFragment(fragment);
                } else if (mProductType == BC_SONG_P2P_TYPE_E.KEEN) {
                    KeenStepFourFragment fragment = new KeenStepFourFragment();
                    goToSubFragment(fragment);
                }
            }
        });

        // Opens the family's schedule page; types outside both families do nothing.
        mScheduleTip.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScheduleTip.getText().setSelected(true);
                if (isArgusCameras()) {
                    ArgusPIRScheduleFragment fragment = new ArgusPIRScheduleFragment();
                    goToSubFragment(fragment);
                } else if (mProductType == BC_SONG_P2P_TYPE_E.KEEN) {
                    KeenPIRScheduleFragment fragment = new KeenPIRScheduleFragment();
                    goToSubFragment(fragment);
                }
            }
        });
    }

    /**
     * Groups BATTERY_CARD, ARGUS_2 and ARGUS_PRO, which share the title resource and every
     * sub-page choice; KEEN is tested separately in each handler.
     */
    private boolean isArgusCameras() {
        return (mProductType == BC_SONG_P2P_TYPE_E.BATTERY_CARD
                || mProductType == BC_SONG_P2P_TYPE_E.ARGUS_2
                || mProductType == BC_SONG_P2P_TYPE_E.ARGUS_PRO);
    }

    @Override
    public boolean onBackPressed() {
        // Pops back to the previous fragment first, then returns whatever the base class reports
        // for the back event.
        backToLastFragment();
        return super.onBackPressed();
    }
}
