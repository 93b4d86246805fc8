/*
 * Walks the user through a ten-step network cable doorbell installation, one screen per step.
 * currentStep runs from 0 to 9 and indexes two parallel lists of SingleStepResourceBean built in
 * initData. The isSelected0 flag picks which list is shown; when it is set, Next from step 5 jumps
 * to 7 and Back from 7 returns to 5, so step 6 is skipped both ways. setCurrentStepUI redraws the
 * screen after every step change, and step 3 shows a fixed two-option layout instead of a bean.
 * Finishing posts "init_doorbell_finish" and then, depending on the shared
 * InstallDoorbellViewModel, either opens MainActivity or finishes the activity.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.android.bc.MainActivity;
import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.info.ProductRelatedInfo;
import com.bc.library.component.BCNavigationBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

public class UseNetworkCableInstallDoorbell extends BCFragment {
    /**
     * Fetched from the activity's ViewModelStore; it controls whether Skip is shown and what
     * happens when the guide finishes.
     */
    private InstallDoorbellViewModel installDoorbellViewModel;
    private BCNavigationBar navigationBar;
    /**
     * Ten beans, where list index equals step number; it is used while isSelected0 is false.
     */
    private ArrayList<SingleStepResourceBean> dataListAngle15;
    /**
     * Same length and indexing as dataListAngle15 and shares its bean objects, except at indexes 5
     * and 7, which have their own image and text.
     */
    private ArrayList<SingleStepResourceBean> dataListAngle0;
    /**
     * Starts at 0 and stays within 0 to 9: Back at 0 leaves the fragment and Next at 9 finishes
     * the guide, so neither index goes out of range of the lists.
     */
    private int currentStep;
    private ImageView installImage;
    private TextView tipContent;
    private TextView tipContent2;
    private TextView tipTitle;
    private TextView lightTip;
    private TextView nextStepButton;
    private LinearLayout twoOptionsLayout;
    private TextView twoOptionsContent;
    private TextView twoOptionsTitle;
    private TextView firstTip;
    private TextView secondTip;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView firstOption;
    private ImageView secondOption;
    private TextView softWall;
    private TextView hardWall;
    /**
     * False by default, so the dataListAngle15 beans are shown unless the second option is tapped.
     * It is read each time a step is drawn, so a change takes effect on the next step change.
     */
    private boolean isSelected0 = false;
    private String TAG = "UseNetworkCableInstallDoorbell";

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.install_doorbell_guide_layout, viewGroup, false);
    }

    @Override
    public void onViewCreated(View itemView, Bundle bundle) {
        super.onViewCreated(itemView, bundle);

        // initViewModel must come first, because initView reads getShouldShowSkip. The views must
        // be found before initListener attaches listeners to them.
        initViewModel();
        initView(itemView);
        initData();
        initListener();
    }

    private void initViewModel() {
        installDoorbellViewModel = new ViewModelProvider(
                requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras()
        ).get(InstallDoorbellViewModel.class);
    }

    private void initView(View itemView) {
        navigationBar = itemView.findViewById(R.id.navigation_bar);
        softWall = itemView.findViewById(R.id.tv_soft_wall);
        hardWall = itemView.findViewById(R.id.tv_hard_wall);
        if (installDoorbellViewModel.getShouldShowSkip()) {
            navigationBar.setRightText(getString(com.mcu.bralerex.R.string.common_skip));
        }
        installImage = itemView.findViewById(R.id.install_image);
        tipTitle = itemView.findViewById(R.id.tip_title);
        tipContent = itemView.findViewById(R.id.tip_content);
        tipContent2 = itemView.findViewById(R.id.tip_content_2);
        lightTip = itemView.findViewById(R.id.light_tip);
        nextStepButton = itemView.findViewById(R.id.next_step_button);
        twoOptionsLayout = itemView.findViewById(R.id.two_options_layout);
        twoOptionsTitle = itemView.findViewById(R.id.two_options_title);
        twoOptionsContent = itemView.findViewById(R.id.two_options_content);
        firstTip = itemView.findViewById(R.id.first_tip);
        secondTip = itemView.findViewById(R.id.second_tip);
        firstImage = itemView.findViewById(R.id.first_image);
        secondImage = itemView.findViewById(R.id.second_image);
        secondOption = itemView.findViewById(R.id.second_option_image);
        firstOption = itemView.findViewById(R.id.first_option_image);

        // The first screen is filled in directly with the same resources as the step 0 bean,
        // because setCurrentStepUI only runs after the first Back or Next.
        installImage.setImageResource(com.mcu.bralerex.R.drawable.app_oi_ready_poe_1);
        tipContent.setText(com.mcu.bralerex.R.string.bell_install_prepare_tip);
        tipTitle.setText(com.mcu.bralerex.R.string.bell_install_prepare_title);
        lightTip.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        dataListAngle15 = new ArrayList<>();
        dataListAngle0 = new ArrayList<>();
        // The bounds are inclusive, so each list gets ten entries, indexes 0 to 9, matching the
        // reachable values of currentStep.
        for (int i = 0; i <= 9; i++) {
            SingleStepResourceBean singleStepResourceBean = new SingleStepResourceBean();
            ArrayList<Integer> imageResourceList = new ArrayList<>();
            switch (i) {
                case 0:
                    imageResourceList.add(com.mcu.bralerex.R.drawable.app_oi_ready_poe_1);
                    singleStepResourceBean.setImageResourceList(imageResourceList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_prepare_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_prepare_tip);
                    break;
                case 1:
                    imageResourceList.add(com.mcu.bralerex.R.drawable.app_oi_ready_phone);
                    singleStepResourceBean.setImageResourceList(imageResourceList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_find_place_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_find_place_tip);
                    break;
                case 2:
                    imageResourceList.add(com.mcu.bralerex.R.drawable.app_oi_ready_high);
                    singleStepResourceBean.setImageResourceList(imageResourceList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_find_place_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_height_tip);
                    break;
                // This bean fills the option fields, but setCurrentStepUI draws step 3 from
                // literal resources and never reads index 3 of either list.
                case 3:
                    imageResourceList.add(com.mcu.bralerex.R.drawable.app_oi_ready_angle15);
                    imageResourceList.add(com.mcu.bralerex.R.drawable.app_oi_ready_angle0);
                    singleStepResourceBean.setImageResourceList(imageResourceList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_start_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_wedge_function_tip);
                    singleStepResourceBean.setFirstOptionTip(com.mcu.bralerex.R.string.bell_install_use_wedge_tip);
                    singleStepResourceBean.setSecondOptionTip(com.mcu.bralerex.R.string.bell_install_not_use_wedge_tip);
                    singleStepResourceBean.setFirstOptionImage(com.mcu.bralerex.R.drawable.app_oi_ready_angle15);
                    singleStepResourceBean.setSecondOptionImage(com.mcu.bralerex.R.drawable.app_oi_ready_angle0);
                    break;
                case 4:
                    imageResourceList.add(com.mcu.bralerex.R.drawable.app_oi_cross_wedge);
                    singleStepResourceBean.setImageResourceList(imageResourceList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_drill_hole_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_drill_hole_tip);
                    break;
                case 5:
                    imageResourceList.add(com.mcu.bralerex.R.drawable.app_oi_wedge);
                    singleStepResourceBean.setImageResourceList(imageResourceList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_wedge_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_wedge_tip);
                    break;
                case 6:
                    imageResourceList.add(com.mcu.bralerex.R.drawable.app_oi_wedge_2);
                    singleStepResourceBean.setImageResourceList(imageResourceList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_mounting_plate_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_mounting_plate_tip);
                    break;
                case 7:
                    imageResourceList.add(com.mcu.bralerex.R.drawable.app_oi_wedge_poe);
                    singleStepResourceBean.setImageResourceList(imageResourceList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_connect_cable_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_connect_cable_tip);
                    break;
                case 8:
                    imageResourceList.add(com.mcu.bralerex.R.drawable.app_oi_oi);
                    singleStepResourceBean.setImageResourceList(imageResourceList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_fix_in_mounting_plate_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_fix_in_mounting_plate_tip);
                    break;
                case 9:
                    imageResourceList.add(com.mcu.bralerex.R.drawable.app_oi_done);
                    singleStepResourceBean.setImageResourceList(imageResourceList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.common_finish);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_finish_tip);
                    singleStepResourceBean.setTipResource(com.mcu.bralerex.R.string.bell_install_finish_error_title);
                    break;

                default:
                    break;
            }
            // For every step except 5 and 7, the same bean object goes into both lists, so editing
            // one bean changes both paths.
            dataListAngle15.add(singleStepResourceBean);

            // Example: with isSelected0 set, step 5 shows the wall image with the mounting-plate
            // text instead of the wedge image, and step 7 shows the wall cable image.
            if (i == 5) {
                ArrayList<Integer> imageResourceListAngle0 = new ArrayList<>();
                imageResourceListAngle0.add(com.mcu.bralerex.R.drawable.app_oi_wall);
                SingleStepResourceBean singleStepResourceBeanAngle0 = new SingleStepResourceBean();
                singleStepResourceBeanAngle0.setImageResourceList(imageResourceListAngle0);
                singleStepResourceBeanAngle0.setTitleResource(com.mcu.bralerex.R.string.bell_install_mounting_plate_title);
                singleStepResourceBeanAngle0.setContentResource(com.mcu.bralerex.R.string.bell_install_use_mounting_plate_tip);
                dataListAngle0.add(singleStepResourceBeanAngle0);
            } else if (i == 7) {
                ArrayList<Integer> imageResourceListAngle0 = new ArrayList<>();
                imageResourceListAngle0.add(com.mcu.bralerex.R.drawable.app_oi_wall_poe);
                SingleStepResourceBean singleStepResourceBeanAngle0 = new SingleStepResourceBean();
                singleStepResourceBeanAngle0.setImageResourceList(imageResourceListAngle0);
                singleStepResourceBeanAngle0.setTitleResource(com.mcu.bralerex.R.string.bell_install_connect_cable_title);
                singleStepResourceBeanAngle0.setContentResource(com.mcu.bralerex.R.string.bell_install_connect_cable_tip);
                dataListAngle0.add(singleStepResourceBeanAngle0);
            } else {
                dataListAngle0.add(singleStepResourceBean);
            }
        }
    }

    private void initListener() {
        navigationBar.setLeftClickListener(view -> {
            // Back at step 0 leaves through backToLastFragment and leaves currentStep unchanged.
            if (currentStep == 0) {
                backToLastFragment();
            } else if (currentStep == 7 && isSelected0) {
                currentStep = 5;
                setCurrentStepUI();
            } else {
                currentStep--;
                setCurrentStepUI();
            }
        });

        // The right bar button finishes the guide from any step, without passing through the
        // remaining steps.
        navigationBar.setRightClickListener(view -> finishInstallGuide());

        // Only the flag and the two radio images change here; the screen is redrawn on the next
        // Back or Next.
        secondOption.setOnClickListener(view -> {
            isSelected0 = true;
            secondOption.setImageResource(com.mcu.bralerex.R.drawable.radio_selected);
            firstOption.setImageResource(com.mcu.bralerex.R.drawable.shape_circle_with_grey_ring);
        });

        firstOption.setOnClickListener(view -> {
            isSelected0 = false;
            secondOption.setImageResource(com.mcu.bralerex.R.drawable.shape_circle_with_grey_ring);
            firstOption.setImageResource(com.mcu.bralerex.R.drawable.radio_selected);
        });

        // The jump check is tested first. Example: at step 5 with isSelected0 set, the next step
        // is 7; at step 9, Next finishes instead of incrementing, so currentStep never reaches 10.
        nextStepButton.setOnClickListener(view -> {
            if (currentStep == 5 && isSelected0) {
                currentStep = 7;
                setCurrentStepUI();
            } else if (currentStep == 9) {
                finishInstallGuide();
            } else {
                currentStep++;
                setCurrentStepUI();
            }
        });

        // The light tip is only visible on step 9. Its web page title depends on isSupportQRCode,
        // and without an edit device the tap does nothing.
        lightTip.setOnClickListener(view -> {
            BaseWebViewFragment baseWebViewFragment = new BaseWebViewFragment();
            Device device = getEditDevice();
            if (device == null) {
                return;
            }
            if (device.isSupportQRCode()) {
                baseWebViewFragment.setWebViewTitle(getResources().getString(com.mcu.bralerex.R.string.bell_install_wifi_title));
            } else {
                baseWebViewFragment.setWebViewTitle(getResources().getString(com.mcu.bralerex.R.string.bell_install_poe_title));
            }
            baseWebViewFragment.loadWebViewWithURL(ProductRelatedInfo.GetProductInstallEndWriteStateHelpURL());
            goToSubFragment(baseWebViewFragment);
        });
    }

    private void setCurrentStepUI() {
        // The soft-wall and hard-wall labels appear only on step 5 and are hidden on every other
        // step.
        if (currentStep == 5) {
            softWall.setVisibility(View.VISIBLE);
            hardWall.setVisibility(View.VISIBLE);
        } else {
            softWall.setVisibility(View.GONE);
            hardWall.setVisibility(View.GONE);
        }

        // On step 9 the button reads Done and the light tip is shown. On other steps, Skip is set
        // again if the view model allows it, and the tip is made INVISIBLE, so it keeps its layout
        // space.
        if (currentStep == 9) {
            navigationBar.showRightTextOnly(false);
            nextStepButton.setText(com.mcu.bralerex.R.string.common_dialog_done_button);
            lightTip.setVisibility(View.VISIBLE);
        } else {
            if (installDoorbellViewModel.getShouldShowSkip()) {
                navigationBar.setRightText(getString(com.mcu.bralerex.R.string.common_skip));
            }
            nextStepButton.setText(com.mcu.bralerex.R.string.common_Next);
            lightTip.setVisibility(View.INVISIBLE);
        }

        // Step 3 replaces the single image and text with the two-option layout, filled from fixed
        // resources rather than from a bean.
        if (currentStep == 3) {
            installImage.setVisibility(View.GONE);
            tipTitle.setVisibility(View.GONE);
            tipContent.setVisibility(View.GONE);
            twoOptionsLayout.setVisibility(View.VISIBLE);
            twoOptionsTitle.setText(com.mcu.bralerex.R.string.bell_install_start_title);
            twoOptionsContent.setText(com.mcu.bralerex.R.string.bell_install_wedge_function_tip);
            firstImage.setImageResource(com.mcu.bralerex.R.drawable.app_oi_ready_angle15);
            secondImage.setImageResource(com.mcu.bralerex.R.drawable.app_oi_ready_angle0);
            firstTip.setText(com.mcu.bralerex.R.string.bell_install_use_wedge_tip);
            secondTip.setText(com.mcu.bralerex.R.string.bell_install_not_use_wedge_tip);
        } else {
            installImage.setVisibility(View.VISIBLE);
            tipTitle.setVisibility(View.VISIBLE);
            tipContent.setVisibility(View.VISIBLE);
            twoOptionsLayout.setVisibility(View.GONE);
            // The list is chosen at draw time from the current isSelected0. Example: step 7 with
            // isSelected0 set shows the wall cable image, and with it false shows the wedge cable
            // image.
            SingleStepResourceBean singleStepResourceBean;
            if (isSelected0) {
                singleStepResourceBean = dataListAngle0.get(currentStep);
            } else {
                singleStepResourceBean = dataListAngle15.get(currentStep);
            }
            // Only the first image of the bean's list is shown.
            installImage.setImageResource(singleStepResourceBean.getImageResourceList().get(0));
            tipTitle.setText(singleStepResourceBean.getTitleResource());
            tipContent.setText(singleStepResourceBean.getContentResource());
            // No bean in initData sets a note, so on every step other than 3 this branch hides the
            // second content line.
            if (singleStepResourceBean.getNoteResource() != -1) {
                tipContent2.setVisibility(View.VISIBLE);
                tipContent2.setText(singleStepResourceBean.getNoteResource());
            } else {
                tipContent2.setVisibility(View.GONE);
            }
        }
    }

    private void finishInstallGuide() {
        // Once the fragment is detached, getActivity returns null; the guard then skips both the
        // event post and the navigation.
        if (getActivity() == null) {
            return;
        }

        // InstallDoorbellFragment posts true under the same key when Skip is pressed there.
        LiveEventBus.get("init_doorbell_finish", Boolean.class).post(true);
        // The view model flag picks the exit. The MainActivity branch does not call finish on the
        // current activity here; the other branch does.
        if (installDoorbellViewModel.getBackToMainActivityWhenFinish()) {
            MainActivity.open(getActivity());
        } else {
            getActivity().finish();
        }
    }
}
