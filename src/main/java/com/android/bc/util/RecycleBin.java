/*
 * Pools reusable objects that are keyed by string identifiers. Bins handed out sit in the
 * available list, while recycled bins sit on a scrap stack with a map from identifier to bin.
 * makeBin first reuses a scrap bin with the same identifier unchanged. Once the pool holds at
 * least CORE_ITEM_NUM bins it takes the most recently scrapped bin, resetting it through
 * onRecycled and setIdentifier; below that it asks the creator for a new one.
 */
package com.android.bc.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class RecycleBin<T extends RecycleBin.IRecyclable> {


    private final int CORE_ITEM_NUM = 16;
    private final ArrayList<T> mAvailableBins = new ArrayList<>();
    private final Stack<T>     mScrapBins     = new Stack<>();
    private final Map<String, T> mScrapBinsMap = new HashMap<>();
    private final RecycleBin.ICreator<T> mCreator;

    public RecycleBin(ICreator<T> creator) {
        mCreator = creator;
    }

    private T getScrapBin(final String identifier) {
        if (mScrapBins.empty() || mScrapBinsMap.isEmpty()) {
            return null;
        }
        final T scrapBin = mScrapBinsMap.get(identifier);
        if (scrapBin != null) {
            mScrapBinsMap.remove(identifier);
            mScrapBins.remove(scrapBin);
            return scrapBin;
        }

        // Below 16 bins in total the pool grows rather than reusing: with 10 available and 5
        // scrapped, 15 < 16, so null is returned and makeBin creates a bin.
        if ((mScrapBins.size() + mAvailableBins.size()) < CORE_ITEM_NUM) {
            return null;
        }

        // The popped bin's map key is found by identity, so that no map entry points at a bin that
        // is no longer in the stack.
        final T pop = mScrapBins.pop();
        Set<String> keySet = mScrapBinsMap.keySet();
        for (String key : keySet) {
            if (pop == mScrapBinsMap.get(key)) {
                mScrapBinsMap.remove(key);
                break;
            }
        }

        return pop;
    }

    private void addScrapBin(final T data) {
        mScrapBins.push(data);
        // The map keeps only the latest bin per identifier, while the stack keeps every scrapped
        // bin.
        mScrapBinsMap.put(data.getIdentifier(), data);
    }

    private void addAvailableBin(final T data) {
        mAvailableBins.add(data);
    }

    public T getAvailableBinWithIdentifier(String identifier) {
        for (T data : mAvailableBins) {
            if (identifier.equals(data.getIdentifier())) {
                return data;
            }
        }
        return null;
    }

    /**
     * Only a bin currently in the available list moves to scrap, so recycling it twice adds it
     * once.
     */
    public void recycleBin(T bin) {
        if (mAvailableBins.contains(bin)) {
            addScrapBin(bin);
            mAvailableBins.remove(bin);
        }
    }

    public void recycleAllAvailableBins() {
        for (T bin : mAvailableBins) {
            addScrapBin(bin);
        }
        mAvailableBins.clear();
    }

    public T makeBin(String identifier) {
        T target = getScrapBin(identifier);
        if (null == target) {
            target = mCreator.createBin();
        }
        // A bin reused under its own identifier skips onRecycled and keeps its state. Any other
        // bin is reset before it is renamed.
        if (!target.getIdentifier().equals(identifier)) {
            target.onRecycled();
            target.setIdentifier(identifier);
        }
        addAvailableBin(target);
        return target;
    }

    /**
     * Returns the live list, so callers' changes alter the pool itself.
     */
    public List<T> getAvailableBins() {
        return mAvailableBins;
    }

    public interface IRecyclable {
        void   setIdentifier(String identifier);
        String getIdentifier();

        void   onRecycled();
    }

    public interface ICreator<T> {
        T createBin();
    }
}
