/*
 * Describes the device and app for an analytics endpoint, written and read by a Moshi-generated
 * adapter under capitalised JSON names. Each default is evaluated only when an instance is built
 * without that argument. When JSON is read, an absent field therefore gets the current device
 * value, while an explicit null stays null.
 */
package com.obleno.core.analytics.internal.model.request

import android.os.Build
import com.ad.core.AdSDK
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.TimeZone

/**
 * Each field defaults to what the device reports; AppVersion is null without
 * AdSDK.applicationContext.
 */
@JsonClass(generateAdapter = true)
data class EndpointDemographic(@Json(name = "Make") val make: String? = Build.MANUFACTURER,
                               @Json(name = "Model") val model: String? = Build.MODEL,
                               @Json(name = "ModelVersion") val modelVersion: String? = Build.VERSION.SDK_INT.toString(),
                               @Json(name = "Timezone") val timezone: String? = TimeZone.getDefault().id,
                               @Json(name = "AppVersion") val appVersion: String? = AdSDK.applicationContext?.let {
                                   /**
                                    * Looks up this app's own package with no extra flags and takes
                                    * its versionName, which may itself be null.
                                    */
                                   it.packageManager.getPackageInfo(it.packageName, 0).versionName
                               },
                               @Json(name = "Platform") val platform: String? = "Android",
                               @Json(name = "PlatformVersion") val platformVersion: String? = Build.VERSION.RELEASE) {
}
