/*
 * Wraps the app's key-value store, Global.kv, in typed save and get pairs, one pair per setting,
 * each keyed by a fixed string that both sides must spell the same way. Getters fall back to a
 * default when a key is missing, such as 1 preview row, or true for the two guide flags. Only
 * saveClientId calls sync after writing. The upgrade-time map is written with the put extension
 * and read back with Gson.
 */
package com.bc.library.base

import android.content.SharedPreferences
import com.bc.library.extension.convertToString
import com.bc.library.extension.put
import com.google.gson.Gson

object MMKVManager{
    fun getClientId():String?{
        // Gives "" rather than null when no client id has been saved.
        return Global.kv.getString("KV_CLIENT_ID_TAG","")
    }

    fun saveClientId(clientId:ByteArray){
        Global.kv.putString("KV_CLIENT_ID_TAG",clientId.convertToString())
        Global.kv.sync()
    }

    fun savePlayMode(mode:Boolean){
        Global.kv.putBoolean("KV_PLAYER_MODE_TAG",mode)
    }
    fun getPlayMode():Boolean{
        return Global.kv.getBoolean("KV_PLAYER_MODE_TAG",false)
    }

    fun savePreviewListRows(number:Int){
        Global.kv.putInt("KV_PREVIEW_LIST_ROWS_TAG",number)
    }
    fun getPreviewListRows():Int{
        return Global.kv.getInt("KV_PREVIEW_LIST_ROWS_TAG",1)
    }

    fun saveHomeFullPlayerGuide(){
        // The guide flags work in one direction only: saving always writes false, and the getter
        // defaults to true, so a guide counts as not yet shown until its save method has run once.
        Global.kv.putBoolean("KV_FULL_PLAYER_GUIDE_TAG",false)
    }
    fun getHomeFullPlayerGuide():Boolean{
        return Global.kv.getBoolean("KV_FULL_PLAYER_GUIDE_TAG",true)
    }

    fun saveFullPlayerPageGuide(){
        Global.kv.putBoolean("KV_FULL_PLAYER_PAGE_GUIDE_TAG",false)
    }
    fun getFullPlayerPageGuide():Boolean{
        return Global.kv.getBoolean("KV_FULL_PLAYER_PAGE_GUIDE_TAG",true)
    }

    fun saveProductPageIsWebView(type:Boolean){
        Global.kv.putBoolean("KV_PRODUCT_REGISTER_PAGE_WEB_TYPE",type)
    }
    fun getProductPageIsWebView():Boolean{
        return Global.kv.getBoolean("KV_PRODUCT_REGISTER_PAGE_WEB_TYPE",false)
    }

    fun saveProductPageUrl(url:String){
        Global.kv.putString("KV_PRODUCT_REGISTER_PAGE_WEB_URL",url)
    }
    fun getProductPageUrl():String?{
        return Global.kv.getString("KV_PRODUCT_REGISTER_PAGE_WEB_URL","")
    }
    fun savePlayerImageDetectHintDontShowToday(uuid:String,time:String){
        // The uuid is appended straight onto the fixed prefix, so each uuid has its own entry; for
        // example, uuid "a1" is stored under the prefix followed by "a1".
        Global.kv.putString("KV_PLAYER_IMAGE_DETECT_HINT_DONT_SHOW_TODAY"+uuid, time)
    }
    fun getPlayerImageDetectHintDontShowToday(uuid:String):String? {
        // The default here is null, not "", so a caller can tell a uuid that was never saved.
        return Global.kv.getString("KV_PLAYER_IMAGE_DETECT_HINT_DONT_SHOW_TODAY"+uuid,null)
    }
    //保存设备检测更新的时间
    fun saveDeviceCheckUpgradeTime(time:HashMap<String,Double>){
        Global.kv.put("KV_DEVICE_CHECK_UPGRADE_TIME", time)
    }
    //读取设备检测更新的时间，解析失败时返回 null
    fun getDeviceCheckUpgradeTime(): HashMap<String,Double>? {
        val preferences: SharedPreferences = Global.kv
        val default = HashMap<String,Double>()
        val value: Any? = try {
            // With the key missing, Gson gets null and returns null, so the elvis gives an empty
            // map. Malformed JSON throws, and the catch turns that into null.
            Gson().fromJson(preferences.getString("KV_DEVICE_CHECK_UPGRADE_TIME", null), HashMap::class.java) ?: default
        } catch (e: Exception) {
            null
        }
        // The as? cast only checks for HashMap; the key and value types inside are not verified.
        @Suppress("UNCHECKED_CAST")
        return value as? HashMap<String,Double>
    }
    /**
     * 保存 Me 页面周年庆广告是否已经显示过
     */
    fun saveShowedMePageAnniversaryAd(showed: Boolean) {
        Global.kv.putBoolean("KV_SHOWED_ME_PAGE_ANNIVERSARY_AD", showed)
    }

    /**
     * 获取 Me 页面周年庆广告是否已经被显示过
     */
    fun getShowedMePageAnniversaryAd(): Boolean {
        return Global.kv.getBoolean("KV_SHOWED_ME_PAGE_ANNIVERSARY_AD", false)
    }

    //保存 explore页面是否显示的参数
    fun saveExploreIsVisible(type:Boolean){
        Global.kv.putBoolean("KV_IS_SHOW_EXPLORE_PAGE",type)
    }
    //获取 explore页面是否显示
    fun getExploreIsVisible():Boolean{
        return Global.kv.getBoolean("KV_IS_SHOW_EXPLORE_PAGE",false)
    }

    //保存 explore页面的 url
    fun saveExploreUrl(url:String){
        Global.kv.putString("KV_EXPLORE_PAGE_URL",url)
    }

    //获取 explore页面的 url
    fun getExploreUrl():String{
        // toString gives the non-null String this method declares.
        return Global.kv.getString("KV_EXPLORE_PAGE_URL","").toString()
    }

    //保存 app启动 请求 country
    fun saveStartupCountry(country:String){
        Global.kv.putString("KV_STARTUP_REQUEST_COUNTRY",country)
    }

    //获取 app启动 请求 country
    fun getStartupCountry(): String {
        return Global.kv.getString("KV_STARTUP_REQUEST_COUNTRY","").toString()
    }
}
