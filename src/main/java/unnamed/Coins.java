package unnamed;

/**
 * The user's coins: the total, and the amount the last reward brought.
 */
public class Coins {
    public int totalCoins;
    public int lastEarned;

    public Coins(int totalCoins) {
        this.totalCoins = totalCoins;
    }

    public Coins(int totalCoins, int lastEarned) {
        this.totalCoins = totalCoins;
        this.lastEarned = lastEarned;
    }
}
