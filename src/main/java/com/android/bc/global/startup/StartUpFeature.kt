/*
 * Names the section keys of the start-up features JSON that StartUpManager looks up.
 * SimCardService is never read there, and the DeviceListFuncIcons key is also sent in its request
 * map.
 */
package com.android.bc.global.startup

enum class StartUpFeature(
    val key: String
) {

    DeviceListFuncIcons(
        key = "icons_above_device_list"
    ),

    ProductWebView(
        key = "warranty_registration_webview"
    ),
    
    SimCardService(
        key = "sim_card_service"
    ),

    BannerAbove(
        key = "banner_above"
    ),

    IconsExplore(
        key = "icons_explore"
    ),

    ProductTipHomeText(
        key = "product_warranty_text"
    ),

    ProductTipServiceText(
        key = "product_service_text"
    );
}
