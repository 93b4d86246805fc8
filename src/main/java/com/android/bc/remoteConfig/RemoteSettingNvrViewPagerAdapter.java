/*
 * Feeds a ViewPager with RemoteSettingNvrMainItemView pages, one per RemoteSettingNvrPagerBean in
 * mBeans. instantiateItem takes a view from mViewCache or makes a new one, renders the bean at
 * that position with mCurrentHeight, and attaches the bean's listeners. destroyItem returns the
 * view to the cache. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged
 * makes the pager rebuild its pages from the beans, which is how the notifyItemByIndex methods
 * refresh a page.
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.bean.Viewable;

import java.util.ArrayList;
import java.util.LinkedList;

public class RemoteSettingNvrViewPagerAdapter extends PagerAdapter {

    private final static String TAG = "RemoteSettingNvrViewPagerAdapter";
    private String mDeviceTypeString;
    /**
     * Stored as each view's tag, so a recycled view brings its holder along.
     */
    private static class RemoteSettingNvrViewPagerHolder{

        private RemoteSettingNvrMainItemView mView;

        private RemoteSettingNvrViewPagerHolder(RemoteSettingNvrMainItemView view){
            mView = view;
        }

        private void notifyData(RemoteSettingNvrPagerBean bean, int height){
            mView.notifyView(bean, height);
        }

        private void setRecyclerViewListener(OnItemEventListener onItemEventListener) {

            mView.setRecyclerViewListener(onItemEventListener);
        }

        private void setRetryButtonListener(
                RemoteSettingNvrMainItemView.RemoteSettingNvrMainItemViewDelegate retryButtonListener) {
            mView.setListener(retryButtonListener);
        }
    }

    /**
     * Views handed back by destroyItem, reused first-in first-out by instantiateItem.
     */
    private LinkedList<RemoteSettingNvrMainItemView> mViewCache = new LinkedList<>();
    private ArrayList<RemoteSettingNvrPagerBean> mBeans = new ArrayList<>();

    private int mCurrentHeight;


    public RemoteSettingNvrViewPagerAdapter(String str){
        super();
        mDeviceTypeString=str;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        RemoteSettingNvrPagerBean bean = mBeans.get(position);

        RemoteSettingNvrMainItemView itemView;
        RemoteSettingNvrViewPagerHolder holder;

        if (mViewCache.size() == 0) {
            itemView = new RemoteSettingNvrMainItemView(container.getContext(), mDeviceTypeString);
            holder = new RemoteSettingNvrViewPagerHolder(itemView);
            itemView.setTag(holder);
        } else {
            itemView = mViewCache.removeFirst();
            holder = (RemoteSettingNvrViewPagerHolder) itemView.getTag();
        }

        itemView.setId(position);

        // The height is read on each instantiate, so setCurrentHeight takes effect on the next
        // rebuild.
        holder.notifyData(bean, mCurrentHeight);
        holder.setRecyclerViewListener(bean.getEventListener());
        holder.setRetryButtonListener(bean.getRetryButtonListener());

        container.addView(itemView);

        Log.d(TAG, "instantiateItem: position = " + position);
        return itemView;

    }


    /**
     * Replaces mode and items together before the rebuild. An index outside mBeans throws
     * IndexOutOfBoundsException.
     */
    public void notifyItemByIndex(int index, int mode, ArrayList<Viewable> list) {
        mBeans.get(index).setMode(mode);
        mBeans.get(index).setItemList(list);
        notifyDataSetChanged();
    }

    public void notifyItemByIndex(int index) {
        mBeans.get(index).setMode(RemoteSettingNvrPagerBean.LOAD_SUCCESSFULLY_MODE);
        notifyDataSetChanged();
    }

    public void notifyItemByIndex(int index, int mode) {
        // Unlike the other two overloads, an out-of-range index here is printed and otherwise
        // ignored.
        try {
            mBeans.get(index).setMode(mode);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only marks the neighbouring beans CLEAN_MODE without notifying; they show blank when next
     * instantiated. With three beans, index 0 clears only index 1, and index 1 clears indices 0
     * and 2.
     */
    public void clearOtherPager(int currentIndex) {

        if (currentIndex - 1 >= 0) {
            mBeans.get(currentIndex - 1)
                    .setMode(RemoteSettingNvrPagerBean.CLEAN_MODE);
        }

        if (mBeans.size() > currentIndex + 1) {
            mBeans.get(currentIndex + 1)
                    .setMode(RemoteSettingNvrPagerBean.CLEAN_MODE);
        }
    }

    @Override
    public int getCount() {
        return mBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    public void setData(ArrayList<RemoteSettingNvrPagerBean> beans) {

        // Keeps the caller's list, and getData returns that same list, so edits through either are
        // seen by the adapter. notifyDataSetChanged is needed to show them.
        mBeans = beans;
    }

    public ArrayList<RemoteSettingNvrPagerBean> getData() {

        return mBeans;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);
        // Removed views go into the cache for reuse instead of being discarded.
        mViewCache.add((RemoteSettingNvrMainItemView) object);
    }

    public int getCurrentHeight() {
        return mCurrentHeight;
    }

    public void setCurrentHeight(int currentHeight) {
        mCurrentHeight = currentHeight;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

}
