/*
 * Converts Endpoint to and from a JSON object with the keys Address, User, Demographic,
 * ChannelType and Location. Nested User, Demographic and Location values go to the adapters Moshi
 * supplies for those types. Only ChannelType is tracked in the mask, and it is the only key whose
 * explicit null is rejected. When ChannelType appeared, the constructor is called directly;
 * otherwise a cached constructor, found by reflection, receives the mask so the class's default
 * for channelType is used.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@kotlin.OptIn(ExperimentalStdlibApi::class)
public class EndpointJsonAdapter(moshi: Moshi) : JsonAdapter<Endpoint>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Address", "User", "Demographic",
      "ChannelType", "Location")

  /**
   * Address and ChannelType use separate String adapters, and only ChannelType's result is checked
   * for null, so Address may come back null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "address")

  private val userAdapter: JsonAdapter<EndpointUser?> = moshi.adapter(EndpointUser::class.java,
      emptySet(), "user")

  private val demographicAdapter: JsonAdapter<EndpointDemographic> =
      moshi.adapter(EndpointDemographic::class.java, emptySet(), "demographic")

  private val channelTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "channelType")

  private val locationAdapter: JsonAdapter<EndpointLocation?> =
      moshi.adapter(EndpointLocation::class.java, emptySet(), "location")

  @Volatile
  private var constructorRef: Constructor<Endpoint>? = null

  public override fun fromJson(reader: JsonReader): Endpoint? {
    var address: String? = null
    var user: EndpointUser? = null
    var demographic: EndpointDemographic? = null
    var channelType: String? = null
    var location: EndpointLocation? = null
    // Starts with every bit set; only bit 3, for ChannelType at option index 3, is ever cleared
    // here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          address = stringAdapter.fromJson(reader)
        }
        1 -> {
          user = userAdapter.fromJson(reader)
        }
        2 -> {
          demographic = demographicAdapter.fromJson(reader)
        }
        3 -> {
          channelType = channelTypeAdapter.fromJson(reader)
          // An explicit JSON null for ChannelType throws from Util.unexpectedNull, naming both the
          // property and the JSON key; an absent key is not an error at this point.
          if (channelType == null) {
            throw Util.unexpectedNull("channelType", "ChannelType", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          location = locationAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // 0xfffffff7 is -1 with bit 3 cleared, so this holds exactly when ChannelType was read, which
    // also guarantees channelType is non-null for the cast below. Example: {"Address":"a"} leaves
    // mask0 at -1 and goes to the reflective constructor.
    return if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Endpoint(
          address = address,
          user = user,
          demographic = demographic,
          channelType = channelType as String,
          location = location
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Endpoint> = this.constructorRef ?:
          Endpoint::class.java.getDeclaredConstructor(String::class.java,
          EndpointUser::class.java, EndpointDemographic::class.java, String::class.java,
          EndpointLocation::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
      // The arguments follow the declared parameter order, then the mask, then null for the marker
      // parameter.
      localConstructor.newInstance(
          address,
          user,
          demographic,
          channelType,
          location,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null Endpoint instead of writing JSON null; callers that need null must wrap this
   * adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: Endpoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("User")
    userAdapter.toJson(writer, value_.user)
    writer.name("Demographic")
    demographicAdapter.toJson(writer, value_.demographic)
    writer.name("ChannelType")
    channelTypeAdapter.toJson(writer, value_.channelType)
    writer.name("Location")
    locationAdapter.toJson(writer, value_.location)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Endpoint").append(')') }
}
