package app.update2

class NotInitializedException : IllegalStateException("UpdateChecker is not initialized")
