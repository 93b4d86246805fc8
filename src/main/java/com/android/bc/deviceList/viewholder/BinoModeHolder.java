/*
 * Binds one BinoItem to a list row that shows two camera entries side by side, each with a
 * snapshot, a connection icon, a progress animation and a status text, above a shared strip of
 * signal, battery and cloud icons. setData is the only entry point. It stores the item's listener,
 * then fills the network and battery icons, sets both entries' connection states, queues both
 * snapshot loads, and finally calls setStatusView. setStatusView must come last because it reads
 * the visibilities the earlier steps left behind. Taps on either snapshot go to the stored
 * listener with index 0 or 1.
 */
package com.android.bc.deviceList.viewholder;

import android.graphics.Outline;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.DLBatteryView;
import com.android.bc.deviceList.bean.BinoItem;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The ViewHolder of Bi-no device item.
 */
public class BinoModeHolder implements View.OnClickListener, AnimateHolder {

	/**
	 * Views for the item's entry0; a tap on this snapshot reports index 0.
	 */
	private Entry firstEntry;
	/**
	 * Views for the item's entry1; a tap on this snapshot reports index 1.
	 */
	private Entry secondEntry;
	private Icon icon;
	/**
	 * Taken from the most recently bound item; it stays null until setData runs, and onClick does
	 * nothing while it is null.
	 */
	private BinoItem.EventListener listener;

	public BinoModeHolder(View rootView) {
		initView(rootView);
		initListener();
	}

	private void initView(View rootView) {

		firstEntry = new Entry();
		firstEntry.connectIcon = rootView.findViewById(R.id.first_connect_state_icon);
		firstEntry.connectProgress = rootView.findViewById(R.id.first_connect_progress);
		// A null background casts to null, and every later animation step checks for null and
		// skips this entry's spinner.
		firstEntry.animationDrawable = (AnimationDrawable) firstEntry.connectProgress.getBackground();
		firstEntry.snapShot = rootView.findViewById(R.id.first_camera_snapshot);
		firstEntry.connectStatus = rootView.findViewById(R.id.first_connect_status);

		secondEntry = new Entry();
		secondEntry.connectIcon = rootView.findViewById(R.id.second_connect_state_icon);
		secondEntry.connectProgress = rootView.findViewById(R.id.second_connect_progress);
		secondEntry.animationDrawable = (AnimationDrawable) secondEntry.connectProgress.getBackground();
		secondEntry.snapShot = rootView.findViewById(R.id.second_camera_snapshot);
		secondEntry.connectStatus = rootView.findViewById(R.id.second_connect_status);

		icon = new Icon();
		icon.statusLayout = rootView.findViewById(R.id.bino_device_status_layout);
		icon.signalLayout = rootView.findViewById(R.id.bino_signal_layout);
		icon.networkType = rootView.findViewById(R.id.bino_network_type);
		icon.signalStrength = rootView.findViewById(R.id.bino_signal_strength);
		icon.batteryLayout = rootView.findViewById(R.id.bino_battery_layout);
		icon.batteryStatus = rootView.findViewById(R.id.bino_battery_status);
		icon.batteryView = rootView.findViewById(R.id.bino_battery);
		icon.dryBatteryPower = rootView.findViewById(R.id.bino_dry_battery);
		icon.cloudIcon = rootView.findViewById(R.id.bino_cloud);

		// Gives the row rounded corners with a 6 dp radius, converted to pixels. The
		// setClipToOutline call below is what makes the children clip to this shape.
		rootView.setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Utility.dip2px(6));
			}
		});

		rootView.setClipToOutline(true);
	}

	private void initListener() {
		firstEntry.snapShot.setOnClickListener(this);
		secondEntry.snapShot.setOnClickListener(this);
	}

	public void setData(BinoItem data) {
		listener = data.getListener();
		setGoNetworkView(data);
		setDLBatteryView(data);
		setConnectStatus(firstEntry, data.getEntry0());
		setConnectStatus(secondEntry, data.getEntry1());
		firstEntry.snapShot.post(() -> ImageLoader.getInstance()
															.displayImage("file://" + data.getEntry0().snapImagePath,
																		  firstEntry.snapShot,
																		  AbsViewHolder.DISPLAY_IMAGE_OPTION));
		secondEntry.snapShot.post(() -> ImageLoader.getInstance()
															.displayImage("file://" + data.getEntry1().snapImagePath,
																		  secondEntry.snapShot,
																		  AbsViewHolder.DISPLAY_IMAGE_OPTION));
		icon.cloudIcon.setVisibility(data.isShowCloud() ? View.VISIBLE : View.GONE);

		// Must follow every step above, since it only reads the visibilities they set.
		setStatusView();
	}


	@Override
	public void hidePopupWindow() {

	}

	/**
	 * Signal 1 to 5 picks the matching intensity drawable, and any other value, such as 0 or -1,
	 * hides the bars. Network 1 to 3 picks the 2G, 3G or 4G icon, and anything else hides it. Each
	 * view is made visible first so a GONE left by an earlier binding does not persist.
	 */
	private void setGoNetworkView(BinoItem item) {
		icon.signalStrength.setVisibility(View.VISIBLE);
		switch(item.getSignalStrength()) {
			case 1:
				icon.signalStrength.setImageResource(R.drawable.signal_intensity_1);
				break;
			case 2:
				icon.signalStrength.setImageResource(R.drawable.signal_intensity_2);
				break;
			case 3:
				icon.signalStrength.setImageResource(R.drawable.signal_intensity_3);
				break;
			case 4:
				icon.signalStrength.setImageResource(R.drawable.signal_intensity_4);
				break;
			case 5:
				icon.signalStrength.setImageResource(R.drawable.signal_intensity_5);
				break;
			default:
				icon.signalStrength.setVisibility(View.GONE);
		}

		icon.networkType.setVisibility(View.VISIBLE);
		switch(item.getNetworkType()) {
			case 1:
				icon.networkType.setImageResource(R.drawable.mobile_g2);
				break;
			case 2:
				icon.networkType.setImageResource(R.drawable.mobile_g3);
				break;
			case 3:
				icon.networkType.setImageResource(R.drawable.mobile_g4);
				break;
			default:
				icon.networkType.setVisibility(View.GONE);
		}

		// The container hides only when both icons are hidden. For example, signal 3 with network
		// 0 leaves it visible, showing just the bars.
		icon.signalLayout.setVisibility(icon.networkType.getVisibility() == View.GONE &&
												icon.signalStrength.getVisibility() == View.GONE
										? View.GONE
										: View.VISIBLE);
	}


	/**
	 * A chargeable battery uses the percentage gauge plus a charge-source icon. Any other battery
	 * uses a single low or enough power icon. In both modes a negative percentage hides the
	 * battery display.
	 */
	private void setDLBatteryView(BinoItem item) {
		if(item.isChargeableBattery()) {
			if(item.getBatteryPercentage() >= 0) {
				icon.batteryView.setVisibility(View.VISIBLE);
				icon.batteryView.setBatteryPercentage(item.getBatteryPercentage());

				// 0 shows no source, 3 and 4 show the adapter or solar icon without animation, and
				// 5 and 6 show an icon and start the charge animation. Any other value leaves the
				// status icon and the animation as they were.
				switch(item.getBatteryStatus()) {
					case 0:
						icon.batteryStatus.setVisibility(View.GONE);
						icon.batteryView.stopChargingAnimation();
						break;
					case 3:
						icon.batteryStatus.setVisibility(View.VISIBLE);
						icon.batteryStatus.setImageResource(R.drawable.go_devicelist_adapter);
						icon.batteryView.stopChargingAnimation();
						break;
					case 4:
						icon.batteryStatus.setVisibility(View.VISIBLE);
						icon.batteryStatus.setImageResource(R.drawable.go_devicelist_solar);
						icon.batteryView.stopChargingAnimation();
						break;
					case 5:
						icon.batteryStatus.setVisibility(View.VISIBLE);
						icon.batteryStatus.setImageResource(R.drawable.go_devicelist_adapter_ing);
						icon.batteryView.startChargeAnimation();

						break;
					case 6:
						icon.batteryStatus.setVisibility(View.VISIBLE);
						icon.batteryStatus.setImageResource(R.drawable.go_devicelist_solar);
						icon.batteryView.startChargeAnimation();
						break;
				}
			} else {
				icon.batteryView.setVisibility(View.GONE);
				icon.batteryStatus.setVisibility(View.GONE);
			}

			icon.dryBatteryPower.setVisibility(View.GONE);
			// The battery group stays visible if either the gauge or the source icon is showing.
			icon.batteryLayout.setVisibility(icon.batteryStatus.getVisibility() == View.GONE &&
													 icon.batteryView.getVisibility() == View.GONE
											 ? View.GONE
											 : View.VISIBLE);
		} else {
			// The dry-battery icon replaces the whole chargeable group, so that group is hidden
			// unconditionally here.
			icon.batteryLayout.setVisibility(View.GONE);
			if(item.getBatteryPercentage() >= 0) {
				boolean isLowPower = item.isBatteryLowPower();
				icon.dryBatteryPower.setImageResource(
						isLowPower ? R.drawable.device_list_dry_battery_low_power
								   : R.drawable.device_list_dry_battery_enough_power);
				icon.dryBatteryPower.setVisibility(View.VISIBLE);
			} else {
				icon.dryBatteryPower.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Maps one entry's connection state to its icon, spinner and text, checked in order. A
	 * successful open clears everything. Opening shows the spinner. Not-init and password-error
	 * show their own icons with the item's text. Closed, closing or offline show a fixed
	 * "Disconnected" label. Any other state uses the disconnect icon with the item's text.
	 */
	private void setConnectStatus(Entry entry, BinoItem.Entry data) {
		BC_DEVICE_STATE_E connectState = data.connectState;
		String connectText = data.connectText;

		// A missing state is shown the same way as closed: the not-bind icon and a fixed
		// "Disconnected" label.
		if(connectState == null) {
			endAnimation(entry);
			entry.connectIcon.setVisibility(View.VISIBLE);
			entry.connectIcon.setBackgroundResource(R.drawable.liveview_cell_not_bind);
			entry.connectStatus.setVisibility(View.VISIBLE);
			entry.connectStatus.setText(R.string.common_Disconnected);
			return;
		}

		if(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED.equals(connectState)) {
			endAnimation(entry);
			entry.connectIcon.setVisibility(View.GONE);
			entry.connectStatus.setVisibility(View.GONE);
			return;
		}

		if(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING.equals(connectState)) {
			// Acts only while the spinner is stopped, so rebinding during an open neither restarts
			// the animation nor replaces the text. Without an AnimationDrawable this state changes
			// nothing for the entry.
			if(entry.animationDrawable != null && !entry.animationDrawable.isRunning()) {
				entry.connectIcon.setVisibility(View.GONE);
				entry.connectProgress.setVisibility(View.VISIBLE);
				entry.animationDrawable.start();
				entry.connectStatus.setVisibility(View.VISIBLE);
				entry.connectStatus.setText(connectText);
			}

			return;
		}

		if(BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT.equals(connectState)) {
			endAnimation(entry);
			entry.connectIcon.setVisibility(View.VISIBLE);
			entry.connectIcon.setBackgroundResource(R.drawable.live_initialization);
			entry.connectStatus.setVisibility(View.VISIBLE);
			entry.connectStatus.setText(connectText);
			return;
		}

		if(BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR.equals(connectState)) {
			endAnimation(entry);
			entry.connectIcon.setVisibility(View.VISIBLE);
			entry.connectIcon.setBackgroundResource(R.drawable.liveview_cell_password_error);
			entry.connectStatus.setVisibility(View.VISIBLE);
			entry.connectStatus.setText(connectText);
			return;
		}

		// These three states ignore connectText and always show the localized "Disconnected"
		// string.
		if(BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED.equals(connectState) ||
				BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING.equals(connectState) ||
				BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE.equals(connectState)) {
			endAnimation(entry);
			entry.connectIcon.setVisibility(View.VISIBLE);
			entry.connectIcon.setBackgroundResource(R.drawable.liveview_cell_not_bind);
			entry.connectStatus.setVisibility(View.VISIBLE);
			entry.connectStatus.setText(R.string.common_Disconnected);
			return;
		}

		// Every state not matched above ends up here.
		endAnimation(entry);
		entry.connectIcon.setVisibility(View.VISIBLE);
		entry.connectIcon.setBackgroundResource(R.drawable.liveview_cell_disconnect);
		entry.connectStatus.setVisibility(View.VISIBLE);
		entry.connectStatus.setText(connectText);
	}


	/**
	 * Hides the whole status strip when none of its four parts is visible. For example, no signal,
	 * a negative dry-battery percentage and no cloud leave it GONE.
	 */
	private void setStatusView() {
		boolean isSignalVisible = icon.signalLayout.getVisibility() == View.VISIBLE;
		boolean isBatteryVisible = icon.batteryLayout.getVisibility() == View.VISIBLE;
		boolean isPowerVisible = icon.dryBatteryPower.getVisibility() == View.VISIBLE;
		boolean isCloudVisible = icon.cloudIcon.getVisibility() == View.VISIBLE;
		icon.statusLayout.setVisibility(isSignalVisible || isBatteryVisible || isPowerVisible || isCloudVisible
										? View.VISIBLE
										: View.GONE);
	}

	/**
	 * Stops and hides the progress animation of both entries.
	 */
	@Override
	public void endAnimation() {
		// Both entries are handled separately because either one may lack an AnimationDrawable.
		if(firstEntry.animationDrawable != null) {
			firstEntry.connectProgress.setVisibility(View.GONE);
			firstEntry.animationDrawable.stop();
		}

		if(secondEntry.animationDrawable != null) {
			secondEntry.connectProgress.setVisibility(View.GONE);
			secondEntry.animationDrawable.stop();
		}
	}

	/**
	 * Called before every non-opening state, so a spinner left by an earlier OPENING binding is
	 * hidden.
	 */
	private void endAnimation(Entry entry) {
		if(entry.animationDrawable != null) {
			entry.connectProgress.setVisibility(View.GONE);
			entry.animationDrawable.stop();
		}
	}

	/**
	 * Groups the views that setConnectStatus and the snapshot loads work on for one camera entry.
	 */
	private static class Entry {
		public ImageView connectIcon;
		public ImageView connectProgress;
		public AnimationDrawable animationDrawable;
		public ImageView snapShot;
		public TextView connectStatus;
	}

	/**
	 * Groups the status-strip views, which are shared by both entries.
	 */
	private static class Icon {
		public FrameLayout statusLayout;
		public LinearLayout signalLayout;
		public ImageView networkType;
		public ImageView signalStrength;
		public LinearLayout batteryLayout;
		public ImageView batteryStatus;
		public DLBatteryView batteryView;
		public ImageView dryBatteryPower;
		public ImageView cloudIcon;
	}

	@Override
	public void onClick(View v) {

		if(listener == null) {
			return;
		}

		// The two checks compare view identity, so a tap matches at most one snapshot and passes
		// its index to the listener.
		if(v == firstEntry.snapShot) {
			listener.onPlayButtonClick(firstEntry.snapShot, 0);
		}

		if(v == secondEntry.snapShot) {
			listener.onPlayButtonClick(secondEntry.snapShot, 1);
		}
	}
}
