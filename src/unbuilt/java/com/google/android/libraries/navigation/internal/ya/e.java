/*
 * Translates step types between the message enum as and the model enum tg.as by ordinal alone. d
 * turns message positions 0–66 into the model constants at the same positions and sends position
 * 67 to the abstract b(). e turns model positions 0–66 back into message constants, so subclasses
 * only supply b(). Because matching is by position, adding or reordering a constant in either enum
 * shifts every later mapping without a compile error, and both switches must change together. Any
 * position outside these cases throws IllegalArgumentException.
 */
package com.google.android.libraries.navigation.internal.ya;

import com.google.android.libraries.navigation.internal.ahn.as;

abstract class e extends com.google.android.libraries.navigation.internal.acb.v {

  /**
   * Converts the message step type into the model step type. Values are mapped by
   * position; the value at position 67 maps to {@link #b()}.
   */
  @Override
  public final Object d(Object o) {
    as type = (as) o;
    // The switch reads type.ordinal(), so a message constant at position 9 yields TURN_SHARP_LEFT
    // whatever its own name is.
    return switch (type.ordinal()) {
      // Positions 0–2 hold the types with no side: UNKNOWN, DEPART and NAME_CHANGE.
      case 0 -> com.google.android.libraries.navigation.internal.tg.as.UNKNOWN;
      case 1 -> com.google.android.libraries.navigation.internal.tg.as.DEPART;
      case 2 -> com.google.android.libraries.navigation.internal.tg.as.NAME_CHANGE;
      // From 3 to 36 the constants come in left/right pairs, so every odd position is a LEFT and
      // every even one a RIGHT: 3 KEEP_LEFT and 4 KEEP_RIGHT, up to 35 MERGE_LEFT and 36
      // MERGE_RIGHT.
      case 3 -> com.google.android.libraries.navigation.internal.tg.as.KEEP_LEFT;
      case 4 -> com.google.android.libraries.navigation.internal.tg.as.KEEP_RIGHT;
      case 5 -> com.google.android.libraries.navigation.internal.tg.as.TURN_SLIGHT_LEFT;
      case 6 -> com.google.android.libraries.navigation.internal.tg.as.TURN_SLIGHT_RIGHT;
      case 7 -> com.google.android.libraries.navigation.internal.tg.as.TURN_NORMAL_LEFT;
      case 8 -> com.google.android.libraries.navigation.internal.tg.as.TURN_NORMAL_RIGHT;
      case 9 -> com.google.android.libraries.navigation.internal.tg.as.TURN_SHARP_LEFT;
      case 10 -> com.google.android.libraries.navigation.internal.tg.as.TURN_SHARP_RIGHT;
      // The U-turns at 11 and 12 follow the same rule: U_TURN_LEFT is odd and U_TURN_RIGHT is
      // even.
      case 11 -> com.google.android.libraries.navigation.internal.tg.as.U_TURN_LEFT;
      case 12 -> com.google.android.libraries.navigation.internal.tg.as.U_TURN_RIGHT;
      case 13 -> com.google.android.libraries.navigation.internal.tg.as.ON_RAMP_SLIGHT_LEFT;
      case 14 -> com.google.android.libraries.navigation.internal.tg.as.ON_RAMP_SLIGHT_RIGHT;
      case 15 -> com.google.android.libraries.navigation.internal.tg.as.ON_RAMP_NORMAL_LEFT;
      case 16 -> com.google.android.libraries.navigation.internal.tg.as.ON_RAMP_NORMAL_RIGHT;
      case 17 -> com.google.android.libraries.navigation.internal.tg.as.ON_RAMP_SHARP_LEFT;
      case 18 -> com.google.android.libraries.navigation.internal.tg.as.ON_RAMP_SHARP_RIGHT;
      // On-ramp variants fill 13–22 in the order slight, normal, sharp, keep, U-turn, each as a
      // left/right pair.
      case 19 -> com.google.android.libraries.navigation.internal.tg.as.ON_RAMP_KEEP_LEFT;
      case 20 -> com.google.android.libraries.navigation.internal.tg.as.ON_RAMP_KEEP_RIGHT;
      case 21 -> com.google.android.libraries.navigation.internal.tg.as.ON_RAMP_U_TURN_LEFT;
      case 22 -> com.google.android.libraries.navigation.internal.tg.as.ON_RAMP_U_TURN_RIGHT;
      // Off-ramp variants at 23–32 repeat the on-ramp order ten positions later, so 15
      // ON_RAMP_NORMAL_LEFT lines up with 25 OFF_RAMP_NORMAL_LEFT.
      case 23 -> com.google.android.libraries.navigation.internal.tg.as.OFF_RAMP_SLIGHT_LEFT;
      case 24 -> com.google.android.libraries.navigation.internal.tg.as.OFF_RAMP_SLIGHT_RIGHT;
      case 25 -> com.google.android.libraries.navigation.internal.tg.as.OFF_RAMP_NORMAL_LEFT;
      case 26 -> com.google.android.libraries.navigation.internal.tg.as.OFF_RAMP_NORMAL_RIGHT;
      case 27 -> com.google.android.libraries.navigation.internal.tg.as.OFF_RAMP_SHARP_LEFT;
      case 28 -> com.google.android.libraries.navigation.internal.tg.as.OFF_RAMP_SHARP_RIGHT;
      case 29 -> com.google.android.libraries.navigation.internal.tg.as.OFF_RAMP_KEEP_LEFT;
      case 30 -> com.google.android.libraries.navigation.internal.tg.as.OFF_RAMP_KEEP_RIGHT;
      case 31 -> com.google.android.libraries.navigation.internal.tg.as.OFF_RAMP_U_TURN_LEFT;
      case 32 -> com.google.android.libraries.navigation.internal.tg.as.OFF_RAMP_U_TURN_RIGHT;
      case 33 -> com.google.android.libraries.navigation.internal.tg.as.FORK_LEFT;
      case 34 -> com.google.android.libraries.navigation.internal.tg.as.FORK_RIGHT;
      // The fork and merge pairs at 33–36 are the last entries that keep the odd-left, even-right
      // rule.
      case 35 -> com.google.android.libraries.navigation.internal.tg.as.MERGE_LEFT;
      case 36 -> com.google.android.libraries.navigation.internal.tg.as.MERGE_RIGHT;
      // MERGE at 37 has no side and sits between the pairs and the roundabout blocks.
      case 37 -> com.google.android.libraries.navigation.internal.tg.as.MERGE;
      // The clockwise roundabout block spans 38–48: enter, exit and enter-and-exit come first,
      // then eight exits ordered sharp right, normal right, slight right, straight, sharp left,
      // normal left, slight left and U-turn.
      case 38 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_CW;
      case 39 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_EXIT_CW;
      case 40 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CW;
      case 41 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CW_SHARP_RIGHT;
      case 42 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CW_NORMAL_RIGHT;
      case 43 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CW_SLIGHT_RIGHT;
      case 44 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CW_STRAIGHT;
      case 45 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CW_SHARP_LEFT;
      case 46 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CW_NORMAL_LEFT;
      case 47 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CW_SLIGHT_LEFT;
      case 48 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CW_U_TURN;
      // The counterclockwise block at 49–59 keeps the same layout shifted by 11, so 44
      // ROUNDABOUT_ENTER_AND_EXIT_CW_STRAIGHT matches 55 ROUNDABOUT_ENTER_AND_EXIT_CCW_STRAIGHT.
      case 49 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_CCW;
      case 50 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_EXIT_CCW;
      case 51 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CCW;
      case 52 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CCW_SHARP_RIGHT;
      case 53 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CCW_NORMAL_RIGHT;
      case 54 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CCW_SLIGHT_RIGHT;
      case 55 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CCW_STRAIGHT;
      case 56 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CCW_SHARP_LEFT;
      case 57 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CCW_NORMAL_LEFT;
      case 58 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CCW_SLIGHT_LEFT;
      case 59 -> com.google.android.libraries.navigation.internal.tg.as.ROUNDABOUT_ENTER_AND_EXIT_CCW_U_TURN;
      // Positions 60–66 close the list: STRAIGHT, the two ferry types, then DESTINATION followed
      // by its straight, left and right forms.
      case 60 -> com.google.android.libraries.navigation.internal.tg.as.STRAIGHT;
      case 61 -> com.google.android.libraries.navigation.internal.tg.as.FERRY_BOAT;
      case 62 -> com.google.android.libraries.navigation.internal.tg.as.FERRY_TRAIN;
      case 63 -> com.google.android.libraries.navigation.internal.tg.as.DESTINATION;
      case 64 -> com.google.android.libraries.navigation.internal.tg.as.DESTINATION_STRAIGHT;
      case 65 -> com.google.android.libraries.navigation.internal.tg.as.DESTINATION_LEFT;
      case 66 -> com.google.android.libraries.navigation.internal.tg.as.DESTINATION_RIGHT;
      // Position 67 has no fixed model constant here, because the subclass's b() supplies it. It
      // is the only case in d with no matching case in e.
      case 67 -> b();
      // A message constant past position 67 reaches this default and fails, and the exception text
      // includes the constant's string form.
      default -> throw new IllegalArgumentException("unknown enum value: "
          + type);
    };
  }

  public e() {
  }

  /**
   * Converts the model step type back into the message step type, by position.
   */
  @Override
  public final Object e(Object o) {
    com.google.android.libraries.navigation.internal.tg.as type =
        (com.google.android.libraries.navigation.internal.tg.as) o;
    // Covers model positions 0–66 only, using d's table in reverse; for example, model
    // DESTINATION_LEFT at 65 becomes message DESTINATION_LEFT at 65.
    return switch (type.ordinal()) {
      case 0 -> as.UNKNOWN;
      case 1 -> as.DEPART;
      case 2 -> as.NAME_CHANGE;
      case 3 -> as.KEEP_LEFT;
      case 4 -> as.KEEP_RIGHT;
      case 5 -> as.TURN_SLIGHT_LEFT;
      case 6 -> as.TURN_SLIGHT_RIGHT;
      case 7 -> as.TURN_NORMAL_LEFT;
      case 8 -> as.TURN_NORMAL_RIGHT;
      case 9 -> as.TURN_SHARP_LEFT;
      case 10 -> as.TURN_SHARP_RIGHT;
      case 11 -> as.U_TURN_LEFT;
      case 12 -> as.U_TURN_RIGHT;
      case 13 -> as.ON_RAMP_SLIGHT_LEFT;
      case 14 -> as.ON_RAMP_SLIGHT_RIGHT;
      case 15 -> as.ON_RAMP_NORMAL_LEFT;
      case 16 -> as.ON_RAMP_NORMAL_RIGHT;
      case 17 -> as.ON_RAMP_SHARP_LEFT;
      case 18 -> as.ON_RAMP_SHARP_RIGHT;
      case 19 -> as.ON_RAMP_KEEP_LEFT;
      case 20 -> as.ON_RAMP_KEEP_RIGHT;
      case 21 -> as.ON_RAMP_U_TURN_LEFT;
      case 22 -> as.ON_RAMP_U_TURN_RIGHT;
      case 23 -> as.OFF_RAMP_SLIGHT_LEFT;
      case 24 -> as.OFF_RAMP_SLIGHT_RIGHT;
      case 25 -> as.OFF_RAMP_NORMAL_LEFT;
      case 26 -> as.OFF_RAMP_NORMAL_RIGHT;
      case 27 -> as.OFF_RAMP_SHARP_LEFT;
      case 28 -> as.OFF_RAMP_SHARP_RIGHT;
      case 29 -> as.OFF_RAMP_KEEP_LEFT;
      case 30 -> as.OFF_RAMP_KEEP_RIGHT;
      case 31 -> as.OFF_RAMP_U_TURN_LEFT;
      case 32 -> as.OFF_RAMP_U_TURN_RIGHT;
      case 33 -> as.FORK_LEFT;
      case 34 -> as.FORK_RIGHT;
      case 35 -> as.MERGE_LEFT;
      case 36 -> as.MERGE_RIGHT;
      case 37 -> as.MERGE;
      // As in d, positions 38–48 and 49–59 are the clockwise and counterclockwise roundabout
      // blocks, 11 apart.
      case 38 -> as.ROUNDABOUT_ENTER_CW;
      case 39 -> as.ROUNDABOUT_EXIT_CW;
      case 40 -> as.ROUNDABOUT_ENTER_AND_EXIT_CW;
      case 41 -> as.ROUNDABOUT_ENTER_AND_EXIT_CW_SHARP_RIGHT;
      case 42 -> as.ROUNDABOUT_ENTER_AND_EXIT_CW_NORMAL_RIGHT;
      case 43 -> as.ROUNDABOUT_ENTER_AND_EXIT_CW_SLIGHT_RIGHT;
      case 44 -> as.ROUNDABOUT_ENTER_AND_EXIT_CW_STRAIGHT;
      case 45 -> as.ROUNDABOUT_ENTER_AND_EXIT_CW_SHARP_LEFT;
      case 46 -> as.ROUNDABOUT_ENTER_AND_EXIT_CW_NORMAL_LEFT;
      case 47 -> as.ROUNDABOUT_ENTER_AND_EXIT_CW_SLIGHT_LEFT;
      case 48 -> as.ROUNDABOUT_ENTER_AND_EXIT_CW_U_TURN;
      case 49 -> as.ROUNDABOUT_ENTER_CCW;
      case 50 -> as.ROUNDABOUT_EXIT_CCW;
      case 51 -> as.ROUNDABOUT_ENTER_AND_EXIT_CCW;
      case 52 -> as.ROUNDABOUT_ENTER_AND_EXIT_CCW_SHARP_RIGHT;
      case 53 -> as.ROUNDABOUT_ENTER_AND_EXIT_CCW_NORMAL_RIGHT;
      case 54 -> as.ROUNDABOUT_ENTER_AND_EXIT_CCW_SLIGHT_RIGHT;
      case 55 -> as.ROUNDABOUT_ENTER_AND_EXIT_CCW_STRAIGHT;
      case 56 -> as.ROUNDABOUT_ENTER_AND_EXIT_CCW_SHARP_LEFT;
      case 57 -> as.ROUNDABOUT_ENTER_AND_EXIT_CCW_NORMAL_LEFT;
      case 58 -> as.ROUNDABOUT_ENTER_AND_EXIT_CCW_SLIGHT_LEFT;
      case 59 -> as.ROUNDABOUT_ENTER_AND_EXIT_CCW_U_TURN;
      // 60 STRAIGHT, 61 FERRY_BOAT and 62 FERRY_TRAIN map across at the same positions.
      case 60 -> as.STRAIGHT;
      case 61 -> as.FERRY_BOAT;
      case 62 -> as.FERRY_TRAIN;
      case 63 -> as.DESTINATION;
      case 64 -> as.DESTINATION_STRAIGHT;
      case 65 -> as.DESTINATION_LEFT;
      case 66 -> as.DESTINATION_RIGHT;
      // A model constant at position 67 or later throws here. A value returned by b() maps back
      // only if its own ordinal is 66 or less, and then it goes to the message constant at that
      // ordinal, not to position 67.
      default -> throw new IllegalArgumentException("unknown enum value: "
          + type);
    };
  }

  /**
   * Model step type returned for the message step type at position 67.
   */
  public abstract com.google.android.libraries.navigation.internal.tg.as b();
}
