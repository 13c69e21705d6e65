/*
 * Holds a DrawSource and hands the scope to BaseWrapper3's constructor.
 */
package unnamed;

public final class SourceWrapper
  extends BaseWrapper3
{
  public final DrawSource source;
  
  public SourceWrapper(DrawSource source, CoroutineScope2 scope)
  {
    super(scope);
    this.source = source;
  }
}
