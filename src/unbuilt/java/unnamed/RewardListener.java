/*
 * Declares a single callback that receives an EarnedReward when onUserEarnedReward is called.
 */
package unnamed;

public interface RewardListener {
    void onUserEarnedReward(EarnedReward reward);
}
