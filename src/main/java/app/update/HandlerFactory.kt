package app.update

object HandlerFactory : () -> Any {
    /**
     * Always returns the one store instance held by UpdateChecker.
     */
    override fun invoke(): Any {
        return UpdateChecker.store
    }
}
