package Utils

/** Values shared across the helpers. */
object Constants {
    /** The reason given to ActivityBase.onUserNotFound when the server no longer knows the user. */
    const val URL_USER_NOT_FOUND = "userNotFound"
}
