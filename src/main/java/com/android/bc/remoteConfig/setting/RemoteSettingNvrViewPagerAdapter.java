/*
 * ViewPager adapter that turns a list of RemoteSettingNvrPagerBean into
 * RemoteSettingNvrMainItemView pages. instantiateItem reuses a cached view or builds one, then
 * pushes the bean's mode, items and listeners into it. destroyItem puts the view back in the
 * cache. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged makes ViewPager
 * destroy and re-instantiate its pages, and that is how the notifyItemByIndex overloads redraw
 * after changing a bean.
 */
package com.android.bc.remoteConfig.setting;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.deviceList.OnItemEventListener;

import java.util.ArrayList;
import java.util.LinkedList;

public class RemoteSettingNvrViewPagerAdapter extends PagerAdapter {

    private static final String TAG = "RemoteSettingNvrViewPagerAdapter";

    /**
     * Holds views removed by destroyItem; instantiateItem takes them from the front.
     */
    private LinkedList<RemoteSettingNvrMainItemView> mViewCache = new LinkedList<>();

    private ArrayList<RemoteSettingNvrPagerBean> mBeans = new ArrayList<>();

    private String mDeviceTypeString;

    /**
     * Passed to every page on bind but used only by pages in loading mode.
     */
    private int mCurrentHeight;

    public RemoteSettingNvrViewPagerAdapter(String deviceTypeString) {
        mDeviceTypeString = deviceTypeString;
    }

    /**
     * Stored as the view's tag so a reused view can recover its holder without another lookup.
     */
    private static class RemoteSettingNvrViewPagerHolder {
        private RemoteSettingNvrMainItemView mView;

        private RemoteSettingNvrViewPagerHolder(RemoteSettingNvrMainItemView view) {
            this.mView = view;
        }

        private void notifyData(RemoteSettingNvrPagerBean bean, int currentHeight) {
            mView.notifyView(bean, currentHeight);
        }

        private void setRecyclerViewListener(OnItemEventListener eventListener) {
            mView.setRecyclerViewListener(eventListener);
        }

        private void setRetryButtonListener(RemoteSettingNvrMainItemView.RemoteSettingNvrMainItemViewDelegate listener) {
            mView.setListener(listener);
        }

    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RemoteSettingNvrPagerBean bean = mBeans.get(position);
        RemoteSettingNvrMainItemView view;
        RemoteSettingNvrViewPagerHolder holder;
        if (mViewCache.size() == 0) {
            view = new RemoteSettingNvrMainItemView(container.getContext(), mDeviceTypeString);
            holder = new RemoteSettingNvrViewPagerHolder(view);
            view.setTag(holder);
        } else {
            view = mViewCache.removeFirst();
            holder = (RemoteSettingNvrViewPagerHolder) view.getTag();
        }
        // The view id becomes the page position.
        view.setId(position);
        holder.notifyData(bean, mCurrentHeight);
        // Both listeners are rebound on each instantiate, so a recycled view does not keep the
        // previous page's listeners.
        holder.setRecyclerViewListener(bean.getEventListener());
        holder.setRetryButtonListener(bean.getRetryButtonListener());
        container.addView(view);

        Log.d(TAG, "instantiateItem: position = " + position);

        return view;
    }

    /**
     * The position must be in range, otherwise this overload and the next throw
     * IndexOutOfBoundsException.
     */
    public void notifyItemByIndex(int position, int mode, ArrayList<Viewable> list) {
        mBeans.get(position).setMode(mode);
        mBeans.get(position).setItemList(list);
        notifyDataSetChanged();
    }

    public void notifyItemByIndex(int position) {
        mBeans.get(position).setMode(RemoteSettingNvrPagerBean.LOAD_SUCCESSFULLY_MODE);
        notifyDataSetChanged();
    }

    /**
     * Unlike the other overloads, any exception here, such as a bad position, is printed and
     * ignored.
     */
    public void notifyItemByIndex(int position, int mode) {
        try {
            mBeans.get(position).setMode(mode);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks only the direct neighbours as clean and does not notify. For example, position 0 of 3
     * cleans only index 1, and the change appears at the next notifyDataSetChanged.
     */
    public void clearOtherPager(int position) {
        if (position - 1 >= 0) {
            mBeans.get(position - 1).setMode(RemoteSettingNvrPagerBean.CLEAN_MODE);
        }
        if (mBeans.size() > position + 1) {
            mBeans.get(position + 1).setMode(RemoteSettingNvrPagerBean.CLEAN_MODE);
        }
    }

    @Override
    public int getCount() {
        return mBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        mViewCache.add((RemoteSettingNvrMainItemView) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public int getCurrentHeight() {
        return mCurrentHeight;
    }

    /**
     * Returns the live list, so changes the caller makes act on the adapter directly.
     */
    public ArrayList<RemoteSettingNvrPagerBean> getData() {
        return mBeans;
    }

    public void setCurrentHeight(int currentHeight) {
        this.mCurrentHeight = currentHeight;
    }

    /**
     * Replaces the list without notifying; the caller must call notifyDataSetChanged for ViewPager
     * to see the change.
     */
    public void setData(ArrayList<RemoteSettingNvrPagerBean> beans) {
        mBeans = beans;
    }
}
