/*
 * Supplies RecyclerView rows of title/value pairs for device system information, each built from
 * remote_sub_item with its right-hand image hidden. The constructor fixes the row count from the
 * type: six for ipType, and for systemType eight minus one for each empty optional version (CC3200
 * and SP). onBindViewHolder maps positions to SystemInfo fields and shifts the optional rows so
 * the details row is always the last position. Rows are filled only for systemType.
 */
package com.android.bc.remoteConfig;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.sdkdata.remoteConfig.system.SystemInfo;
import com.android.bc.util.Utility;

public class RemoteSystemInfoAdapter extends RecyclerView.Adapter<RemoteSystemInfoAdapter.itemHolder> {

    /**
     * Row counts before optional rows are removed.
     */
    private static final int ipListNumber = 6;
    private static final int systemListNumber = 8;

    public static final int ipType = 0;
    public static final int systemType = 1;

    /**
     * Computed once in the constructor; later changes to systemInfo do not change it.
     */
    private int itemsCount;

    public class itemHolder extends RecyclerView.ViewHolder{

        private TextView mTvRemoteSub;
        private TextView mTvSubRight;
        private View mVRemoteSubLine;
        private ImageView rightImageView;

        public itemHolder(View itemView) {
            super(itemView);
            mTvRemoteSub = itemView.findViewById(R.id.tv_remote_sub);
            mTvSubRight = itemView.findViewById(R.id.tv_sub_right);
            mVRemoteSubLine = itemView.findViewById(R.id.v_remote_sub_line);
            rightImageView = itemView.findViewById(R.id.right_image_button);
            // The right-hand image is hidden for every row.
            rightImageView.setVisibility(View.GONE);
        }

        /**
         * isShodaw selects the shadow drawable instead of the plain line for the row's divider;
         * only the details row passes true.
         */
        public void bindViewData(boolean isShodaw,String ip,String title,String content){
            mVRemoteSubLine.setBackgroundResource(isShodaw ? R.drawable.shadow_shape : R.drawable.shape_line_remote);
            mTvRemoteSub.setText(title);
            mTvSubRight.setText(content);
        }
    }

    private SystemInfo systemInfo;

    private int type;

    /**
     * For systemType, systemInfo must be non-null because its getters are called here.
     */
    public RemoteSystemInfoAdapter(SystemInfo systemInfo,int type){
        this.type = type;
        this.systemInfo = systemInfo;
        if (type == ipType){
            itemsCount = ipListNumber;
        }else if (type == systemType){
            itemsCount = systemListNumber;
            // Example: CC3200 version set and SP version empty gives 8 - 1 = 7 rows, positions 0
            // to 6.
            if (TextUtils.isEmpty(systemInfo.getCC3200Ver())){
                itemsCount--;
            }
            if(TextUtils.isEmpty(systemInfo.getCSpVer())){
                itemsCount--;
            }
        }
    }

    @Override
    public itemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_sub_item, parent, false);
        itemHolder holder = new itemHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(itemHolder holder, int position) {
        // 1 equals systemType.
        if (type == 1){
            if (position == 0){
                holder.bindViewData(false,"", Utility.getResString(R.string.common_Model),systemInfo.getModel());
            }else if (position == 1){
                holder.bindViewData(false,"", Utility.getResString(R.string.system_config_page_build_no),systemInfo.getBuildNo());
            }else if (position == 2){
                holder.bindViewData(false,"", Utility.getResString(R.string.system_config_page_hw_no),systemInfo.getHwNo());
            }else if (position == 3){
                holder.bindViewData(false,"", Utility.getResString(R.string.system_config_page_cfg_version),systemInfo.getCfgVer());
            }else if (position == 4){
                holder.bindViewData(false,"", Utility.getResString(R.string.system_config_page_fw_version),systemInfo.getFwVer());
            }else if (position == 5){
                // Position 5 shows the first optional version present. If neither is present the
                // count is 6, so position 5 is the last row and shows details.
                if (!TextUtils.isEmpty(systemInfo.getCC3200Ver())){
                    holder.bindViewData(false,"", Utility.getResString(R.string.system_config_page_mcu_tip),systemInfo.getCC3200Ver());
                }else{
                    if (!TextUtils.isEmpty(systemInfo.getCSpVer())){
                        holder.bindViewData(false,"", Utility.getResString(R.string.system_config_page_sp_tip),systemInfo.getCSpVer());
                    }else{
                        holder.bindViewData(true,"", Utility.getResString(R.string.system_config_page_details),systemInfo.getDetails());
                    }
                }
            }else if (position == 6){
                // SP sits at position 6 only when both optional versions exist. Otherwise exactly
                // one exists, the count is 7, and position 6 is the details row.
                if (!TextUtils.isEmpty(systemInfo.getCC3200Ver()) && !TextUtils.isEmpty(systemInfo.getCSpVer())){
                    holder.bindViewData(false,"", Utility.getResString(R.string.system_config_page_sp_tip),systemInfo.getCSpVer());
                }else{
                    holder.bindViewData(true,"", Utility.getResString(R.string.system_config_page_details),systemInfo.getDetails());
                }
            }else if (position == 7){
                // Reached only when both optional rows are present and the count is 8.
                holder.bindViewData(true,"", Utility.getResString(R.string.system_config_page_details),systemInfo.getDetails());
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemsCount;
    }


}
