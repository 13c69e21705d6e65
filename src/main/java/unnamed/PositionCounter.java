/*
 * Holds an integer position and a tag behind abstract accessors; increment adds one through the
 * getter and setter.
 */
package unnamed;

public abstract class PositionCounter {
  public abstract Object getTag();

  public abstract void setPosition(int i);

  public static void increment(PositionCounter positionCounter) {
    positionCounter.setPosition(positionCounter.getPosition() + 1);
  }

  public abstract int getPosition();
}
