/*
 * Shows one of four chime help screens, chosen by an integer argument stored under
 * CHIME_GUIDE_KEY. After the layout is inflated, onViewCreated looks up each view and then calls
 * setData, which fills in the navigation title, heading, tip text and image for the chosen guide.
 * The reset guide instead hides the single image and shows a two-page swipeable set of step
 * pictures. Page changes move the selected state between two indicator dots. The navigation bar's
 * left button and back both call backToLastFragment before the base back handling.
 */
package com.android.bc.remoteConfig.doorbell;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;

import java.util.ArrayList;

public class ChimeGuideFragment extends BCFragment {

    /**
     * Bundle key whose int value selects the guide; setData only recognises the four constants
     * below, 0 to 3.
     */
    public static final String CHIME_GUIDE_KEY = "CHIME_GUIDE_KEY";
    public static final int CHIME_SYNC = 0;
    public static final int CHIME_VOLUME = 1;
    public static final int CHIME_AUDIO = 2;
    public static final int CHIME_RESET = 3;

    private BCNavigationBar navigationBar;
    private ImageView deviceImage;
    private TextView title;
    private TextView content;
    private ViewPager2 viewPager2;
    private LinearLayout blueDotLayout;
    private ImageView firstDot;
    private ImageView secondDOt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chime_guide_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navigationBar = view.findViewById(R.id.navigation_bar);
        navigationBar.setLeftClickListener(v -> onBackPressed());
        deviceImage = view.findViewById(R.id.device_image);
        title = view.findViewById(R.id.title);
        content = view.findViewById(R.id.content);
        viewPager2 = view.findViewById(R.id.view_pager);
        blueDotLayout = view.findViewById(R.id.blue_dot_layout);
        firstDot = view.findViewById(R.id.first_step);
        secondDOt = view.findViewById(R.id.second_step);
        // This must run after every findViewById above, because setData writes into these fields
        // and the reset branch also reads the dot fields.
        setData();
    }

    @Override
    public boolean onBackPressed() {
        // Returns to the previous fragment first, then reports whatever the base class decides
        // about consuming the back event.
        backToLastFragment();
        return super.onBackPressed();
    }

    private void setData() {
        // With no arguments nothing is set, and the screen stays exactly as the layout defines it.
        if (getArguments() == null) {
            return;
        }
        // getInt returns 0 when the key is absent, so a bundle without the key shows the pair
        // guide (CHIME_SYNC). Any value outside 0 to 3 matches no branch and leaves the views as
        // inflated.
        int chimeGuide = getArguments().getInt(CHIME_GUIDE_KEY);
        if (chimeGuide == CHIME_SYNC) {
            navigationBar.setTitle(com.mcu.bralerex.R.string.common_pair);
            deviceImage.setImageResource(com.mcu.bralerex.R.drawable.synchronization_doorbell_light_on);
            title.setText(com.mcu.bralerex.R.string.common_pair);
            content.setText(com.mcu.bralerex.R.string.chime_sync_tip);
        }
        if (chimeGuide == CHIME_VOLUME) {
            navigationBar.setTitle(com.mcu.bralerex.R.string.smart_bell_set_volume_title);
            deviceImage.setImageResource(com.mcu.bralerex.R.drawable.volume_doorbell_light_on);
            title.setText(com.mcu.bralerex.R.string.smart_bell_set_volume_title);
            content.setText(com.mcu.bralerex.R.string.chime_volume_setting_tip);
        }
        if (chimeGuide == CHIME_AUDIO) {
            navigationBar.setTitle(com.mcu.bralerex.R.string.smart_bell_set_audio_title);
            deviceImage.setImageResource(com.mcu.bralerex.R.drawable.music_doorbell_light_on);
            title.setText(com.mcu.bralerex.R.string.smart_bell_set_audio_title);
            content.setText(com.mcu.bralerex.R.string.chime_audio_setting_tip);
        }
        // Reset is the only guide that replaces the single image with the pager and dots. The
        // first dot is marked selected here, so the indicator shows page 0 before any page
        // callback arrives.
        if (chimeGuide == CHIME_RESET) {
            navigationBar.setTitle(com.mcu.bralerex.R.string.device_reset_dialog_reset_button);
            title.setText(com.mcu.bralerex.R.string.device_reset_dialog_reset_button);
            content.setText(com.mcu.bralerex.R.string.chime_reset_tip);
            deviceImage.setVisibility(View.GONE);
            viewPager2.setVisibility(View.VISIBLE);
            blueDotLayout.setVisibility(View.VISIBLE);
            firstDot.setSelected(true);
            initViewPager();
        }
    }

    private void initViewPager() {
        // Without an attached context no adapter is set, so the pager is visible but has no pages.
        if (getContext() == null) {
            return;
        }
        // List order is page order: step 1 is page 0 and step 2 is page 1, matching the two
        // positions the callback below handles.
        ArrayList<Integer> idList = new ArrayList<>();
        idList.add(com.mcu.bralerex.R.drawable.reset_doorbell_step_1);
        idList.add(com.mcu.bralerex.R.drawable.reset_doorbell_step_2);
        ResetChimeAdapter resetChimeAdapter = new ResetChimeAdapter(getContext(), idList);
        viewPager2.setAdapter(resetChimeAdapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only positions 0 and 1 change the dots; for example, swiping to page 1 deselects
                // the first dot and selects the second.
                if (position == 0) {
                    firstDot.setSelected(true);
                    secondDOt.setSelected(false);
                }
                if (position == 1) {
                    firstDot.setSelected(false);
                    secondDOt.setSelected(true);
                }
            }
        });
    }

    /**
     * Builds each page as an empty, full-size FrameLayout. At bind time it adds an ImageView that
     * shows the drawable id stored at that position.
     */
    private static class ResetChimeAdapter extends RecyclerView.Adapter<ResetChimeAdapter.ResetChimeHolder> {

        private final ArrayList<Integer> resourceIdList;
        private final Context context;

        public ResetChimeAdapter(@NonNull Context context, @NonNull ArrayList<Integer> resourceIdList) {
            this.context = context;
            this.resourceIdList = resourceIdList;
        }

        @NonNull
        @Override
        public ResetChimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
            FrameLayout contentView = new FrameLayout(parent.getContext());
            contentView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            return new ResetChimeHolder(contentView);
        }

        @Override
        public void onBindViewHolder(@NonNull ResetChimeHolder holder, int position) {
            Log.d("ResetChimeAdapter", "onBindViewHolder: " + position);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(resourceIdList.get(position));
            // Both MATCH_PARENT values make the image fill the page frame, which itself fills the
            // pager.
            holder.addImage(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        @Override
        public int getItemCount() {
            // A null list yields zero pages instead of throwing; the two-item list from
            // initViewPager gives 2.
            return resourceIdList == null ? 0 : resourceIdList.size();
        }

        /**
         * Wraps the page's FrameLayout so that onBindViewHolder can attach the image view to it
         * through addImage.
         */
        private static class ResetChimeHolder extends RecyclerView.ViewHolder {

            public ViewGroup contentView;

            public ResetChimeHolder(@NonNull ViewGroup contentView) {
                super(contentView);
                this.contentView = contentView;
            }

            public void addImage(ImageView imageView, FrameLayout.LayoutParams layoutParams) {
                contentView.addView(imageView, layoutParams);
            }
        }
    }
}
