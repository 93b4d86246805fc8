/*
 * A single selectable row with a title and a mark view; the state flag records selection and the
 * mark shows it. A click always leaves the row selected, then notifies its delegate, which lets
 * the owning group report the choice and clear the other rows. setState and setTitleMarkVisibility
 * change the flag and the mark separately, so callers must set both to keep them in step, as
 * RemoteDisplayAdvanceBaseItem does.
 */
package com.android.bc.remoteConfig.display;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;

public class RemoteDisplayAdvanceItem extends LinearLayout {

    private LinearLayout itemLayout;
    private TextView title;
    private View titleMark;

    public final static boolean selected = true;
    public final static boolean noSelected = false;
    private boolean state = false;

    public interface DisplayAdvanceItemDelegate {
        void doSomethingOnClicked();

        void clearOtherItem(RemoteDisplayAdvanceItem initem);
    }

    public DisplayAdvanceItemDelegate delegate;

    public RemoteDisplayAdvanceItem(Context context) {
        super(context);
        initView(LayoutInflater.from(context)
                .inflate(R.layout.remote_config_display_advnaced_item, this, true));
    }

    public RemoteDisplayAdvanceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(LayoutInflater.from(context)
                .inflate(R.layout.remote_config_display_advnaced_item, this, true));
    }

    public RemoteDisplayAdvanceItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(LayoutInflater.from(context)
                .inflate(R.layout.remote_config_display_advnaced_item, this, true));
    }

    private void initView(View view) {
        itemLayout = view.findViewById(R.id.remote_config_display_advance_item_layout);
        title = view.findViewById(R.id.remote_config_display_advance_item_title);
        titleMark = view.findViewById(R.id.remote_config_display_advance_item_mark);

        // A click only ever sets state to true, never back to false, so tapping a selected row
        // cannot deselect it, and a repeat tap on an already selected row calls the delegate
        // again.
        itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!state) {
                    state = !state;
                }

                // state is always true at this point, so only the null check decides. The delegate
                // runs before the mark update, so clearOtherItem touches only other rows and this
                // row's mark is shown afterwards.
                if (delegate != null && state) {
                    delegate.doSomethingOnClicked();
                    delegate.clearOtherItem(RemoteDisplayAdvanceItem.this);
                }

                setTitleMarkVisibility(state);
            }
        });
    }

    public void setTitle(int title) {
        this.title.setText(title);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * INVISIBLE rather than GONE keeps the mark's space, so the title does not shift when the
     * selection changes.
     */
    public void setTitleMarkVisibility(boolean visibility) {
        if (visibility) {
            titleMark.setVisibility(VISIBLE);
        } else {
            titleMark.setVisibility(INVISIBLE);
        }
    }

    public boolean getState() {
        return state;
    }

    /**
     * Changes only the flag; the mark stays as it is until setTitleMarkVisibility is called.
     */
    public void setState(boolean state) {
        this.state = state;
    }
}
