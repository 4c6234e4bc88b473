/*
 * Groups Event objects under string keys together with a required Endpoint, forming one JSON
 * request body.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventsBatch(@Json(name = "Endpoint") val endpoint: Endpoint,
                       @Json(name = "Events") val events: MutableMap<String, Event>) {
}
