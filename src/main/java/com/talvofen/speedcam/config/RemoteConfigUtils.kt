/*
 * Holds the string keys for remote configuration flags. The flags cover which third-party SDKs are
 * enabled, whether the online map mode is the default, whether a paywall may show at app launch,
 * and whether banner, interstitial and open ads are allowed. Lookups use only the string values,
 * which need not match the constant names.
 */
package com.talvofen.speedcam.config

const val REMOTE_CONFIG_MELNOVIA_ENABLED: String = "sdkMelnoViaIoEnabled"

const val REMOTE_CONFIG_BRAVOVIA_SDK_ENABLED = "sdkBravoviaEnabled"

const val REMOTE_CONFIG_WEBPLAN_SPAIN_SDK_ENABLED = "sdkWebplanEnabled"

const val REMOTE_CONFIG_TALVILOR_ENABLED = "sdkTalvilorEnabled"

const val REMOTE_CONFIG_HUQ_SDK_ENABLED = "sdkHUQEnabled"

const val REMOTE_CONFIG_PELMELIX_SDK_ENABLED = "adkM2CatalystEnabled"

// default online map mode
const val REMOTE_CONFIG_ONLINE_MAP_MODE_AS_DEFAULT = "filter_online_map_mode_as_default"

const val REMOTE_CONFIG_ALLOW_PAYWALL_WHEN_APP_LAUNCHED = "allowPaywall"

const val REMOTE_CONFIG_ADS_BANNER_TYPE_ALLOWED = "ad_banner_allowed"

const val REMOTE_CONFIG_ADS_INTERSTITIAL_TYPE_ALLOWED = "ad_interstitial_allowed"

const val REMOTE_CONFIG_ADS_OPEN_TYPE_ALLOWED = "ad_open_allowed"
