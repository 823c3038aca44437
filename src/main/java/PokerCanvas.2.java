import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class PokerCanvas extends FullCanvas implements Runnable {

    public RecordStore recordStore = null;
    public Font font = Font.getDefaultFont();
    public int state = 0;
    public String[] countryNames = {"\u724c\u56fd", "\u7f8e\u56fd", "\u6cd5\u56fd", "\u82f1\u56fd", "\u5fb7\u56fd",
            "\u52a0\u62ff\u5927", "\u65e5\u672c", "\u4fc4\u7f57\u65af"};
    public int selection = 0;
    public int offset = 0;
    public Thread gameThread = new Thread(this);
    public int frame;
    public Image[] images = new Image[20];
    public Image[] iconImages = new Image[3];
    // dealing stage; decideWinner looks at 2, 3 or 4 shown cards depending on it
    public int actionCount = 0;
    // 52-card deck (each value 0-12 + 13 per suit)
    public int[] deck = new int[52];
    // evaluated rank per player for the shown cards
    public int[] handRanks = new int[4];
    public int[] bonusLevels = new int[4];
    public int[] chips = new int[4];
    public int[] stepY = new int[4];
    public GameState[] players = new GameState[4];
    // index 0-3 of the player with the best shown cards
    public int activeSeat;
    public int choice;
    public long elapsed = 0L;
    public long carryOver;

    public int gamePhase = 0;

    // hand ranks: 102 high card, 103 pair, 104 two pair, 105 three of a kind,
    // 106/107 straight, 109 full house, 110 four of a kind
    public int checkFullHouse(int playerNo) {
        int i;
        int count = 0;
        int fullHouse = 0;
        // A three is seen only from the first card of its group, because only later cards are
        // compared. With four of a kind already ruled out, value 3 means exactly three. Only the
        // first group found is tried (break below), and in descending order that is the highest
        // three.
        for (i = 0; i < 5; i++) {
            int value = 1;
            for (int j = 1; j < 7 - i; j++) {
                if (players[playerNo].holdFlags[i] % 13 == players[playerNo].holdFlags[i + j] % 13) {
                    value++;
                }
            }
            if (value == 3) {
                int j = 0;
                for (int k = 0; k < 7; k++) {
                    if (players[playerNo].holdFlags[i] % 13 == players[playerNo].holdFlags[k] % 13) {
                        players[playerNo].faceCounts[j] = players[playerNo].holdFlags[k];
                        j++;
                    }
                }
                // Search the other cards for any two of one rank; a second three also qualifies,
                // and its first two cards become the pair. If nothing is found the method returns
                // 0, but faceCounts[0..2] have already been overwritten.
                for (int k = 0; k < 6; k++) {
                    if (players[playerNo].faceCounts[0] % 13 != players[playerNo].holdFlags[k] % 13) {
                        int k1 = 1;
                        for (int m = 1; m < 7 - k; m++) {
                            if (players[playerNo].holdFlags[k] % 13 == players[playerNo].holdFlags[k + m] % 13) {
                                k1++;
                            }
                            if (k1 == 2) {
                                players[playerNo].faceCounts[3] = players[playerNo].holdFlags[k];
                                players[playerNo].faceCounts[4] = players[playerNo].holdFlags[k + m];
                                fullHouse = 109;
                                break;
                            }
                        }
                        if (fullHouse != 0) {
                            break;
                        }
                    }
                }
                break;
            }
        }
        return fullHouse;
    }
    public int checkStraight2(int playerNo) {
        int i;
        int count = 0;
        int straight = 0;
        int uniqueCount = 0;
        // one card per rank, the highest of each group of equal ranks
        int[] uniqueCards = new int[7];
        // Collapse equal ranks so the straight test sees each rank once, keeping the card with the
        // larger value from each group. value 1 means a pair starts at i and value 2 a three, and
        // i skips past the group. Example: ranks 9,9,8,7,7,7,5 give 9,8,7,5 with uniqueCount 4.
        for (i = 0; i < 6; i++) {
            int value = 0;
            for (int j = 1; j < 3; j++) {
                if (players[playerNo].holdFlags[i] % 13 == players[playerNo].holdFlags[i + j] % 13) {
                    value++;
                }
                // At i 5 only holdFlags[6] lies beyond i, so the second comparison is skipped to
                // stay inside the seven cards.
                if (i == 5) {
                    break;
                }
            }
            if (value == 1) {
                if (players[playerNo].holdFlags[i] > players[playerNo].holdFlags[i + 1]) {
                    uniqueCards[uniqueCount] = players[playerNo].holdFlags[i];
                } else {
                    uniqueCards[uniqueCount] = players[playerNo].holdFlags[i + 1];
                }
                uniqueCount++;
                i++;
            } else if (value == 2) {
                if (players[playerNo].holdFlags[i] > players[playerNo].holdFlags[i + 1]) {
                    if (players[playerNo].holdFlags[i] > players[playerNo].holdFlags[i + 2]) {
                        uniqueCards[uniqueCount] = players[playerNo].holdFlags[i];
                    } else {
                        uniqueCards[uniqueCount] = players[playerNo].holdFlags[i + 2];
                    }
                } else if (players[playerNo].holdFlags[i + 1] > players[playerNo].holdFlags[i + 2]) {
                    uniqueCards[uniqueCount] = players[playerNo].holdFlags[i + 1];
                } else {
                    uniqueCards[uniqueCount] = players[playerNo].holdFlags[i + 2];
                }
                uniqueCount++;
                i += 2;
            } else {
                uniqueCards[uniqueCount] = players[playerNo].holdFlags[i];
                uniqueCount++;
            }
            // i is 5 here only after a group ending at card 4 or a single at card 5, so
            // holdFlags[6] has not been taken yet and is added now.
            if (i == 5) {
                uniqueCards[uniqueCount] = players[playerNo].holdFlags[i + 1];
                uniqueCount++;
            }
        }
        if (uniqueCount < 5) {
            // no straight possible
        } else if (uniqueCards[0] % 13 == 12 && uniqueCards[uniqueCount - 1] % 13 == 0 && uniqueCards[uniqueCount - 2] % 13 == 1 && uniqueCards[uniqueCount - 3] % 13 == 2 && uniqueCards[uniqueCount - 4] % 13 == 3) {
            players[playerNo].faceCounts[0] = uniqueCards[0];
            players[playerNo].faceCounts[1] = uniqueCards[uniqueCount - 1];
            players[playerNo].faceCounts[2] = uniqueCards[uniqueCount - 2];
            players[playerNo].faceCounts[3] = uniqueCards[uniqueCount - 3];
            players[playerNo].faceCounts[4] = uniqueCards[uniqueCount - 4];
            straight = 106;
        } else {
            // Scan from the highest rank for four one-step drops in a row, which is five
            // consecutive ranks, so the first hit is the highest straight. A straight topped by
            // rank 12 scores 107, any other 106; for example ranks 11,10,9,8,7 score 106.
            for (i = 0; i < uniqueCount - 4; i++) {
                int value = 0;
                int j = 0;
                while (j < 4 && uniqueCards[i + j] % 13 - 1 == uniqueCards[i + j + 1] % 13) {
                    value++;
                    if (value == 4) {
                        players[playerNo].faceCounts[0] = uniqueCards[i];
                        players[playerNo].faceCounts[1] = uniqueCards[i + 1];
                        players[playerNo].faceCounts[2] = uniqueCards[i + 2];
                        players[playerNo].faceCounts[3] = uniqueCards[i + 3];
                        players[playerNo].faceCounts[4] = uniqueCards[i + 4];
                        if (players[playerNo].faceCounts[0] % 13 == 12) {
                            straight = 107;
                        } else {
                            straight = 106;
                        }
                        break;
                    }
                    j++;
                }
                if (value == 4) {
                    break;
                }
            }
        }
        return straight;
    }
    public int checkThreeOfKind(int playerNo) {
        int i;
        int counter = 0;
        int threeOfKind = 0;
        int[] uniqueCards = new int[7];
        // A three starts at i when the next two cards share its rank. The break leaves i at that
        // start so the kicker loop can compare against it.
        for (i = 0; i < 5; i++) {
            int value = 0;
            for (int j = 1; j < 3; j++) {
                if (players[playerNo].holdFlags[i] % 13 == players[playerNo].holdFlags[i + j] % 13) {
                    value++;
                }
            }
            if (value == 2) {
                players[playerNo].faceCounts[0] = players[playerNo].holdFlags[i];
                players[playerNo].faceCounts[1] = players[playerNo].holdFlags[i + 1];
                players[playerNo].faceCounts[2] = players[playerNo].holdFlags[i + 2];
                threeOfKind = 105;
                break;
            }
        }
        if (threeOfKind != 0) {
            // Kickers go to faceCounts[3] and [4]. They are the first two cards of another rank,
            // which in descending order are the highest.
            int j = 3;
            for (int k = 0; k < 7 && j != 5; k++) {
                if (players[playerNo].holdFlags[i] % 13 != players[playerNo].holdFlags[k] % 13) {
                    players[playerNo].faceCounts[j] = players[playerNo].holdFlags[k];
                    j++;
                }
                if (j == 5) {
                    break;
                }
            }
        }
        return threeOfKind;
    }
    public int checkPairs(int playerNo) {
        int i;
        int j = 0;
        int pairs = 0;
        // Each adjacent equal pair adds two cards to faceCounts. The scan stops once two pairs are
        // stored, so with three pairs a card of the third pair can become the kicker.
        for (i = 0; i < 6; i++) {
            if (players[playerNo].holdFlags[i] % 13 == players[playerNo].holdFlags[i + 1] % 13) {
                players[playerNo].faceCounts[j++] = players[playerNo].holdFlags[i];
                players[playerNo].faceCounts[j++] = players[playerNo].holdFlags[i + 1];
            }
            if (j == 4) {
                int k;
                pairs = 104;
                for (k = 0; k < 7; k++) {
                    if (players[playerNo].faceCounts[0] % 13 != players[playerNo].holdFlags[k] % 13 && players[playerNo].faceCounts[2] % 13 != players[playerNo].holdFlags[k] % 13) {
                        players[playerNo].faceCounts[4] = players[playerNo].holdFlags[k];
                        break;
                    }
                }
                break;
            }
        }
        // One pair: faceCounts[2..4] get the first three cards of other ranks.
        if (j == 2) {
            int k;
            pairs = 103;
            j = 2;
            for (k = 0; k < 7; k++) {
                if (players[playerNo].faceCounts[0] % 13 != players[playerNo].holdFlags[k] % 13) {
                    players[playerNo].faceCounts[j] = players[playerNo].holdFlags[k];
                    j++;
                }
                if (j == 5) {
                    break;
                }
            }
        } else if (j == 0) {
            // No pair: the first five cards, which are the highest.
            pairs = 102;
            for (i = 0; i < 5; i++) {
                players[playerNo].faceCounts[i] = players[playerNo].holdFlags[i];
            }
        }
        return pairs;
    }
    /**
     * Checks run strongest first, and the first nonzero result is returned. Later checks depend on
     * this order. checkFullHouse would treat part of a four of a kind as a three, checkThreeOfKind
     * would report a full house as a three, and checkPairs would count a three as two pairs.
     */
    public int evaluateHand(int playerNo) {
        int cardValue = 0;
        cardValue = evaluateHand2(playerNo);
        if (cardValue != 0) {
            return cardValue;
        }
        cardValue = checkFourOfAKind(playerNo);
        if (cardValue != 0) {
            return cardValue;
        }
        cardValue = checkFullHouse(playerNo);
        if (cardValue != 0) {
            return cardValue;
        }
        cardValue = checkStraight2(playerNo);
        if (cardValue != 0) {
            return cardValue;
        }
        cardValue = checkThreeOfKind(playerNo);
        if (cardValue != 0) {
            return cardValue;
        }
        return checkPairs(playerNo);
    }
    public void rankPlayers() {
        int i;
        int[] bestValues = new int[4];
        int[] rankedPositions = new int[4];
        for (i = 0; i < 4; i++) {
            bestValues[i] = players[i].gold;
            rankedPositions[i] = i;
        }
        // Insertion sort of seats by hand rank, highest first. On equal ranks comparePlayers
        // decides, and a result of 1 (right hand wins) moves the later seat up. comparePlayers
        // switches only on players[l].gold, so it is called only when both ranks match.
        for (i = 1; i < 4; i++) {
            int j = i;
            while (j > 0) {
                if (bestValues[j] == bestValues[j - 1]) {
                    int comparison = comparePlayers(rankedPositions[j - 1], rankedPositions[j]);
                    if (comparison == 1) {
                        int tmp = bestValues[j - 1];
                        int posTmp = rankedPositions[j - 1];
                        bestValues[j - 1] = bestValues[j];
                        rankedPositions[j - 1] = rankedPositions[j];
                        bestValues[j] = tmp;
                        rankedPositions[j] = posTmp;
                    }
                } else if (bestValues[j] > bestValues[j - 1]) {
                    int tmp = bestValues[j - 1];
                    int posTmp = rankedPositions[j - 1];
                    bestValues[j - 1] = bestValues[j];
                    rankedPositions[j - 1] = rankedPositions[j];
                    bestValues[j] = tmp;
                    rankedPositions[j] = posTmp;
                } else {
                    break;
                }
                j--;
            }
        }
        // chips ends up as the seat's place: 0 for the best hand, up to 3 for the worst.
        for (i = 0; i < 4; i++) {
            int j = 0;
            while (j < 4 && i != rankedPositions[j]) {
                j++;
            }
            players[i].chips = j;
        }
    }
    // 0 when the left player's hand wins, 1 when the right one wins
    public int comparePlayers(int l, int r) {
        // Equal ranks fall back to the card values themselves, which differ by suit, so two hands
        // of a listed rank always give 0 or 1. -1 is returned only for a rank not listed here.
        int result = -1;
        switch (players[l].gold) {
            case 102:
            case 108: {
                for (int i = 0; i < 5; i++) {
                    if (players[l].faceCounts[i] % 13 != players[r].faceCounts[i] % 13) {
                        if (players[l].faceCounts[i] % 13 > players[r].faceCounts[i] % 13) {
                            result = 0;
                            break;
                        }
                        result = 1;
                        break;
                    }
                }
                if (result == -1) {
                    if (players[l].faceCounts[0] > players[r].faceCounts[0]) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                }
                break;
            }
            case 103: {
                if (players[l].faceCounts[0] % 13 != players[r].faceCounts[0] % 13) {
                    if (players[l].faceCounts[0] % 13 > players[r].faceCounts[0] % 13) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                } else {
                    // Same pair rank: the three kickers are compared by rank, then by the first
                    // kicker's card value.
                    for (int i = 2; i < 5; i++) {
                        if (players[l].faceCounts[i] % 13 != players[r].faceCounts[i] % 13) {
                            if (players[l].faceCounts[i] % 13 > players[r].faceCounts[i] % 13) {
                                result = 0;
                                break;
                            }
                            result = 1;
                            break;
                        }
                    }
                    if (result == -1) {
                        if (players[l].faceCounts[2] > players[r].faceCounts[2]) {
                            result = 0;
                        } else {
                            result = 1;
                        }
                    }
                }
                break;
            }
            case 104: {
                if (players[l].faceCounts[0] % 13 != players[r].faceCounts[0] % 13) {
                    if (players[l].faceCounts[0] % 13 > players[r].faceCounts[0] % 13) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                } else if (players[l].faceCounts[2] % 13 != players[r].faceCounts[2] % 13) {
                    if (players[l].faceCounts[2] % 13 > players[r].faceCounts[2] % 13) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                } else if (players[l].faceCounts[4] % 13 != players[r].faceCounts[4] % 13) {
                    if (players[l].faceCounts[4] % 13 > players[r].faceCounts[4] % 13) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                } else if (players[l].faceCounts[4] > players[r].faceCounts[4]) {
                    result = 0;
                } else {
                    result = 1;
                }
                break;
            }
            // Only the rank of the three is compared. A deck holds four cards of each rank, so two
            // players can never both have three of the same rank.
            case 105:
            case 109: {
                if (players[l].faceCounts[0] % 13 > players[r].faceCounts[0] % 13) {
                    result = 0;
                } else {
                    result = 1;
                }
                break;
            }
            case 106:
            case 111: {
                if (players[l].faceCounts[0] % 13 == players[r].faceCounts[0] % 13) {
                    if (players[l].faceCounts[0] > players[r].faceCounts[0]) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                } else if (players[l].faceCounts[0] % 13 > players[r].faceCounts[0] % 13) {
                    result = 0;
                } else {
                    result = 1;
                }
                break;
            }
            // Both straights are topped by rank 12 here, so only the card values, which differ by
            // suit, can decide.
            case 107:
            case 112: {
                if (players[l].faceCounts[0] > players[r].faceCounts[0]) {
                    result = 0;
                } else {
                    result = 1;
                }
                break;
            }
            case 110: {
                if (players[l].faceCounts[0] % 13 > players[r].faceCounts[0] % 13) {
                    result = 0;
                } else {
                    result = 1;
                }
                break;
            }
        }
        return result;
    }
    public void evaluateRound() {
        int trick = 0;
        int suit = 0;
        resetPlayers();
        shuffleAndDeal();
        for (int seat = 0; seat < 4; seat++) {
            // sortHand has to run before evaluateHand. Every check compares only nearby cards in
            // holdFlags and takes the first cards as the highest, so equal ranks must sit together
            // in descending rank order.
            sortHand(seat);
            players[seat].gold = evaluateHand(seat);
        }
        // Places are fixed from the full seven-card hands right after the deal. The shown-card
        // stage and the timers then restart from zero.
        rankPlayers();
        actionCount = 0;
        elapsed = carryOver = 0L;
    }
    public void resetPlayers() {
        for (int i = 0; i < 4; i++) {
            players[i].ready = false;
            players[i].startTime = 0L;
            players[i].wins = 0;
        }
    }
    public void decideWinner() {
        // Every seat starts as high card, and the cases below raise handRanks only from the cards
        // shown at this stage.
        for (int i = 0; i < 4; i++) {
            handRanks[i] = 102;
        }
        switch (actionCount) {
            // Only hand[0] is compared, by rank and then by card value, in a 0-1 and 2-3 bracket.
            // Ready flags are not consulted in this case.
            case 3: {
                activeSeat = pickHigherCard(pickHigherCard(0, 1, 0), pickHigherCard(2, 3, 0), 0);
                return;
            }
            case 4: {
                for (int i = 0; i < 4; i++) {
                    // For a pair the larger card value goes to hand[0]; otherwise hand[0] gets the
                    // higher rank. pickBetterHand relies on this layout.
                    if (players[i].hand[0] % 13 == players[i].hand[1] % 13) {
                        handRanks[i] = 103;
                        if (players[i].hand[0] < players[i].hand[1]) {
                            int tmp = players[i].hand[1];
                            players[i].hand[1] = players[i].hand[0];
                            players[i].hand[0] = tmp;
                        }
                        continue;
                    }
                    if (players[i].hand[0] % 13 < players[i].hand[1] % 13) {
                        int tmp = players[i].hand[0];
                        players[i].hand[0] = players[i].hand[1];
                        players[i].hand[1] = tmp;
                    }
                }
                activeSeat = pickBetterHand(pickBetterHand(0, 1), pickBetterHand(2, 3));
                return;
            }
            case 5: {
                for (int i = 0; i < 4; i++) {
                    for (int j = 1; j < 3; j++) {
                        int k = j;
                        while (k > 0 && players[i].hand[k] % 13 > players[i].hand[k - 1] % 13) {
                            int tmp = players[i].hand[k - 1];
                            players[i].hand[k - 1] = players[i].hand[k];
                            players[i].hand[k] = tmp;
                            k--;
                        }
                    }
                }
                for (int triple = 0; triple < 4; triple++) {
                    int i = 0;
                    for (int j = 1; j < 3; j++) {
                        if (players[triple].hand[0] % 13 == players[triple].hand[j] % 13) {
                            i++;
                        }
                    }
                    if (i == 2) {
                        handRanks[triple] = 105;
                        continue;
                    }
                    if (i == 1) {
                        handRanks[triple] = 103;
                        continue;
                    }
                    // The only pair left is hand[1] and hand[2]. Moving it forward puts the pair
                    // in hand[0..1] and the single in hand[2], the layout pickBetterPlayer reads.
                    // Example: ranks 9,5,5 become 5,5,9.
                    if (players[triple].hand[1] % 13 != players[triple].hand[2] % 13) continue;
                    handRanks[triple] = 103;
                    int tmp = players[triple].hand[2];
                    players[triple].hand[2] = players[triple].hand[0];
                    players[triple].hand[0] = tmp;
                }
                // A seat with its ready flag set drops out of its half of the bracket. When both
                // seats of one half are set, the other half's winner takes the round. If both of
                // seats 0 and 1 are set, seats 2 and 3 are compared without checking their flags.
                if (players[0].ready && players[1].ready) {
                    activeSeat = pickBetterPlayer(2, 3);
                    return;
                }
                int firstWinner = -1;
                int secondWinner = -1;
                if (!players[0].ready && players[1].ready) {
                    firstWinner = 0;
                } else if (players[0].ready && !players[1].ready) {
                    firstWinner = 1;
                } else {
                    firstWinner = pickBetterPlayer(0, 1);
                }
                if (players[2].ready && players[3].ready) {
                    activeSeat = firstWinner;
                    return;
                }
                if (!players[2].ready && players[3].ready) {
                    secondWinner = 2;
                } else if (players[2].ready && !players[3].ready) {
                    secondWinner = 3;
                } else {
                    secondWinner = pickBetterPlayer(2, 3);
                }
                activeSeat = pickBetterPlayer(firstWinner, secondWinner);
                return;
            }
            case 6: {
                for (int i = 0; i < 4; i++) {
                    for (int j = 1; j < 4; j++) {
                        int k = j;
                        while (k > 0 && players[i].hand[k] % 13 > players[i].hand[k - 1] % 13) {
                            int tmp = players[i].hand[k - 1];
                            players[i].hand[k - 1] = players[i].hand[k];
                            players[i].hand[k] = tmp;
                            k--;
                        }
                    }
                }
            }
            // falls through: four cards are rated the same way
            case 7: {
                // Case 7 does not sort. It works on whatever order the cards already have,
                // including swaps made by an earlier call.
                for (int i = 0; i < 4; i++) {
                    int j = 0;
                    for (int k = 1; k < 4; k++) {
                        if (players[i].hand[0] % 13 == players[i].hand[k] % 13) {
                            j++;
                        }
                    }
                    // j counts cards matching hand[0]: 3 means four of a kind and 2 a three at the
                    // front. When j is 0 and hand[1..3] share a rank, the three is moved so it
                    // starts at hand[0].
                    if (j == 3) {
                        handRanks[i] = 110;
                        continue;
                    }
                    if (j == 2) {
                        handRanks[i] = 105;
                        continue;
                    }
                    if (j != 0 || players[i].hand[1] % 13 != players[i].hand[2] % 13 || players[i].hand[1] % 13 != players[i].hand[3] % 13)
                        continue;
                    handRanks[i] = 105;
                    int tmp = players[i].hand[0];
                    players[i].hand[0] = players[i].hand[3];
                    players[i].hand[3] = tmp;
                }
                // Hands below a three are laid out pair first, with the kickers after it in their
                // previous order. Example: ranks 9,7,7,4 become 7,7,9,4, and 9,8,4,4 become
                // 4,4,9,8.
                for (int i = 0; i < 4; i++) {
                    if (handRanks[i] >= 105) continue;
                    if (players[i].hand[0] % 13 == players[i].hand[1] % 13 && players[i].hand[2] % 13 == players[i].hand[3] % 13) {
                        handRanks[i] = 104;
                        if (players[i].hand[0] < players[i].hand[1]) {
                            int tmp = players[i].hand[0];
                            players[i].hand[0] = players[i].hand[1];
                            players[i].hand[1] = tmp;
                        }
                        continue;
                    }
                    if (players[i].hand[0] % 13 == players[i].hand[1] % 13) {
                        handRanks[i] = 103;
                        continue;
                    }
                    if (players[i].hand[1] % 13 == players[i].hand[2] % 13) {
                        handRanks[i] = 103;
                        int tmp = players[i].hand[0];
                        players[i].hand[0] = players[i].hand[2];
                        players[i].hand[2] = tmp;
                        continue;
                    }
                    if (players[i].hand[2] % 13 != players[i].hand[3] % 13) continue;
                    handRanks[i] = 103;
                    int tmp = players[i].hand[0];
                    int tmp2 = players[i].hand[1];
                    players[i].hand[0] = players[i].hand[2];
                    players[i].hand[1] = players[i].hand[3];
                    players[i].hand[2] = tmp;
                    players[i].hand[3] = tmp2;
                }
                if (players[0].ready && players[1].ready) {
                    activeSeat = winnerOf(2, 3);
                    return;
                }
                int firstWinner = -1;
                int secondWinner = -1;
                if (!players[0].ready && players[1].ready) {
                    firstWinner = 0;
                } else if (players[0].ready && !players[1].ready) {
                    firstWinner = 1;
                } else {
                    firstWinner = winnerOf(0, 1);
                }
                if (players[2].ready && players[3].ready) {
                    activeSeat = firstWinner;
                    return;
                }
                if (!players[2].ready && players[3].ready) {
                    secondWinner = 2;
                } else if (players[2].ready && !players[3].ready) {
                    secondWinner = 3;
                } else {
                    secondWinner = winnerOf(2, 3);
                }
                activeSeat = winnerOf(firstWinner, secondWinner);
                return;
            }
        }
    }
    /**
     * On equal ranks the larger card value wins, so two different cards never tie and the result
     * is always first or second.
     */
    public int pickHigherCard(int first, int second, int cardIndex) {
        int winner = -1;
        if (players[first].hand[cardIndex] % 13 == players[second].hand[cardIndex] % 13) {
            if (players[first].hand[cardIndex] > players[second].hand[cardIndex]) {
                winner = first;
            } else {
                winner = second;
            }
        } else if (players[first].hand[cardIndex] % 13 > players[second].hand[cardIndex] % 13) {
            winner = first;
        } else {
            winner = second;
        }
        return winner;
    }
    public int pickBetterHand(int first, int second) {
        int winner = -1;
        // With equal ranks, pairs compare by rank and then by hand[0]'s value. Unpaired cards
        // compare hand[0] rank, then hand[1] rank, then hand[0]'s value.
        if (handRanks[first] == handRanks[second]) {
            if (handRanks[first] == 103) {
                if (players[first].hand[0] % 13 == players[second].hand[0] % 13) {
                    if (players[first].hand[0] > players[second].hand[0]) {
                        winner = first;
                    } else {
                        winner = second;
                    }
                } else if (players[first].hand[0] % 13 > players[second].hand[0] % 13) {
                    winner = first;
                } else {
                    winner = second;
                }
            } else if (players[first].hand[0] % 13 == players[second].hand[0] % 13) {
                if (players[first].hand[1] % 13 == players[second].hand[1] % 13) {
                    if (players[first].hand[0] > players[second].hand[0]) {
                        winner = first;
                    } else {
                        winner = second;
                    }
                } else if (players[first].hand[1] % 13 > players[second].hand[1] % 13) {
                    winner = first;
                } else {
                    winner = second;
                }
            } else if (players[first].hand[0] % 13 > players[second].hand[0] % 13) {
                winner = first;
            } else {
                winner = second;
            }
        } else if (handRanks[first] > handRanks[second]) {
            winner = first;
        } else {
            winner = second;
        }
        return winner;
    }
    public int pickBetterPlayer(int first, int second) {
        int cardValue = -1;
        // With equal ranks, a three compares by rank alone, since two seats cannot share it. A
        // pair compares its rank, then the kicker in hand[2]. Otherwise all three ranks are
        // compared in order, then hand[0]'s value.
        if (handRanks[first] == handRanks[second]) {
            if (handRanks[first] == 105) {
                if (players[first].hand[0] % 13 > players[second].hand[0] % 13) {
                    cardValue = first;
                } else {
                    cardValue = second;
                }
            } else if (handRanks[first] == 103) {
                if (players[first].hand[0] % 13 == players[second].hand[0] % 13) {
                    cardValue = pickHigherCard(first, second, 2);
                } else if (players[first].hand[0] % 13 > players[second].hand[0] % 13) {
                    cardValue = first;
                } else {
                    cardValue = second;
                }
            } else {
                int i = 0;
                while (i < 3) {
                    if (players[first].hand[i] % 13 == players[second].hand[i] % 13) {
                        i++;
                        continue;
                    }
                    if (players[first].hand[i] % 13 > players[second].hand[i] % 13) {
                        cardValue = first;
                    } else {
                        cardValue = second;
                    }
                    break;
                }
                if (cardValue == -1) {
                    if (players[first].hand[0] > players[second].hand[0]) {
                        cardValue = first;
                    } else {
                        cardValue = second;
                    }
                }
            }
        } else if (handRanks[first] > handRanks[second]) {
            cardValue = first;
        } else {
            cardValue = second;
        }
        return cardValue;
    }
}
