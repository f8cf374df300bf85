/*
 * Serializes any receiver to a JSON string, using a new JsonConverter for each call.
 */
package app.cache

import json.JsonConverter

fun Any.toJson2(): String {
    return JsonConverter().toJson(this)
}
