package unnamed

object StorageNotLowTag {
    /**
     * Built once, when the object is first used.
     */
    val TAG: String = LogTags.tagWithPrefix("StorageNotLowTracker")
}
