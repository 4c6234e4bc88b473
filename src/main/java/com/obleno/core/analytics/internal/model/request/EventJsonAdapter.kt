/*
 * Converts Event objects to and from JSON. It walks the object's keys with a fixed option table
 * and hands each value to one of four adapters taken from the supplied Moshi instance. fromJson
 * collects values in locals and builds the Event only after the closing brace, and toJson writes
 * the same ten keys in a fixed order. Adapters are shared by fields of the same type, so both
 * methods must stay aligned with the option table.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Event>() {
    /**
     * Each name's position here is the index selectName returns, so the numbered branches in
     * fromJson depend on this exact order; for example, "Timestamp" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("EventType",
            "Attributes", "Metrics", "Timestamp", "ClientSdkVersion", "AppPackageName",
            "AppTitle", "AppVersionCode", "SdkName", "Session")

    /**
     * Shared by EventType and Timestamp; a null it yields for either is turned into an error in
     * fromJson.
     */
    private val eventTypeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "eventType")

    /**
     * One map adapter serves both Attributes and Metrics, since both are string-keyed maps of
     * arbitrary values.
     */
    private val attributesAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(MutableMap::class.java,
                    String::class.java, Any::class.java), emptySet(), "attributes")

    /**
     * Shared by the five optional string fields, where a JSON null just leaves the field null.
     */
    private val clientSdkVersionAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "clientSdkVersion")

    private val sessionAdapter: JsonAdapter<Session?> = moshi.adapter<Session?>(Session::class.java,
            emptySet(), "session")

    /**
     * Unknown keys are skipped, and a repeated key overwrites the earlier value because each
     * branch just reassigns its local. Example: {"EventType":"open","Timestamp":"t","Extra":1}
     * yields an Event with only those two fields set, since "Extra" maps to -1.
     */
    override fun fromJson(reader: JsonReader): Event {
        var eventType: String? = null
        var attributes: Map<String, Any>? = null
        var metrics: Map<String, Any>? = null
        var timestamp: String? = null
        var clientSdkVersion: String? = null
        var appPackageName: String? = null
        var appTitle: String? = null
        var appVersionCode: String? = null
        var sdkName: String? = null
        var session: Session? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull, which
                // is distinct from the missingProperty error raised later when the key is absent.
                0 -> eventType = this.eventTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
                        "EventType", reader)
                1 -> attributes = this.attributesAdapter.fromJson(reader)
                2 -> metrics = this.attributesAdapter.fromJson(reader)
                3 -> timestamp = this.eventTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "Timestamp", reader)
                4 -> clientSdkVersion = this.clientSdkVersionAdapter.fromJson(reader)
                5 -> appPackageName = this.clientSdkVersionAdapter.fromJson(reader)
                6 -> appTitle = this.clientSdkVersionAdapter.fromJson(reader)
                7 -> appVersionCode = this.clientSdkVersionAdapter.fromJson(reader)
                8 -> sdkName = this.clientSdkVersionAdapter.fromJson(reader)
                9 -> session = this.sessionAdapter.fromJson(reader)
                -1 -> {
                    // Both the unmatched name and its value must be consumed so the reader sits at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only once the whole object has been read, so a missing
        // EventType or Timestamp is reported the same way whatever the key order.
        return Event(
                eventType = eventType ?: throw Util.missingProperty("eventType", "EventType", reader),
                attributes = attributes,
                metrics = metrics,
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "Timestamp", reader),
                clientSdkVersion  = clientSdkVersion,
                appPackageName  = appPackageName,
                appTitle  = appTitle,
                appVersionCode  = appVersionCode,
                sdkName  = sdkName,
                session  = session
        )
    }

    /**
     * Every key is written, including those whose value is null; whether such a pair reaches the
     * output is left to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Event?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EventType")
        this.eventTypeAdapter.toJson(writer, value_.eventType)
        writer.name("Attributes")
        this.attributesAdapter.toJson(writer, value_.attributes)
        writer.name("Metrics")
        this.attributesAdapter.toJson(writer, value_.metrics)
        writer.name("Timestamp")
        this.eventTypeAdapter.toJson(writer, value_.timestamp)
        writer.name("ClientSdkVersion")
        this.clientSdkVersionAdapter.toJson(writer, value_.clientSdkVersion)
        writer.name("AppPackageName")
        this.clientSdkVersionAdapter.toJson(writer, value_.appPackageName)
        writer.name("AppTitle")
        this.clientSdkVersionAdapter.toJson(writer, value_.appTitle)
        writer.name("AppVersionCode")
        this.clientSdkVersionAdapter.toJson(writer, value_.appVersionCode)
        writer.name("SdkName")
        this.clientSdkVersionAdapter.toJson(writer, value_.sdkName)
        writer.name("Session")
        this.sessionAdapter.toJson(writer, value_.session)
        writer.endObject()
    }


    /**
     * A capacity of 27 fits the result exactly: 21 characters of prefix, 5 for "Event" and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Event").append(')')
        }
    }
}
