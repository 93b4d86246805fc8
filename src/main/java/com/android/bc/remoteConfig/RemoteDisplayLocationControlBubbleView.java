/*
 * A picker with six buttons, for the left, middle and right of a top row and of a bottom row, that
 * lets the user place one of two overlays: the name or the date. The constructor that takes flags
 * records which overlay is being edited and where both overlays sit. It selects the edited
 * overlay's button and disables the button the other overlay occupies. Each click clears every
 * selection, selects the tapped button and sends its index to the delegate through the name or the
 * date callback, as chosen by isNamePostion. The delegate must be set before the first click.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.bc.R;

public class RemoteDisplayLocationControlBubbleView extends LinearLayout {

    /**
     * Indices 0–5 are passed to the delegate and accepted by setNamePostion and setDatePostion.
     * initDateView and initNameView compare against the same literal numbers, so renumbering these
     * constants would break the disabling of the occupied slot.
     */
    public static final int LEFT_TOP = 0;
    public static final int TOP = 1;
    public static final int RIGHT_TOP = 2;
    public static final int LEFT_DOWN = 3;
    public static final int DOWN = 4;
    public static final int RIGHT_DOWN = 5;
    private ImageView topButton;
    private ImageView downButton;
    private ImageView leftTopButton;
    private ImageView rightTopButton;
    private ImageView leftDownButton;
    private ImageView rightDownButton;
    /**
     * True sends clicks to setNamePositionData and false sends them to setDatePositionData. The
     * flag also decides which of the two position fields marks the disabled button.
     */
    public boolean isNamePostion;
    /**
     * Both positions are captured once at construction, and clicks never update them. The position
     * of the overlay that is not being edited picks the button to disable.
     */
    public int namePosition;
    public int datePosition;
    /**
     * Receives the chosen index on every click. The listeners dereference it directly, so it must
     * be assigned before the user can tap a button.
     */
    public RemoteDisplayLocationControlBubbleViewDelegate delegate;

    public RemoteDisplayLocationControlBubbleView(Context context, boolean isNamePostion, int namePosition, int datePosition) {
        super(context);

        this.isNamePostion = isNamePostion;
        this.namePosition = namePosition;
        this.datePosition = datePosition;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this layout makes the six buttons its children. initVIew must run next
        // because it fills the button fields that initListener and the selection methods use.
        View view = inflater.inflate(R.layout.remote_config_display_location_control, this, true);
        initVIew(view);
        initListener();

        // For example, editing the name with namePosition 1 and datePosition 5 selects topButton
        // and disables rightDownButton, so the name cannot be moved onto the date's slot.
        if (isNamePostion) {
            setNamePostion(namePosition);
            initNameView();
        } else {
            setDatePostion(datePosition);
            initDateView();
        }
    }

    /**
     * When the date is being edited, this disables the button where the name sits. A namePosition
     * outside 0–5 disables nothing.
     */
    private void initDateView() {
        if (namePosition == 0) {
            leftTopButton.setEnabled(false);
        } else if (namePosition == 1) {
            topButton.setEnabled(false);
        } else if (namePosition == 2) {
            rightTopButton.setEnabled(false);
        } else if (namePosition == 3) {
            leftDownButton.setEnabled(false);
        } else if (namePosition == 4) {
            downButton.setEnabled(false);
        } else if (namePosition == 5) {
            rightDownButton.setEnabled(false);
        }
    }

    /**
     * This mirrors initDateView: when the name is being edited, the date's current slot becomes
     * untappable. A datePosition outside 0–5 leaves every button enabled.
     */
    private void initNameView() {
        if (datePosition == 0) {
            leftTopButton.setEnabled(false);
        } else if (datePosition == 1) {
            topButton.setEnabled(false);
        } else if (datePosition == 2) {
            rightTopButton.setEnabled(false);
        } else if (datePosition == 3) {
            leftDownButton.setEnabled(false);
        } else if (datePosition == 4) {
            downButton.setEnabled(false);
        } else if (datePosition == 5) {
            rightDownButton.setEnabled(false);
        }
    }

    /**
     * With this XML constructor the position fields keep their defaults (false, 0, 0). No button
     * is selected or disabled, and clicks go to setDatePositionData.
     */
    public RemoteDisplayLocationControlBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_config_display_location_control, this, true);
        initVIew(view);
        initListener();
    }

    public RemoteDisplayLocationControlBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_config_display_location_control, this, true);
        initVIew(view);
        initListener();
    }

    private void initListener() {
        leftTopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first leaves exactly one button selected. Because cleanAllSelected has
                // just set this button to false, the toggle on the next line always results in
                // true.
                cleanAllSelected();
                leftTopButton.setSelected(!leftTopButton.isSelected());

                if (isNamePostion) {
                    delegate.setNamePositionData(LEFT_TOP);
                } else {
                    delegate.setDatePositionData(LEFT_TOP);
                }
            }
        });
        topButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanAllSelected();
                topButton.setSelected(!topButton.isSelected());

                if (isNamePostion) {
                    delegate.setNamePositionData(TOP);
                } else {
                    delegate.setDatePositionData(TOP);
                }
            }
        });
        rightTopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanAllSelected();
                rightTopButton.setSelected(!rightTopButton.isSelected());

                if (isNamePostion) {
                    delegate.setNamePositionData(RIGHT_TOP);
                } else {
                    delegate.setDatePositionData(RIGHT_TOP);
                }
            }
        });
        leftDownButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanAllSelected();
                leftDownButton.setSelected(!leftDownButton.isSelected());

                if (isNamePostion) {
                    delegate.setNamePositionData(LEFT_DOWN);
                } else {
                    delegate.setDatePositionData(LEFT_DOWN);
                }
            }
        });
        downButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanAllSelected();
                downButton.setSelected(!downButton.isSelected());

                if (isNamePostion) {
                    delegate.setNamePositionData(DOWN);
                } else {
                    delegate.setDatePositionData(DOWN);
                }
            }
        });
        rightDownButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanAllSelected();
                rightDownButton.setSelected(!rightDownButton.isSelected());

                if (isNamePostion) {
                    delegate.setNamePositionData(RIGHT_DOWN);
                } else {
                    delegate.setDatePositionData(RIGHT_DOWN);
                }
            }
        });
    }
    /**
     * All six ids must resolve in the inflated layout, because every other method calls these
     * fields without a null check.
     */
    private void initVIew(View view) {
        leftTopButton = (ImageView) view.findViewById(R.id.left_top_button);
        topButton = (ImageView) view.findViewById(R.id.top_button);
        rightTopButton = (ImageView) view.findViewById(R.id.right_top_button);
        leftDownButton = (ImageView) view.findViewById(R.id.left_down_button);
        downButton = (ImageView) view.findViewById(R.id.down_button);
        rightDownButton = (ImageView) view.findViewById(R.id.right_down_button);
    }

    /**
     * Clearing happens only inside a matched branch, so an index outside 0–5 keeps the current
     * selection. This updates only the visuals: it neither notifies the delegate nor changes
     * namePosition.
     */
    public void setNamePostion(int position) {
        if (position == LEFT_TOP) {
            cleanAllSelected();
            leftTopButton.setSelected(true);
        } else if (position == TOP) {
            cleanAllSelected();
            topButton.setSelected(true);
        } else if (position == RIGHT_TOP) {
            cleanAllSelected();
            rightTopButton.setSelected(true);
        } else if (position == LEFT_DOWN) {
            cleanAllSelected();
            leftDownButton.setSelected(true);
        } else if (position == DOWN) {
            cleanAllSelected();
            downButton.setSelected(true);
        } else if (position == RIGHT_DOWN) {
            cleanAllSelected();
            rightDownButton.setSelected(true);
        }
    }

    /**
     * This does the same as setNamePostion and differs only in which overlay the caller means. It
     * too leaves datePosition and the delegate untouched.
     */
    public void setDatePostion(int position) {
        if (position == LEFT_TOP) {
            cleanAllSelected();
            leftTopButton.setSelected(true);
        } else if (position == TOP) {
            cleanAllSelected();
            topButton.setSelected(true);
        } else if (position == RIGHT_TOP) {
            cleanAllSelected();
            rightTopButton.setSelected(true);
        } else if (position == LEFT_DOWN) {
            cleanAllSelected();
            leftDownButton.setSelected(true);
        } else if (position == DOWN) {
            cleanAllSelected();
            downButton.setSelected(true);
        } else if (position == RIGHT_DOWN) {
            cleanAllSelected();
            rightDownButton.setSelected(true);
        }
    }

    /**
     * Resetting all six is what keeps the selection single, since each setter and click handler
     * clears before it selects.
     */
    private void cleanAllSelected() {
        leftTopButton.setSelected(false);
        topButton.setSelected(false);
        rightTopButton.setSelected(false);
        leftDownButton.setSelected(false);
        downButton.setSelected(false);
        rightDownButton.setSelected(false);
    }

    /**
     * Each click calls exactly one of these two methods, picked by isNamePostion, with one of the
     * six index constants.
     */
    interface RemoteDisplayLocationControlBubbleViewDelegate {
        void setNamePositionData(int position);

        void setDatePositionData(int position);
    }
}
