/*
 * Builds the player's top bar: a fold button, channel-select button, binocular-mode button,
 * settings button and a channel title, laid over an optional status-bar spacer. Callers must
 * supply channel and state providers with setDatasProvider before updateNavigator, which reads
 * them to choose the title and which buttons to show. Button clicks go to a single OnClickListener
 * with one method per button. When the binocular button becomes visible, a one-time tip popup is
 * scheduled and its shown flag is kept in shared-file storage so it does not return.
 */
package com.android.bc.player;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.ImmersiveEffectUtil;
import com.android.bc.component.RedDotImageView;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

public class BCPlayerNavigatorBar extends FrameLayout {
   private View mContentView = null;
   private IPlayerChannelProvider mChannelProvider = null;
   private IPlayerStateProvider mPlayerStateProvider = null;
   private ImageView mLeftButton = null;
   private View mRightButton = null;
   private View mBinoButton = null;
   private View mSettingsButton = null;
   private TextView mTitleTextView = null;
   private PopupWindow mBinoModePopupWindow;
   /**
    * Last value passed to setSettingsShowRedDot, reported by hasSettingsRedDot.
    */
   private boolean hasRedDot;

   public BCPlayerNavigatorBar(Context context) {
      super(context);
      this.init();
   }

   public BCPlayerNavigatorBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init();
   }

   public BCPlayerNavigatorBar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.init();
   }

   public void setDatasProvider(IPlayerChannelProvider channelsProvider, IPlayerStateProvider statesProvider) {
      this.mChannelProvider = channelsProvider;
      this.mPlayerStateProvider = statesProvider;
   }

   private void init() {
      // The layout is merged into this FrameLayout; mContentView is its inner container, and
      // setVisible toggles that container rather than the bar itself.
      this.mContentView = inflate(this.getContext(), R.layout.player_nav_merge, this).findViewById(R.id.ll_contain);
      View systemStatusHolder = this.mContentView.findViewById(R.id.system_tool_bar_holder);
      // The spacer takes the status bar's height and is shown only when ImmersiveEffectUtil says a
      // holder is needed.
      systemStatusHolder.getLayoutParams().height = ImmersiveEffectUtil.getStatusBarHeight(this.getContext());
      systemStatusHolder.setVisibility(ImmersiveEffectUtil.navigationAddHolder() ? View.VISIBLE : View.GONE);
      this.mLeftButton = this.mContentView.findViewById(R.id.fold_button);
      this.mRightButton = this.mContentView.findViewById(R.id.channel_sel_button);
      this.mBinoButton = this.mContentView.findViewById(R.id.player_bino_button);
      this.mSettingsButton = this.mContentView.findViewById(R.id.fr_player_setting);
      this.mTitleTextView = this.mContentView.findViewById(R.id.player_channel_name);

   }

   /**
    * GONE collapses the container's space, unlike the buttons below, which use INVISIBLE to keep
    * their place.
    */
   public void setVisible(boolean visible) {
      this.mContentView.setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   /**
    * The listener must be non-null: each bound method reference evaluates its receiver here and
    * throws NullPointerException on null.
    */
   public void setOnClickListener(BCPlayerNavigatorBar.OnClickListener listener) {
      this.mLeftButton.setOnClickListener(listener::leftButtonClicked);
      this.mRightButton.setOnClickListener(listener::rightButtonClicked);
      this.mBinoButton.setOnClickListener(listener::binoModeButtonClicked);
      this.mSettingsButton.setOnClickListener(listener::settingButtonClicked);
   }

   public void setSettingsShowRedDot(boolean hasReddot) {
      RedDotImageView imageView = this.findViewById(R.id.im_player_setting);
      this.hasRedDot = hasReddot;
      if (hasReddot) {
         imageView.setImageResource(R.drawable.liveview_doublemode_setting_reddot);
      } else {
         imageView.setImageResource(R.drawable.liveview_setting);
      }

   }

   public void setSettingVisible(boolean visible) {
      if (this.mSettingsButton != null) {
         this.mSettingsButton.setVisibility(visible ? VISIBLE : INVISIBLE);
      }
   }

   public void setBinoModeVisible(boolean visible) {
      if (this.mBinoButton != null) {
         this.mBinoButton.setVisibility(visible ? VISIBLE : INVISIBLE);
         if (visible) {
            // The tip waits one second, and showBinoTip checks again that the button is still
            // visible when it runs.
            this.postDelayed(this::showBinoTip, 1000L);
         }

      }
   }

   public void hideChannelSelectButton() {
      if (this.mRightButton != null) {
         this.mRightButton.setVisibility(INVISIBLE);
      }

   }

   public void updateNavigator() {
      this.updateNavigatorTitle();
      this.updateBinoButtonVisibility();
      // Settings is shown only in live mode and hidden during playback.
      this.setSettingVisible(!this.mPlayerStateProvider.getIsWorkingForPlayback());
   }

   private void updateBinoButtonVisibility() {
      boolean visible = false;
      if (!this.mPlayerStateProvider.getIsWorkingForPlayback()) {
         Device currentDevice = this.mChannelProvider.getCurrentDevice();
         if (currentDevice != null && currentDevice.getIsBinocularDevice()) {
            visible = true;
         }
      }

      this.setBinoModeVisible(visible);
   }

   public void updateNavigatorTitle() {
      // No title is set until the state provider has a player context.
      if (this.mPlayerStateProvider.getPlayerContext() == null) {
         return;
      }
      Channel channel = this.mChannelProvider.getCurrentChannel();
      if (channel == null) {
         this.mTitleTextView.setText(R.string.live_player_cell_no_channel);
      } else {
         Device device = channel.getDevice();
         if (device == null) {
            this.mTitleTextView.setText(R.string.live_player_cell_no_channel);
         } else {
            String title;
            // Example: channel "Door" on a plain multi-channel device "Home" gives "Door(Home)", a
            // binocular device gives "Home-Door", and an IPC device shows its device name only.
            if (device.getIsBinocularDevice()) {
               title = String.format("%s-%s", device.getName(), channel.getName());
            } else if (device.getIsIPCDevice()) {
               title = device.getDeviceName();
            } else {
               title = String.format("%s(%s)", channel.getName(), device.getName());
            }

            this.mTitleTextView.setText(title);
         }

      }
   }

   private void showBinoTip() {
      Context ctx = this.getContext();
      if (ctx != null) {
         // The tip appears at most once; the flag is written right after it is first shown.
         if (!(Boolean)Utility.getShareFileData(ctx, "SHARE_FILE_KEY_IS_PLAYER_BINO_MODE_SHOW", false)) {
            if (this.mBinoButton != null && this.mBinoButton.getVisibility() == VISIBLE) {
               // The popup is built only once, so the arrow offset keeps the button position
               // measured the first time.
               if (this.mBinoModePopupWindow == null) {
                  View v = View.inflate(ctx, R.layout.player_bino_mode_popup_window_layout, null);
                  if (v == null) {
                     return;
                  }

                  int screenWidth = GlobalApplication.getInstance().getScreenWidth();
                  this.mBinoModePopupWindow = new PopupWindow(v, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                  this.mBinoModePopupWindow.setOutsideTouchable(true);
                  View arrow = v.findViewById(R.id.im_arrow);
                  Rect r = new Rect();
                  this.mBinoButton.getGlobalVisibleRect(r);
                  float arrowWidth = Utility.getResDimention(R.dimen.dp_12);
                  // Aligns the arrow's centre with the button's. Example: screen 1080 px, button
                  // centre x 1000, arrow 36 px gives a margin of 1080 - 1000 - 18 = 62, so the
                  // arrow spans 982 to 1018 with centre 1000.
                  int marginEnd = screenWidth - r.centerX() - (int)(arrowWidth / 2.0F);
                  LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)arrow.getLayoutParams();
                  params.width = (int)arrowWidth;
                  params.setMarginEnd(marginEnd);
               }

               // Drops below the bar but shifted up by dp_10 so it overlaps the bar's bottom edge.
               this.mBinoModePopupWindow.showAsDropDown(this, 0, -((int)Utility.getResDimention(R.dimen.dp_10)));
               Utility.setShareFileData(ctx, "SHARE_FILE_KEY_IS_PLAYER_BINO_MODE_SHOW", true);
            }

         }
      }
   }

   /**
    * True while the popup is showing, or when the tip has not been shown yet and the binocular
    * button is visible, meaning showBinoTip would still display it.
    */
   public boolean getBinoTipShouldShowOrIsShowing() {
      if (this.mBinoModePopupWindow != null && this.mBinoModePopupWindow.isShowing()) {
         return true;
      } else {
         Context ctx = this.getContext();
         if (ctx == null) {
            return false;
         } else if ((Boolean)Utility.getShareFileData(ctx, "SHARE_FILE_KEY_IS_PLAYER_BINO_MODE_SHOW", false)) {
            return false;
         } else {
            return this.mBinoButton != null && this.mBinoButton.getVisibility() == VISIBLE;
         }
      }
   }

   /**
    * Has no effect unless the popup exists and is showing at the moment of the call.
    */
   public void setBinoModePopupWindowDismissListener(PopupWindow.OnDismissListener listener) {
      if (this.mBinoModePopupWindow != null && this.mBinoModePopupWindow.isShowing()) {
         this.mBinoModePopupWindow.setOnDismissListener(listener);
      }

   }

   public View getRightButton() {
      return this.mRightButton;
   }

   public boolean hasSettingsRedDot() {
      return hasRedDot;
   }

   public interface OnClickListener {
      void leftButtonClicked(View view);

      void rightButtonClicked(View view);

      void binoModeButtonClicked(View view);

      void settingButtonClicked(View view);
   }
}
