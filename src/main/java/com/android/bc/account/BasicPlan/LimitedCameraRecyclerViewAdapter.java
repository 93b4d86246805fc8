package com.android.bc.account.BasicPlan;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.URLRequest.account.DeleteDeviceRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.bean.CloudUserDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's cloud devices in one of two modes chosen at construction. In the current mode
 * each row shows an edit icon, and tapping the row passes the device uid and title to the
 * delegate. In the historical mode each row shows a delete button that starts a delete request on
 * a new thread and spins the button while it runs. On success the handler removes the device from
 * the shared list and hides the history section once the list is empty. On failure the button
 * comes back.
 */
public class LimitedCameraRecyclerViewAdapter extends RecyclerView.Adapter<LimitedCameraRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's own list; deleting a device removes it from this same list.
     */
    List<CloudUserDeviceBean> userDeviceList = new ArrayList<>();
    /**
     * Success handling is posted here so that list and view changes run on the handler's thread.
     */
    Handler handler;
    /**
     * true selects the historical mode with delete buttons; false selects the current mode with
     * edit icons.
     */
    private boolean IsHistoricalDevices ;
    private Context context ;

    /**
     * Hidden when the last historical device is removed. Only the six-argument constructor sets
     * it.
     */
    LinearLayout HistoryLinearLayout = null ;
    /**
     * Must be set by the caller before rows in the current mode are tapped.
     */
    public GoToDeviceDetailFragmentDelegate delegate ;
    /**
     * Response handlers check isDetached on this before touching views.
     */
    Fragment fragment ;
    interface GoToDeviceDetailFragmentDelegate{
        void GoToDeviceDetailFragment(String uid , String title);
    }
    static class
    ViewHolder extends RecyclerView.ViewHolder {
        TextView LimitedCameraName;
        ImageView RightImageView ;
        ImageView rightWarnImageView;
        LinearLayout RecyclerViewItems ;

        public ViewHolder(@NonNull View view) {
            super(view);
            LimitedCameraName = view.findViewById(R.id.LimitedCameraName);
            RightImageView = view.findViewById(R.id.Right_ImageView);
            RecyclerViewItems = view.findViewById(R.id.RecyclerViewItems);
            rightWarnImageView = view.findViewById(R.id.Right_WarnImageView);
        }

        /**
         * GONE lets the warning icon take no space when it is hidden.
         */
        private void setWarnImageViewVisible(boolean visible) {
            if (visible) {
                rightWarnImageView.setVisibility(View.VISIBLE);
            } else {
                rightWarnImageView.setVisibility(View.GONE);
            }
        }
    }

    public LimitedCameraRecyclerViewAdapter(List<CloudUserDeviceBean> userDeviceList , boolean res , Context context , Handler handler , LinearLayout layout , Fragment fragment){
        this.handler = handler ;
        this.IsHistoricalDevices = res ;
        this.context = context ;
        this.userDeviceList = userDeviceList ;
        this.HistoryLinearLayout = layout ;
        this.fragment = fragment ;
    }

    /**
     * Leaves fragment and HistoryLinearLayout unset.
     */
    public LimitedCameraRecyclerViewAdapter(List<CloudUserDeviceBean> userDeviceList , boolean res , Context context , Handler handler) {
        this.handler = handler ;
        this.IsHistoricalDevices = res ;
        this.context = context ;
        this.userDeviceList = userDeviceList ;
        this.HistoryLinearLayout = null ;

    }

    /**
     * Leaves the list empty and selects the current mode.
     */
    public LimitedCameraRecyclerViewAdapter() {}
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.basic_plan_card_recyclerview_items,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(IsHistoricalDevices == false) {
            holder.RightImageView.setImageResource(R.drawable.cloud_adddevice_deviceedit);
            CloudUserDeviceBean bean = userDeviceList.get(position) ;
            holder.LimitedCameraName.setText(bean.title);
            // The bean is captured at bind time, so the tap reports the device this row showed
            // when it was bound.
            holder.RecyclerViewItems.setOnClickListener((View view) -> {
                delegate.GoToDeviceDetailFragment(bean.uid , bean.title);
            });

        }else{//历史设备，需要加入删除按钮
            // In the historical mode only the delete button is clickable, not the whole row.
            holder.LimitedCameraName.setText(userDeviceList.get(position).title);
            holder.RightImageView.setImageResource(R.drawable.cloud_adddevice_deletebutton);
            holder.RightImageView.setOnClickListener((View view) -> {
                // NO_POSITION is returned while the row is being removed or is not bound; a tap
                // then does nothing.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Disabling the button blocks a second delete while one is running. onReject
                // enables it again.
                view.setClickable(false);
                // The position passed here is the row's position at the time of the tap.
                deleteDevice(context ,currentPosition , view );
            });


        }


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (userDeviceList == null) {
            return 0 ;
        }
        return userDeviceList.size();
    }


    public void deleteDevice(Context context, int position , View view) {
        ImageView imageView = (ImageView)view ;
        imageView.setImageResource(R.drawable.cloud_adddevice_delete_waitng_button);
        // A linear interpolator keeps the waiting icon spinning at a constant speed.
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.picture_rotating);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        imageView.startAnimation(animation);
        // The bean is read here, before the thread starts, so the entry to delete is fixed at tap
        // time.
        CloudUserDeviceBean bean = userDeviceList.get(position);
        // The request is started from a new thread. Its callbacks may arrive off the main thread,
        // which is why success is posted to the handler.
        new Thread(() -> {
            new DeleteDeviceRequest(new BaseRequest.Delegate() {
                @Override
                public void onConfirm(String s) {
                    if (fragment.isDetached()){
                        return;
                    }
                    handler.post(()->{

                        imageView.clearAnimation();
                        // Removes the entry that was tapped, wherever it now sits in the list.
                        int index = userDeviceList.indexOf(bean);
                        if (index < 0) {
                            return;
                        }
                        // The index found above is the one removed and notified, not the tap-time
                        // position, because earlier deletions may have shifted rows.
                        userDeviceList.remove(index);

                        // Example: with one device left, a successful delete brings the size to 0,
                        // so the whole history section is hidden instead of being notified.
                        if (userDeviceList.size() > 0) {
                            LimitedCameraRecyclerViewAdapter.this.notifyItemRemoved(index);
                            LimitedCameraRecyclerViewAdapter.this.notifyDataSetChanged();
                        }else{
                            //如果都没有的话
                            HistoryLinearLayout.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onReject(int i, String s) {
                    if (fragment.isDetached()){
                        return;
                    }
                    // The original delete icon and clickability come back so the user can try
                    // again.
                    imageView.setClickable(true);
                    imageView.clearAnimation();
                    imageView.setImageResource(R.drawable.cloud_adddevice_deletebutton);
                }
            },bean.uid).sendRequestAsync();
        }).start();

    }
}
