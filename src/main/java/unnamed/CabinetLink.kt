package unnamed

/** A cabinet link the app was opened with: the request it answers, and whether the user is returning to it. */
data class CabinetLink(val requestId: String, val returning: Boolean)
