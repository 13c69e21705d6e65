package unnamed

class StateListRecord(snapshotId: Long, list: PersistentItems) : SpeedResult(snapshotId) {

    var list: PersistentItems = list

    /**
     * Copies the content of another StateListRecord.
     *
     * @param t The record to copy from.
     */
    override fun assign(t: SpeedResult) {
        val value = t as StateListRecord
        // All three fields are written under the shared lock so other lock holders see them change
        // together.
        synchronized (ListUtils.lock) {
            list = value.list
            size = value.size
            modCount = value.modCount
        }
    }

    /**
     * The new record shares the same list, but its size and modCount start at zero.
     */
    override fun create(id: Long): SpeedResult = StateListRecord(id, list)

    var size: Int = 0
    var modCount: Int = 0
}
