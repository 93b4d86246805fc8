/*
 * Feeds a ListView with settings rows built from an insertion-ordered map of string keys to item
 * data. Callers fill the inner builder, reached through getSectionListModelBuilder() and emptied
 * with initBuilder(), then call notifyDataSetChanged(), which copies the builder's map into the
 * adapter's own map; the list reflects builder changes only after that call. getView chooses one
 * of four view types by the item's data class: section headers, general rows drawn by
 * RemoteItemLayout, cloud-storage rows and battery rows. The divider style of each row comes from
 * getLayoutDividerMode, which checks whether the neighbouring entries are headers.
 */
package com.android.bc.remoteConfig.sectionListView;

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
import com.android.bc.remoteConfig.sectionListView.data.BaseAdapterItemData;
import com.android.bc.remoteConfig.sectionListView.data.BatteryItemData;
import com.android.bc.remoteConfig.sectionListView.data.RemoteCloudData;
import com.android.bc.remoteConfig.sectionListView.data.RemoteCustomRightHasSubItemData;
import com.android.bc.remoteConfig.sectionListView.data.RemoteCustomRightItemData;
import com.android.bc.remoteConfig.sectionListView.data.RemoteHasSubItemData;
import com.android.bc.remoteConfig.sectionListView.data.RemoteHeaderItemData;
import com.android.bc.remoteConfig.sectionListView.data.RemoteToggleItemData;
import com.android.bc.remoteConfig.sectionListView.data.SimpleItemData;
import com.android.bc.util.Utility;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteSectionListViewAdapter extends BaseAdapter {

    private static final String TAG = RemoteSectionListViewAdapter.class.getSimpleName();

    /**
     * Here are view types that we need
     */
    public static final int BLANK_ITEM_TYPE = 0;
    public static final int NORMAL_ITEM_TYPE = 1;
    public static final int CLOUD_ITEM_TYPE = 2;
    public static final int CUSTOM_RIGHT_VIEW_ITEM_TYPE = 3;

    /**
     * Remember to change this count when a new item type is added
     */
    public static final int ITEM_VIEW_TYPE = 4;

    /**
     * The map the list actually displays, kept in insertion order so positions follow the order
     * items were built; notifyDataSetChanged replaces it with a fresh copy of the builder's map.
     */
    private Map<String, BaseAdapterItemData> mAdapterModel;
    private SectionListModelBuilder mSectionListModelBuilder;
    private Context mContext;


    public RemoteSectionListViewAdapter(Context context) {
        super();
        mContext = context;
        mSectionListModelBuilder = new SectionListModelBuilder();
        // Starts empty, so the list shows no rows until the first notifyDataSetChanged.
        mAdapterModel = Collections.synchronizedMap(new LinkedHashMap<String, BaseAdapterItemData>());
    }

    @Override
    public int getCount() {
        return mAdapterModel.size();
    }

    @Override
    public Object getItem(int position) {
        // Finds the item by walking the map in insertion order until the counter reaches the
        // position, so each lookup costs time proportional to the position. A negative position or
        // one at or past the size returns null.
        Iterator<Map.Entry<String, BaseAdapterItemData>> iterator = mAdapterModel.entrySet().iterator();
        if (iterator == null) {
            Log.e(TAG, "(removeCallbackToAll) ---iterator is null");
            return null;
        }
        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry<String, BaseAdapterItemData> entry = iterator.next();
            if (i == position) {
                return entry.getValue();
            }
            i++;
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they are not stable across model changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewContent = convertView;
        // The view type decides which kind of recycled view convertView can be, since ListView
        // recycles views only within the same type.
        switch (getItemViewType(position)) {
            case BLANK_ITEM_TYPE:
                RemoteHeaderItemHolder headerHolder = null;
                if (convertView == null) {
                    headerHolder = new RemoteHeaderItemHolder();
                    // Inflated without a parent, so its layout params are assigned afterwards by
                    // setRemoteLayoutHeight; the holder caches the header text view for later
                    // rebinding.
                    viewContent = LayoutInflater.from(mContext).inflate(R.layout.remote_header_layout, null, false);
                    headerHolder.headerText = (TextView) viewContent.findViewById(R.id.header_text);
                    viewContent.setTag(headerHolder);
                } else {
                    headerHolder = (RemoteHeaderItemHolder) viewContent.getTag();
                }

                // Header rows clear any listener left on the view and are made non-clickable.
                viewContent.setOnClickListener(null);
                viewContent.setClickable(false);
                RemoteHeaderItemData headerItemData = (RemoteHeaderItemData) getItem(position);
                String headerString = headerItemData.getHeaderString();
                float headerHeight = headerItemData.getHeaderHeight();

                // An explicit header height above zero wins; otherwise an empty or null title gets
                // the small top-margin dimension and a non-empty title the big one. For example, a
                // header built with height 0 and title "Video" uses
                // remote_config_item_big_margin_top.
                if (headerHeight > 0) {
                    setRemoteLayoutHeight(viewContent, headerHeight);
                } else {
                    if (headerString == null || TextUtils.isEmpty(headerString)) {
                        setRemoteLayoutHeight(viewContent, mContext.getResources()
                                .getDimension(com.bc.library.R.dimen.remote_config_item_small_margin_top));
                    } else {
                        setRemoteLayoutHeight(viewContent, mContext.getResources()
                                .getDimension(com.bc.library.R.dimen.remote_config_item_big_margin_top));
                    }
                }
                headerHolder.headerText.setText(headerString);

                break;

            case NORMAL_ITEM_TYPE:
                RemoteItemLayout remoteItemLayout = null;
                if (convertView == null) {
                    remoteItemLayout = new RemoteItemLayout(mContext);
                    viewContent = remoteItemLayout;
                } else if (convertView instanceof RemoteItemLayout) {
                    remoteItemLayout = (RemoteItemLayout) convertView;
                } else {
                    break;
                }

                //set item view properties through the remoteItemData
                BaseAdapterItemData itemData = (BaseAdapterItemData) getItem(position);
                if (itemData == null) {
                    Log.e(TAG, "(getView) ---remoteItemData is null");
                    break;
                }
                // The data class selects which RemoteItemLayout mode is applied. A data object
                // matching none of the five classes leaves the view with whatever content it had
                // before.
                if (itemData instanceof RemoteHasSubItemData) {
                    RemoteHasSubItemData remoteHasSubItemData = (RemoteHasSubItemData) itemData;

                    //set left icon
                    if (remoteHasSubItemData.isLeftImageGone()) {
                        // A hidden left image either keeps its space (INVISIBLE) when the item
                        // asks for left padding, or drops it (GONE).
                        remoteItemLayout.setLeftIconVisibility(remoteHasSubItemData.hasLeftPadding() ?
                                View.INVISIBLE : View.GONE);
                        remoteItemLayout.setHasSubModeWithParams(remoteHasSubItemData.getLeftTopString(),
                                remoteHasSubItemData.getLeftBottomString(), remoteHasSubItemData.getRightText());
                    } else {
                        remoteItemLayout.setHasSubModeWithParams(remoteHasSubItemData.getLeftImageRes(),
                                remoteHasSubItemData.getLeftTopString(), remoteHasSubItemData.getLeftBottomString(),
                                remoteHasSubItemData.getRightText());
                    }

                    //set item click listener
                    if (remoteHasSubItemData.getGoSubOnClickListener() == null) {
                        remoteItemLayout.setClickable(false);
                    }
                    // The divider style depends on the neighbouring entries, so it is recomputed
                    // on every bind rather than cached in the view.
                    remoteItemLayout.setDiverMode(getLayoutDividerMode(position));
                    remoteItemLayout.setOnClickListener(remoteHasSubItemData.getGoSubOnClickListener());
                } else if (itemData instanceof RemoteToggleItemData) {
                    RemoteToggleItemData remoteToggleItemData = (RemoteToggleItemData) itemData;

                    //set center toggle item property
                    if (remoteToggleItemData.isLeftImageGone()) {
                        remoteItemLayout.setCheckModeWithParams(remoteToggleItemData.getCenterTopString(),
                                remoteToggleItemData.getCenterBottomString(), remoteToggleItemData.isSel());
                    } else {
                        remoteItemLayout.setCheckModeWithParams(remoteToggleItemData.getLeftImageRes(),
                                remoteToggleItemData.getCenterTopString(), remoteToggleItemData.getCenterBottomString(),
                                remoteToggleItemData.isSel());
                    }
                    //set toggle item on click listener
                    if (remoteToggleItemData.getToggleOnClickListener() == null) {
                        remoteItemLayout.setClickable(false);
                    }
                    remoteItemLayout.setDiverMode(getLayoutDividerMode(position));
                    remoteItemLayout.setOnClickListener(remoteToggleItemData.getToggleOnClickListener());
                } else if (itemData instanceof RemoteCustomRightItemData) {
                    RemoteCustomRightItemData rightItemData = (RemoteCustomRightItemData) itemData;

                    //set right customize image view
                    if (rightItemData.isLeftImageGone()) {
                        remoteItemLayout.setLeftIconVisibility(View.GONE);
                    }
                    remoteItemLayout.setCustomImageModeWithParams(rightItemData.getLeftImageRes(),
                            rightItemData.getCenterTopString(), rightItemData.getCenterBottomString(),
                            rightItemData.getRightImageRes());

                    //set item click listener
                    if (rightItemData.getOnItemClickListener() == null) {
                        remoteItemLayout.setClickable(false);
                    }
                    remoteItemLayout.setDiverMode(getLayoutDividerMode(position));
                    remoteItemLayout.setOnClickListener(rightItemData.getOnItemClickListener());
                } else if (itemData instanceof RemoteCustomRightHasSubItemData) {
                    RemoteCustomRightHasSubItemData rightHasSubItemData = (RemoteCustomRightHasSubItemData) itemData;

                    //set left icon
                    if (rightHasSubItemData.isLeftImageGone()) {
                        remoteItemLayout.setLeftIconVisibility(View.GONE);
                    }

                    //set right image view with arrow
                    remoteItemLayout.setCustomHasSubModeWithParams(rightHasSubItemData.getLeftImageRes(),
                            rightHasSubItemData.getCenterTopString(), rightHasSubItemData.getCenterBottomString(),
                            rightHasSubItemData.getRightImageRes());

                    //set custom has sub item click listener
                    if (rightHasSubItemData.getOnItemClickListener() == null) {
                        remoteItemLayout.setClickable(false);
                    }
                    remoteItemLayout.setDiverMode(getLayoutDividerMode(position));
                    remoteItemLayout.setOnClickListener(rightHasSubItemData.getOnItemClickListener());
                } else if (itemData instanceof SimpleItemData) {
                    // Without a left image only the title and right text are passed, so the
                    // describe string is not shown in that mode.
                    SimpleItemData remoteHasSubItemData = (SimpleItemData) itemData;

                    //set left icon
                    if (remoteHasSubItemData.isLeftImageGone()) {
                        remoteItemLayout.setLeftIconVisibility(View.GONE);
                        remoteItemLayout.setSysInfoModeWithParams(remoteHasSubItemData.getLeftTopString(),
                                remoteHasSubItemData.getRightText());
                    } else {
                        remoteItemLayout.setSysInfoModeWithParams(remoteHasSubItemData.getLeftImageRes(),
                                remoteHasSubItemData.getLeftTopString(), remoteHasSubItemData.getDescribeString(),
                                remoteHasSubItemData.getRightText());
                    }

                    //set item click listener
                    if (remoteHasSubItemData.getGoSubOnClickListener() == null) {
                        remoteItemLayout.setClickable(false);
                    }
                    remoteItemLayout.setDiverMode(getLayoutDividerMode(position));
                    remoteItemLayout.setOnClickListener(remoteHasSubItemData.getGoSubOnClickListener());
                }
                break;
            case CLOUD_ITEM_TYPE: {
                CloudViewHolder viewHolder = null;
                if (viewContent == null) {
                    // Unlike the header case, this inflate receives the parent without attaching,
                    // so the parent's layout params are applied to the inflated root.
                    viewContent = LayoutInflater.from(mContext).inflate(R.layout.layout_item_cloud, parent, false);
                    ImageView imageView = viewContent.findViewById(R.id.im_cloud_icon);
                    TextView textView = viewContent.findViewById(R.id.tv_cloud_item_title);
                    TextView subTitle = viewContent.findViewById(R.id.tv_cloud_item_subtitle);
                    TextView titleSingle = viewContent.findViewById(R.id.tv_cloud_item_title_single);
                    View newView = viewContent.findViewById(R.id.im_new);
                    viewHolder = new CloudViewHolder();
                    viewHolder.icon = imageView;
                    viewHolder.title = textView;
                    viewHolder.titleSingle = titleSingle;
                    viewHolder.newView = newView;
                    viewHolder.subtitle = subTitle;
                    viewContent.setTag(viewHolder);
                } else {
                    viewHolder = (CloudViewHolder) viewContent.getTag();
                }
                RemoteCloudData cloudData = (RemoteCloudData) getItem(position);
                //如果有副标题，则显示副标题和主标题，没有则只显示主标题
                boolean isSingleLine = TextUtils.isEmpty(cloudData.getSubtitle());
                viewHolder.titleSingle.setVisibility(isSingleLine ? View.VISIBLE : View.GONE);
                viewHolder.title.setVisibility(isSingleLine ? View.GONE : View.VISIBLE);
                viewHolder.subtitle.setVisibility(isSingleLine ? View.GONE : View.VISIBLE);
                if (isSingleLine) {
                    viewHolder.titleSingle.setText(cloudData.getTitle());
                } else {
                    viewHolder.subtitle.setText(cloudData.getSubtitle());
                    viewHolder.title.setText(cloudData.getTitle());
                }

                viewHolder.icon.setImageResource(cloudData.getCloudIconRes());
                // The "new" badge is read from shared preferences with a default of false, so it
                // shows until the cloud row has been clicked once.
                boolean isShown = (boolean) Utility.getShareFileData(GlobalApplication.getInstance(),
                        "SHARE_FILE_KEY_CLOUD_STORAGE_SHOWN", false);
                viewHolder.newView.setVisibility(isShown ? View.INVISIBLE : View.VISIBLE);
                // Re-define the listener to set the isShown
                viewContent.setOnClickListener((view) -> {
                    Utility.setShareFileData(GlobalApplication.getInstance(),
                            "SHARE_FILE_KEY_CLOUD_STORAGE_SHOWN", true);
                    // The flag is saved before the item's own listener runs; the badge already on
                    // screen stays until the row is bound again. The item's listener is called
                    // without a null check.
                    cloudData.getListener().onClick(view);
                });
            }
            break;
            case CUSTOM_RIGHT_VIEW_ITEM_TYPE: {
                // A recycled view of this type is reused as is; only this case creates views of
                // type CUSTOM_RIGHT_VIEW_ITEM_TYPE, so the cast below receives a
                // BatteryItemLayout.
                if (convertView == null) {
                    viewContent = new BatteryItemLayout(mContext);
                }

                //set item view properties through the remoteItemData
                itemData = (BaseAdapterItemData) getItem(position);
                if (itemData == null) {
                    Log.e(TAG, "(getView) ---remoteItemData is null");
                    break;
                }
                // getItemViewType returns this type only for BatteryItemData, so the else branch
                // below only logs.
                if (itemData instanceof BatteryItemData) {
                    BatteryItemData batteryItemData = (BatteryItemData) itemData;
                    viewContent.setOnClickListener(batteryItemData.onClickListener);

                    BatteryItemLayout batteryItemLayout = (BatteryItemLayout) viewContent;
                    batteryItemLayout.show(batteryItemData.itemName, batteryItemData.leftImgRes,
                            batteryItemData.descText,
                            batteryItemData.pluginTypeInChargingRes, batteryItemData.percent,
                            batteryItemData.isCharging);
                    // Set after show(); show() does not touch the dividers.
                    batteryItemLayout.setDiverMode(getLayoutDividerMode(position));
                } else {
                    Log.e(TAG, "(getView) ---remoteItemData is null");
                }
            }
            break;
            default:
                break;
        }
        return viewContent;
    }

    private void setRemoteLayoutHeight(View view, float height) {
        // AbsListView.LayoutParams are used because the header view is placed directly inside the
        // list.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) height);
        view.setLayoutParams(lp);
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run from header to cloud to battery; any other item, including null for an
        // invalid position, is treated as a normal row.
        Object item = getItem(position);
        if (item instanceof RemoteHeaderItemData) {
            return BLANK_ITEM_TYPE;
        }
        if (item instanceof RemoteCloudData) {
            return CLOUD_ITEM_TYPE;
        }
        if (item instanceof BatteryItemData) {
            return CUSTOM_RIGHT_VIEW_ITEM_TYPE;
        }
        return NORMAL_ITEM_TYPE;
    }

    @Override
    public void notifyDataSetChanged() {
        // Builder changes become visible only here: the builder's current entries are copied into
        // a new map before the list is told to refresh.
        mAdapterModel = mSectionListModelBuilder.getCopyModelOfBuilder();
        super.notifyDataSetChanged();
    }

    public SectionListModelBuilder getSectionListModelBuilder() {
        return mSectionListModelBuilder;
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than the largest type value (CUSTOM_RIGHT_VIEW_ITEM_TYPE = 3), or the
        // list cannot keep separate recycle pools for each type.
        return ITEM_VIEW_TYPE;
    }

    /**
     * This method are used to get the divider mode of one item. The divider mode of one item
     * are determined by the its previous and after items.
     * @param position position for item's item view
     * @return Returns special divider mode to show diver style that we want
     */
    public int getLayoutDividerMode(int position) {

        int dividerMode;
        // A position outside the model yields SINGLE, framing the row on both sides.
        if (position >= mAdapterModel.size()) {
            return BatteryItemLayout.ITEM_DIVER_MODE_SINGLE;
        }
        if (position < 0 || position >= mAdapterModel.size()) {
            return BatteryItemLayout.ITEM_DIVER_MODE_SINGLE;
        }
        boolean isFirstOfSection;
        boolean isLastOfSection;

        // At position 0, getItem(-1) returns null, which is not a header, so the first entry is
        // treated as a continuation of a section.
        isFirstOfSection = getItem(position - 1) instanceof RemoteHeaderItemData;
        // The final entry always ends its section; otherwise the section ends when the next entry
        // is a header.
        isLastOfSection = (position == mAdapterModel.size() - 1)
                || (getItem(position + 1) instanceof RemoteHeaderItemData);

        // Example with entries [header, A, B, header, C]: A (position 1) follows a header and
        // precedes B, giving TOP; B precedes a header, giving BOTTOM; C follows a header and is
        // last, giving SINGLE.
        if (isFirstOfSection) {
            if (isLastOfSection) {
                dividerMode = BatteryItemLayout.ITEM_DIVER_MODE_SINGLE;
            } else {
                dividerMode = BatteryItemLayout.ITEM_DIVER_MODE_TOP;
            }
        } else {
            if (isLastOfSection) {
                dividerMode = BatteryItemLayout.ITEM_DIVER_MODE_BOTTOM;
            } else {
                dividerMode = BatteryItemLayout.ITEM_DIVER_MODE_CENTER;
            }
        }
        return dividerMode;
    }

    /**
     * This method to build adapter's list view model
     */
    public class SectionListModelBuilder {

        /**
         * Working model that the build methods write into; the displayed list only sees it through
         * the copy taken in notifyDataSetChanged.
         */
        private Map<String, BaseAdapterItemData> adapterModel = Collections
                .synchronizedMap(new LinkedHashMap<String, BaseAdapterItemData>());

        /**
         * Private, so the enclosing adapter creates the only builder instance.
         */
        private SectionListModelBuilder() {
        }

        public void buildToggleItem(String itemKey, int leftImageRes, String setTextTop, String setTextBottom,
                boolean isOpen, View.OnClickListener onClickListener) {
            BaseAdapterItemData itemData = new RemoteToggleItemData(leftImageRes, setTextTop, setTextBottom, isOpen,
                    onClickListener);
            // Putting an existing key replaces that item's data but keeps its original position,
            // since LinkedHashMap order is not changed by re-insertion.
            adapterModel.put(itemKey, itemData);
        }

        public void buildToggleItem(String itemKey, String setTextTop, String setTextBottom, boolean isOpen,
                View.OnClickListener onClickListener) {
            BaseAdapterItemData itemData = new RemoteToggleItemData(setTextTop, setTextBottom, isOpen, onClickListener);
            adapterModel.put(itemKey, itemData);
        }

        public void buildSectionTitle(String itemKey, String title) {
            BaseAdapterItemData headerItemData = new RemoteHeaderItemData(title);
            adapterModel.put(itemKey, headerItemData);
        }

        public void buildSectionTitle(String itemKey, String title, float height) {
            BaseAdapterItemData headerItemData = new RemoteHeaderItemData(title, height);
            adapterModel.put(itemKey, headerItemData);
        }

        public void buildGoSubItem(String itemKey, String leftTop, String leftBottom, String setText,
                View.OnClickListener onClickListener) {
            BaseAdapterItemData itemData = new RemoteHasSubItemData(leftTop, leftBottom, setText, onClickListener);
            adapterModel.put(itemKey, itemData);
        }

        public void buildGoSubItem(String itemKey, int leftImage, String leftTop, String leftBottom, String setText,
                View.OnClickListener onClickListener) {
            BaseAdapterItemData itemData = new RemoteHasSubItemData(leftImage, leftTop, leftBottom, setText,
                    onClickListener);
            adapterModel.put(itemKey, itemData);
        }

        /**
         * This item have customize image view in the right side
         */
        public void buildCustomRightImageItem(String itemKey, int resId, String centerTop, String centerBottom,
                int rightImageRes, View.OnClickListener onClickListener) {
            BaseAdapterItemData itemData = new RemoteCustomRightItemData(resId, centerTop, centerBottom, rightImageRes,
                    onClickListener);
            adapterModel.put(itemKey, itemData);
        }

        public void buildSimpleItem(String itemKey, int leftImageRes, String leftTop, String describe, String setText,
                View.OnClickListener onClickListener) {
            BaseAdapterItemData itemData = new SimpleItemData(leftImageRes, leftTop, describe, setText, onClickListener);
            adapterModel.put(itemKey, itemData);
        }

        public void buildSimpleItem(String itemKey, String simpleItemTitle, String setText) {
            BaseAdapterItemData itemData = new SimpleItemData(simpleItemTitle, setText, null);
            adapterModel.put(itemKey, itemData);
        }

        public void buildBindAccountItem(String itemKey, int cloudStorageIcon, String bodyTitle, String subTitle,
                View.OnClickListener onClickListener) {
            BaseAdapterItemData itemData = new RemoteCloudData(itemKey, cloudStorageIcon, bodyTitle, subTitle,
                    onClickListener);
            adapterModel.put(itemKey, itemData);
        }

        /**
         * The title argument is used only as the map key, while itemName is the text shown on the
         * row.
         */
        public void buildBatteryItem(String title, String itemName, int leftImgRes, String desc,
                int pluginTypeInChargingRes, int percent, boolean isCharge, View.OnClickListener onClickListener) {
            BaseAdapterItemData itemData = new BatteryItemData(itemName, leftImgRes, desc, pluginTypeInChargingRes, percent, isCharge,
                    onClickListener);
            adapterModel.put(title, itemData);
        }

        /**
         * Returns false both when the key is unknown and when the key holds a non-toggle item,
         * logging an error in both cases.
         */
        public boolean getIsToggleItemOn(String itemKey) {
            boolean isOn;

            BaseAdapterItemData itemData = adapterModel.get(itemKey);
            if ((itemData == null) || !(itemData instanceof RemoteToggleItemData)) {
                Log.e(getClass().getName(), "(getIsToggleItemOn) --- itemKey error");
                isOn = false;
            } else {
                RemoteToggleItemData toggleItemData = (RemoteToggleItemData) itemData;
                isOn = toggleItemData.isSel();
            }

            return isOn;
        }

        /**
         * When notifyDataSetChanged() called, We will call this method, which will put builder's
         * model to adapter's model
         *
         * @return Cover adapter's synchronize model data
         */
        private Map<String, BaseAdapterItemData> getCopyModelOfBuilder() {
            // Produces a new ordered map holding the same item data objects, so later builder
            // changes to the map do not touch the displayed list; the item objects themselves are
            // shared.
            Map<String, BaseAdapterItemData> retMap = Collections.synchronizedMap(new LinkedHashMap
                    <String, BaseAdapterItemData>());

            if (adapterModel == null) {
                Log.e(getClass().getName(), "(getCopyModelOfBuilder) --- mAdapterDataMap is null");
                return retMap;
            }

            for (Map.Entry<String, BaseAdapterItemData> entry : adapterModel.entrySet()) {
                retMap.put(entry.getKey(), entry.getValue());
            }

            return retMap;
        }

        public void initBuilder() {
            // Clears the adapter's builder map; the displayed map is a separate copy, so the list
            // keeps showing the old rows until notifyDataSetChanged runs.
            if (mSectionListModelBuilder.getBuildingModel() != null) {
                mSectionListModelBuilder.getBuildingModel().clear();
            }
        }

        /**
         * Build a model but not refresh the view
         */
        private Map<String, BaseAdapterItemData> getBuildingModel() {
            // Returns the live builder map itself, not a copy, so clearing it empties the builder
            // directly.
            return adapterModel;
        }


    }

    /**
     * Cloud Storage view type
     */
    private class CloudViewHolder {
        /**
         * Caches the cloud row's child views so rebinding skips the findViewById lookups.
         */
        private ImageView icon;
        private TextView title;
        private TextView titleSingle;
        private TextView subtitle;
        private View newView;
    }

    protected class RemoteItemHolder {
        public RemoteItemLayout remoteItemLayout;
    }

    protected class RemoteHeaderItemHolder {
        public TextView headerText;
    }
}
