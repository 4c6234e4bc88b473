/*
 * Reads and writes EndpointLocation as a JSON object with six capitalized keys. The class fills
 * its fields from the device when constructed, so fromJson first notes which keys appeared. It
 * then builds a new instance and replaces only those fields, which means keys absent from the JSON
 * keep the device values. toJson writes the six keys in alphabetical order, the same order as the
 * options list.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

class EndpointLocationJsonAdapter(moshi: Moshi) : JsonAdapter<EndpointLocation>() {
    /**
     * Each name's position is the index selectName returns, and the when branches below match on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "City", "Country", "Latitude", "Longitude", "PostalCode", "Region"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "city")

    /**
     * Uses the boxed Double type so latitude and longitude can be null.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    /**
     * This method never returns null; a JSON null where the object is expected fails at
     * beginObject.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): EndpointLocation {
        var city: String? = null
        var country: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var postalCode: String? = null
        var region: String? = null

        // One flag per field: 0 means the key never appeared, and 1 means it was read, even when
        // its value was JSON null.
        var mask0 = 0       // zeros
        var mask1 = 0
        var mask2 = 0
        var mask3 = 0
        var mask4 = 0
        var mask5 = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    city = stringAdapter.fromJson(reader); mask0 = mask0 or 0x00000001
                }

                1 -> {
                    country = stringAdapter.fromJson(reader); mask1 = mask1 or 0x00000001
                }

                2 -> {
                    latitude = doubleAdapter.fromJson(reader); mask2 = mask2 or 0x00000001
                }

                3 -> {
                    longitude = doubleAdapter.fromJson(reader); mask3 = mask3 or 0x00000001
                }

                4 -> {
                    postalCode = stringAdapter.fromJson(reader); mask4 = mask4 or 0x00000001
                }

                5 -> {
                    region = stringAdapter.fromJson(reader); mask5 = mask5 or 0x00000001
                }
            }
        }

        reader.endObject()
        // Example: {"City":"Paris","Latitude":null} sets mask0 and mask2, so city becomes Paris
        // and latitude becomes null, while country, longitude, postal code and region keep what
        // the constructor looked up on the device.
        return EndpointLocation().apply {
            this.city = if (mask0 == 0) this.city else city   // from initial instance, or parsed value
            this.country = if (mask1 == 0) this.country else country
            this.latitude = if (mask2 == 0) this.latitude else latitude
            this.longitude = if (mask3 == 0) this.longitude else longitude
            this.postalCode = if (mask4 == 0) this.postalCode else postalCode
            this.region = if (mask5 == 0) this.region else region
        }
    }

    /**
     * Throws on a null location instead of writing JSON null; wrap this adapter with nullSafe to
     * allow null.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, location: EndpointLocation?) {
        if (location == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("City")
        stringAdapter.toJson(writer, location.city)
        writer.name("Country")
        stringAdapter.toJson(writer, location.country)
        writer.name("Latitude")
        doubleAdapter.toJson(writer, location.latitude)
        writer.name("Longitude")
        doubleAdapter.toJson(writer, location.longitude)
        writer.name("PostalCode")
        stringAdapter.toJson(writer, location.postalCode)
        writer.name("Region")
        stringAdapter.toJson(writer, location.region)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(")
            append("EndpointLocation")
            append(')')
        }
}
