package app.update

object ViewListenerSupplier : () -> Any {
    /**
     * Always returns the one view listener held by UpdateChecker.
     */
    override fun invoke(): Any {
        return UpdateChecker.viewListener
    }
}
