package com.android.bc.remoteConfig.common;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.RedDotImageView;
import com.android.bc.util.Utility;

public class RemoteItemLayout extends RelativeLayout {

    private static final String TAG = "RemoteItemLayout";

    public static final int REMOTE_CONFIG_DEFAULT_BLANK_ITEM_HEIGHT = 45;

    /**
     * Used as the drawable argument to mean that no left icon is shown.
     */
    public static final int NO_IMAGE_RESOURCES = 0;

    /**
     * select button
     */
    public static final int ITEM_MODE_SEL = 0;

    /**
     * items that have sub-menu items
     */
    public static final int ITEM_MODE_HAS_SUB = 1;

    /**
     * No sub-menu item
     */
    public static final int ITEM_MODE_NO_SUB = 2;

    /**
     * switch toggle
     */
    public static final int ITEM_MODE_TOGGLE = 3;

    /**
     * edit text view
     */
    public static final int ITEM_MODE_EDIT = 4;

    /**
     * Custom right image item
     */
    public static final int ITEM_MODE_CUSTOM_RIGHT_IMAGE = 5;

    /**
     * Items with expand arrows and custom graphics on the right
     */
    public static final int ITEM_MODE_CUSTOM_RIGHT_HAS_SUB = 6;

    /**
     * Values for setDiverMode. They choose which of the top, bottom and normal dividers are drawn.
     */
    public static final int ITEM_DIVER_MODE_TOP = 0;
    public static final int ITEM_DIVER_MODE_CENTER = 1;
    public static final int ITEM_DIVER_MODE_BOTTOM = 2;
    public static final int ITEM_DIVER_MODE_SINGLE = 3;
    public static final int ITEM_DIVER_MODE_NORMAL = 4;

    private LayoutInflater mLayoutInflater;
    private ImageView mMoreView; 
    private View mTopLongDiver;
    private View mTopShortDiver;
    private View mBottomLongDiver;
    private View mBottomShortDiver;
    private View mNormalDiver;

    private RedDotImageView mIconView;

    /**
     * TextView on the left
     */
    private TextView mTextView;
    /**
     * TextView on the right
     */
    private TextView mSelText;
    private TextView mCenterTipText;

    private EditText mEditText;
    private ImageView mSelView;
    private ImageView mToggleButton;
    private ImageView mCustomRightView;
    private LinearLayout mLayout;
    private int mItemMode;
    private int mDiverMode;
    private Object mTag;
    private int mValue;

    /**
     * Implemented by callers that want to react to a click on a toggle row.
     */
    public interface OnToggleItemClickListener{
        
        /**
         * Called when the item is clicked, after the toggle has been switched.
         * @param view the clicked item
         * @param isToggleOn the toggle selection state after switching
         */
        void onItemClick(View view, boolean isToggleOn);
    }
    
    public RemoteItemLayout(Context context) {
        super(context);
        findViews();
    }

    public RemoteItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    public void findViews() {
        mLayoutInflater = LayoutInflater.from(getContext());
        //Add a layout
        RelativeLayout mRelativeLayout = (RelativeLayout) mLayoutInflater.inflate(R.layout.remote_config_base_item, null, false);
        // The row is inflated with a null parent, so the root's XML layout params are ignored;
        // width and height have to be given here. This row is always child 0, which setDefaultMode
        // and setLayoutHeight rely on.
        this.addView(mRelativeLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(com.bc.library.R.dimen.remote_config_item_height)));
        //Find the control
        mLayout = (LinearLayout) mRelativeLayout.findViewById(R.id.remote_base_item_layout);
        mIconView = (RedDotImageView) mRelativeLayout.findViewById(R.id.left_icon_image);
        mEditText = (EditText) mRelativeLayout.findViewById(R.id.remote_base_item_edit);
        mTextView = (TextView) mRelativeLayout.findViewById(R.id.remote_base_item_text_view);
        mCenterTipText = (TextView) mRelativeLayout.findViewById(R.id.center_tip_text);
        mMoreView = (ImageView) mRelativeLayout.findViewById(R.id.remote_base_item_has_sub);
        mToggleButton = (ImageView) mRelativeLayout.findViewById(R.id.remote_base_item_toggle_button);
        mSelView = (ImageView) mRelativeLayout.findViewById(R.id.remote_base_item_sel_button);
        mSelText = (TextView) mRelativeLayout.findViewById(R.id.remote_base_item_sel_text);
        mCustomRightView = (ImageView) mRelativeLayout.findViewById(R.id.remote_base_item_custom_view);
        mTopLongDiver = (View) mRelativeLayout.findViewById(R.id.remote_base_item_top_lone_diver);
        mTopShortDiver = (View) mRelativeLayout.findViewById(R.id.remote_base_item_top_short_diver);
        mBottomLongDiver = (View) mRelativeLayout.findViewById(R.id.remote_base_item_bottom_lone_diver);
        mBottomShortDiver = (View) mRelativeLayout.findViewById(R.id.remote_base_item_bottom_short_diver);
        mNormalDiver = (View) mRelativeLayout.findViewById(R.id.remote_base_item_bottom_normal_diver);
        // mValue is a caller-owned number. No layout code reads it.
        mValue = 0;
        //Default display mode
        setDiverMode(ITEM_DIVER_MODE_SINGLE);
    }

    /**
     * Default configuration schema
     */
    public void setDefaultMode(){
        // Only texts, the hint, the input type and the red dot are reset. Text colours, toggle
        // state, icon and tip visibility, height and divider mode carry over from the last setter.
        // Callers that need a different input type must set it after calling a setter.
        mEditText.setHint("");
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mTextView.setText("");
        mSelText.setText("");
        mCenterTipText.setText("");
        mIconView.setIsHasRedDot(false);
        // Shows the row again in case a caller has hidden child 0.
        getChildAt(0).setVisibility(VISIBLE);
    }

    /**
     * The mode is stored before the switch, so an unknown value is still kept and returned by
     * getItemMode while the child views keep their previous visibility. Each known branch sets all
     * six right-side views, so the mode alone decides what shows.
     */
    public void setItemMode(int mode) {
        this.mItemMode = mode;

        switch (mode) {
            case ITEM_MODE_SEL:
                mMoreView.setVisibility(View.GONE);
                mSelView.setVisibility(View.VISIBLE);
                mEditText.setVisibility(View.GONE);
                mToggleButton.setVisibility(View.GONE);
                mCustomRightView.setVisibility(View.GONE);
                mSelText.setVisibility(View.VISIBLE);
                break;
            case ITEM_MODE_HAS_SUB:
                mMoreView.setVisibility(View.VISIBLE);
                mSelView.setVisibility(View.GONE);
                mEditText.setVisibility(View.GONE);
                mToggleButton.setVisibility(View.GONE);
                mCustomRightView.setVisibility(View.GONE);
                mSelText.setVisibility(View.VISIBLE);
                break;
            case ITEM_MODE_NO_SUB:
                mMoreView.setVisibility(View.GONE);
                mSelView.setVisibility(View.GONE);
                mEditText.setVisibility(View.GONE);
                mToggleButton.setVisibility(View.GONE);
                mCustomRightView.setVisibility(View.GONE);
                mSelText.setVisibility(View.VISIBLE);
                break;
            case ITEM_MODE_TOGGLE:
                mMoreView.setVisibility(View.GONE);
                mSelView.setVisibility(View.GONE);
                mEditText.setVisibility(View.GONE);
                mToggleButton.setVisibility(View.VISIBLE);
                mCustomRightView.setVisibility(View.GONE);
                mSelText.setVisibility(View.GONE);
                break;
            case ITEM_MODE_EDIT:
                mMoreView.setVisibility(View.GONE);
                mSelView.setVisibility(View.GONE);
                mEditText.setVisibility(View.VISIBLE);
                mToggleButton.setVisibility(View.GONE);
                mCustomRightView.setVisibility(View.GONE);
                mSelText.setVisibility(View.GONE);
                break;
            case ITEM_MODE_CUSTOM_RIGHT_IMAGE:
                mMoreView.setVisibility(View.GONE);
                mSelView.setVisibility(View.GONE);
                mEditText.setVisibility(View.GONE);
                mToggleButton.setVisibility(View.GONE);
                mCustomRightView.setVisibility(View.VISIBLE);
                mSelText.setVisibility(View.GONE);
                break;
            // This shows the same views as ITEM_MODE_CUSTOM_RIGHT_IMAGE; the two differ only in
            // the value getItemMode returns.
            case ITEM_MODE_CUSTOM_RIGHT_HAS_SUB:
                mMoreView.setVisibility(View.GONE);
                mSelView.setVisibility(View.GONE);
                mEditText.setVisibility(View.GONE);
                mToggleButton.setVisibility(View.GONE);
                mCustomRightView.setVisibility(View.VISIBLE);
                mSelText.setVisibility(View.GONE);
                break;
            default:
                Log.e(TAG, "(setItemMode) --- item mode is error");
                break;
        }
    }

    /**
     * [Modify the layout of the item - edit mode]
     *
     * @param title
     */
    public void setEditModeWithParams(String title, String info, String hint) {
        //default mode
        this.setDefaultMode();
        //left image
        this.setLeftIconVisibility(View.GONE);
        //Set item mode
        this.setItemMode(RemoteItemLayout.ITEM_MODE_EDIT);
        //Set title text
        this.mTextView.setText(title);
        //set info
        this.mEditText.setText(info);
        this.mEditText.setHint(hint);
        //Set height 50dp
        RemoteItemLayout.setLayoutHeight(this, (int) Utility.dip2px(50.0f));
        //Set cursor position
        mEditText.setSelection(mEditText.getText().length());
    }

    /**
     * [Modify the layout of the item - edit mode]
     *
     * @param info
     */
    public void setEditModeWithParams(int drawable, String title, String info, String hint) {
        //default mode
        this.setDefaultMode();
        // Android resource IDs are never 0, so 0 (NO_IMAGE_RESOURCES) means no icon. The icon is
        // then made INVISIBLE so the title stays aligned with rows that have one.
        if (drawable != NO_IMAGE_RESOURCES) {
            Log.d(TAG, "(setHasSubModeWithParams) --- ");
            this.setLeftIconVisibility(View.VISIBLE);
            this.mIconView.setImageResource(drawable);
        } else {
            //Hide the left image but keep its space
            this.setLeftIconVisibility(View.INVISIBLE);
        }
        //Set item mode
        this.setItemMode(RemoteItemLayout.ITEM_MODE_EDIT);
        //Set title text
        this.mTextView.setText(title);
        //set info
        this.mEditText.setText(info);
        this.mEditText.setHint(hint);
        //Set height 50dp
        RemoteItemLayout.setLayoutHeight(this, (int) Utility.dip2px(50.0f));
        //Set cursor position
        mEditText.setSelection(mEditText.getText().length());
    }

    /**
     * [Modify the layout of the item - item has an arrow]
     *
     * @param title
     */
    public void setHasSubModeWithParams(String title, String info) {
        //default mode
        this.setDefaultMode();
        //Set item mode
        this.setItemMode(RemoteItemLayout.ITEM_MODE_HAS_SUB);
        //left image
        this.setLeftIconVisibility(View.GONE);
        // The center tip is not hidden here. setDefaultMode clears its text but keeps its
        // visibility from the last use.
        this.mTextView.setText(title);
        this.mSelText.setText(info);
        //Set height 50dp
        RemoteItemLayout.setLayoutHeight(this, (int) Utility.dip2px(50.0f));
    }
    
    /**
     * [Modify the layout of the item - item has an arrow]
     *
     * @param title
     */
    public void setHasSubModeWithParams(int drawable, String title, String prompt, String info) {
        //default mode
        this.setDefaultMode();
        //Set item mode
        this.setItemMode(RemoteItemLayout.ITEM_MODE_HAS_SUB);
        //Title
        this.mTextView.setText(title);
        //Set value information
        this.mSelText.setText(info);
        if (drawable != NO_IMAGE_RESOURCES) {
            Log.d(TAG, "(setHasSubModeWithParams) --- ");
            this.setLeftIconVisibility(View.VISIBLE);
            this.mIconView.setImageResource(drawable);
        } else {
            //Hide the left image but keep its space
            this.setLeftIconVisibility(View.INVISIBLE);
        }
        //Prompt message
        if (prompt != null) {
            //Settings are 60dp
            RemoteItemLayout.setLayoutHeight(this, (int) Utility.dip2px(60.0f));
            this.mCenterTipText.setVisibility(View.VISIBLE);
            this.mCenterTipText.setText(prompt);
        } else {
            //If the prompt message is empty, the height is set to 50dp and the prompt box disappears.
            RemoteItemLayout.setLayoutHeight(this, (int) Utility.dip2px(50.0f));
            this.mCenterTipText.setVisibility(View.GONE);
        }
    }
    
    /**
     * [Modify the layout of the item - item has an arrow]
     *
     * @param title
     */
    public void setHasSubModeWithParams(String title, String prompt, String info) {
        // default mode
        this.setDefaultMode();
        // Set item mode
        this.setItemMode(RemoteItemLayout.ITEM_MODE_HAS_SUB);
        // setting titles
        this.mTextView.setText(title);
        //set value information
        this.mSelText.setText(info);
        this.setLeftIconVisibility(View.GONE);
        if (prompt != null) {
            //Settings are 60dp
            RemoteItemLayout.setLayoutHeight(this, (int)Utility.dip2px(60.0f));
            this.mCenterTipText.setVisibility(View.VISIBLE);
            this.mCenterTipText.setText(prompt);
        } else {
            //If the prompt message is empty, the height is set to 50dp and the prompt box disappears.
            RemoteItemLayout.setLayoutHeight(this, (int)Utility.dip2px(50.0f));
            this.mCenterTipText.setVisibility(View.GONE);
        }
    }

    /**
     * Resizes child 0, the row inflated in findViews, not the view passed in. The view must be a
     * RelativeLayout with at least one child, or the cast or the child lookup fails. New params
     * replace the old ones, so any rules or margins on that child are dropped and only full width
     * and the given pixel height remain.
     */
    public static void setLayoutHeight(View view, int height) {
        RelativeLayout r = (RelativeLayout) view;
        View r2 = r.getChildAt(0);
        r2.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * [Modify the layout of the item - SEL mode]
     *
     * @param title
     * @param select Whether to select
     */
    public void setSelModeWithParams(String title, Boolean select) {

        // A null select logs and returns before anything is reset, so the row keeps its previous
        // mode and texts. This setter never sets the height either.
        if (null == select) {
            Log.e(TAG, "(seSelModeWithParams) --- is null");
            return;
        }
        //default mode
        this.setDefaultMode();
        this.setLeftIconVisibility(View.GONE);
        //Set item mode
        this.setItemMode(RemoteItemLayout.ITEM_MODE_SEL);
        //Title
        this.mTextView.setText(title);
        //Selection status
        if (select) {
            this.getSelView().setVisibility(View.VISIBLE);
        } else {
            this.getSelView().setVisibility(View.GONE);
        }
    }

    /**
     * [Modify the layout of the item - toggle switch mode]
     *
     * @param title
     * @param checked
     */
    public void setCheckModeWithParams(String title, Boolean checked) {
        //default mode
        this.setDefaultMode();
        //Set item mode
        this.setItemMode(RemoteItemLayout.ITEM_MODE_TOGGLE);
        //Title
        this.mTextView.setText(title);
        //Selection status
        if (checked) {
            this.mToggleButton.setSelected(true);
        } else {
            this.mToggleButton.setSelected(false);
        }
        this.setLeftIconVisibility(View.GONE);
        // Modify height
        RemoteItemLayout.setLayoutHeight(this, (int)Utility.dip2px(50.0f));
    }

    /**
     * [Modify the layout of the item - toggle switch mode]
     *
     * @param title
     * @param checked
     */
    public void setCheckModeWithParams(int drawable, String title, String prompt, Boolean checked) {
        //default mode
        this.setDefaultMode();
        //Set item mode
        this.setItemMode(RemoteItemLayout.ITEM_MODE_TOGGLE);
        //Title
        this.mTextView.setText(title);
        if (drawable != NO_IMAGE_RESOURCES) {
            this.setLeftIconVisibility(View.VISIBLE);
            this.mIconView.setImageResource(drawable);
        } else {
            //Hide the left image but keep its space
            this.setLeftIconVisibility(View.INVISIBLE);
        }
        //Selection status
        if (checked) {
            this.mToggleButton.setSelected(true);
        } else {
            this.mToggleButton.setSelected(false);
        }
        //prompt information
        if (null != prompt) {
            this.mCenterTipText.setVisibility(View.VISIBLE);
            this.mCenterTipText.setText(prompt);
            //60dp
            RemoteItemLayout.setLayoutHeight(this, (int)Utility.dip2px(60.0f));
        } else {
            //50dp
            RemoteItemLayout.setLayoutHeight(this, (int)Utility.dip2px(50.0f));
            this.mCenterTipText.setVisibility(View.GONE);
        }
    }
    
    /**
     * [Modify the layout of the item - toggle switch mode]
     * @param title
     * @param checked
     */
    public void setCheckModeWithParams(String title, String prompt, Boolean checked) {
        //default mode
        this.setDefaultMode();
        //Set item mode
        this.setItemMode(RemoteItemLayout.ITEM_MODE_TOGGLE);
        //Title
        this.mTextView.setText(title);
        this.setLeftIconVisibility(View.GONE);
        //Selection status
        if (checked) {
            this.mToggleButton.setSelected(true);
        } else {
            this.mToggleButton.setSelected(false);
        }
        // prompt information
        if (null != prompt) {
            this.mCenterTipText.setVisibility(View.VISIBLE);
            this.mCenterTipText.setText(prompt);
            // 60dp
            RemoteItemLayout.setLayoutHeight(this, (int)Utility.dip2px(60.0f));
        } else {//50dp
            RemoteItemLayout.setLayoutHeight(this, (int)Utility.dip2px(50.0f));
            this.mCenterTipText.setVisibility(View.GONE);
        }
    }
    
    /**
     * @description [Set custom right mode images-items have no arrows]
     * @param title  title
     * @param prompt Tip
     * @param resID The image ID on the right, set to 0 not to show
     */
    public void setCustomImageModeWithParams(int drawable, String title, String prompt, int resID) {
        //default mode
        this.setDefaultMode();
        //Set item mode
        this.setItemMode(RemoteItemLayout.ITEM_MODE_NO_SUB);
        this.mTextView.setText(title);

        /**
         * Settings do not arrow and custom images
         */
        if (resID == 0) {
            this.mCustomRightView.setVisibility(View.GONE);
        } else {
            this.mCustomRightView.setVisibility(View.VISIBLE);
            this.mCustomRightView.setImageResource(resID);
        }
        // mSelView stays hidden in ITEM_MODE_NO_SUB. This only sets its image.
        this.mSelView.setImageResource(resID);

        if (drawable != NO_IMAGE_RESOURCES) {
            this.setLeftIconVisibility(View.VISIBLE);
            this.mIconView.setImageResource(drawable);
        } else {
            //Hide the left image but keep its space
            this.setLeftIconVisibility(View.INVISIBLE);
        }

        if (prompt != null) {
            this.mCenterTipText.setVisibility(View.VISIBLE);
            this.mCenterTipText.setText(prompt);
            RemoteItemLayout.setLayoutHeight(this, (int)Utility.dip2px(60.0f));
        } else {
            RemoteItemLayout.setLayoutHeight(this, (int)Utility.dip2px(50.0f));
            this.mCenterTipText.setVisibility(View.GONE);
        }

    }
    
    /**@description [Set custom right mode images-items have no arrows]
     * 
     * @param title  title
     * @param prompt tip to text
     * @param resID Image resource ID on the right, set to 0 not to show
     */
    public void setCustomImageModeWithParams(String title, String prompt, int resID) {
        //default mode
        this.setDefaultMode();
        /**
         * Custom right image
         */
        if (resID == 0) {
            // Here the mode is set before hiding the view, and in the other branch the mode also
            // shows the view. So both orders give the same result in this method.
            this.setItemMode(RemoteItemLayout.ITEM_MODE_NO_SUB);
            this.mCustomRightView.setVisibility(View.GONE);
        } else {
            this.mCustomRightView.setVisibility(View.VISIBLE);
            this.setItemMode(RemoteItemLayout.ITEM_MODE_CUSTOM_RIGHT_IMAGE);
            this.mCustomRightView.setImageResource(resID);
        }

        this.mTextView.setText(title);
        this.mSelView.setImageResource(resID);
        //The left figure is not displayed in the default situation
        this.setLeftIconVisibility(View.GONE);
        if (prompt != null) {
            this.mCenterTipText.setVisibility(View.VISIBLE);
            this.mCenterTipText.setText(prompt);
            RemoteItemLayout.setLayoutHeight(this, (int)Utility.dip2px(60.0f));
        } else {
            RemoteItemLayout.setLayoutHeight(this, (int)Utility.dip2px(50.0f));
            this.mCenterTipText.setVisibility(View.GONE);
        }
    }
    
    /**
     * @description [Custom right mode picture-the items with arrows]
     * @param title  title
     * @param prompt prompt text
     * @param resID The image resource ID on the right, set to 0 not to show
     */
    public void setCustomHasSubModeWithParams(int drawable, String title, String prompt, int resID) {
        
        //default mode
        this.setDefaultMode();
        //Custom right image
        if (resID == 0) {
            // resID 0 falls back to the plain arrow mode. Any other ID switches to the custom
            // image mode, which hides the arrow.
            this.setItemMode(RemoteItemLayout.ITEM_MODE_HAS_SUB);
            this.mCustomRightView.setVisibility(View.GONE);
        } else {
            this.mCustomRightView.setVisibility(View.VISIBLE);
            this.setItemMode(RemoteItemLayout.ITEM_MODE_CUSTOM_RIGHT_HAS_SUB);
            this.mCustomRightView.setImageResource(resID);
        }

        this.mTextView.setText(title);
        this.mSelView.setImageResource(resID);

        if (drawable != NO_IMAGE_RESOURCES) {
            this.setLeftIconVisibility(View.VISIBLE);
            this.mIconView.setImageResource(drawable);
        } else {
            //Hide the left image but keep its space
            this.setLeftIconVisibility(View.INVISIBLE);
        }

        if (prompt != null) {
            this.mCenterTipText.setVisibility(View.VISIBLE);
            this.mCenterTipText.setText(prompt);
            RemoteItemLayout.setLayoutHeight(this, (int)Utility.dip2px(60.0f));
        } else {
            RemoteItemLayout.setLayoutHeight(this,(int) Utility.dip2px(50.0f));
            this.mCenterTipText.setVisibility(View.GONE);
        }
    }

    /**
     * @description [Modify the layout of the item-system information mode-item has no arrows]
     * @param title  Title
     * @param content content
     */
    public void setSysInfoModeWithParams(String title, String content) {
        //default mode
        this.setDefaultMode();
        //Set item mode
        this.setItemMode(RemoteItemLayout.ITEM_MODE_NO_SUB);
        // GONE rather than INVISIBLE, so the title moves to the left edge and the divider uses the
        // smaller margin.
        this.setLeftIconVisibility(View.GONE);
        // Modify the color of value information
        this.mSelText.setTextColor(Utility.getIsNightMode()?0xFF999999:0xFF919191);
        //title 
        this.mTextView.setText(title);
        // value information
        this.mSelText.setText(content);
        // The tip is hidden explicitly, since this setter has no prompt and the previous use may
        // have shown it.
        this.mCenterTipText.setVisibility(View.GONE);
        // modify height
        RemoteItemLayout.setLayoutHeight(this, (int)Utility.dip2px(50.0f));
    }

    /**
     * @description [Modify the layout of the item-system information mode-item has no arrows]
     * @param title  title
     * @param prompt tip
     * @param content content
     */
    public void setSysInfoModeWithParams(String title, String prompt, String content) {
        //default mode
        this.setDefaultMode();
        //Set item mode
        this.setItemMode(RemoteItemLayout.ITEM_MODE_NO_SUB);
        this.setLeftIconVisibility(View.GONE);
        this.mSelText.setTextColor(Utility.getIsNightMode()?0xFF999999:0xFF919191);
        // The tip colour also persists across later setters.
        this.mCenterTipText.setTextColor(Utility.getIsNightMode()?0xFF999999:0xFF919191);
        this.mTextView.setText(title);
        this.mSelText.setText(content);
        //If there is a prompt message, the height is set to 60dp, otherwise the height is set to 50dp.
        if (prompt != null) {
            this.mCenterTipText.setVisibility(View.VISIBLE);
            this.mCenterTipText.setText(prompt);
            RemoteItemLayout.setLayoutHeight(this, (int)Utility.dip2px(60.0f));
        } else {
            RemoteItemLayout.setLayoutHeight(this, (int)Utility.dip2px(50.0f));
            this.mCenterTipText.setVisibility(View.GONE);
        }
    }

    /**
     * @description [Modify the layout of the item-system information mode-the one that does not have an arrow]
     * @param title    title
     * @param drawable The picture resource ID on the left, 0 hides the left image
     * @param content Information content
     */
    public void setSysInfoModeWithParams(int drawable, String title, String content) {
        //default mode
        this.setDefaultMode();
        //Set item mode
        this.setItemMode(RemoteItemLayout.ITEM_MODE_NO_SUB);

        // 0 hides the icon but keeps its space, matching the other setters that take a drawable.
        if (drawable == NO_IMAGE_RESOURCES) {
            this.setLeftIconVisibility(View.INVISIBLE);
        } else {
            this.setLeftIconVisibility(View.VISIBLE);
            this.mIconView.setImageResource(drawable);
        }
        this.mCenterTipText.setVisibility(View.GONE);
        this.mSelText.setTextColor(Utility.getIsNightMode()?0xFF999999:0xFF919191);
        this.mTextView.setText(title);
        this.mSelText.setText(content);
        // The height is always 50 dp because this setter has no prompt.
        RemoteItemLayout.setLayoutHeight(this,(int)Utility.dip2px(50.0f));
    }

    /**
     * @description [Modify the layout of the item-system information mode-the one that does not have an arrow]
     * @param title    title
     * @param drawable The picture resource ID on the left, 0 hides the left image
     * @param content Information content
     */
    public void setSysInfoModeWithParams(int drawable, String title, String prompt, String content) {
        //default mode
        this.setDefaultMode();
        //Set item mode
        this.setItemMode(RemoteItemLayout.ITEM_MODE_NO_SUB);

        if (drawable == NO_IMAGE_RESOURCES) {
            this.setLeftIconVisibility(View.INVISIBLE);
        } else {
            this.setLeftIconVisibility(View.VISIBLE);
            this.mIconView.setImageResource(drawable);
        }

        this.mSelText.setTextColor(Utility.getIsNightMode()?0xFF999999:0xFF919191);
        this.mCenterTipText.setTextColor(Utility.getIsNightMode()?0xFF999999:0xFF919191);
        this.mTextView.setText(title);
        this.mSelText.setText(content);
        // If there is a prompt message, the height is set to 60dp, otherwise the height is set to 50dp.
        if (null != prompt) {
            this.mCenterTipText.setVisibility(View.VISIBLE);
            this.mCenterTipText.setText(prompt);
            RemoteItemLayout.setLayoutHeight(this,(int)Utility.dip2px(60.0f));
        } else {
            RemoteItemLayout.setLayoutHeight(this,(int)Utility.dip2px(50.0f));
            this.mCenterTipText.setVisibility(View.GONE);
        }
    }

    /**
     * switch the toggle's status
     *
     * @return true--select, false not selected
     */
    public boolean switchToggle() {
        // Returns the state after flipping, so selected becomes unselected and the call returns
        // false.
        mToggleButton.setSelected(!mToggleButton.isSelected());
        return mToggleButton.isSelected();
    }

    public void setIsToggleOn(boolean isOn) {
        mToggleButton.setSelected(isOn);
    }

    public boolean getIsToggleOn() {
        return mToggleButton.isSelected();
    }

    /**
     * This replaces the whole row's click listener. The toggle flips before the callback runs, so
     * isToggleOn is the new state. A null listener only logs, and any listener set earlier stays
     * active.
     */
    public void setOnToggleItemClickListener(OnToggleItemClickListener onToggleItemClickListener) {
        if (onToggleItemClickListener != null) {
            // switchToggle runs first, so the callback always sees the flipped state.
            setOnClickListener(view -> onToggleItemClickListener.onItemClick(view, switchToggle()));
        } else {
            Log.e(this.getClass().getName(), "(setOnToggleItemClickListener) --- onToggleItemClickListener is null");
        }
    }

    /**
     * The redraw is requested right away so the dot appears or disappears without waiting for
     * another change.
     */
    public void setLeftImageRedDot(boolean hasRedDot) {
        mIconView.setIsHasRedDot(hasRedDot);
        mIconView.invalidate();
    }

    public boolean getIsLeftImageHasRedDot() {
        return mIconView.isHasRedDot();
    }

    /**
     * Every branch also moves the bottom short divider's left margin so it lines up with the
     * title. It uses the wider margin while the icon takes space (VISIBLE or INVISIBLE) and the
     * smaller image margin when the icon is GONE. The bottom margin is always 1 px. Values other
     * than these three are ignored and change nothing.
     */
    public void setLeftIconVisibility(int visibility) {
        switch (visibility) {
            case INVISIBLE:
                mIconView.setVisibility(INVISIBLE);
                // Despite the variable name, this edits the bottom short divider. The cast needs
                // that divider's parent to be a LinearLayout.
                LinearLayout.LayoutParams topShortDiverInvisibleLp = (LinearLayout.LayoutParams) mBottomShortDiver.getLayoutParams();
                topShortDiverInvisibleLp.setMargins(getResources().getDimensionPixelSize(com.bc.library.R.dimen.remote_item_margin_left), 0, 0, 1);
                break;
            case VISIBLE:
                mIconView.setVisibility(VISIBLE);
                LinearLayout.LayoutParams bottomShortDiverVisibleLp = (LinearLayout.LayoutParams) mBottomShortDiver.getLayoutParams();
                bottomShortDiverVisibleLp.setMargins(getResources().getDimensionPixelSize(com.bc.library.R.dimen.remote_item_margin_left), 0, 0, 1);
                break;
            case View.GONE:
                mIconView.setVisibility(GONE);
                LinearLayout.LayoutParams topShortDiverGoneLp = (LinearLayout.LayoutParams) mBottomShortDiver.getLayoutParams();
                topShortDiverGoneLp.setMargins(getResources().getDimensionPixelSize(com.bc.library.R.dimen.remote_item_left_image_margin_left), 0, 0, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Each mode decides which of the five dividers shows. TOP draws a long line above and a short
     * one below. CENTER draws only the short line below. BOTTOM draws a long line below. SINGLE
     * draws long lines above and below. NORMAL draws only the normal divider. Unknown modes are
     * stored but change no divider.
     */
    public void setDiverMode(int mode) {

        this.mDiverMode = mode;

        switch (mode) {
            case ITEM_DIVER_MODE_TOP:
                mTopShortDiver.setVisibility(View.GONE);
                mTopLongDiver.setVisibility(View.VISIBLE);
                mBottomShortDiver.setVisibility(View.VISIBLE);
                mBottomLongDiver.setVisibility(View.GONE);
                mNormalDiver.setVisibility(GONE);
                break;
            case ITEM_DIVER_MODE_CENTER:
                mTopShortDiver.setVisibility(View.GONE);
                mTopLongDiver.setVisibility(View.GONE);
                mBottomShortDiver.setVisibility(View.VISIBLE);
                mBottomLongDiver.setVisibility(View.GONE);
                mNormalDiver.setVisibility(GONE);
                break;
            case ITEM_DIVER_MODE_BOTTOM:
                mTopShortDiver.setVisibility(View.GONE);
                mTopLongDiver.setVisibility(View.GONE);
                mBottomShortDiver.setVisibility(View.GONE);
                mBottomLongDiver.setVisibility(View.VISIBLE);
                mNormalDiver.setVisibility(GONE);
                break;
            case ITEM_DIVER_MODE_SINGLE:
                mTopShortDiver.setVisibility(View.GONE);
                mTopLongDiver.setVisibility(View.VISIBLE);
                mBottomShortDiver.setVisibility(View.GONE);
                mBottomLongDiver.setVisibility(View.VISIBLE);
                mNormalDiver.setVisibility(GONE);
                break;
            case ITEM_DIVER_MODE_NORMAL:
                mTopShortDiver.setVisibility(View.GONE);
                mTopLongDiver.setVisibility(View.GONE);
                mBottomShortDiver.setVisibility(View.GONE);
                mBottomLongDiver.setVisibility(View.GONE);
                mNormalDiver.setVisibility(VISIBLE);
                break;
            default:
                Log.e(TAG, "(refreshDiverMode) --- error mode");
                break;
        }
    }

    /**
     * This sets only the text; the cursor position is not moved to the end.
     */
    public void setEditText(String str) {
        mEditText.setText(str);
    }

    public void setSelText(int strId) {
        mSelText.setText(strId);
    }

    public void setSelText(String str) {
        mSelText.setText(str);
    }

    /**
     * This makes the image visible in any item mode. The next setItemMode call may hide it again.
     */
    public void setCustomRightImage(int drawable) {
        mCustomRightView.setVisibility(View.VISIBLE);
        mCustomRightView.setImageResource(drawable);
    }

    public View getBottomLongDiver() {
        return mBottomLongDiver;
    }

    public View getBottomShortDiver() {
        return mBottomShortDiver;
    }

    public TextView getCenterTipText() {
        return mCenterTipText;
    }

    public ImageView getCheckButton() {

        return mToggleButton;

    }

    public ImageView getCustomRightView() {
        return mCustomRightView;
    }

    public int getDiverMode() {
        return mDiverMode;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public ImageView getIconView() {
        return mIconView;
    }

    public int getItemMode() {
        return mItemMode;
    }

    public LinearLayout getLayout() {
        return mLayout;
    }

    public LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    public ImageView getMoreView() {
        return mMoreView;
    }

    public TextView getSelText() {
        return mSelText;
    }

    public ImageView getSelView() {
        return mSelView;
    }

    /**
     * This overrides View's tag with a field of its own, so setTag and getTag on this class read
     * and write mTag only.
     */
    @Override
    public Object getTag() {
        return mTag;
    }

    public TextView getTextView() {
        return mTextView;
    }

    public View getTopLongDiver() {
        return mTopLongDiver;
    }

    public View getTopShortDiver() {
        return mTopShortDiver;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * This swaps only the reference and does not touch the view hierarchy. Later calls to
     * setDiverMode and setLeftIconVisibility act on the view passed in here.
     */
    public void setBottomLongDiver(View bottomLongDiver) {
        this.mBottomLongDiver = bottomLongDiver;
    }

    public void setBottomShortDiver(View bottomShortDiver) {
        this.mBottomShortDiver = bottomShortDiver;
    }

    /**
     * Replaces the reference used by all toggle methods. The toggle inside the inflated row is no
     * longer updated.
     */
    public void setCheckButton(ImageView checkButton) {
        this.mToggleButton = checkButton;
    }

    /**
     * Later icon, red-dot and visibility calls go to this view instead of the inflated one.
     */
    public void setIconView(RedDotImageView iconView) {
        this.mIconView = iconView;
    }

    public void setLayout(LinearLayout layout) {
        this.mLayout = layout;
    }

    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.mLayoutInflater = layoutInflater;
    }

    public void setMoreView(ImageView moreView) {
        this.mMoreView = moreView;
    }

    public void setSelView(ImageView selView) {
        this.mSelView = selView;
    }

    @Override
    public void setTag(Object tag) {
        this.mTag = tag;
    }

    public void setTextView(TextView textView) {
        this.mTextView = textView;
    }

    public void setTopLongDiver(View topLongDiver) {
        this.mTopLongDiver = topLongDiver;
    }

    public void setTopShortDiver(View topShortDiver) {
        this.mTopShortDiver = topShortDiver;
    }

    public void setValue(int value) {
        this.mValue = value;
    }

}
