/*
 * Reads and writes EndpointUser as a JSON object with the single key UserId and skips any other
 * keys. An explicit null UserId throws at once, and an absent one throws after the object closes,
 * so every returned user has a non-null id.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class EndpointUserJsonAdapter(moshi: Moshi) : JsonAdapter<EndpointUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("UserId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  public override fun fromJson(reader: JsonReader): EndpointUser? {
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If UserId repeats, the last value read wins.
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
              "UserId", reader)
        }
      }
    }
    reader.endObject()
    return EndpointUser(
          userId = userId ?: throw Util.missingProperty("userId", "UserId", reader)
      )
  }

  /**
   * Throws on a null user instead of writing JSON null; wrap this adapter with nullSafe to allow
   * null.
   */
  public override fun toJson(writer: JsonWriter, value_: EndpointUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("UserId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("EndpointUser").append(')') }
}
