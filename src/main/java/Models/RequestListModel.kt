package Models

import org.json.JSONObject

/** A request type offered on the new-request list; data is the request type's whole JSON, which
 * also carries the server's own portal ids when portalId is 0. */
data class RequestListModel(
    val id: Int,
    val portalName: String,
    val description: String,
    val iconUrl: String,
    val issueType: Int,
    val portalId: Int,
    val data: JSONObject
)
