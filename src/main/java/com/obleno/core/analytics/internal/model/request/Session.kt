/*
 * Holds a session's identifying string plus an optional duration and optional start and stop
 * timestamps, under capitalized JSON keys; only Id must be present.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Session(@Json(name = "Id") val id: String,
                   @Json(name = "Duration") val duration: Long? = null,
                   @Json(name = "StartTimestamp") val startTimestamp: String? = null,
                   @Json(name = "StopTimestamp") val stopTimestamp: String? = null) {
}
