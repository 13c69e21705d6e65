/*
 * Holds a float in a chain of snapshot state records. Reads choose a record through readable, and
 * writes go through setCurrentValue, which gets a writable record under the lock and then reports
 * the write. Only the value itself is written to a Parcel, and instances are rebuilt through
 * CREATOR.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ParcelableFloatState(value: Float) : StateObjectBase(), Parcelable, MutableFloatState, StateObject, SnapshotState {

    @JvmField
    var stateRecord: FloatStateRecord

    init {
        val veryCurrentSnapshot = currentSnapshot()
        val record = FloatStateRecord(veryCurrentSnapshot.id, value)
        // Outside the global snapshot, a second record with id 1 and the same value is chained
        // after the record for the current snapshot.
        if (veryCurrentSnapshot !is GlobalSnapshot) {
            record.next = FloatStateRecord(1, value)
        }
        stateRecord = record
    }

    override fun getPolicy(): MutationPolicy {
        return Policies.DEFAULT
    }

    fun setCurrentValue(value: Float) {
        val floatStateRecord = current(stateRecord) as FloatStateRecord
        // An equal value returns early, so no writable record is created and no write is reported.
        if (floatStateRecord.value == value) {
            return
        }
        val floatStateRecord2 = stateRecord
        val snapshot: Snapshot
        synchronized(lock) {
            snapshot = currentSnapshot()
            val floatStateRecord3 = writable(floatStateRecord2, this, snapshot, floatStateRecord) as FloatStateRecord
            floatStateRecord3.value = value
        }
        // This runs after the lock is released and uses the snapshot captured inside the lock.
        notifyWrite(snapshot, this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getFirstStateRecord(): StateRecord {
        return stateRecord
    }

    override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        // Merging succeeds only when both records hold the same value: for example, 1.5 and 1.5
        // return current, while 1.5 and 2.0 return null.
        if ((current as FloatStateRecord).value != (applied as FloatStateRecord).value) {
            return null
        }
        return current
    }

    override var value: Float
        get() = (readable(stateRecord, this) as FloatStateRecord).value
        set(v) {
            setCurrentValue(v)
        }

    override fun setFirstStateRecord(value: StateRecord) {
        stateRecord = value as FloatStateRecord
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("MutableFloatState(value=")
        sb.append((current(stateRecord) as FloatStateRecord).value)
        sb.append(")@")
        sb.append(hashCode())
        return sb.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat((readable(stateRecord, this) as FloatStateRecord).value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableFloatState> = StateCreator(0)
    }
}
