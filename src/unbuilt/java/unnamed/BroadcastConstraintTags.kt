package unnamed

object BroadcastConstraintTags {
    /**
     * The tag is built once, on first access to this object.
     */
    val TAG: String = LogUtils.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
