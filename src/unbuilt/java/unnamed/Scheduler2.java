/*
 * Contract for adding, removing, checking, scheduling and cancelling Task objects, linked through
 * next.
 */
package unnamed;

public interface Scheduler2 {
    boolean isRunning();

    boolean add(Task task);

    boolean remove(Task task);

    boolean contains(Task task);

    Scheduler2 next();

    void schedule(Task task);

    void cancel(Task task);
}
