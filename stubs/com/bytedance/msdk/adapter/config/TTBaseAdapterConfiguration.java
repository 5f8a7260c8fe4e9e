// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.adapter.config;

/** Keys of the extra map that mediation hands the adapters. */
public class TTBaseAdapterConfiguration {
    public static final String TT_MSDK_ADSLOT_INFO = "tt_msdk_adslot_info";
    public static final String TT_MSDK_WATER_FALL_AB_TEST = "tt_msdk_water_fall_ab_test";
    public static final String TT_MSDK_CLIENT_REQ_ID = "tt_msdk_client_req_id";
    public static final String TT_MSDK_WATER_SUB_AD_TYPE = "tt_msdk_water_sub_ad_type";
    public static final String TT_MSDK_WATER_ORIGIN_TYPE = "tt_msdk_water_origin_type";
    public static final String TT_MSDK_THEME_STATUS = "tt_msdk_theme_status";
}
