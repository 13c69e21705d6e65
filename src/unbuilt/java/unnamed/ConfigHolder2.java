/*
 * Holds a config fixed at construction to a new WorkerFailure.
 */
package unnamed;

public final class ConfigHolder2 extends ConfigHolder {
   public final WorkerResult config = new WorkerFailure();
}
