/*
 * Decides, for one kind of constraint, whether a work spec needs it and whether a tracker value
 * blocks it. Kind 0 checks charging, 1 checks battery not low, 2 checks network type 2, 3 checks
 * network type 3 (or 6 on API 30 and later), and any other kind checks storage not low. Kinds 0, 1
 * and the default read a Boolean, while kinds 2 and 3 read a NetworkStatus. Priority follows the
 * kind. The battery-tracker constructor fixes kind 1 with priority 5.
 */
package unnamed

import android.os.Build

class ConstraintController : BaseConstraintController {

    val kind: Int

    override val priority: Int

    constructor(tracker: StateTracker2, kind: Int) : super(tracker) {
        this.kind = kind
        // Through this constructor kinds 2 and 3 get priority 7, kind 4 gets 9, and any other
        // kind, such as 0, gets 6.
        priority = when (kind) {
            2, 3 -> 7
            4 -> 9
            else -> 6
        }
    }

    constructor(tracker: BatteryStateTracker) : super(tracker) {
        kind = 1
        priority = 5
    }

    override fun hasConstraint(workSpec: WorkSpecEntry): Boolean = when (kind) {
        0 -> workSpec.constraints.requiresCharging
        1 -> workSpec.constraints.requiresBatteryNotLow
        2 -> workSpec.constraints.requiredNetworkType == 2
        3 -> {
            val networkType = workSpec.constraints.requiredNetworkType
            networkType == 3 || Build.VERSION.SDK_INT >= 30 && networkType == 6
        }
        else -> workSpec.constraints.requiresStorageNotLow
    }

    override fun isConstrained(value: Any): Boolean = when (kind) {
        0 -> !(value as Boolean)
        1 -> !(value as Boolean)
        2 -> {
            val status = value as NetworkStatus
            val connected = status.isConnected
            // From API 26 the network must also be validated; before that, being connected is
            // enough.
            if (Build.VERSION.SDK_INT >= 26) !connected || !status.isValidated else !connected
        }
        3 -> {
            val status = value as NetworkStatus
            // A metered network counts as blocking, just as no connection does.
            status.isMetered || !status.isConnected
        }
        else -> !(value as Boolean)
    }
}
