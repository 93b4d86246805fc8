/*
 * Binds one linked-device row and turns taps into LinkItemClickListener calls that carry the row's
 * adapter position. initData must run before any tap, because it records that position and decides
 * which controls respond. In delete mode only the delete button responds; otherwise the item is
 * tappable and can show a selected mark. A tap starts a Lottie animation before it calls the
 * listener, and the next initData for the row stops it.
 */
package com.android.bc.iot.linkDevice;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.bumptech.glide.Glide;

public class LinkDeviceHolder extends RecyclerView.ViewHolder
{
    private LinkItemClickListener listener;
    /**
     * Adapter position captured at bind time. It goes stale if items move without a rebind.
     */
    private int dataIndex;

    private ImageView deviceImage;
    private TextView deviceName;
    private ImageView selectedButton;
    private LottieAnimationView loadingAnimation;
    private FrameLayout deviceItem;
    private ImageView deleteButton;
    private RelativeLayout deleteLayout;
    private LottieAnimationView deleteAnimation;

    public LinkDeviceHolder(View itemView)
    {
        super(itemView);
        initView(itemView);
        initListener();
    }

    private void initView(View view)
    {
        deviceImage = view.findViewById(R.id.link_device_image);
        deviceName = view.findViewById(R.id.link_device_name);
        selectedButton = view.findViewById(R.id.selected_button);
        loadingAnimation = view.findViewById(R.id.loading_button);
        deviceItem = view.findViewById(R.id.device_item_layout);
        deleteButton = view.findViewById(R.id.delete_button);
        deleteLayout = view.findViewById(R.id.delete_layout);
        deleteAnimation = view.findViewById(R.id.delete_progress);
    }

    private void initListener()
    {
        deviceItem.setOnClickListener(v ->
        {
            // A row that already shows its selected mark ignores taps, so selecting it again does
            // not call the listener.
            if (selectedButton.getVisibility() == View.VISIBLE)
            {
                return;
            }
            if (loadingAnimation != null)
            {
                loadingAnimation.setVisibility(View.VISIBLE);
                loadingAnimation.playAnimation();
            }
            // setListener must have been called before the first tap, or this call throws.
            listener.onItemClick(dataIndex);
        });

        deleteButton.setOnClickListener(v ->
        {
            // Shows the delete progress overlay at once. It stays until the row is bound again.
            deleteLayout.setVisibility(View.VISIBLE);
            if (deleteAnimation != null)
            {
                deleteAnimation.playAnimation();
            }
            listener.onDeleteClick(dataIndex);
        });
    }

    public void initData(LinkDeviceDataBean linkDeviceDataBean)
    {
        if (linkDeviceDataBean == null)
        {
            return;
        }

        dataIndex = getAdapterPosition();
        setDeviceImage(linkDeviceDataBean.getImageUrl());
        deviceName.setText(linkDeviceDataBean.getName());

        // Stops any loading animation left over from an earlier tap.
        loadingAnimation.setVisibility(View.GONE);
        loadingAnimation.cancelAnimation();

        if (!linkDeviceDataBean.isItemEnable())
        {
            deviceName.setAlpha(0.4f);
            deviceItem.setEnabled(false);
        }
        else
        {
            deviceName.setAlpha(1f);
            deviceItem.setEnabled(true);
        }

        // Delete mode returns early, so the selection mark stays hidden whatever isSelected says.
        if (linkDeviceDataBean.isDeleteMode())
        {
            deleteButton.setClickable(true);
            deviceItem.setClickable(false);
            selectedButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
            return;
        }
        deleteButton.setClickable(false);
        deviceItem.setClickable(true);
        if (linkDeviceDataBean.isSelected())
        {
            selectedButton.setVisibility(View.VISIBLE);
            selectedButton.setImageResource(com.mcu.bralerex.R.drawable.radio_selected);
        }
        else
        {
            selectedButton.setVisibility(View.GONE);
        }
        deleteButton.setVisibility(View.GONE);

    }

    private void setDeviceImage(String imageUrl)
    {
        // An empty URL shows the placeholder. Otherwise the placeholder shows
        // while the image loads.
        if (TextUtils.isEmpty(imageUrl))
        {
            // Clearing first cancels any pending Glide load for this recycled view, so an older
            // image cannot land over the placeholder.
            Glide.with(deviceImage).clear(deviceImage);
            deviceImage.setImageResource(com.mcu.bralerex.R.drawable.ipc_product);
            return;
        }
        Glide.with(deviceImage).load(imageUrl)
                .placeholder(com.mcu.bralerex.R.drawable.ipc_product)
                .into(deviceImage);
    }

    public void setListener(LinkItemClickListener listener)
    {
        this.listener = listener;
    }

    public interface LinkItemClickListener
    {
        void onItemClick(int index);

        void onDeleteClick(int index);
    }
}
