/**
 * Plain holder of one seat's state values.
 */
public class GameState {
    public boolean folded;
    public int strategy;
    public int bestRank;
    public int place;
    public int[] shownCards;
    public int[] bestCards;
    public int[] sortedCards;
    public int[] dealtCards;
    public int style;

    public int deck;
    public int country;

    public long owed;
    public long totalBet;
    public int turns;
    public int canRaise;
    public int canOpen;

    public int canCheck;
    public int canCall;

    /**
     * A fresh seat starts with place 100 and everything else zero or false.
     */
    public GameState() {
        folded = false;
        strategy = 0;
        bestRank = 0;
        place = 100;
        // Array lengths are fixed here: shownCards 4, bestCards 5, sortedCards and dealtCards 7. Changing
        // one changes its valid index range.
        shownCards = new int[4];
        bestCards = new int[5];
        sortedCards = new int[7];
        dealtCards = new int[7];
        style = 0;
        deck = 0;
        country = 0;
        owed = 0;
        totalBet = 0;
        turns = 0;
        canRaise = 0;
        canOpen = 0;
        canCheck = 0;
        canCall = 0;
    }
}
