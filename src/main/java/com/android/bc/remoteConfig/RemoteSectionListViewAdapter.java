/*
 * A ListView adapter for a sectioned settings list made of headers, normal rows, cloud rows and
 * battery rows. Callers fill the inner SectionListModelBuilder through its build methods, each
 * keyed by a string, and then call notifyDataSetChanged. That call copies the builder's map into
 * mAdapterModel, the snapshot the list actually shows. getItem walks the snapshot in insertion
 * order. getItemViewType maps each data class to one of four view types, and getView binds the
 * matching layout. Header entries also set the divider style of the rows around them through
 * getLayoutDividerMode.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.android.bc.remoteConfig.sectionListView.BatteryItemLayout;
import com.android.bc.remoteConfig.sectionListView.data.BaseAdapterItemData;
import com.android.bc.remoteConfig.sectionListView.data.BatteryItemData;
import com.android.bc.util.Utility;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RemoteSectionListViewAdapter extends BaseAdapter {
    private static final String TAG = "RemoteSectionListViewAdapter";

    /**
     * Used to inflate header and cloud layouts, to build item layouts and to read dimension
     * resources.
     */
    private Context mContext;

    //key为item的唯一值，value暂时用BaseAdapterItemData类的各种不同属性的数据表达
    private Map<String, BaseAdapterItemData> mAdapterModel;
    /**
     * Created once per adapter and kept for its whole life; the same instance is returned by
     * getSectionListModelBuilder and cleared by initBuilder.
     */
    private SectionListModelBuilder mSectionListModelBuilder;

    /**
     * All kind of item view in this adapter
     */
    public static final int BLANK_ITEM_TYPE = 0;
    public static final int NORMAL_ITEM_TYPE = 1;
    public static final int CLOUD_ITEM_TYPE = 2;
    public static final int CUSTOM_RIGHT_VIEW_ITEM_TYPE = 3;
    /**
     * Equals the count returned by getViewTypeCount; getItemViewType itself returns only values 0
     * to 3.
     */
    public static final int ITEM_VIEW_TYPE = 4;

    public RemoteSectionListViewAdapter(Context context) {
        this.mContext = context;
        mSectionListModelBuilder = new SectionListModelBuilder();
        mAdapterModel = Collections.synchronizedMap(new LinkedHashMap<>());
    }

    @Override
    public int getCount() {
        return mAdapterModel.size();
    }

    /**
     * Return divider drawable mode
     * @param position item postion in list
     */
    public int getLayoutDividerMode(int position){
        if(position >= mAdapterModel.size()) {
            return 3;
        }

        if(position < 0 || position >= mAdapterModel.size()) {
            return 3;
        }

        // 前一个是不是HeaderTitle， 当前item是不是最后一个或者后一个是不是HeaderTitle
        boolean isPreHeader = getItem(position - 1) instanceof RemoteHeaderItemData;
        // The end check comes first, so getItem(position + 1) is never called for the last row.
        boolean isThisTypeEnd = (position == mAdapterModel.size() - 1)
                || (getItem(position + 1) instanceof RemoteHeaderItemData);

        if(isPreHeader) {
            if (isThisTypeEnd) {
                return 3;
            } else {
                return 0;
            }
        } else {
            if(isThisTypeEnd) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    /**
     * Walks the entries in insertion order, so each call costs time in proportion to the position;
     * any position outside 0..size-1 gives null.
     */
    @Override
    public Object getItem(int position) {
        int index = 0;
        Set<Map.Entry<String, BaseAdapterItemData>> dataSet = mAdapterModel.entrySet();
        Iterator<Map.Entry<String, BaseAdapterItemData>> iterator = dataSet.iterator();
        if (iterator == null) {
            Log.e(TAG, "(removeCallbackToAll) ---iterator is null");
            return null;
        }

        while (iterator.hasNext()) {
            Map.Entry<String, BaseAdapterItemData> temp = iterator.next();

            if (index == position) {
                return temp.getValue();
            }

            index++;
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
       // The id is the position itself, so ids are not stable across rebuilds that reorder keys.
       return position;
    }

    //视图布局分为4种
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order; a null item or any class not listed, such as toggle or simple
        // data, becomes NORMAL_ITEM_TYPE and is dispatched again in getView.
        Object item = getItem(position);
        if(item instanceof RemoteHeaderItemData) {
            return BLANK_ITEM_TYPE;
        } else if(item instanceof RemoteCloudData) {
            return CLOUD_ITEM_TYPE;
        } else if(item instanceof BatteryItemData) {
            return CUSTOM_RIGHT_VIEW_ITEM_TYPE;
        } else {
            return NORMAL_ITEM_TYPE;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        RemoteHeaderItemData remoteItemData;
        float height;
        RemoteHeaderItemHolder headerHolder;

        switch(itemViewType) {
            case BLANK_ITEM_TYPE:
                String headerStr;
                // Header views cache their text view in a holder stored as the view's tag;
                // ListView recycles views only within the same view type.
                if(convertView == null) {
                    headerHolder = new RemoteHeaderItemHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.remote_header_layout, null, false);
                    headerHolder.headerText = convertView.findViewById(R.id.header_text);
                    convertView.setTag(headerHolder);
                } else{
                    headerHolder = (RemoteHeaderItemHolder) convertView.getTag();
                }

                // Header rows never react to taps.
                convertView.setOnClickListener(null);
                convertView.setClickable(false);

                remoteItemData = (RemoteHeaderItemData) getItem(position);

                //判断增加间距
                headerStr = remoteItemData.getHeaderString();
                height = remoteItemData.getHeaderHeight();

                // An explicit positive height wins; otherwise a non-empty title gets the big
                // top-margin dimension and an empty title the small one. Example: height 0 with
                // title "Video" uses the big margin.
                if(height > 0) {
                    setRemoteLayoutHeight(convertView, height);
                } else if(!TextUtils.isEmpty(headerStr)) {
                    setRemoteLayoutHeight(convertView, mContext.getResources().
                            getDimension(R.dimen.remote_config_item_big_margin_top));
                } else {
                    setRemoteLayoutHeight(convertView, mContext.getResources().
                            getDimension(R.dimen.remote_config_item_small_margin_top));
                }

                //赋值
                headerHolder.headerText.setText(headerStr);
                break;
            case NORMAL_ITEM_TYPE:
                RemoteItemLayout remoteItemLayout;
                // A recycled view that is not a RemoteItemLayout is returned unbound.
                if(convertView == null) {
                    remoteItemLayout = new RemoteItemLayout(this.mContext);
                    convertView = remoteItemLayout;
                } else {
                    if(convertView instanceof  RemoteItemLayout) {
                        remoteItemLayout = (RemoteItemLayout) convertView;
                    } else {
                        return convertView;
                    }
                }

                Object remoteData = getItem(position);
                // An out-of-range position reaches here as null; the layout is returned without
                // new data.
                if(remoteData == null) {
                    Log.e(TAG, "(getView) ---remoteItemData is null");
                    break;
                }

                // Data classes are tried in order; an item that matches none of them leaves the
                // layout showing whatever was bound to it before.
                if(remoteData instanceof  RemoteHasSubItemData) {
                    RemoteHasSubItemData hasSubItemData = (RemoteHasSubItemData)remoteData;
                    if (hasSubItemData.isLeftImageGone()) {
                        // INVISIBLE keeps the icon's space, so text lines up with rows that have
                        // icons; GONE removes that space.
                        remoteItemLayout.setLeftIconVisibility(hasSubItemData.hasLeftPadding() ? View.INVISIBLE : View.GONE);
                        remoteItemLayout.setHasSubModeWithParams(hasSubItemData.getLeftTopString(), hasSubItemData.getLeftBottomString(), hasSubItemData.getRightText());
                    } else {
                        remoteItemLayout.setHasSubModeWithParams(hasSubItemData.getLeftImageRes(), hasSubItemData.getLeftTopString(), hasSubItemData.getLeftBottomString(), hasSubItemData.getRightText());
                    }

                    if(hasSubItemData.getGoSubOnClickListener() == null) {
                        remoteItemLayout.setClickable(false);
                    }

                    //Set divider drawable mode due to item's position
                    remoteItemLayout.setDiverMode(getLayoutDividerMode(position));

                    // The listener, possibly null, is set on every bind so a recycled row never
                    // keeps the previous item's click action.
                    remoteItemLayout.setOnClickListener(hasSubItemData.getGoSubOnClickListener());
                } else if(remoteData instanceof  RemoteToggleItemData) {
                    RemoteToggleItemData toggleItemData = (RemoteToggleItemData) remoteData;
                    // Without a left image, the three-argument overload is used and the icon
                    // resource is not passed.
                    if (toggleItemData.isLeftImageGone()) {
                        remoteItemLayout.setCheckModeWithParams(toggleItemData.getCenterTopString(), toggleItemData.getCenterBottomString(), toggleItemData.isSel());
                    } else {
                        remoteItemLayout.setCheckModeWithParams(toggleItemData.getLeftImageRes(), toggleItemData.getCenterTopString(), toggleItemData.getCenterBottomString(), toggleItemData.isSel());
                    }

                    if(toggleItemData.getToggleOnClickListener() == null) {
                        remoteItemLayout.setClickable(false);
                    }

                    //Set divider drawable mode due to item's position
                    remoteItemLayout.setDiverMode(getLayoutDividerMode(position));

                    remoteItemLayout.setOnClickListener(toggleItemData.getToggleOnClickListener());
                } else if(remoteData instanceof RemoteCustomRightItemData) {
                    RemoteCustomRightItemData customRightItemData = (RemoteCustomRightItemData) remoteData;
                    // The icon is hidden, but the image resource is still passed to the layout
                    // below.
                    if (customRightItemData.isLeftImageGone()) {
                        remoteItemLayout.setLeftIconVisibility(View.GONE);
                    }
                    remoteItemLayout.setCustomImageModeWithParams(customRightItemData.getLeftImageRes(), customRightItemData.getCenterTopString(), customRightItemData.getCenterBottomString(), customRightItemData.getRightImageRes());

                    if(customRightItemData.getOnItemClickListener() == null) {
                        remoteItemLayout.setClickable(false);
                    }

                    //Set divider drawable mode due to item's position
                    remoteItemLayout.setDiverMode(getLayoutDividerMode(position));

                    remoteItemLayout.setOnClickListener(customRightItemData.getOnItemClickListener());
                } else if(remoteData instanceof RemoteCustomRightHasSubItemData) {
                    RemoteCustomRightHasSubItemData customHasSubItemData = (RemoteCustomRightHasSubItemData) remoteData;

                    if (customHasSubItemData.isLeftImageGone()) {
                        remoteItemLayout.setLeftIconVisibility(View.GONE);
                    }
                    remoteItemLayout.setCustomHasSubModeWithParams(customHasSubItemData.getLeftImageRes(), customHasSubItemData.getCenterTopString(), customHasSubItemData.getCenterBottomString(), customHasSubItemData.getRightImageRes());

                    if(customHasSubItemData.getOnItemClickListener() == null) {
                        remoteItemLayout.setClickable(false);
                    }

                    //Set divider drawable mode due to item's position
                    remoteItemLayout.setDiverMode(getLayoutDividerMode(position));

                    remoteItemLayout.setOnClickListener(customHasSubItemData.getOnItemClickListener());
                } else if(remoteData instanceof SimpleItemData) {
                    SimpleItemData simpleItemData = (SimpleItemData) remoteData;

                    // Without a left image the describe string is not shown; only the title and
                    // the right text are bound.
                    if (simpleItemData.isLeftImageGone()) {
                        remoteItemLayout.setLeftIconVisibility(View.GONE);
                        remoteItemLayout.setSysInfoModeWithParams(simpleItemData.getLeftTopString(), simpleItemData.getRightText());
                    } else {
                        remoteItemLayout.setSysInfoModeWithParams(simpleItemData.getLeftImageRes(), simpleItemData.getLeftTopString(), simpleItemData.getDescribeString(), simpleItemData.getRightText());
                    }

                    if(simpleItemData.getGoSubOnClickListener() == null) {
                        remoteItemLayout.setClickable(false);
                    }

                    //Set divider drawable mode due to item's position
                    remoteItemLayout.setDiverMode(getLayoutDividerMode(position));

                    remoteItemLayout.setOnClickListener(simpleItemData.getGoSubOnClickListener());
                }
                break;
            case CLOUD_ITEM_TYPE:
                CloudViewHolder holder;
                if (convertView == null) {
                    // Inflated against the parent with attachToRoot false, so the layout's own
                    // params are kept but the ListView adds the view itself.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_cloud,
                            parent, false);
                    ImageView iconView = convertView.findViewById(R.id.im_cloud_icon);
                    TextView title = convertView.findViewById(R.id.tv_cloud_item_title);
                    TextView subtitle = convertView.findViewById(R.id.tv_cloud_item_subtitle);
                    TextView singleTitle = convertView.findViewById(R.id.tv_cloud_item_title_single);
                    View newView = convertView.findViewById(R.id.im_new);
                    holder = new CloudViewHolder();
                    holder.icon = iconView;
                    holder.title = title;
                    holder.titleSingle = singleTitle;
                    holder.newView = newView;
                    holder.subtitle = subtitle;
                    convertView.setTag(holder);
                } else {
                    holder = (CloudViewHolder) convertView.getTag();
                }
                final RemoteCloudData cloudItem = (RemoteCloudData) getItem(position);

                // An empty or null subtitle shows only the single-line title; otherwise the title
                // and subtitle views are shown and the single title is hidden.
                final boolean isSingle = TextUtils.isEmpty(cloudItem.getSubtitle());

                holder.titleSingle.setVisibility(isSingle ? View.VISIBLE : View.GONE);
                holder.title.setVisibility(isSingle ? View.GONE : View.VISIBLE);
                holder.subtitle.setVisibility(isSingle ? View.GONE : View.VISIBLE);
                if (isSingle) {
                    holder.titleSingle.setText(cloudItem.getTitle());
                } else {
                    holder.subtitle.setText(cloudItem.getSubtitle());
                    holder.title.setText(cloudItem.getTitle());
                }
                holder.icon.setImageResource(cloudItem.getCloudIconRes());
                // A shared-preference flag, false by default, controls the "new" marker: it stays
                // visible until some cloud row has been tapped once.
                boolean shown = (boolean) Utility.getShareFileData(GlobalApplication.getInstance(),
                        "SHARE_FILE_KEY_CLOUD_STORAGE_SHOWN", false);
                holder.newView.setVisibility(shown ? View.INVISIBLE : View.VISIBLE);

                // The flag is written before the item's own listener runs; the marker disappears
                // only on the next bind, after the list is redrawn.
                convertView.setOnClickListener(v -> {
                    Utility.setShareFileData(GlobalApplication.getInstance(),
                            "SHARE_FILE_KEY_CLOUD_STORAGE_SHOWN", true);
                    cloudItem.getListener().onClick(v);
                });
                break;
            case CUSTOM_RIGHT_VIEW_ITEM_TYPE:
                // A recycled view of this type is assumed to be the BatteryItemLayout created
                // here, because it is cast without a check.
                if(convertView == null) {
                    convertView = new BatteryItemLayout(this.mContext);
                }

                Object batData = getItem(position);
                if(batData instanceof BatteryItemData) {
                    BatteryItemData itemData = (BatteryItemData)batData;
                    convertView.setOnClickListener(itemData.onClickListener);
                    BatteryItemLayout batLayout = (BatteryItemLayout) convertView;
                    batLayout.show(itemData.itemName, itemData.leftImgRes, itemData.descText, itemData.pluginTypeInChargingRes,
                            itemData.percent, itemData.isCharging);
                    batLayout.setDiverMode(getLayoutDividerMode(position));
                } else {
                    Log.e(TAG, "(getView) ---remoteItemData is null");
                }
                break;
        }

        return convertView;
    }

    /**
     * The float height is truncated to whole pixels, for example 12.7 becomes 12;
     * AbsListView.LayoutParams is used because the view is a direct child of the list.
     */
    private void setRemoteLayoutHeight(View view, float height) {
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int)height);
        view.setLayoutParams(layoutParams);
    }

    public SectionListModelBuilder getSectionListModelBuilder() {
        return mSectionListModelBuilder;
    }

    /**
     * Holds a separate map where callers build the next model while the list keeps showing the
     * previous snapshot. Items are keyed by string, and putting an existing key replaces its data
     * but keeps its original place in the order.
     */
    public class SectionListModelBuilder{
        private Map<String, BaseAdapterItemData> adapterModel;

        private SectionListModelBuilder() {
            adapterModel = Collections.synchronizedMap(new LinkedHashMap<>());
        }

        /**
         * Example: building "a", "b", then "a" again gives order a, b with the newer toggle data
         * for "a".
         */
        public void buildToggleItem(String key, int leftImageRes, String leftTopString, String bottomString, boolean isSel, View.OnClickListener onClickListener) {
            adapterModel.put(key, new RemoteToggleItemData(leftImageRes, leftTopString, bottomString, isSel, onClickListener));
        }

        public void buildToggleItem(String key, String leftTopString, String bottomString, boolean isSel, View.OnClickListener onClickListener) {
            adapterModel.put(key, new RemoteToggleItemData(leftTopString, bottomString, isSel, onClickListener));
        }

        public void buildSectionTitle(String key, String headerString) {
            adapterModel.put(key, new RemoteHeaderItemData(headerString));
        }

        public void buildSectionTitle(String key, String headerString, float height) {
            adapterModel.put(key, new RemoteHeaderItemData(headerString, height));
        }

        public void buildGoSubItem(String key, String leftTopStr, String leftBottomStr, String rightStr, View.OnClickListener onClickListener) {
            adapterModel.put(key, new RemoteHasSubItemData(leftTopStr, leftBottomStr, rightStr, onClickListener));
        }

        public void buildGoSubItem(String key, int leftImageRes, String leftTopStr, String leftBottomStr, String rightStr, View.OnClickListener onClickListener) {
            adapterModel.put(key, new RemoteHasSubItemData(leftImageRes, leftTopStr, leftBottomStr, rightStr, onClickListener));
        }

        public void buildCustomRightImageItem(String key, int leftImageRes, String leftTopStr, String leftBottomStr, int rightImageRes, View.OnClickListener onClickListener) {
            adapterModel.put(key, new RemoteCustomRightItemData(leftImageRes, leftTopStr, leftBottomStr, rightImageRes, onClickListener));
        }

        public void buildSimpleItem(String key, int leftImageRes, String leftTopStr, String bottomStr, String rightStr, View.OnClickListener onClickListener) {
            adapterModel.put(key, new SimpleItemData(leftImageRes, leftTopStr, bottomStr, rightStr, onClickListener));
        }

        public void buildSimpleItem(String key, String leftTopStr, String rightStr) {
            adapterModel.put(key, new SimpleItemData(leftTopStr, rightStr, null));
        }

        /**
         * The key is stored both as the map key and inside the cloud data.
         */
        public void buildBindAccountItem(String key, int iconRes, String title, String subTitle, View.OnClickListener onClickListener) {
            adapterModel.put(key, new RemoteCloudData(key, iconRes, title, subTitle, onClickListener));
        }

        public void buildBatteryItem(String key, String itemName, int leftImgRes, String descText,
                                     int pluginTypeInChargingRes, int percent, boolean isCharging, View.OnClickListener onClickListener) {
            adapterModel.put(key, new BatteryItemData(itemName, leftImgRes, descText, pluginTypeInChargingRes, percent,
                            isCharging, onClickListener));
        }

        /**
         * Reads the builder's map, not the displayed snapshot, so it reflects builds not yet
         * applied by notifyDataSetChanged; a missing or non-toggle key logs and gives false.
         */
        public boolean getIsToggleItemOn(String key){
            BaseAdapterItemData data = adapterModel.get(key);
            if(data !=null && data instanceof  RemoteToggleItemData) {
                return ((RemoteToggleItemData)data).isSel();
            }
            Log.e(getClass().getName(), "(getIsToggleItemOn) --- itemKey error");
            return false;
        }

        private Map<String, BaseAdapterItemData> getBuildingModel() {
            return adapterModel;
        }

        /**
         * Copies the entries into a new synchronized map in the same order; the item objects are
         * shared, not copied.
         */
        private Map<String, BaseAdapterItemData> getCopyModelOfBuilder() {
            Map<String, BaseAdapterItemData> modelMapCopy = Collections.synchronizedMap(new LinkedHashMap<>());
            if(adapterModel == null) {
                Log.e(getClass().getName(), "(getCopyModelOfBuilder) --- mAdapterDataMap is null");
                return modelMapCopy;
            }

            Set<Map.Entry<String, BaseAdapterItemData>> dataSet = adapterModel.entrySet();
            for (Map.Entry<String, BaseAdapterItemData> item : dataSet) {
                modelMapCopy.put(item.getKey(), item.getValue());
            }

            return modelMapCopy;
        }

        /**
         * Clears the builder's map through the adapter's builder field; the displayed list is
         * unchanged until notifyDataSetChanged, so the usual order is initBuilder, the build
         * calls, then notify.
         */
        public void initBuilder() {
            if(mSectionListModelBuilder.getBuildingModel() != null) {
                mSectionListModelBuilder.getBuildingModel().clear();
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The snapshot is taken before the base class tells the ListView to redraw, so the redraw
        // reads the new data; each build change needs this call before it appears.
        mAdapterModel = mSectionListModelBuilder.getCopyModelOfBuilder();
        super.notifyDataSetChanged();
    }

    protected class RemoteItemHolder {
        public RemoteItemLayout remoteItemLayout;
    }

    protected class RemoteHeaderItemHolder {
        public TextView headerText;
    }

    /**
     * Caches the cloud row's views so recycled rows skip findViewById.
     */
    private class CloudViewHolder {
        private TextView title;
        private TextView subtitle;
        private TextView titleSingle;
        private ImageView icon;
        private View newView;
    }
}
