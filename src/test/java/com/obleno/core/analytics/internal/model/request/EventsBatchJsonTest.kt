/*
 * Checks the Moshi JSON form of an analytics events batch, and checks how an EndpointLocation
 * fills itself from the device. The first three tests write and read Endpoint, Event, Session and
 * EventsBatch with generated adapters, covering key names and order, required fields and defaults.
 * The last test runs with a shadow geocoder and simulated location fixes. It shows that the
 * location fields stay null until fine location is granted, and are then filled from the most
 * accurate fix.
 */
package com.obleno.core.analytics.internal.model.request

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import com.ad.core.AdSDK
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's geocoder: one address for any position, recording the position asked for.
 */
@Implements(Geocoder::class)
class BerlinGeocoder {
    /**
     * Replaces Geocoder.getFromLocation in tests that list this shadow; maxResults is ignored.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        // Kept in the companion so the test can read the coordinates passed without reaching the
        // shadow instance.
        asked = listOf(latitude, longitude)
        // The test expects these four values back as postal code, city, region and country.
        return listOf(Address(Locale.GERMANY).apply {
            postalCode = "10117"
            locality = "Berlin"
            adminArea = "Berlin"
            countryCode = "DE"
        })
    }

    companion object {
        var asked: List<Double>? = null
    }
}

@RunWith(RobolectricTestRunner::class)
class EventsBatchJsonTest {
    private val moshi = Moshi.Builder().build()

    @After
    fun forgetContext() {
        // AdSDK is one process-wide object, so a context set by one test would leak into later
        // ones, for example into EndpointDemographic's AppVersion default.
        AdSDK.applicationContext = null
    }

    @Test
    fun batchIsWrittenAndReadBack() {
        // Fields are set after construction, so the values in the JSON do not depend on the
        // device.
        val location = EndpointLocation().apply {
            latitude = 52.5
            longitude = 13.4
            postalCode = "10117"
            city = "Berlin"
            region = "Berlin"
            country = "DE"
        }
        // appVersion is given explicitly so the result does not hang on whether a context is set;
        // the other demographic fields take the device defaults.
        val endpoint = Endpoint(address = "token", user = EndpointUser("user-1"),
            demographic = EndpointDemographic(appVersion = "1.0"), channelType = "GCM",
            location = location)
        // One event has every optional part and one has only its required fields plus sdkName, so
        // both full and sparse events go through the round trip.
        val events = mutableMapOf(
            "e1" to Event(eventType = "_session.start", timestamp = "2026-12-16T10:00:00Z",
                attributes = mapOf("screen" to "home"), metrics = mapOf("count" to 2.0),
                session = Session("s1", 1500L, "2026-12-16T09:59:58Z", "2026-12-16T10:00:00Z")),
            "e2" to Event(eventType = "click", timestamp = "2026-12-16T10:00:01Z", sdkName = "core"))
        val adapter = moshi.adapter(EventsBatch::class.java)

        val json = adapter.toJson(EventsBatch(endpoint, events))
        // Keys come out in declaration order: Endpoint first, then Address and User inside it.
        assertTrue(json, json.startsWith("{\"Endpoint\":{\"Address\":\"token\",\"User\":{\"UserId\":\"user-1\"}"))
        // A substring match that includes key order, so it depends on City, Country and Latitude
        // being written in that order.
        assertTrue(json, json.contains("\"Location\":{\"City\":\"Berlin\",\"Country\":\"DE\",\"Latitude\":52.5"))
        // Duration is a Long, so it is written as the integer 1500, not as 1500.0.
        assertTrue(json, json.contains("\"Session\":{\"Id\":\"s1\",\"Duration\":1500,"))

        val read = adapter.fromJson(json)!!
        assertEquals(events, read.events)
        // Compares every endpoint field except the location, by putting the read location into the
        // copy; the location is checked through the JSON instead.
        assertEquals(endpoint.copy(location = read.endpoint.location), read.endpoint)
        // Writing the read batch again must give the identical string, so nothing is lost or
        // reordered in between.
        assertEquals(json, adapter.toJson(read))
    }

    @Test
    fun requiredFieldMissingOrNullIsRejected() {
        val event = moshi.adapter(Event::class.java)
        // Each case lacks a required field or sets one to null: EventType missing, Timestamp null,
        // UserId missing, Id null, Endpoint missing. ChannelType shows that a field with a default
        // still rejects an explicit null.
        val cases = listOf(
            { event.fromJson("{\"Timestamp\":\"t\"}") },
            { event.fromJson("{\"EventType\":\"x\",\"Timestamp\":null}") },
            { moshi.adapter(EndpointUser::class.java).fromJson("{}") },
            { moshi.adapter(Session::class.java).fromJson("{\"Id\":null,\"Duration\":3}") },
            { moshi.adapter(Endpoint::class.java).fromJson("{\"ChannelType\":null}") },
            { moshi.adapter(EventsBatch::class.java).fromJson("{\"Events\":{}}") })
        cases.forEach { assertThrows(JsonDataException::class.java) { it() } }
    }

    @Test
    fun absentFieldsTakeDefaultsAndExplicitNullsStay() {
        // Unknown keys are skipped even when they hold nested arrays and objects. Demographic is
        // absent and has no default, so it comes out null like the explicit Location null, while
        // the absent ChannelType becomes GCM.
        val endpoint = moshi.adapter(Endpoint::class.java).fromJson(
            "{\"Address\":\"a\",\"Unknown\":[1,{\"x\":2}],\"User\":{\"UserId\":\"u\"},\"Location\":null}")!!
        assertEquals(Endpoint("a", EndpointUser("u"), null, "GCM", null), endpoint)

        // Make and PlatformVersion come from the JSON and Model stays an explicit null. The absent
        // fields take this device's defaults, and AppVersion is null because no context is set.
        val demographic = moshi.adapter(EndpointDemographic::class.java)
            .fromJson("{\"Make\":\"Acme\",\"Model\":null,\"PlatformVersion\":\"15\"}")!!
        assertEquals(EndpointDemographic(make = "Acme", model = null, modelVersion = Build.VERSION.SDK_INT.toString(),
            timezone = TimeZone.getDefault().id, appVersion = null, platform = "Android",
            platformVersion = "15"), demographic)

        val session = moshi.adapter(Session::class.java)
        // Duration and StopTimestamp both give null, whether they are absent or null.
        assertEquals(Session("s", null, "start", null),
            session.fromJson("{\"Id\":\"s\",\"StartTimestamp\":\"start\",\"StopTimestamp\":null}"))
        assertEquals(Session("s", 7L, "start", "stop"),
            session.fromJson("{\"Id\":\"s\",\"Duration\":7,\"StartTimestamp\":\"start\",\"StopTimestamp\":\"stop\"}"))
    }

    @Test
    @Config(shadows = [BerlinGeocoder::class])
    fun locationTakesTheMostAccurateFixWhenPermitted() {
        val application = RuntimeEnvironment.getApplication()
        AdSDK.applicationContext = application
        // Both providers are on and each gets one fix. The network fix is accurate to 8 metres and
        // the GPS fix to 500, so the network fix is the most accurate one.
        val locationManager = shadowOf(application.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locationManager.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 52.5163, 13.3777, 8f))
        locationManager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 48.1372, 11.5756, 500f))

        // A context is set but no permission is granted yet, and all six fields stay null.
        val denied = EndpointLocation()
        assertEquals(listOf(null, null, null, null, null, null), denied.fields())

        // With fine location granted, the next instance takes the 8-metre network fix. It passes
        // exactly 52.5163, 13.3777 to the geocoder and stores the coordinates at one decimal: 52.5
        // and 13.4.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(listOf(52.5, 13.4, "10117", "Berlin", "Berlin", "DE"), EndpointLocation().fields())
        assertEquals(listOf(52.5163, 13.3777), BerlinGeocoder.asked)
    }

    /**
     * Builds a fix with a given accuracy in metres, stamped with the current time.
     */
    private fun fix(provider: String, latitude: Double, longitude: Double, accuracy: Float) =
        Location(provider).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.accuracy = accuracy
            time = System.currentTimeMillis()
        }

    /**
     * The six location fields in a fixed order, so one list comparison checks them all.
     */
    private fun EndpointLocation.fields() = listOf(latitude, longitude, postalCode, city, region, country)
}
