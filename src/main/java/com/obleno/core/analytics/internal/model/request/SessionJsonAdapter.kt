/*
 * Converts Session to and from JSON with keys Id, Duration, StartTimestamp and StopTimestamp.
 * fromJson gathers the fields and a bitmask of the optional ones seen, then calls the plain
 * constructor when all appeared or a reflected defaults constructor otherwise; toJson writes all
 * four keys.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi [JsonAdapter] that reads and writes [Session] objects.
 */
class SessionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Session>() {
  /**
   * Key order here fixes the indexes selectName returns in fromJson; unknown keys return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "Duration",
      "StartTimestamp", "StopTimestamp")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val durationAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "duration")

  private val startTimestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "startTimestamp")

  /**
   * Volatile so the constructor cached by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<Session>? = null

  override fun fromJson(reader: JsonReader): Session {
    var id: String? = null
    var duration: Long? = null
    var startTimestamp: String? = null
    var stopTimestamp: String? = null
    // Each optional property that is read clears its bit; untouched bits select constructor defaults.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Id is required and non-null: an explicit JSON null throws at once, and absence throws
          // after the object ends.
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)

        }
        1 -> {
          duration = durationAdapter.fromJson(reader)

          // Clears bit 1: -1 becomes 0xfffffffd; the timestamps clear bits 2 and 3 the same way.
          mask = mask and 0xfffffffd.toInt()
      }
      2 -> {
        startTimestamp = startTimestampAdapter.fromJson(reader)

        mask = mask and 0xfffffffb.toInt()
      }
      3 -> {
        // StopTimestamp reuses the String? adapter of StartTimestamp, since both have the same
        // type.
        stopTimestamp = startTimestampAdapter.fromJson(reader)

        mask = mask and 0xfffffff7.toInt()
      }
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Equal only when duration and both timestamps were all read (bits 1-3 cleared), so every
    // argument is given and the plain constructor suffices.
    if (mask == 0xfffffff1.toInt()) {
      return Session(
          id = id ?: throw Util.missingProperty("id", "Id", reader),
          duration = duration,
          startTimestamp = startTimestamp,
          stopTimestamp = stopTimestamp
      )
    } else {
      val localConstructor: Constructor<Session> = this.constructorRef ?:
          Session::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask and null marker let the constructor default each parameter whose bit is
      // still set, e.g. a missing Duration.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "Id", reader),
          duration,
          startTimestamp,
          stopTimestamp,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Session?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    this.idAdapter.toJson(writer, value_.id)
    writer.name("Duration")
    this.durationAdapter.toJson(writer, value_.duration)
    writer.name("StartTimestamp")
    this.startTimestampAdapter.toJson(writer, value_.startTimestamp)
    writer.name("StopTimestamp")
    this.startTimestampAdapter.toJson(writer, value_.stopTimestamp)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(Session)"
  }
}
