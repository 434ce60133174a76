/*
 * Stops the job when it is still active and hands back the captured result.
 */
package app.utils

import kotlinx.coroutines.Job

internal class JoinAnyBranchTwo(
    private val job: Job,
    private val result: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        job.takeIf(Job::isActive)?.cancel()
        return result
    }
}
