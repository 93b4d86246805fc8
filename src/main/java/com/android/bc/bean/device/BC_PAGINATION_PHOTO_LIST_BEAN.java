/*
 * Wraps one page of a paged photo search result stored in a native structure. The accessors read
 * and write the wrapped origin directly. getPhotoItems turns the first num entries of the item
 * array into AlbumPhoto objects, and getIsFinish reports the end-of-results flag.
 */
package com.android.bc.bean.device;

import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.jna.BC_PAGINATION_PHOTO_ITEM;
import com.android.bc.jna.BC_PAGINATION_PHOTO_LIST;
import com.android.bc.player.photo.AlbumPhoto;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The bean of {@link com.android.bc.jna.BC_PAGINATION_PHOTO_LIST}
 */
public class BC_PAGINATION_PHOTO_LIST_BEAN extends StructureBean<BC_PAGINATION_PHOTO_LIST> {
    public BC_PAGINATION_PHOTO_LIST_BEAN() {
        // The fresh structure is passed through CmdDataCaster.zero before it is wrapped. The other
        // constructor wraps a caller-supplied structure as is.
        this(CmdDataCaster.zero(new BC_PAGINATION_PHOTO_LIST()));
    }

    public BC_PAGINATION_PHOTO_LIST_BEAN(BC_PAGINATION_PHOTO_LIST origin) {
        super(origin);
    }

    public int getChannel() {
        return origin.channel;
    }

    public void setChannel(int channel) {
        origin.channel = channel;
    }

    public int getHandle() {
        return origin.handle;
    }

    public void setHandle(int handle) {
        origin.handle = handle;
    }

    public int getNum() {
        return origin.num;
    }

    public void setNum(int num) {
        origin.num = num;
    }

    public BC_PAGINATION_PHOTO_ITEM[] getItems() {
        return origin.item;
    }

    public void setItems(BC_PAGINATION_PHOTO_ITEM[] items) {
        origin.item = items;
    }

    /**
     * Only a finish value of exactly 1 reads as true. Every other value, such as 0 or 2, reads as
     * false.
     */
    public boolean getIsFinish() {
        return origin.finish == 1;
    }

    public List<AlbumPhoto> getPhotoItems() {
        List<AlbumPhoto> photos = new ArrayList<>();
        // The loop is bounded by num rather than by item's length, so num must not exceed
        // origin.item.length. A num of 0 gives an empty list.
        for (int i = 0; i < getNum(); i++) {
            BC_PAGINATION_PHOTO_ITEM photo = origin.item[i];
            // Each item's time, original and thumbnail fields are wrapped in new beans to build
            // one AlbumPhoto. A result list of size num comes back on every call.
            photos.add(new AlbumPhoto(new BC_TIME_BEAN(photo.time),
                    new BC_PAGINATION_PHOTO_INFO_BEAN(photo.original),
                    new BC_PAGINATION_PHOTO_INFO_BEAN(photo.thumbnail)));
        }
        return photos;
    }
}
