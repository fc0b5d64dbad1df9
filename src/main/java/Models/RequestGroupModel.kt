package Models

/** A group header on the new-request list, drawn on the background colour colorHex. */
data class RequestGroupModel(val title: String, val subtitle: String, val colorHex: String)
