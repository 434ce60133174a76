package app.automation

/**
 * One bill on its way to the chosen bookkeeping app: either amount and remark directly, or the
 * captured screen's node JSON to parse them from.
 */
data class SyncData(
    val amount: Float? = null,
    val remark: String? = null,
    val json: String? = null,
    val packageName: String? = null,
    val timestamp: Long = System.currentTimeMillis(),
    val shouldSync: Boolean = true,
) {
    val hasDirectAmount: Boolean
        get() = amount != null && remark != null
}
