/*
 * Gives typed access to the views of the item_time_lapse_task_detail_by_date layout. The layout
 * has a LinearLayout root holding a GridLayout, six TimeLapseTaskDetailByDateImageView views, a
 * CardView and a TextView. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up all nine children by id and builds the binding only when every one is found; otherwise
 * it throws. The constructor is private and only bind calls it, so every public field of an
 * instance is non-null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.timelapsenew.view.TimeLapseTaskDetailByDateImageView;

public final class ItemTimeLapseTaskDetailByDateBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot with its concrete
     * LinearLayout type.
     */
    private final LinearLayout rootView;

    public final GridLayout gridLayoutImage;

    /**
     * The six image views are each looked up from the root by their own id, so bind does not check
     * that they sit inside gridLayoutImage.
     */
    public final TimeLapseTaskDetailByDateImageView imageView1;

    public final TimeLapseTaskDetailByDateImageView imageView2;

    public final TimeLapseTaskDetailByDateImageView imageView3;

    public final TimeLapseTaskDetailByDateImageView imageView4;

    public final TimeLapseTaskDetailByDateImageView imageView5;

    public final TimeLapseTaskDetailByDateImageView imageView6;

    public final CardView timeLapsePhotoAlbumCardItem;

    public final TextView timeLapsePhotoAlbumDateTv;

    /**
     * Private, and bind is the only caller; bind reaches it only after every lookup returned a
     * non-null view.
     */
    private ItemTimeLapseTaskDetailByDateBinding(LinearLayout rootView, GridLayout gridLayoutImage,
            TimeLapseTaskDetailByDateImageView imageView1, TimeLapseTaskDetailByDateImageView imageView2,
            TimeLapseTaskDetailByDateImageView imageView3, TimeLapseTaskDetailByDateImageView imageView4,
            TimeLapseTaskDetailByDateImageView imageView5, TimeLapseTaskDetailByDateImageView imageView6,
            CardView timeLapsePhotoAlbumCardItem, TextView timeLapsePhotoAlbumDateTv) {
        this.rootView = rootView;

        this.gridLayoutImage = gridLayoutImage;

        this.imageView1 = imageView1;

        this.imageView2 = imageView2;

        this.imageView3 = imageView3;

        this.imageView4 = imageView4;

        this.imageView5 = imageView5;

        this.imageView6 = imageView6;

        this.timeLapsePhotoAlbumCardItem = timeLapsePhotoAlbumCardItem;

        this.timeLapsePhotoAlbumDateTv = timeLapsePhotoAlbumDateTv;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent;
     * same as inflate(inflater, null, false).
     */
    public static ItemTimeLapseTaskDetailByDateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTimeLapseTaskDetailByDateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation itself never attaches, and a given parent only supplies layout params for the
        // root. Attaching is done by addView below, so parent must be non-null whenever
        // attachToParent is true.
        View view = inflater.inflate(R.layout.item_time_lapse_task_detail_by_date, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The nested checks run in field order, and each step sets id before its lookup. On the first
     * null, control falls through with id still naming that view. For example, if imageView3 and
     * the card are both absent, the lookup stops at imageView3 and the exception names
     * imageView3's resource. A view found under the right id but of the wrong class fails with
     * ClassCastException at its assignment instead.
     */
    public static ItemTimeLapseTaskDetailByDateBinding bind(View rootView) {
        int id;

        id = R.id.gridLayoutImage;
        GridLayout gridLayoutImage = ViewBindings.findChildViewById(rootView, id);
        if (gridLayoutImage != null) {

            id = R.id.imageView1;
            TimeLapseTaskDetailByDateImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 != null) {

                id = R.id.imageView2;
                TimeLapseTaskDetailByDateImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                if (imageView2 != null) {

                    id = R.id.imageView3;
                    TimeLapseTaskDetailByDateImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
                    if (imageView3 != null) {

                        id = R.id.imageView4;
                        TimeLapseTaskDetailByDateImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
                        if (imageView4 != null) {

                            id = R.id.imageView5;
                            TimeLapseTaskDetailByDateImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
                            if (imageView5 != null) {

                                id = R.id.imageView6;
                                TimeLapseTaskDetailByDateImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
                                if (imageView6 != null) {

                                    id = R.id.time_lapse_photo_album_card_item;
                                    CardView timeLapsePhotoAlbumCardItem = ViewBindings.findChildViewById(rootView, id);
                                    if (timeLapsePhotoAlbumCardItem != null) {

                                        id = R.id.time_lapse_photo_album_date_tv;
                                        TextView timeLapsePhotoAlbumDateTv = ViewBindings.findChildViewById(rootView, id);
                                        if (timeLapsePhotoAlbumDateTv != null) {
                                            // The cast throws ClassCastException when rootView is
                                            // not a LinearLayout, even though all children were
                                            // found.
                                            return new ItemTimeLapseTaskDetailByDateBinding((LinearLayout) rootView,
                                                    gridLayoutImage, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, timeLapsePhotoAlbumCardItem, timeLapsePhotoAlbumDateTv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message, and
        // the failure is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
