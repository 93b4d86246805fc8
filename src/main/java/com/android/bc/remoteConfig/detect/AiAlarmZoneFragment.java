/*
 * Lists the AI alarm-zone target types that the channel being edited supports, and opens the zone
 * editor for the one the user picks. onViewCreated first binds each row and shows or hides it from
 * the channel's ability flags, then attaches the click handlers. Each row's handler builds a new
 * AlarmZoneSettingFragment, stores a mode constant under ALARM_ZONE_SET_MODE in its arguments and
 * pushes it as a sub-fragment. With no edit channel, every row except Other is hidden.
 */
package com.android.bc.remoteConfig.detect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.component.RemoteSubItemView;
import com.android.bc.devicemanager.Channel;
import com.bc.library.component.BCNavigationBar;

public class AiAlarmZoneFragment extends BCFragment {
    private BCNavigationBar mNavigationBar;
    private RemoteSubItemView mPersonItem;
    private RemoteSubItemView mCarItem;
    private RemoteSubItemView mPetItem;
    private RemoteSubItemView mMotionItem;
    private RemoteSubItemView mOtherItem;
    private RemoteSubItemView mPackageItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ai_alarm_zone_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
    }

    private void initView(View view) {
        // May be null, so each visibility check below tests it first; without an edit channel only
        // the Other row stays on screen.
        Channel channel =  getEditChannel();
        mNavigationBar = view.findViewById(R.id.navigation_bar);

        mPersonItem = view.findViewById(R.id.person_alarm_item);
        // The label is set before the visibility check, so the row is ready if it is shown; every
        // conditional row passes an empty string and false, while only the Other row passes true.
        mPersonItem  .setData(com.mcu.bralerex.R.string.common_ai_human_option, "", false);
        if (channel != null && channel.getIsSupportAiPeople()) {
            mPersonItem.setVisibility(View.VISIBLE);
        } else {
            mPersonItem.setVisibility(View.GONE);
        }

        mCarItem = view.findViewById(R.id.car_alarm_item);
        mCarItem.setData(com.mcu.bralerex.R.string.common_ai_vehicle_option, "", false);
        if (channel != null && channel.getIsSupportAiVehicle()) {
            mCarItem.setVisibility(View.VISIBLE);
        } else {
            mCarItem.setVisibility(View.GONE);
        }

        mPetItem = view.findViewById(R.id.pet_alarm_item);
        // The pet row appears if the channel reports either general animal support or dog/cat
        // support.
        if (channel != null && (channel.getDBAbilityInfo().getIsSupportAIAnimal()
            || (channel.getIsSupportAiDogCat()))) {
            mPetItem.setVisibility(View.VISIBLE);
            // When both are reported, the animal label wins: animal true and dog/cat true gives
            // common_ai_animal_option, and the else-if applies only when dog/cat is the sole
            // support.
            if (channel.getDBAbilityInfo().getIsSupportAIAnimal()) {
                mPetItem.setData(com.mcu.bralerex.R.string.common_ai_animal_option, "", false);
            } else if (channel.getIsSupportAiDogCat()){
                mPetItem.setData(com.mcu.bralerex.R.string.common_ai_pet_option, "", false);
            }
        } else {
            mPetItem.setVisibility(View.GONE);
        }

        mMotionItem = view.findViewById(R.id.motion_detect_item);
        // Unlike the other rows, the motion label is set only when the row is shown.
        if (channel != null && channel.getIsSupportMotion()) {
            mMotionItem.setVisibility(View.VISIBLE);
            mMotionItem.setData(com.mcu.bralerex.R.string.common_ai_any_motion_option, "", false);
        } else {
            mMotionItem.setVisibility(View.GONE);
        }

        mPackageItem = view.findViewById(R.id.package_item);
        mPackageItem.setData(com.mcu.bralerex.R.string.common_ai_package_option, "", false);
        // Package support is read from the DB ability info, as animal support is, rather than from
        // a direct channel getter.
        if (channel != null && channel.getDBAbilityInfo().getIsSupportAIPackage()) {
            mPackageItem.setVisibility(View.VISIBLE);
        } else {
            mPackageItem.setVisibility(View.GONE);
        }

        // There is no ability check here, so this row is always visible, and it is the only row
        // given true as the third setData argument.
        mOtherItem = view.findViewById(R.id.other_item);
        mOtherItem.setData(com.mcu.bralerex.R.string.common_other, "", true);
    }

    private void initListener() {
        // The navigation bar's back button pops this fragment and does nothing else.
        mNavigationBar.setLeftClickListener((v)->{
            backToLastFragment();
        });
        // The handlers differ only in the long stored under ALARM_ZONE_SET_MODE, so each row must
        // keep its own constant; a fresh fragment and Bundle are built on every tap.
        mPersonItem.setOnClickListener((v)->{
            Bundle data = new Bundle();
            data.putLong(AlarmZoneSettingFragment.ALARM_ZONE_SET_MODE, 131072L);
            AlarmZoneSettingFragment fragment = new AlarmZoneSettingFragment();
            fragment.setArguments(data);
            goToSubFragment(fragment);
        });
        mCarItem.setOnClickListener((v)->{
            Bundle data = new Bundle();
            data.putLong(AlarmZoneSettingFragment.ALARM_ZONE_SET_MODE, 524288L);
            AlarmZoneSettingFragment fragment = new AlarmZoneSettingFragment();
            fragment.setArguments(data);
            goToSubFragment(fragment);
        });
        mPetItem.setOnClickListener((v)->{
            Bundle data = new Bundle();
            data.putLong(AlarmZoneSettingFragment.ALARM_ZONE_SET_MODE, 1048576L);
            AlarmZoneSettingFragment fragment = new AlarmZoneSettingFragment();
            fragment.setArguments(data);
            goToSubFragment(fragment);
        });
        mMotionItem.setOnClickListener((v)->{
            Bundle data = new Bundle();
            data.putLong(AlarmZoneSettingFragment.ALARM_ZONE_SET_MODE, 1L);
            AlarmZoneSettingFragment fragment = new AlarmZoneSettingFragment();
            fragment.setArguments(data);
            goToSubFragment(fragment);
        });
        // This row stays clickable whatever the channel supports, since it is never hidden.
        mOtherItem.setOnClickListener((v)->{
            Bundle data = new Bundle();
            data.putLong(AlarmZoneSettingFragment.ALARM_ZONE_SET_MODE, 2097152L);
            AlarmZoneSettingFragment fragment = new AlarmZoneSettingFragment();
            fragment.setArguments(data);
            goToSubFragment(fragment);
        });
        mPackageItem.setOnClickListener((v)->{
            Bundle data = new Bundle();
            data.putLong(AlarmZoneSettingFragment.ALARM_ZONE_SET_MODE, 8388608L);
            AlarmZoneSettingFragment fragment = new AlarmZoneSettingFragment();
            fragment.setArguments(data);
            goToSubFragment(fragment);
        });
    }

    @Override
    public boolean onBackPressed() {
        // Pops back to the previous fragment before returning the base class result.
        backToLastFragment();
        return super.onBackPressed();
    }
}
