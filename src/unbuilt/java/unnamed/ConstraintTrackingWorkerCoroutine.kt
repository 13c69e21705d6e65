/*
 * Forwards its four arguments unchanged to ConstraintTrackingWorker.b and returns that call's
 * result, typed as Any.
 */
package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker

suspend fun ConstraintTrackingWorkerCoroutine(
    constraintTrackingWorker: ConstraintTrackingWorker,
    constraints: WorkConstraints,
    workConstraintsTracker: ConstraintsTracker,
    workSpec: WorkSpecification
): Any {
    return ConstraintTrackingWorker.b(
        constraintTrackingWorker,
        constraints,
        workConstraintsTracker,
        workSpec
    )
}
