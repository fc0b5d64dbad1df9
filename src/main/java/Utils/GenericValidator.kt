/*
 * Tells whether text parses as JSON by trying an object first and then an array. A bare value such
 * as a number or a quoted string gives false.
 */
package Utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object GenericValidator {
    /** True when text is a JSON object or array. */
    fun isJson(text: String): Boolean {
        return try {
            JSONObject(text)
            true
        } catch (e: JSONException) {
            try {
                JSONArray(text)
                true
            } catch (e: JSONException) {
                false
            }
        }
    }
}
