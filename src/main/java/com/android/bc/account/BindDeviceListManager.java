/*
 * Keeps the list of devices linked to the cloud account in three places: a per-instance list, a
 * JSON copy in shared preferences, and a static cache of associated uids. queryBindDeviceList
 * fires an async request. On success the callback stores the raw JSON, parses it, replaces the
 * instance list, rebuilds the uid cache, copies each device's Smart Home flag onto local Device
 * objects, then notifies the caller. The static lookups read the stored JSON or the cache rather
 * than the instance list, so they work before any query finishes. updateStateOfBindOnSp edits the
 * stored JSON locally and rebuilds the cache; clearCloudDeviceSp empties both.
 */
package com.android.bc.account;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.URLRequest.QueryCurrentUserDeviceListRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.bean.CloudDeviceListBean;
import com.android.bc.account.bean.CloudUserDeviceBean;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <pre>
 *     description : 针对云账号关联设备列表的管理
 * </pre>
 */

public class BindDeviceListManager {

  private static final String TAG = "BindDeviceListManager";

  /**
   * 设备信息缓存列表
   */
  private List<CloudUserDeviceBean> mUserDeviceList = Collections.synchronizedList(new ArrayList<>());
  /**
   * Only the latest caller's callback is kept; a new query replaces it and removeCallback nulls
   * it.
   */
  private QueryCallback mQueryCallback;
  /**
   * Set true on the first non-empty response and never reset here, even if parsing that response
   * then fails.
   */
  private boolean mIsHasDeviceData;
  /**
   * Static uid cache shared by all instances; null means not loaded yet, and
   * getCloudBoundDeviceUidList fills it lazily from storage.
   */
  private static List<String> cloudBoundDeviceList;

  /**
   * The request is built once around this callback and reused, so each query cancels the previous
   * task before sending again.
   */
  private final QueryDeviceListCallback mQueryDeviceListCallback = new QueryDeviceListCallback();
  private final QueryCurrentUserDeviceListRequest mQueryDeviceListRequest =
      new QueryCurrentUserDeviceListRequest(mQueryDeviceListCallback);

  /**
   * 访问云端函数，并根据查询关联设备的结果更新数据物理Smart Home的状态
   *
   * @param mCallback 异步操作回调函数
   */
  public void queryBindDeviceList(QueryCallback mCallback) {
    // 记录回调函数
    this.mQueryCallback = mCallback;
    // 清除旧任务
    mQueryDeviceListRequest.cancelTask();
    // 发起查询请求
    mQueryDeviceListRequest.sendRequestAsync();
  }

  public List<CloudUserDeviceBean> getUserDeviceList() {
    // Returns the live list, not a copy; after a successful query it is the parsed list itself, no
    // longer the synchronized wrapper set at construction.
    return mUserDeviceList;
  }

  public static void clearCloudDeviceSp() {
    // The cache becomes an empty list rather than null, so getCloudBoundDeviceUidList returns it
    // without rereading storage until something rebuilds it.
    Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_CLOUD_DEVICE_LIST_JSON", "");
    cloudBoundDeviceList = new ArrayList<>();
  }


  /**
   * 更新设备和其对应的Smart Home开启状态
   */
  private void updateSmartHomeOpenStateOnDB() {
    List<Device> deviceList = DeviceManager.getInstance().getAllDeviceList();
    if (deviceList == null || deviceList.size() == 0) {
      return;
    }
    // Every local device is compared with every cloud entry by uid, ignoring case; if one uid
    // appears twice in the cloud list, the last match sets the flag.
    for (Device device : deviceList) {
      for (CloudUserDeviceBean bean : mUserDeviceList) {
        // A cloud entry with a null uid never matches, since equalsIgnoreCase returns false for
        // null.
        if (device.getDeviceUid().equalsIgnoreCase(bean.uid)) {
          device.setIsSmartHomeOpenOnCloud(getIsSmartHomeOpenByResult(bean));
        }
      }
    }
  }

  /**
   * 根据查询关联设备的结果中对应物理的Smart Home信息，判断对应物理的Smart Home是否被使能
   *
   * @param bean 解析查询关联设备的结果得到的数据类
   * @return true 使能； false 未使能
   */
  private boolean getIsSmartHomeOpenByResult(CloudUserDeviceBean bean){
    if (bean == null) {
      return false;
    }
    if (bean.featureSet == null) {
      return false;
    }
    if (bean.featureSet.amazonAlexa == null) {
      return false;
    }
    // Both the Alexa and the Google Home entries must be present; if either is missing the result
    // is false even when the other is enabled.
    if (bean.featureSet.googleHome == null) {
      return false;
    }

    List<CloudUserDeviceBean.SmartHomeItem> featureList = new ArrayList<>();
    featureList.add(bean.featureSet.googleHome);
    featureList.add(bean.featureSet.amazonAlexa);
    for (int i = 0; i < featureList.size(); i++) {
      // A platform counts as on when its enabled and features values share a set bit: enabled 6
      // and features 2 give 2, so true; enabled 4 and features 2 give 0, so the next entry is
      // checked.
      if ((featureList.get(i).enabled & featureList.get(i).features) != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * 清除回调
   */
  public void removeCallback() {
    // Nulling the callback means a response that still arrives finds no listener; cancelling then
    // stops the pending task.
    mQueryCallback = null;
    mQueryDeviceListRequest.cancelTask();
  }

  public boolean isHasDeviceData() {
    return mIsHasDeviceData;
  }

  /**
   * 根据 uid 查找关联列表中对应设备信息
   *
   * @param uid 设备标识，若目前该设备的绑定状态为 associated，则本接口返回该设备的绑定信息。若设备uid不存在于
   *            关联列表中，则返回空
   *
   * @return CloudUserDeviceBean 一个关联设备信息实体类
   */
  public static CloudUserDeviceBean getBoundDeviceItemInfo(String uid) {
    List<CloudUserDeviceBean> userDeviceBeanList;
    // Reads and parses the stored JSON on every call instead of using the in-memory list.
    CloudDeviceListBean cloudDeviceListBean = getCloudDeviceListFromSp();
    if (cloudDeviceListBean == null || uid == null) {
      return null;
    } else {
      userDeviceBeanList = cloudDeviceListBean.devices;
    }
    if (userDeviceBeanList == null) {
      return null;
    }
    // Returns the first entry whose uid matches ignoring case and is associated; a match in any
    // other status is skipped and the search goes on.
    for (CloudUserDeviceBean itemBean : userDeviceBeanList) {
      String deviceUid = itemBean.uid;
      if (uid.equalsIgnoreCase(deviceUid)) {
        // 若目前该设备的绑定状态为 associated, 则返回该对象
        if (itemBean.getIsAssociated()) {
          return itemBean;
        }
      }
    }
    return null;
  }

  public static List<String> getCloudBoundDeviceUidList() {
    // Loads once; after that the same list object is returned until a query, an update or
    // clearCloudDeviceSp replaces it.
    if (cloudBoundDeviceList == null) {
      cloudBoundDeviceList = getUidListFromCloudBoundDeviceBean(getCloudDeviceListFromSp());
    }
    return cloudBoundDeviceList;
  }

  private static List<String> getUidListFromCloudBoundDeviceBean(CloudDeviceListBean bean) {
    // Keeps only associated entries with a non-null uid, in list order, duplicates included; a
    // null bean or device list yields an empty list, never null.
    List<String> boundCloudDeviceList = new ArrayList<>();
    if (bean != null && bean.devices != null) {
      for (CloudUserDeviceBean cloudUserDeviceBean : bean.devices) {
        if (cloudUserDeviceBean.getIsAssociated()) {
          if (cloudUserDeviceBean.uid != null) {
            boundCloudDeviceList.add(cloudUserDeviceBean.uid);
          }
        }
      }
    }
    return boundCloudDeviceList;
  }

  /**
   * 根据 uid 查找该设备是否已存在绑定云端账号列表信息中
   * true-设备绑定，false-设备无绑定
   */
  public static boolean getBindStateOnCloud(String uid) {
    // Reads storage on each call, unlike isAccountBoundListContainDevice, which checks the cached
    // uid list.
    CloudUserDeviceBean cloudUserDeviceBean = getBoundDeviceItemInfo(uid);
    return (cloudUserDeviceBean != null);
  }

  public static boolean isAccountBoundListContainDevice(String deviceUid) {
    for (String s : getCloudBoundDeviceUidList()) {
      // Cached uids are never null, so this is safe from null entries; a null deviceUid never
      // matches.
      if (s.equalsIgnoreCase(deviceUid)) {
        return true;
      }
    }
    return false;
  }

  public static CloudDeviceListBean getCloudDeviceListFromSp() {
    // The stored value is cast to String, with the empty string as the default when the key has
    // never been written.
    String listJson = (String) Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_CLOUD_DEVICE_LIST_JSON", "");
    try {
      return Utility.jsonToBean(listJson, CloudDeviceListBean.class);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Writes the bind state into the stored JSON. If the uid is known, the existing entry is
   * updated; otherwise a new entry is appended. The uid cache is then rebuilt.
   */
  public static void updateStateOfBindOnSp(Device device, boolean bindState) {
    CloudDeviceListBean cloudDeviceListBean = getCloudDeviceListFromSp();
    // A missing or unreadable store starts a fresh bean with no device list.
    if (cloudDeviceListBean == null) {
      cloudDeviceListBean = new CloudDeviceListBean();
    }
    // The search uses the freshly read JSON and matches an entry with the same uid whatever its
    // status, preferring an associated one.
    CloudUserDeviceBean boundDeviceItemInfo = null;
    if (cloudDeviceListBean.devices != null) {
      for (CloudUserDeviceBean itemBean : cloudDeviceListBean.devices) {
        if (device.getDeviceUid().equalsIgnoreCase(itemBean.uid)) {
          boundDeviceItemInfo = itemBean;
          if (itemBean.getIsAssociated()) {
            break;
          }
        }
      }
    }
    if (boundDeviceItemInfo != null) {
      // 列表已经存在，替换原有状态（在将要保存的列表中查找该设备）
      // Setting false removes the uid from the cache on the rebuild below, since only "associated"
      // entries are kept.
      boundDeviceItemInfo.status = bindState ? "associated" : "non-associated";
      // The edited entry belongs to the bean just read, so serializing that bean writes the change
      // back; the instance list from the last query is left untouched.
      String json = Utility.beanToJson(cloudDeviceListBean);
      Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_CLOUD_DEVICE_LIST_JSON", json);
      cloudBoundDeviceList = getUidListFromCloudBoundDeviceBean(cloudDeviceListBean);
      Log.d(TAG, "successCallback: json = " + json);
    } else {
      // 列表不存在，创建新的设备，加入列表
      CloudUserDeviceBean cloudUserDeviceBean = new CloudUserDeviceBean();
      cloudUserDeviceBean.uid = device.getDeviceUid();
      cloudUserDeviceBean.title = device.getDeviceName();
      cloudUserDeviceBean.type = device.getDeviceTypeNameFromDB();
      // A false state still adds an entry, marked non-associated, so it is stored but left out of
      // the uid cache.
      cloudUserDeviceBean.status = bindState ? "associated" : "non-associated";
      // Local entries get zero timestamps and loginEverywhere false; a later successful query
      // overwrites the whole stored list with the server's JSON.
      cloudUserDeviceBean.associatedAt = 0;
      cloudUserDeviceBean.createdAt = 0;
      cloudUserDeviceBean.modifiedAt = 0;
      cloudUserDeviceBean.loginEverywhere = false;
      cloudUserDeviceBean.model = device.getModel();
      if (cloudDeviceListBean.devices == null) {
        cloudDeviceListBean.devices = new ArrayList<>();
      }
      cloudDeviceListBean.devices.add(cloudUserDeviceBean);
      String json = Utility.beanToJson(cloudDeviceListBean);
      Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_CLOUD_DEVICE_LIST_JSON", json);
      cloudBoundDeviceList = getUidListFromCloudBoundDeviceBean(cloudDeviceListBean);
      Log.d(TAG, "successCallback: json = " + json);
    }
  }

  /**
   * 查询用户关联设备列表回调函数类
   */
  private class QueryDeviceListCallback implements BaseRequest.Delegate {
    @Override
    public void onConfirm(String json) {
      // An empty body is reported to the caller as failure code -1.
      if(TextUtils.isEmpty(json)) {
        onReject(-1, "Date error");
        return;
      }
      Log.d(TAG, "QueryDeviceListCallback onConfirm: " + json);
      mIsHasDeviceData = true;
      // The raw JSON is stored before parsing, so a body that then fails to parse still replaces
      // the stored list.
      Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_CLOUD_DEVICE_LIST_JSON", json);
      try{
        CloudDeviceListBean cloudDeviceListBean = Utility.jsonToBean(json, CloudDeviceListBean.class);
        // A missing devices array becomes an empty list, so onSuccess never receives null.
        mUserDeviceList = cloudDeviceListBean.devices != null ? cloudDeviceListBean.devices : new ArrayList<>();
        cloudBoundDeviceList = getUidListFromCloudBoundDeviceBean(cloudDeviceListBean);
        updateSmartHomeOpenStateOnDB();
      } catch (Exception e) {
        onReject(-1, "Date error");
        return;
      }

      // The caller is told only after the list, the uid cache and the device flags are all
      // updated.
      if (mQueryCallback != null) {
        mQueryCallback.onSuccess(mUserDeviceList);
      }

    }

    @Override
    public void onReject(int errorCode, String errorMsg) {
      // With no callback set, for example after removeCallback, the failure is dropped.
      if (mQueryCallback != null) {
        mQueryCallback.onFailed(errorCode, errorMsg);
      }
    }
  }


  /**
   * onSuccess receives the instance's live list; onFailed receives -1 for empty or unparsable
   * data, or whatever code the request reports.
   */
  public interface QueryCallback {
    void onSuccess(List<CloudUserDeviceBean> deviceList);

    void onFailed(int errorCode, String errorMsg);
  }

}
