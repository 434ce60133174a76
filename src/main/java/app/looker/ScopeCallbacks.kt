package app.looker

import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.Sentry

/** Lets callback fill the scope, then reports throwable in it. */
class ExceptionScopeCallback(val throwable: Throwable, val callback: (IScope) -> Unit) : ScopeCallback {
    override fun run(scope: IScope) {
        callback(scope)
        Sentry.captureException(throwable)
    }
}

/** Lets callback fill the scope, then reports message in it. */
class MessageScopeCallback(val message: String, val callback: (IScope) -> Unit) : ScopeCallback {
    override fun run(scope: IScope) {
        callback(scope)
        Sentry.captureMessage(message)
    }
}

/** Runs block on the scope; reason names the change in the log if it fails. */
class LookerScopeCallback(val reason: String, val block: (IScope) -> Unit) : ScopeCallback {
    override fun run(scope: IScope) {
        try {
            block(scope)
        } catch (e: RuntimeException) {
            android.util.Log.e("Looker", "scope change failed: $reason", e)
        }
    }
}
