/*
 * Binds the views of the fragment_battery_pack_info layout to typed final fields, so callers reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated tree to bind. Both paths end in bind, which looks up every
 * required ID in a fixed order and calls the private constructor only after all of them are found.
 * A binding therefore exists only when every view was present, and its fields never change
 * afterwards. The root ConstraintLayout is exposed both through getRoot and through the page
 * field.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCBatteryPackLittleView;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

/**
 * Holds one reference per bound view, and instances come only from bind because the constructor is
 * private.
 */
public final class FragmentBatteryPackInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as page, since bind hands the root view in for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View rather than a Barrier, so any view class carrying barrier_name_anchor
   * satisfies its lookup, while barrier_top_bottom must really be a Barrier.
   */
  @NonNull
  public final View barrierNameAnchor;

  @NonNull
  public final Barrier barrierTopBottom;

  /**
   * Three parallel warning blocks start here (cold, hot and temperature abnormal), each made of a
   * container plus description, logo and title views; all twelve are required, so removing any one
   * of them from the layout makes bind throw.
   */
  @NonNull
  public final ConstraintLayout batterypackagePageWarrningCold;

  @NonNull
  public final TextView batterypackagePageWarrningColdDesc;

  @NonNull
  public final ImageView batterypackagePageWarrningColdLogo;

  @NonNull
  public final TextView batterypackagePageWarrningColdTitle;

  @NonNull
  public final ConstraintLayout batterypackagePageWarrningHot;

  @NonNull
  public final TextView batterypackagePageWarrningHotDesc;

  @NonNull
  public final ImageView batterypackagePageWarrningHotLogo;

  @NonNull
  public final TextView batterypackagePageWarrningHotTitle;

  @NonNull
  public final ConstraintLayout batterypackagePageWarrningTemperatureAbnormal;

  @NonNull
  public final TextView batterypackagePageWarrningTemperatureAbnormalDesc;

  @NonNull
  public final ImageView batterypackagePageWarrningTemperatureAbnormalLogo;

  @NonNull
  public final TextView batterypackagePageWarrningTemperatureAbnormalTitle;

  /**
   * Typed as the app's CardItemView; if the layout puts a different view class under this ID, the
   * assignment in bind fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final CardItemView cardItemDeviceName;

  @NonNull
  public final CardItemView cardItemFwVersion;

  @NonNull
  public final CardItemView cardItemHwNo;

  @NonNull
  public final CardItemView cardItemModelName;

  @NonNull
  public final ConstraintLayout cvBatteryQuantityPercent;

  @NonNull
  public final ConstraintLayout cvBatteryTemperature;

  @NonNull
  public final ImageView ivBatteryQuantityPercentChargingSolar;

  /**
   * Unlike the neighbouring iv_ fields this is a BCBatteryPackLittleView, not an ImageView, so
   * callers get that class's methods without casting.
   */
  @NonNull
  public final BCBatteryPackLittleView ivBatteryQuantityPercentLogo;

  @NonNull
  public final ImageView ivBatteryTemperatureLogo;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final LoadDataView loading;

  @NonNull
  public final BCNavigationBar navigationBar;

  /**
   * Not found by ID; bind casts the root view itself, so page and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout page;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvBatteryQuantityPercent;

  @NonNull
  public final TextView tvBatteryTemperature;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Only stores references, because all checking happens in bind first; the argument order must
   * match the call in bind, since many parameters share a type (several TextViews and ImageViews)
   * and a swap would bind the wrong views without any error.
   */
  private FragmentBatteryPackInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View barrierNameAnchor, @NonNull Barrier barrierTopBottom,
      @NonNull ConstraintLayout batterypackagePageWarrningCold,
      @NonNull TextView batterypackagePageWarrningColdDesc,
      @NonNull ImageView batterypackagePageWarrningColdLogo,
      @NonNull TextView batterypackagePageWarrningColdTitle,
      @NonNull ConstraintLayout batterypackagePageWarrningHot,
      @NonNull TextView batterypackagePageWarrningHotDesc,
      @NonNull ImageView batterypackagePageWarrningHotLogo,
      @NonNull TextView batterypackagePageWarrningHotTitle,
      @NonNull ConstraintLayout batterypackagePageWarrningTemperatureAbnormal,
      @NonNull TextView batterypackagePageWarrningTemperatureAbnormalDesc,
      @NonNull ImageView batterypackagePageWarrningTemperatureAbnormalLogo,
      @NonNull TextView batterypackagePageWarrningTemperatureAbnormalTitle,
      @NonNull CardItemView cardItemDeviceName, @NonNull CardItemView cardItemFwVersion,
      @NonNull CardItemView cardItemHwNo, @NonNull CardItemView cardItemModelName,
      @NonNull ConstraintLayout cvBatteryQuantityPercent,
      @NonNull ConstraintLayout cvBatteryTemperature,
      @NonNull ImageView ivBatteryQuantityPercentChargingSolar,
      @NonNull BCBatteryPackLittleView ivBatteryQuantityPercentLogo,
      @NonNull ImageView ivBatteryTemperatureLogo, @NonNull ImageView ivDeviceImg,
      @NonNull LoadDataView loading, @NonNull BCNavigationBar navigationBar,
      @NonNull ConstraintLayout page, @NonNull ScrollView svContent,
      @NonNull TextView tvBatteryQuantityPercent, @NonNull TextView tvBatteryTemperature,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.barrierNameAnchor = barrierNameAnchor;
    this.barrierTopBottom = barrierTopBottom;
    this.batterypackagePageWarrningCold = batterypackagePageWarrningCold;
    this.batterypackagePageWarrningColdDesc = batterypackagePageWarrningColdDesc;
    this.batterypackagePageWarrningColdLogo = batterypackagePageWarrningColdLogo;
    this.batterypackagePageWarrningColdTitle = batterypackagePageWarrningColdTitle;
    this.batterypackagePageWarrningHot = batterypackagePageWarrningHot;
    this.batterypackagePageWarrningHotDesc = batterypackagePageWarrningHotDesc;
    this.batterypackagePageWarrningHotLogo = batterypackagePageWarrningHotLogo;
    this.batterypackagePageWarrningHotTitle = batterypackagePageWarrningHotTitle;
    this.batterypackagePageWarrningTemperatureAbnormal = batterypackagePageWarrningTemperatureAbnormal;
    this.batterypackagePageWarrningTemperatureAbnormalDesc = batterypackagePageWarrningTemperatureAbnormalDesc;
    this.batterypackagePageWarrningTemperatureAbnormalLogo = batterypackagePageWarrningTemperatureAbnormalLogo;
    this.batterypackagePageWarrningTemperatureAbnormalTitle = batterypackagePageWarrningTemperatureAbnormalTitle;
    this.cardItemDeviceName = cardItemDeviceName;
    this.cardItemFwVersion = cardItemFwVersion;
    this.cardItemHwNo = cardItemHwNo;
    this.cardItemModelName = cardItemModelName;
    this.cvBatteryQuantityPercent = cvBatteryQuantityPercent;
    this.cvBatteryTemperature = cvBatteryTemperature;
    this.ivBatteryQuantityPercentChargingSolar = ivBatteryQuantityPercentChargingSolar;
    this.ivBatteryQuantityPercentLogo = ivBatteryQuantityPercentLogo;
    this.ivBatteryTemperatureLogo = ivBatteryTemperatureLogo;
    this.ivDeviceImg = ivDeviceImg;
    this.loading = loading;
    this.navigationBar = navigationBar;
    this.page = page;
    this.svContent = svContent;
    this.tvBatteryQuantityPercent = tvBatteryQuantityPercent;
    this.tvBatteryTemperature = tvBatteryTemperature;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a container and is not attached
   * anywhere, so the caller decides where it goes.
   */
  @NonNull
  public static FragmentBatteryPackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryPackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attachToRoot
    // stays false so that attaching happens, if at all, through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_battery_pack_info, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is then
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the same tree goes to bind, which throws if any required ID
    // is absent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout containing every required ID, whether
   * it came from inflate or from elsewhere.
   */
  @NonNull
  public static FragmentBatteryPackInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block gives all lookups a single failure exit: any break skips the return and
    // lands on the exception below, with id still holding the ID that failed. Lookups run in field
    // order, so if barrier_top_bottom and tv_device_name were both absent, only barrier_top_bottom
    // would be reported, because the first break ends the search.
    missingId: {
      id = R.id.barrier_name_anchor;
      View barrierNameAnchor = ViewBindings.findChildViewById(rootView, id);
      if (barrierNameAnchor == null) {
        // Skips every remaining lookup and leaves id holding barrier_name_anchor's ID for the
        // message.
        break missingId;
      }

      id = R.id.barrier_top_bottom;
      Barrier barrierTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopBottom == null) {
        break missingId;
      }

      id = R.id.batterypackage_page_warrning_cold;
      ConstraintLayout batterypackagePageWarrningCold = ViewBindings.findChildViewById(rootView, id);
      if (batterypackagePageWarrningCold == null) {
        break missingId;
      }

      id = R.id.batterypackage_page_warrning_cold_desc;
      TextView batterypackagePageWarrningColdDesc = ViewBindings.findChildViewById(rootView, id);
      if (batterypackagePageWarrningColdDesc == null) {
        break missingId;
      }

      id = R.id.batterypackage_page_warrning_cold_logo;
      ImageView batterypackagePageWarrningColdLogo = ViewBindings.findChildViewById(rootView, id);
      if (batterypackagePageWarrningColdLogo == null) {
        break missingId;
      }

      id = R.id.batterypackage_page_warrning_cold_title;
      TextView batterypackagePageWarrningColdTitle = ViewBindings.findChildViewById(rootView, id);
      if (batterypackagePageWarrningColdTitle == null) {
        break missingId;
      }

      id = R.id.batterypackage_page_warrning_hot;
      ConstraintLayout batterypackagePageWarrningHot = ViewBindings.findChildViewById(rootView, id);
      if (batterypackagePageWarrningHot == null) {
        break missingId;
      }

      id = R.id.batterypackage_page_warrning_hot_desc;
      TextView batterypackagePageWarrningHotDesc = ViewBindings.findChildViewById(rootView, id);
      if (batterypackagePageWarrningHotDesc == null) {
        break missingId;
      }

      id = R.id.batterypackage_page_warrning_hot_logo;
      ImageView batterypackagePageWarrningHotLogo = ViewBindings.findChildViewById(rootView, id);
      if (batterypackagePageWarrningHotLogo == null) {
        break missingId;
      }

      id = R.id.batterypackage_page_warrning_hot_title;
      TextView batterypackagePageWarrningHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (batterypackagePageWarrningHotTitle == null) {
        break missingId;
      }

      id = R.id.batterypackage_page_warrning_temperature_abnormal;
      ConstraintLayout batterypackagePageWarrningTemperatureAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (batterypackagePageWarrningTemperatureAbnormal == null) {
        break missingId;
      }

      id = R.id.batterypackage_page_warrning_temperature_abnormal_desc;
      TextView batterypackagePageWarrningTemperatureAbnormalDesc = ViewBindings.findChildViewById(rootView, id);
      if (batterypackagePageWarrningTemperatureAbnormalDesc == null) {
        break missingId;
      }

      id = R.id.batterypackage_page_warrning_temperature_abnormal_logo;
      ImageView batterypackagePageWarrningTemperatureAbnormalLogo = ViewBindings.findChildViewById(rootView, id);
      if (batterypackagePageWarrningTemperatureAbnormalLogo == null) {
        break missingId;
      }

      id = R.id.batterypackage_page_warrning_temperature_abnormal_title;
      TextView batterypackagePageWarrningTemperatureAbnormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (batterypackagePageWarrningTemperatureAbnormalTitle == null) {
        break missingId;
      }

      id = R.id.card_item_device_name;
      CardItemView cardItemDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (cardItemDeviceName == null) {
        break missingId;
      }

      id = R.id.card_item_fw_version;
      CardItemView cardItemFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (cardItemFwVersion == null) {
        break missingId;
      }

      id = R.id.card_item_hw_no;
      CardItemView cardItemHwNo = ViewBindings.findChildViewById(rootView, id);
      if (cardItemHwNo == null) {
        break missingId;
      }

      id = R.id.card_item_model_name;
      CardItemView cardItemModelName = ViewBindings.findChildViewById(rootView, id);
      if (cardItemModelName == null) {
        break missingId;
      }

      id = R.id.cv_battery_quantity_percent;
      ConstraintLayout cvBatteryQuantityPercent = ViewBindings.findChildViewById(rootView, id);
      if (cvBatteryQuantityPercent == null) {
        break missingId;
      }

      id = R.id.cv_battery_temperature;
      ConstraintLayout cvBatteryTemperature = ViewBindings.findChildViewById(rootView, id);
      if (cvBatteryTemperature == null) {
        break missingId;
      }

      id = R.id.iv_battery_quantity_percent_charging_solar;
      ImageView ivBatteryQuantityPercentChargingSolar = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryQuantityPercentChargingSolar == null) {
        break missingId;
      }

      id = R.id.iv_battery_quantity_percent_logo;
      BCBatteryPackLittleView ivBatteryQuantityPercentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryQuantityPercentLogo == null) {
        break missingId;
      }

      id = R.id.iv_battery_temperature_logo;
      ImageView ivBatteryTemperatureLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryTemperatureLogo == null) {
        break missingId;
      }

      // The ID is written exactly as it is declared in the layout, so this one is camelCase while
      // most others are snake_case; renaming it on either side alone stops R.id.ivDeviceImg from
      // resolving.
      id = R.id.ivDeviceImg;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadDataView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // No lookup and no update of id here, because the root itself is cast; if the root is not a
      // ConstraintLayout this throws ClassCastException instead of the missing-view exception.
      ConstraintLayout page = (ConstraintLayout) rootView;

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_battery_quantity_percent;
      TextView tvBatteryQuantityPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryQuantityPercent == null) {
        break missingId;
      }

      id = R.id.tv_battery_temperature;
      TextView tvBatteryTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTemperature == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the root is cast again for the rootView
      // field, so rootView and page hold the same object.
      return new FragmentBatteryPackInfoBinding((ConstraintLayout) rootView, barrierNameAnchor,
          barrierTopBottom, batterypackagePageWarrningCold, batterypackagePageWarrningColdDesc,
          batterypackagePageWarrningColdLogo, batterypackagePageWarrningColdTitle,
          batterypackagePageWarrningHot, batterypackagePageWarrningHotDesc,
          batterypackagePageWarrningHotLogo, batterypackagePageWarrningHotTitle,
          batterypackagePageWarrningTemperatureAbnormal,
          batterypackagePageWarrningTemperatureAbnormalDesc,
          batterypackagePageWarrningTemperatureAbnormalLogo,
          batterypackagePageWarrningTemperatureAbnormalTitle, cardItemDeviceName, cardItemFwVersion,
          cardItemHwNo, cardItemModelName, cvBatteryQuantityPercent, cvBatteryTemperature,
          ivBatteryQuantityPercentChargingSolar, ivBatteryQuantityPercentLogo,
          ivBatteryTemperatureLogo, ivDeviceImg, loading, navigationBar, page, svContent,
          tvBatteryQuantityPercent, tvBatteryTemperature, tvDeviceName);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name (the type and
    // entry name, such as id/tv_device_name), so the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind declare no throws clause and callers are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
