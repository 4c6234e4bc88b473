/*
 * Describes one analytics event as an immutable value that Moshi maps to and from JSON under
 * capitalized keys such as "EventType". Only the event type and the timestamp are required, and
 * every other field defaults to null.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Attributes and Metrics hold arbitrary JSON values keyed by string, so their value type is left
 * as Any.
 */
@JsonClass(generateAdapter = true)
data class Event(@Json(name = "EventType") val eventType: String,
                 @Json(name = "Attributes") val attributes: Map<String, Any>? = null,
                 @Json(name = "Metrics") val metrics: Map<String, Any>? = null,
                 @Json(name = "Timestamp") val timestamp: String,
                 @Json(name = "ClientSdkVersion") val clientSdkVersion: String? = null,
                 @Json(name = "AppPackageName") val appPackageName: String? = null,
                 @Json(name = "AppTitle") val appTitle: String? = null,
                 @Json(name = "AppVersionCode") val appVersionCode: String? = null,
                 @Json(name = "SdkName") val sdkName: String? = null,
                 @Json(name = "Session") val session: Session? = null) {
}
