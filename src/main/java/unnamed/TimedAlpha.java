/*
 * Mutable record of an alpha value plus integer start and duration fields.
 */
package unnamed;

public final class TimedAlpha
{
  public float alpha;
  public int start;
  public int duration;
}
