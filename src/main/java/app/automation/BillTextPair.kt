package app.automation

/**
 * A price text found on a payment screen and the label (payee or goods) shown next to it.
 */
class BillTextPair(val priceText: String) {
    var label: String? = null
}
