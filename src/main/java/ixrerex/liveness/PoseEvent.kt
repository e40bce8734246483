/*
 * Parses a JSON array of name and value items into one PoseEvent, filling the field that matches
 * each item's name. PoseEvent is a mutable holder whose fields stay null when no item supplies
 * them. parsePoseEvent returns null for an empty array or on any JSON error.
 */
package ixrerex.liveness

import com.ixrerex.commons.log.Log
import com.ixrerex.core.extraction.IxrerexRect
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class PoseEvent(
    var timestamp: Long = 0L,
    var faceRoi: IxrerexRect? = null,
    var iod: Int? = null,
    var shift: Int? = null,
    var sequenceId: Int? = null,
    var pseudoPitch: Int? = null,
    var pseudoYaw: Int? = null
) {
    companion object {
        fun parsePoseEvent(message: String): PoseEvent? {
            var parsedPoseEvent: PoseEvent? = null
            try {
                val jsonArray = JSONArray(message)
                // An empty array yields null rather than an event with only default values.
                if (jsonArray.length() == 0) {
                    return null
                }
                parsedPoseEvent = PoseEvent()
                for (itemCount in 0 until jsonArray.length()) {
                    // Entries that are not objects give null here and are skipped.
                    val jsonObject: JSONObject? = jsonArray.optJSONObject(itemCount)
                    if (jsonObject != null) {
                        val timestampString = jsonObject.optString("timestamp", "")
                        if (timestampString.isNotEmpty()) {
                            // Any item may carry a timestamp, so the last non-empty one wins:
                            // items with 100 and then 200 leave 200.
                            parsedPoseEvent.timestamp = timestampString.toLong()
                        }
                        val nameString = jsonObject.optString("name", "")
                        // Unknown names are ignored, and a repeated name overwrites the earlier
                        // value. A known name without a value key makes getString throw
                        // JSONException, so the whole parse returns null.
                        when (nameString) {
                            "sequence_id" -> {
                                parsedPoseEvent.sequenceId = jsonObject.getString("value").toInt()
                            }
                            "iod" -> {
                                parsedPoseEvent.iod = jsonObject.getString("value").toInt()
                            }
                            "shift" -> {
                                parsedPoseEvent.shift = jsonObject.getString("value").toInt()
                            }
                            "pseudo_yaw" -> {
                                parsedPoseEvent.pseudoYaw = jsonObject.getString("value").toInt()
                            }
                            "pseudo_pitch" -> {
                                parsedPoseEvent.pseudoPitch = jsonObject.getString("value").toInt()
                            }
                            "face_roi" -> {
                                val faceRoiString = jsonObject.getString("value")
                                // Expects comma-separated integers: 10,20,300,400 becomes the list
                                // [10, 20, 300, 400].
                                val integerList = faceRoiString.split(",").map { it.toInt() }
                                parsedPoseEvent.faceRoi = integerList.toIxrerexRect()
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                Log.e("Could not parse pose event: $e")
                return null
            }
            return parsedPoseEvent
        }
    }
}
