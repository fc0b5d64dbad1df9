package Models

/** One validation rule of a dynamic form field, such as "required" or "minLength" with "3". */
data class DynamicFieldsValidationsModel(val validationName: String, val validationDetails: String? = null)
