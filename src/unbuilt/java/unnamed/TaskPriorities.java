/*
 * Gathers the five Priority constants of PriorityHolder so that callers can use them as
 * TaskPriorities fields.
 */
package unnamed;

public abstract class TaskPriorities {
        public static final Priority HIGH = PriorityHolder.HIGH;
        public static final Priority NORMAL = PriorityHolder.NORMAL;
        public static final Priority LOW = PriorityHolder.LOW;
        public static final Priority IDLE = PriorityHolder.IDLE;
        public static final Priority BACKGROUND = PriorityHolder.BACKGROUND;
}
