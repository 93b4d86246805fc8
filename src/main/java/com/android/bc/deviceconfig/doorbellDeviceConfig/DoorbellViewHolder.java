/*
 * Holds one pairing page's views and shows either the static guide image or a looping
 * breathing-light animation. The choice depends on whether the item sits at adapter position 1.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;

/**
 * 门铃 配置 ViewPager Holder
 *
 **/
public class DoorbellViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public so the adapter's payload bind can swap the image directly.
     */
    public ImageView guideImage;

    private TextView textContent;

    private ImageView breathLightImage;

    private AnimationDrawable animationDrawable;

    public DoorbellViewHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View view) {
        guideImage = view.findViewById(R.id.guide_image);
        textContent = view.findViewById(R.id.text_content);
        breathLightImage = view.findViewById(R.id.breath_light_image);
        // Requires the breath_light_image background in the layout to be an AnimationDrawable, or
        // this cast throws.
        animationDrawable = (AnimationDrawable) breathLightImage.getBackground();
    }

    public void initData(DoorbellDataBean bean) {
        if (bean == null) {
            return;
        }
        // Position 1 always uses the breathing light and ignores the bean's image. Every other
        // position shows the bean's image and stops the animation so a recycled holder does not
        // keep animating.
        if (getAdapterPosition() == 1) {
            guideImage.setVisibility(View.GONE);
            breathLightImage.setVisibility(View.VISIBLE);
            animationDrawable.start();
        } else {
            guideImage.setVisibility(View.VISIBLE);
            guideImage.setImageResource(bean.getImageResource());
            breathLightImage.setVisibility(View.GONE);
            if (animationDrawable != null) {
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        }
        // Text is applied for every position, including the breathing-light page.
        textContent.setText(bean.getTextContent());
    }
}
