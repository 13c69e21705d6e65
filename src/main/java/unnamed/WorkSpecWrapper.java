/*
 * Final subclass that passes an id, a WorkSpec and a tag set unchanged to TaggedWorkSpec.
 */
package unnamed;

import java.util.Set;
import java.util.UUID;
import androidx.work.impl.model.WorkSpec;

public final class WorkSpecWrapper extends TaggedWorkSpec {
    public WorkSpecWrapper(UUID id, WorkSpec workSpec, Set<String> tags) {
        super(id, workSpec, tags);
    }
}
