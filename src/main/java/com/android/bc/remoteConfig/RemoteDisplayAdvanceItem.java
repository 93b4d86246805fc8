/*
 * A selectable row view that inflates its own layout and shows a title plus a mark. Tapping the
 * row sets the item's state to true. When a delegate is set, the tap then calls
 * doSomethingOnClicked and after that clearOtherItem with this item. Last, it shows the mark. The
 * delegate is the only way a parent grouping several items learns of the click. setState changes
 * only the flag, so callers pair it with setTitleMarkVisibility to keep the mark in step.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;

public class RemoteDisplayAdvanceItem extends LinearLayout {

    /**
     * Named values for the state flag; true means selected.
     */
    public static final boolean selected = true;
    public static final boolean noSelected = false;

    private LinearLayout itemLayout;
    private TextView title;
    private View titleMark;

    /**
     * Assigned by the owner after construction; while null, a click only updates the state and the
     * mark.
     */
    public DisplayAdvanceItemDelegate delegate;

    /**
     * Starts unselected; only a click or setState changes it.
     */
    private boolean state = RemoteDisplayAdvanceItem.noSelected;

    /**
     * Each of the three constructors inflates the same layout attached to this view, so they
     * differ only in the superclass constructor they call.
     */
    public RemoteDisplayAdvanceItem(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_config_display_advnaced_item, this, true);
        initView(view);
    }

    public RemoteDisplayAdvanceItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_config_display_advnaced_item, this, true);
        initView(view);
    }

    public RemoteDisplayAdvanceItem(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_config_display_advnaced_item, this, true);
        initView(view);
    }

    /**
     * Must run after inflation, because it looks up the child views in the inflated layout before
     * installing the click handler.
     */
    private void initView(View view) {
        itemLayout = view.findViewById(R.id.remote_config_display_advance_item_layout);
        title = view.findViewById(R.id.remote_config_display_advance_item_title);
        titleMark = view.findViewById(R.id.remote_config_display_advance_item_mark);

        itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only ever moves the state from false to true, so clicking an already
                // selected item leaves it true and the delegate fires again.
                if(!state) {
                    state = !state;
                }
                // state is true here on every path, so the check reduces to the delegate being
                // set; doSomethingOnClicked always runs before clearOtherItem.
                if (delegate != null && state) {
                    delegate.doSomethingOnClicked();
                    delegate.clearOtherItem(RemoteDisplayAdvanceItem.this);
                }
                // The mark is shown after the delegate calls, so whatever the delegate does to
                // other items happens first.
                setTitleMarkVisibility(state);
            }
        });
    }

    public void setTitle(int titleRes) {
        title.setText(titleRes);
    }

    public void setTitle(String titleStr) {
        title.setText(titleStr);
    }

    /**
     * INVISIBLE rather than GONE keeps the mark's space, so the title does not shift when
     * selection changes.
     */
    public void setTitleMarkVisibility(boolean isVisible) {
        if (isVisible) {
            titleMark.setVisibility(View.VISIBLE);
        } else {
            titleMark.setVisibility(View.INVISIBLE);
        }
    }

    public boolean getState() {
        return state;
    }

    /**
     * Updates only the flag; the mark's visibility is left as it was.
     */
    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Callback supplied by the parent; clearOtherItem receives the item that was clicked.
     */
    public interface DisplayAdvanceItemDelegate {
        void doSomethingOnClicked();
        void clearOtherItem(RemoteDisplayAdvanceItem currentItem);
    }

}
