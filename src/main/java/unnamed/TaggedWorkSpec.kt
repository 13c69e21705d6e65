package unnamed

import java.util.UUID
import androidx.work.impl.model.WorkSpec

/**
 * Base of a work request: its [id], [workSpec] and [tags].
 */
abstract class TaggedWorkSpec(
    @JvmField val id: UUID,
    @JvmField val workSpec: WorkSpec,
    @JvmField val tags: Set<String>
)
