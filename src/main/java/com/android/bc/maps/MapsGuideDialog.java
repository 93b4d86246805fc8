/*
 * Shows a full-screen, non-cancelable-by-outside-touch guide with three swipeable images, three
 * indicator dots and a description text. The pager adapter and setPage both hard-code positions 0
 * to 2, so the item count, the dot views and the text cases must stay in step. onCreate inflates
 * the layout, finds the views, binds the adapter, shows page 0 and then registers listeners. After
 * that, every page change drives setPage. The close button is the only dismiss path set up here
 * besides the dialog's default back handling.
 */
package com.android.bc.maps;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class MapsGuideDialog extends Dialog {

    private View mBtnClose;

    private TextView mTextDetail;
    private ViewPager2 mViewPager;

    private View mPagerDot0;
    private View mPagerDot1;
    private View mPagerDot2;

    /**
     * One adapter instance per dialog, created with the dialog; its item count is fixed at three.
     */
    private final Adapter mAdapter = new Adapter();

    public MapsGuideDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a window nothing is inflated or bound, so the view fields stay null and the
        // dialog shows no content.
        if (getWindow() == null) {
            return;
        }
        // Inflated with a null parent because the dialog has no root yet; the layout's root size
        // is overridden by the window layout below.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.maps_guide_layout, null);
        setContentView(contentView);
        // A transparent window background plus a MATCH_PARENT layout lets the inflated layout draw
        // its own backdrop over the whole screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
        // Touches outside the content do not close the guide; the close button or back does.
        setCanceledOnTouchOutside(false);
        // The order matters: views must be found before initView and initListener use them, or
        // they throw NullPointerException.
        findViews(contentView);
        initView();
        initListener();
    }


    private void findViews(View contentView) {
        mTextDetail = contentView.findViewById(R.id.text_detail);
        mBtnClose = contentView.findViewById(R.id.btn_close);
        mViewPager = contentView.findViewById(R.id.image_view_pager);
        mPagerDot0 = contentView.findViewById(R.id.pager_dot_0);
        mPagerDot1 = contentView.findViewById(R.id.pager_dot_1);
        mPagerDot2 = contentView.findViewById(R.id.pager_dot_2);
    }

    private void initView() {
        mViewPager.setAdapter(mAdapter);
        // The first page is set explicitly so that the dots and text are correct before any
        // page-change callback arrives.
        setPage(0);
    }

    private void initListener() {
        mBtnClose.setOnClickListener(v -> dismiss());
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the dots and the description in step with the page the user swiped to.
                setPage(position);
            }
        });
    }

    /**
     * Clears all three dots and then selects one, so exactly one dot is selected for positions 0
     * to 2. Any other position leaves every dot unselected, keeps the previous text and calls
     * Utility.showErrorTag.
     */
    private void setPage(int position) {
        mPagerDot0.setSelected(false);
        mPagerDot1.setSelected(false);
        mPagerDot2.setSelected(false);
        switch (position) {
            case 0:
                mPagerDot0.setSelected(true);
                mTextDetail.setText(com.mcu.bralerex.R.string.map_marker_description_1);
                break;
            case 1:
                mPagerDot1.setSelected(true);
                mTextDetail.setText(com.mcu.bralerex.R.string.map_marker_description_2);
                break;
            case 2:
                mPagerDot2.setSelected(true);
                mTextDetail.setText(com.mcu.bralerex.R.string.map_marker_description_3);
                break;
            default:
                Utility.showErrorTag();
                break;
        }
    }

    /**
     * Builds each page in code rather than from a layout: a full-size frame holding an image inset
     * 15 dp on each side.
     */
    private class Adapter extends RecyclerView.Adapter<Adapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView imageView = new ImageView(parent.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The dp value is converted to pixels for the current screen density and then
            // truncated to int.
            params.setMarginStart((int) Utility.dip2px(15.0f));
            params.setMarginEnd((int) Utility.dip2px(15.0f));
            imageView.setLayoutParams(params);
            // Placeholder image, replaced in onBindViewHolder for positions 0 to 2.
            imageView.setImageResource(com.mcu.bralerex.R.drawable.default_video_bg);
            // FIT_XY stretches the picture to fill the inset frame and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            frameLayout.addView(imageView);
            return new Holder(frameLayout, imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Only positions 0 to 2 occur because getItemCount returns 3; the default branch
            // leaves whatever image the holder already shows.
            switch (position) {
                case 0:
                    holder.imageView.setImageResource(com.mcu.bralerex.R.drawable.location_funtion_a);
                    break;
                case 1:
                    holder.imageView.setImageResource(com.mcu.bralerex.R.drawable.location_funtion_b);
                    break;
                case 2:
                    holder.imageView.setImageResource(com.mcu.bralerex.R.drawable.location_funtion_c);
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Must match the three dots and the three cases in setPage and onBindViewHolder.
            return 3;
        }

        /**
         * Keeps a direct reference to the image so that binding needs no findViewById.
         */
        private class Holder extends RecyclerView.ViewHolder {
            public ViewGroup contentView;
            public ImageView imageView;

            public Holder(@NonNull ViewGroup itemView, ImageView imageView) {
                super(itemView);
                this.contentView = itemView;
                this.imageView = imageView;
            }
        }
    }
}
