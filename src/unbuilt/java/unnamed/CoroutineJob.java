package unnamed;

/**
 * A job that receives a child's cancellation cause and exposes its parent.
 */
public interface CoroutineJob
  extends CompletionHandler
{
  public abstract boolean childCancelled(Throwable cause);
  
  public abstract ParentJob getParent();
}
