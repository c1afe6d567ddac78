package app.result

import app.errors.DomainError

/**
 * Whether an action, such as sending a rating or navigating, was done.
 */
sealed class ActionResult {
    object Success : ActionResult()
    data class Failure(val error: DomainError) : ActionResult()
}
