package unnamed

import java.util.UUID

/**
 * Base of a work request: its [id], [workSpec] and [tags].
 */
abstract class TaggedWorkSpec(
    @JvmField val id: UUID,
    @JvmField val workSpec: ConstraintsController,
    @JvmField val tags: Set<String>
)
