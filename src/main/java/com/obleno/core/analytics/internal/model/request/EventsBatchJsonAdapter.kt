/*
 * Reads and writes EventsBatch JSON by matching keys by index against a two-name option table.
 * Values are handed to adapters from the supplied Moshi instance, and the batch is built only
 * after the object closes. Each Event inside the map goes through whichever Event adapter Moshi
 * resolves.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventsBatchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventsBatch>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Endpoint", "Events")

    private val endpointAdapter: JsonAdapter<Endpoint> = moshi.adapter<Endpoint>(Endpoint::class.java,
            emptySet(), "endpoint")

    /**
     * The parameterized MutableMap<String, Event> type makes Moshi decode Events as a map whose
     * values each pass through the Event adapter.
     */
    private val eventsAdapter: JsonAdapter<MutableMap<String, Event>> =
            moshi.adapter<MutableMap<String, Event>>(Types.newParameterizedType(MutableMap::class.java,
                    String::class.java, Event::class.java), emptySet(), "events")

    override fun fromJson(reader: JsonReader): EventsBatch {
        var endpoint: Endpoint? = null
        var events: MutableMap<String, Event>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Both fields are required: an explicit null throws unexpectedNull here, while an
                // absent key throws missingProperty after endObject.
                0 -> endpoint = this.endpointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpoint",
                        "Endpoint", reader)
                1 -> events = this.eventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events",
                        "Events", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventsBatch(
                endpoint = endpoint ?: throw Util.missingProperty("endpoint", "Endpoint", reader),
                events = events ?: throw Util.missingProperty("events", "Events", reader)
        )
    }

    /**
     * Writes Endpoint before Events; a null batch throws instead of being written as null.
     */
    override fun toJson(writer: JsonWriter, value_: EventsBatch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Endpoint")
        this.endpointAdapter.toJson(writer, value_.endpoint)
        writer.name("Events")
        this.eventsAdapter.toJson(writer, value_.events)
        writer.endObject()
    }

    /**
     * A capacity of 33 is 21 prefix characters plus 11 for "EventsBatch" plus the closing
     * parenthesis.
     */
    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("EventsBatch").append(')')
        }
    }
}
