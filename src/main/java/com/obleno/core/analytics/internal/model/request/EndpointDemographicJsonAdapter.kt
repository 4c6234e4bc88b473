/*
 * Converts EndpointDemographic to and from a JSON object with seven capitalized keys, all handled
 * as nullable strings by one shared adapter. fromJson reads the keys in any order and clears one
 * bit of a mask for each key it sees. If all seven keys were present, it calls the constructor
 * directly. Otherwise it calls a cached constructor, found by reflection, that also takes the
 * mask, so parameters whose key was absent get the class's own defaults. toJson always writes the
 * seven keys in the order of the options list.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class EndpointDemographicJsonAdapter(moshi: Moshi) : JsonAdapter<EndpointDemographic>() {
  /**
   * The position of each name here is the index selectName returns, and both the when branches and
   * the mask bits rely on it; reordering the names means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Make", "Model", "ModelVersion",
      "Timezone", "AppVersion", "Platform", "PlatformVersion")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "make")

  /**
   * Cached after the first reflective lookup and marked volatile so other threads see it; if two
   * threads race, both simply do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<EndpointDemographic>? = null

  public override fun fromJson(reader: JsonReader): EndpointDemographic? {
    var make: String? = null
    var model: String? = null
    var modelVersion: String? = null
    var timezone: String? = null
    var appVersion: String? = null
    var platform: String? = null
    var platformVersion: String? = null
    // All 32 bits start set, and bit i is cleared when option i is read, so a bit still set means
    // that parameter was absent and should take its default. A key given as explicit JSON null
    // still clears its bit.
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
          make = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          model = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          modelVersion = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          timezone = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          appVersion = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          platform = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          platformVersion = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has exactly the low seven bits clear, meaning all seven keys appeared. Example:
    // input with only Make and Model leaves mask0 at 0xfffffffc, which fails this test and takes
    // the reflective path with bits 2 to 6 still set.
    return if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      EndpointDemographic(
          make = make,
          model = model,
          modelVersion = modelVersion,
          timezone = timezone,
          appVersion = appVersion,
          platform = platform,
          platformVersion = platformVersion
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EndpointDemographic> = this.constructorRef ?:
          EndpointDemographic::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      localConstructor.newInstance(
          make,
          model,
          modelVersion,
          timezone,
          appVersion,
          platform,
          platformVersion,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value instead of writing JSON null; callers that need null must wrap this
   * adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: EndpointDemographic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Make")
    stringAdapter.toJson(writer, value_.make)
    writer.name("Model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("ModelVersion")
    stringAdapter.toJson(writer, value_.modelVersion)
    writer.name("Timezone")
    stringAdapter.toJson(writer, value_.timezone)
    writer.name("AppVersion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("Platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("PlatformVersion")
    stringAdapter.toJson(writer, value_.platformVersion)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EndpointDemographic").append(')') }
}
