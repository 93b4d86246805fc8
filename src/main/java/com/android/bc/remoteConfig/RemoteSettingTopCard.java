/*
 * Renders a device summary card: it inflates a fixed layout into itself and keeps references to
 * the name, type, UID, storage text, storage bar, device image and bind-base views. Callers get
 * the card's single builder from getBuilder(), set values on it, then call apply(). apply() copies
 * those values into the views, hiding each optional text whose value is empty, and hiding the
 * storage bar unless it was marked visible. The builder is an inner class, so it writes straight
 * into the card's views and shares the card's context and isIpc flag. When a URL is set, the
 * device image is loaded from it through Glide, with a placeholder chosen by that flag.
 */
package com.android.bc.remoteConfig;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.bc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class RemoteSettingTopCard extends LinearLayout
{
    /**
     * Used by apply() as the Glide context. The constructors set it and setContext can replace it;
     * a null value makes apply() skip the URL image load.
     */
    private Context  mContext;
    private TextView mDeviceNameTv;
    private TextView mDeviceTypeTv;
    private TextView mDeviceStorageTv;
    private ProgressBar mDeviceStorageBar;
    private TextView mDeviceUidTv;
    private ImageView mDeviceImageView;
    private View      mBindBaseImageView;
    /**
     * Copied from the builder's IPC flag on each apply(), and read there to pick the Glide
     * placeholder.
     */
    private boolean   isIpc;
    /**
     * Created with the card; its values persist between apply() calls until they are changed or
     * cleared with cleanData().
     */
    private RemoteSettingTopCardBuilder mBuilder = new RemoteSettingTopCardBuilder();

    public RemoteSettingTopCard(Context context)
    {
        super(context);
        mContext = context;
        initView(context);
    }

    public RemoteSettingTopCard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public RemoteSettingTopCard(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's views become children of this card and the
        // returned view is the card itself.
        View view = LayoutInflater.from(context).inflate(R.layout.remote_setting_top_device_card, this, true);
        mDeviceImageView = view.findViewById(R.id.device_image_view);
        mBindBaseImageView = view.findViewById(R.id.bind_base_view);
        mDeviceNameTv = view.findViewById(R.id.device_name_tv);
        mDeviceTypeTv = view.findViewById(R.id.device_type_tv);
        mDeviceStorageTv = view.findViewById(R.id.device_storage_tv);
        mDeviceStorageBar = view.findViewById(R.id.device_storage_progress_bar);
        mDeviceUidTv = view.findViewById(R.id.device_uid_tv);
        // setProgress values are read against a maximum of 100, so a progress of 40 fills 40
        // percent of the bar.
        mDeviceStorageBar.setMax(100);
        mDeviceImageView.setImageResource(R.drawable.infrared_off);
    }

    /**
     * Replaces the context used for Glide loads; it takes effect on the next apply().
     */
    public void setContext(Activity context){
        mContext = context;
    }

    public RemoteSettingTopCardBuilder getBuilder(){
        return mBuilder;
    }

    /**
     * Stores pending values and writes them to the enclosing card's views only when apply() runs.
     * setIsBindingBase is the exception and changes visibility at once.
     */
    public class RemoteSettingTopCardBuilder{
        private String mDeviceName = "";
        private String mDeviceType = "";
        private String mDeviceStorageString = "";
        private String mDeviceImageUrl = "";
        private int mProgress = 0;
        private String mUid = "";
        private boolean mIsProgressBarVisible = false;
        /**
         * Stays false until setIsIpc is called. cleanData() resets neither this flag nor the image
         * URL.
         */
        private boolean mBuildIsIpc;

        public RemoteSettingTopCardBuilder setDeviceName(String deviceName){
            mDeviceName = deviceName;
            return this;
        }

        public RemoteSettingTopCardBuilder setDeviceType(String deviceType){
            mDeviceType = deviceType;
            return this;
        }

        public RemoteSettingTopCardBuilder setDeviceStorageString(String deviceStorageString){
            mDeviceStorageString = deviceStorageString;
            return this;
        }

        public RemoteSettingTopCardBuilder setProgress(int progress){
            mProgress = progress;
            return this;
        }

        public RemoteSettingTopCardBuilder setIsProgressBarVisible(boolean isProgressBarVisible){
            mIsProgressBarVisible = isProgressBarVisible;
            return this;
        }

        public RemoteSettingTopCardBuilder setImageUrl(String imageUrl){
            mDeviceImageUrl = imageUrl;
            return this;
        }
        public RemoteSettingTopCardBuilder setIsIpc(boolean isIpc){
            mBuildIsIpc = isIpc;
            return this;
        }
        /**
         * Acts on the view immediately instead of storing a value, so it needs no apply() call and
         * cleanData() does not undo it.
         */
        public RemoteSettingTopCardBuilder setIsBindingBase(boolean isBindingBase){
            mBindBaseImageView.setVisibility(isBindingBase ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * Only the stored values change here. On the next apply() the name is blanked, the type,
         * UID and storage texts are hidden, and the bar is hidden.
         */
        public void cleanData() {
            mDeviceName = "";
            mDeviceType = "";
            mDeviceStorageString = "";
            mUid = "";
            mProgress = 0;
            mIsProgressBarVisible = false;
        }

        public RemoteSettingTopCardBuilder setUid(String uid) {
            mUid = uid;
            return this;
        }

        /**
         * Touches views directly, so it has to run on the UI thread.
         */
        public void apply() {
            mDeviceNameTv.setText(mDeviceName);
            isIpc = mBuildIsIpc;
            // TextUtils.isEmpty treats null and "" alike, so either one hides the row instead of
            // showing blank text.
            if (TextUtils.isEmpty(mDeviceType)){
                mDeviceTypeTv.setVisibility(View.GONE);
            }else{
                mDeviceTypeTv.setVisibility(View.VISIBLE);
                mDeviceTypeTv.setText(mDeviceType);
            }
            if (TextUtils.isEmpty(mUid)){
                mDeviceUidTv.setVisibility(View.GONE);
            } else {
                mDeviceUidTv.setVisibility(View.VISIBLE);
                mDeviceUidTv.setText(mUid);
            }
            if (TextUtils.isEmpty(mDeviceStorageString)){
                mDeviceStorageTv.setVisibility(GONE);
            } else{
                mDeviceStorageTv.setVisibility(View.VISIBLE);
                mDeviceStorageTv.setText(mDeviceStorageString);
            }

            // Progress is written only while the bar is shown; a hidden bar keeps its last value.
            if (mIsProgressBarVisible){
                mDeviceStorageBar.setVisibility(View.VISIBLE);
                mDeviceStorageBar.setProgress(mProgress);
            } else {
                mDeviceStorageBar.setVisibility(View.GONE);
            }
            // With a URL, Glide shows a placeholder until the image arrives: the IPC loading
            // picture when isIpc is true, otherwise the common device picture. Without a URL, the
            // default image from initView is restored.
            if (!TextUtils.isEmpty(mDeviceImageUrl)){
                int defaultImgId = isIpc ? R.drawable.ipc_loading_img : R.drawable.nvr_dvr_common_device_pic;
                // A null context skips the load, leaving whatever image was shown before.
                if (mContext != null){
                    try {
                        ((RequestBuilder) Glide.with(RemoteSettingTopCard.this.mContext).load(mDeviceImageUrl)
                            .placeholder(defaultImgId)).into(mDeviceImageView);
                    } catch (Exception ex) {
                        // Any exception from starting the load is only printed, so the image view
                        // keeps its previous content.
                        ex.printStackTrace();
                    }
                }
        } else {
                mDeviceImageView.setImageResource(R.drawable.infrared_off);
            }
        }
    }

}
