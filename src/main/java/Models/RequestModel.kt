/*
 * Turns one item of the request list reply into a row model. fromJson reads every field with opt
 * calls, so a missing key gives empty text instead of an error, and a missing currentStatus or
 * requestType object gives empty status, type name and icon.
 */
package Models

import org.json.JSONObject

/** One row of the request list. */
class RequestModel(
    val issueKey: String,
    val portalId: Int?,
    val summary: String,
    val status: String,
    private val resolved: Boolean,
    val reporterDisplayName: String,
    val requestTypeName: String,
    val requestTypeAvatar: String
) {
    fun isResolved() = resolved

    companion object {
        /** Reads one item of the request list's "values" array. */
        fun fromJson(o: JSONObject): RequestModel {
            val currentStatus = o.optJSONObject("currentStatus")
            val requestType = o.optJSONObject("requestType")
            return RequestModel(
                o.optString("issueKey"),
                if (o.has("portalId")) o.optInt("portalId") else null,
                o.optString("summary"),
                currentStatus?.optString("status") ?: "",
                currentStatus?.optString("statusCategory") == "DONE",
                o.optJSONObject("reporter")?.optString("displayName") ?: "",
                requestType?.optString("name") ?: "",
                requestType?.optString("icon") ?: ""
            )
        }
    }
}
