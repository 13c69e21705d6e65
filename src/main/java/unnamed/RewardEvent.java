package unnamed;

/**
 * Posted on the event bus when a rewarded ad has earned coins.
 */
public final class RewardEvent {
    public final int lastEarnedAmount;

    public RewardEvent(int lastEarnedAmount) {
        this.lastEarnedAmount = lastEarnedAmount;
    }
}
