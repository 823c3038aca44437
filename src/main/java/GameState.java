/**
 * Plain holder of the game's state values.
 */
public class GameState {
    public boolean ready;
    public int round;
    public int gold;
    public int chips;
    public int[] hand;
    public int[] faceCounts;
    public int[] holdFlags;
    public int[] payouts;
    public int selected;

    public int deck;
    public int bet;

    public long seed;
    public long startTime;
    public int wins;
    public int losses;
    public int draws;

    public int dealCount;
    public int handCount;

    /**
     * A fresh game starts with 100 chips and everything else zero or false.
     */
    public GameState() {
        ready = false;
        round = 0;
        gold = 0;
        chips = 100;
        // Array lengths are fixed here: hand 4, faceCounts 5, holdFlags and payouts 7. Changing
        // one changes its valid index range.
        hand = new int[4];
        faceCounts = new int[5];
        holdFlags = new int[7];
        payouts = new int[7];
        selected = 0;
        deck = 0;
        bet = 0;
        seed = 0;
        startTime = 0;
        wins = 0;
        losses = 0;
        draws = 0;
        dealCount = 0;
        handCount = 0;
    }
}
