/*
 * Pairs a type string with a cuid string and converts them to and from JSON text under the keys
 * type and cuid. The text is either a single object or an array of such objects.
 */
package com.lorvolor.dailyhoroscope.customer

import org.json.JSONArray
import org.json.JSONObject

data class CuidInfo(
  val type: String,
  val cuid: String
) {
  companion object {
    private const val KEY_TYPE = "type"
    private const val KEY_CUID = "cuid"

    @JvmStatic
    fun decodeFromList(encodedList: String): List<CuidInfo> {
      // Invalid JSON or a missing key throws a JSONException, so one bad element fails the whole
      // list.
      val jsonArray = JSONArray(encodedList)
      return (0 until jsonArray.length()).map { index ->
        val jsonObject = jsonArray.getJSONObject(index)
        CuidInfo(jsonObject.getString(KEY_TYPE), jsonObject.getString(KEY_CUID))
      }
    }

    @JvmStatic
    fun decodeFromString(encoded: String): CuidInfo {
      val jsonObject = JSONObject(encoded)
      return CuidInfo(jsonObject.getString(KEY_TYPE), jsonObject.getString(KEY_CUID))
    }
  }

  // Encodes the parent entries followed by this entry as a JSON array
  fun encodeToStringList(parentList: List<CuidInfo>): String {
    val jsonArray = JSONArray()
    // An empty parentList yields a one-element array holding only this entry, which decodeFromList
    // reads back as a list of one.
    for (currentCuid in parentList) {
      val jsonObject = JSONObject()
      jsonObject.put(KEY_TYPE, currentCuid.type)
      jsonObject.put(KEY_CUID, currentCuid.cuid)
      jsonArray.put(jsonObject)
    }
    val jsonObject = JSONObject()
    jsonObject.put(KEY_TYPE, type)
    jsonObject.put(KEY_CUID, cuid)
    jsonArray.put(jsonObject)
    return jsonArray.toString()
  }

  fun encodeToString(): String {
    val jsonObject = JSONObject()
    jsonObject.put(KEY_TYPE, type)
    jsonObject.put(KEY_CUID, cuid)
    return jsonObject.toString()
  }
}
