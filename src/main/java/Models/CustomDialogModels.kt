package Models

/** One selectable option of a field's choice dialog. */
data class CustomDialogModels(val id: String, val label: String)
