/*
 * Lists the NAS devices bound to the selected base device and handles unbinding them. setSelBase
 * supplies the device and its bind status bean, which give the row count and row names. A tap on a
 * row's right image is passed to the UnbindDelegate with the row position. unbindFromBase sends a
 * remote unbind command for a row, and the result arrives through CmdSubscriptionCenter: success
 * removes the row, failure restores it and shows a toast. The delegate also hears when no bound
 * device remains.
 */
package com.android.bc.account.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bean.device.BC_NAS_BIND_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_STATUS_INFO_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCToast;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class UnbindRecyclerViewAdapter extends RecyclerView.Adapter<UnbindRecyclerViewAdapter.ViewHolder> {
    /**
     * Assigned by the host; optional, since each use checks it for null.
     */
    public UnbindDelegate delegate;
    private Context mContext;
    /**
     * Starts as an empty bean so counting works before setSelBase, then is replaced by the
     * selected device's bind info.
     */
    private BC_NAS_BIND_STATUS_INFO_BEAN baseBindInfo = new BC_NAS_BIND_STATUS_INFO_BEAN();
    private ICallbackDelegate unbindCallbackDelegate;
    /**
     * Device that owns the bindings; its user name and password are sent with the unbind, so
     * setSelBase must have given a non-null device before any unbind.
     */
    private Device mSelBase;

    public UnbindRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.unbind_recyclerview_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Positions index the bean's items array directly; a null or unbound entry returns early
        // and leaves the holder as it was.
        BC_NAS_BIND_INFO_ITEM_BEAN item = baseBindInfo.items[position];
        if (item == null || !item.getIsBind()) {
            return;
        }
        holder.title.setText(item.cDevName());
        holder.rightImageView.setOnClickListener(view -> {
            if (delegate != null) {
                // getAdapterPosition is read at click time, so the reported row reflects any rows
                // removed since binding.
                delegate.onRightButtonClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Asks for confirmation; OK swaps the row's arrow for the loading animation and starts the
     * unbind, while Cancel has no listener.
     */
    private void showDialog(ViewHolder holder, int position) {
        BCDialogBuilder unBindBuilder = new BCDialogBuilder(mContext);
        unBindBuilder.setTitle(com.mcu.bralerex.R.string.common_unbind);
        unBindBuilder.setMessage(com.mcu.bralerex.R.string.camera_manager_page_tip);
        unBindBuilder.setPositiveButton("OK", (dialog, which) -> {
            holder.showLoadDataView(true);
            unbindFromBase(position, holder);
        });
        unBindBuilder.setNegativeButton("CANCEL", null);
        unBindBuilder.show();
    }

    /**
     * Sends the unbind for one row with the base's credentials. The row position serves both as
     * the index passed to remoteUnbindBase and as the subscription id.
     */
    private void unbindFromBase(int position, ViewHolder holder) {
        BC_NAS_BIND_INFO_ITEM_BEAN item = baseBindInfo.items[position];
        if (item == null) {
            return;
        }
        BC_NAS_BIND_BEAN unbindBean = new BC_NAS_BIND_BEAN();
        unbindBean.cDevName(item.cDevName());
        unbindBean.cUID(item.cUID());
        unbindBean.cUserName(mSelBase.getUserName());
        unbindBean.cPassword(mSelBase.getPassword());
        int session = mSelBase.remoteUnbindBase(position, unbindBean.origin);
        Log.d(getClass().toString(), "send unBind " + position);
        // -1 means the command got no session, so the row is restored at once instead of waiting
        // for a callback.
        if (session == -1) {
            showToast();
            holder.showLoadDataView(false);
            return;
        }
        if (unbindCallbackDelegate == null) {
            unbindCallbackDelegate = (session1, code, result) -> {
                // Result code 0 removes the row; any other code restores the arrow and shows the
                // failure toast.
                switch (code) {
                    case 0:
                        notifyItemRemoved(position);
                        break;
                    default:
                        showToast();
                        holder.showLoadDataView(false);
                        break;
                }
            };
        }

        CmdSubscriptionCenter.subscribe(BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_UNBIND, position, mSelBase, unbindCallbackDelegate);

    }

    private void showToast() {
        BCToast.showToast(mContext, com.mcu.bralerex.R.string.common_unbind_failed);
    }

    @Override
    public int getItemCount() {
        // Each count query that finds zero bound devices notifies onNoDevice, so the delegate can
        // be called more than once.
        int bindingSize = baseBindInfo.getBindingSize();
        if (bindingSize == 0 && delegate != null) {
            delegate.onNoDevice();
        }
        return bindingSize;
    }

    /**
     * A null base clears the selection but keeps the previous bind info.
     */
    public void setSelBase(Device base) {
        mSelBase = base;
        if (base != null) {
            baseBindInfo = base.getDeviceBean().getNasBindStatusInfo();
        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView leftImageView;

        private TextView title;

        private ImageView rightImageView;

        private LinearLayout layout;

        private LottieAnimationView mLoadImage;

        public ViewHolder(View view) {
            super(view);
            leftImageView = (ImageView) view.findViewById(R.id.base_camera_list_item_left_image);
            title = (TextView) view.findViewById(R.id.base_carmera_list_item_tile);
            rightImageView = (ImageView) view.findViewById(R.id.base_camera_list_item_right_image);
            layout = (LinearLayout) view.findViewById(R.id.base_camera_list_layout);
            mLoadImage = (LottieAnimationView) view.findViewById(R.id.base_unbind_loadImage);
        }

        /**
         * true hides the right arrow and plays the loading animation in its place; false stops the
         * animation and brings the arrow back.
         */
        public void showLoadDataView(boolean isload) {
            if (isload) {
                rightImageView.setVisibility(View.GONE);
                mLoadImage.playAnimation();
                mLoadImage.setVisibility(View.VISIBLE);
            } else {
                rightImageView.setVisibility(View.VISIBLE);
                mLoadImage.cancelAnimation();
                mLoadImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the host: onRightButtonClick receives the tapped row position, and onNoDevice
     * is called whenever the count is zero.
     */
    public interface UnbindDelegate {
        void onRightButtonClick(int position);

        void onNoDevice();

    }
}
