/*
 * Bridges a Play Services token task to a suspended coroutine, resuming it with the token on
 * success or with an exception carrying a fixed message on failure.
 */
package org.dorredex.methodistmobile.common.token

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class TokenTaskListener(private val continuation: CancellableContinuation<String>): OnCompleteListener<String>{
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            continuation.resume(task.result)
        } else {
            continuation.resumeWithException(Exception("failed to get token"))
        }
    }
}
