/*
 * Describes a coarse device location and fills itself from the device each time an instance is
 * constructed, including when the JSON adapter creates one before copying parsed values in. This
 * happens only when an application context exists and PermissionUtils reports fine-location
 * permission as granted. It takes the most accurate last known fix among the enabled providers and
 * rounds its coordinates. It then reverse-geocodes the unrounded coordinates into postal code,
 * city, region and country code. Any exception ends the lookup and leaves the fields not yet set
 * as null.
 */
package com.obleno.core.analytics.internal.model.request

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager

import com.ad.core.AdSDK
import com.ad.core.utils.common.PermissionUtils
import com.ad.core.utils.common.extension.limitToDecimals

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EndpointLocation {
    @Json(name = "Latitude")
    var latitude: Double? = null // limited to 1 decimal point (10km)

    @Json(name = "Longitude")
    var longitude: Double? = null // limited to 1 decimal point (10km)

    @Json(name = "PostalCode")
    var postalCode: String? = null

    @Json(name = "City")
    var city: String? = null

    @Json(name = "Region")
    var region: String? = null

    @Json(name = "Country")
    var country: String? = null

    init {
        try {
            AdSDK.applicationContext?.let { context ->
                if (PermissionUtils.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.let { locationManager ->
                        val providers = locationManager.getProviders(true)
                        // Keeps the fix with the smallest accuracy value, that is, the tightest
                        // error radius, and strict < keeps the earlier provider on ties. Example:
                        // fixes with accuracy 5 and 30 yield the one with 5. Providers with no
                        // last fix are skipped.
                        var bestLocation: Location? = null

                        for (provider in providers) {
                            val location = locationManager.getLastKnownLocation(provider)
                            if (location != null && (bestLocation == null || location.accuracy < bestLocation.accuracy)) {
                                bestLocation = location
                            }
                        }

                        bestLocation?.let { bestLocation ->
                            latitude = bestLocation.latitude.limitToDecimals(1)
                            longitude = bestLocation.longitude.limitToDecimals(1)

                            //extract zip code and city
                            val locationAdresses =
                                Geocoder(context).getFromLocation(
                                    bestLocation.latitude,
                                    bestLocation.longitude,
                                    1
                                )

                            // Only the first geocoder result is used; a null or empty result list
                            // leaves these four fields null while latitude and longitude stay set.
                            postalCode = locationAdresses?.firstOrNull()?.postalCode
                            city = locationAdresses?.firstOrNull()?.locality
                            region = locationAdresses?.firstOrNull()?.adminArea
                            country = locationAdresses?.firstOrNull()?.countryCode
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Location data is optional; fields stay null on failure.
        }
    }
}
