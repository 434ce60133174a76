package app.automation

/**
 * Filled by BillParser.collectAmounts from a transfer-success screen.
 */
class BillAmount {
    var amount: Float? = null
    var label: String? = null
}
