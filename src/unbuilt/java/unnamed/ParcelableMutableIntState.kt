/*
 * Holds an Int as snapshot state. Reads resolve the readable record through SnapshotOps. Writes
 * that change the value take SnapshotOps.lock, store the value in an overwritable record for the
 * current snapshot, and notify after the lock is released. Parceling keeps only the current int.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class ParcelableMutableIntState(initialValue: Int) : Parcelable, StateObjectBase(), IntStateObject, PainterState, MutableSnapshotState {

    private var state: IntStateRecord

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableMutableIntState> = SnapshotStateCreator(1)
    }

    /**
     * The first record carries the current snapshot's id. Outside the root snapshot, a second
     * record with id 1 and the same value is chained after it.
     */
    init {
        val snapshot = SnapshotOps.currentSnapshot()
        state = IntStateRecord(snapshot.snapshotId(), initialValue)
        if (snapshot !is RootSnapshot) {
            val next = IntStateRecord(1, initialValue)
            state.next = next
        }
    }

    override fun policy(): PairMatcher = AppLogger.equalityPolicy

    var intValue: Int
        get() {
            val first = SnapshotOps.readable(state, this) as IntStateRecord
            return first.value
        }
        set(value) {
            val first = SnapshotOps.current(state) as IntStateRecord
            // Writing the value already held, such as 5 over 5, returns early: no lock, no record
            // and no notification.
            if (first.value != value) {
                val record = state
                val snapshot = synchronized(SnapshotOps.lock) {
                    val snapshot = SnapshotOps.currentSnapshot()
                    val writable = SnapshotOps.overwritableRecord(record, this, snapshot, first) as IntStateRecord
                    writable.value = value
                    return@synchronized snapshot
                }
                SnapshotOps.notifyWrite(snapshot, this)
            }
        }

    override var value: Int
        get() = intValue
        set(value) {
            intValue = value
        }

    override fun getFirstStateRecord(): SpeedResult {
        return state
    }

    override fun mergeRecords(previous: SpeedResult, current: SpeedResult, applied: SpeedResult): SpeedResult? {
        val currentRecord = current as IntStateRecord
        val appliedRecord = applied as IntStateRecord
        // previous is ignored. Current 3 against applied 3 merges to current, while 3 against 4
        // returns null and leaves the conflict unresolved.
        return if (currentRecord.value == appliedRecord.value) current else null
    }

    override fun assignRecord(value: SpeedResult) {
        state = value as IntStateRecord
    }

    override fun toString(): String {
        val first = SnapshotOps.current(state) as IntStateRecord
        return "MutableIntState(value=${first.value})@${hashCode()}"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(intValue)
    }
}
