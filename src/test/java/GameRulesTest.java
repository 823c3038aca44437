/*
 * Calls the canvas' rule methods directly on a started MIDlet, with the players' fields written by
 * hand: hand rating and placing, the leader from shown cards, seat 0's bets and the betting grid,
 * the computer seats' choices, settling, defence ranks, nextRound's messages and the save records.
 * settleRound and nextRound run through onHost so they take turns with the host's own paints and
 * keys. Tests that need both random branches retry with seeded Random until each branch has
 * appeared.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The rules that the game's jobs rest on, in a started MIDlet. Cards are suit * 13 + rank. */
public class GameRulesTest extends GameDriver {

    /**
     * Sorts the seven cards with sortHand before evaluateHand rates them, and keeps the rating in
     * bestRank for the placing test.
     */
    private int rate(int seat, int... cards) {
        canvas.players[seat].sortedCards = cards;
        canvas.sortHand(seat);
        canvas.players[seat].bestRank = canvas.evaluateHand(seat);
        return canvas.players[seat].bestRank;
    }

    @Test
    public void handEvaluationNamesEachCategory() throws Exception {
        toMainMenu();
        // Suit 3 with ranks 12 down to 8 is the top straight flush at 112, above a lower one at
        // 111.
        assertEquals(112, rate(0, 51, 50, 49, 48, 47, 0, 14));
        assertEquals(111, rate(0, 20, 19, 18, 17, 16, 0, 40));
        // Ranks 12, 0, 1, 2 and 3 in suit 0 count as a straight flush, so rank 12 can also sit
        // below rank 0.
        assertEquals(111, rate(0, 12, 0, 1, 2, 3, 20, 40));
        // Four of rank 5 are checked here, and bestCards[4] holds the kicker, rank 12.
        assertEquals(110, rate(0, 5, 18, 31, 44, 12, 25, 0));
        assertEquals(12, canvas.players[0].bestCards[4] % 13);
        assertEquals(109, rate(0, 11, 24, 37, 0, 13, 5, 20));
        assertEquals(108, rate(0, 38, 35, 32, 29, 27, 0, 14));
        // Ranks 12 to 8 in mixed suits rate 107, while the lower straights traced below, 7 down to
        // 3 and 12 with 0 to 3, rate 106.
        assertEquals(107, rate(0, 12, 24, 36, 48, 8, 0, 14));
        assertEquals(106, rate(0, 7, 19, 31, 43, 3, 12, 25));
        assertEquals(7, canvas.players[0].bestCards[0] % 13);
        assertEquals(106, rate(0, 12, 13, 27, 41, 3, 24, 36));
        assertEquals(12, canvas.players[0].bestCards[0] % 13);
        assertEquals(0, canvas.players[0].bestCards[1] % 13);
        assertEquals(105, rate(0, 7, 20, 33, 12, 24, 2, 43));
        assertEquals(104, rate(0, 8, 21, 2, 15, 12, 24, 4));
        assertEquals(12, canvas.players[0].bestCards[4] % 13);
        assertEquals(103, rate(0, 8, 21, 12, 24, 4, 2, 29));
        assertEquals(102, rate(0, 12, 24, 36, 7, 4, 28, 13));
    }

    @Test
    public void placesFollowRanksAndKickersBreakTies() throws Exception {
        toMainMenu();
        // Seats 0 and 1 both pair rank 8, but seat 1's kickers 12 and 11 beat seat 0's 12 and 10,
        // so seat 1 places above it; place 0 is best.
        assertEquals(103, rate(0, 8, 21, 25, 23, 4, 2, 29));
        assertEquals(103, rate(1, 34, 47, 38, 50, 5, 15, 43));
        assertEquals(104, rate(2, 9, 22, 3, 16, 51, 27, 41));
        assertEquals(102, rate(3, 13, 30, 33, 36, 48, 6, 24));
        canvas.rankPlayers();
        assertEquals(2, canvas.players[0].place);
        assertEquals(1, canvas.players[1].place);
        assertEquals(0, canvas.players[2].place);
        assertEquals(3, canvas.players[3].place);
        // comparePlayers gives 1 when the second seat places better and 0 when the first does.
        assertEquals(1, canvas.comparePlayers(0, 1));
        assertEquals(0, canvas.comparePlayers(1, 0));
    }

    /**
     * Fills each seat's shown cards and folded flag, sets how many cards are dealt, and returns
     * the seat findLeader picks.
     */
    private int winnerOfShownCards(int cardsDealt, int[][] hands, boolean... folded) {
        for (int seat = 0; seat < 4; seat++) {
            canvas.players[seat].shownCards = hands[seat].clone();
            canvas.players[seat].folded = folded[seat];
        }
        canvas.cardsDealt = cardsDealt;
        canvas.findLeader();
        return canvas.leadSeat;
    }

    @Test
    public void shownCardsDecideTheLeaderInBracketsThatSkipFoldedSeats() throws Exception {
        toMainMenu();
        int[][] three = {{11, 24, 3, 0}, {16, 29, 42, 0}, {12, 7, 2, 0}, {0, 13, 5, 0}};
        // With 5 dealt, seat 1's three of rank 3 rates 105 and leads. Folding it leaves seat 0's
        // pair of 11 ahead of seat 3's pair of 0, and folding both of those leaves the pair of 0
        // over seat 2's high cards.
        assertEquals(1, winnerOfShownCards(5, three, false, false, false, false));
        assertEquals(105, canvas.handRanks[1]);
        assertEquals(0, winnerOfShownCards(5, three, false, true, false, false));
        assertEquals(3, winnerOfShownCards(5, three, true, true, false, false));
        assertEquals(1, winnerOfShownCards(5, three, false, false, true, true));

        int[][] four = {{11, 24, 37, 2}, {0, 13, 26, 39}, {9, 22, 3, 16}, {12, 25, 4, 6}};
        // With 7 dealt, seat 1's four of rank 0 leads at 110. Folding it lets seat 0's three of
        // rank 11 lead, and folding both puts seat 2's two pair, 104, over seat 3's pair, 103.
        assertEquals(1, winnerOfShownCards(7, four, false, false, false, false));
        assertEquals(110, canvas.handRanks[1]);
        assertEquals(104, canvas.handRanks[2]);
        assertEquals(103, canvas.handRanks[3]);
        assertEquals(0, winnerOfShownCards(7, four, false, true, false, false));
        assertEquals(2, winnerOfShownCards(7, four, true, true, false, false));
    }

    private void owes(long seat0, long seat1, long seat2, long seat3) {
        long[] owed = {seat0, seat1, seat2, seat3};
        for (int seat = 0; seat < 4; seat++) canvas.players[seat].owed = owed[seat];
    }

    private void assertOwed(long seat0, long seat1, long seat2, long seat3) {
        assertArrayEquals(new long[] {seat0, seat1, seat2, seat3}, new long[] {canvas.players[0].owed,
                canvas.players[1].owed, canvas.players[2].owed, canvas.players[3].owed});
    }

    @Test
    public void playerBetsOpenFiftyRaiseByQuartersAndHalvesInTensAndCapAllIns() throws Exception {
        toMainMenu();
        canvas.pot = 200L;
        canvas.funds = 1000L;
        owes(0, 0, 0, 0);
        // Action 1 opens the betting: 50 goes from funds into the pot, and every other seat then
        // owes 50.
        canvas.applyBet(1);
        assertEquals(250L, canvas.pot);
        assertEquals(950L, canvas.funds);
        assertOwed(0, 50, 50, 50);
        assertEquals(2, canvas.bettingState);

        canvas.pot = 370L;
        canvas.funds = 1000L;
        owes(0, 0, 0, 0);
        int raises = canvas.raiseCount;
        // Action 4 raises by half the pot rounded down to tens: 370 / 2 = 185, so 180, and each
        // other seat owes 180.
        canvas.applyBet(4);
        assertEquals(820L, canvas.funds);
        assertEquals(550L, canvas.pot);
        assertOwed(0, 180, 180, 180);
        assertEquals(raises + 1, canvas.raiseCount);

        canvas.pot = 370L;
        canvas.funds = 1000L;
        owes(30, 0, 0, 0);
        // Action 3 first pays the 30 owed, then a quarter of the 400 pot, 100: 130 comes out of
        // funds and each other seat owes 100.
        canvas.applyBet(3);
        assertEquals(500L, canvas.pot);
        assertEquals(870L, canvas.funds);
        assertOwed(0, 100, 100, 100);

        canvas.pot = 1000L;
        canvas.funds = 100L;
        owes(0, 0, 0, 0);
        // The half-pot raise of 500 is capped at the 100 left, and the other seats owe only that
        // 100.
        canvas.applyBet(4);
        assertEquals(0L, canvas.funds);
        assertEquals(1100L, canvas.pot);
        assertOwed(0, 100, 100, 100);

        canvas.pot = 1000L;
        canvas.funds = 200L;
        long stake = canvas.players[0].totalBet;
        owes(500, 0, 0, 0);
        // Calling 500 with 200 left puts in all 200 and leaves nobody owing.
        canvas.applyBet(2);
        assertEquals(0L, canvas.funds);
        assertEquals(1200L, canvas.pot);
        assertEquals(stake + 200L, canvas.players[0].totalBet);
        assertOwed(0, 0, 0, 0);
    }

    @Test
    public void bettingGridSkipsDisabledOptionsAndMapsSlotsToBets() throws Exception {
        toMainMenu();
        canvas.screen = 18;
        canvas.bettingState = 1;
        // Only options 2, 4 and 5 are enabled, so key -4 steps 2, 4, 5 and wraps to 2, and key -3
        // goes back from 2 to 5.
        canvas.betOptions = new int[] {0, 0, 1, 0, 1, 1};
        canvas.selection = 2;
        canvas.pot = 200L;
        canvas.funds = 1000L;
        owes(0, 50, 0, 0);
        key(-4);
        assertEquals(4, canvas.selection);
        key(-4);
        key(-4);
        assertEquals(2, canvas.selection);
        key(-3);
        assertEquals(5, canvas.selection);
        key(-5);
        assertEquals(5, canvas.betAction);
        assertEquals(1000L, canvas.funds);
        assertEquals(2, canvas.bettingState);
    }

    /**
     * Fixes the seat's strategy, zeroes its turns and sets 3 cards dealt, then returns the action
     * decideAction picks; decideAction also applies that action to the pot and debts.
     */
    private int computerActs(int seat, int strategy) {
        canvas.players[seat].strategy = strategy;
        canvas.players[seat].turns = 0;
        canvas.cardsDealt = 3;
        return canvas.decideAction(seat);
    }

    @Test
    public void computerSeatsOpenFiftyRaiseByHalfOrQuarterAndFoldPastTwoRaises() throws Exception {
        toMainMenu();
        canvas.resetBets();
        canvas.pot = 200L;
        long stake = canvas.players[2].totalBet;
        owes(0, 0, 20, 0);
        // Strategy 6 owing 20 opens: 20 plus 50 goes into the 200 pot, the turn bet becomes 50,
        // and the other seats owe 50.
        assertEquals(1, computerActs(2, 6));
        assertEquals(270L, canvas.pot);
        assertEquals(50L, canvas.turnBet);
        assertEquals(stake + 70L, canvas.players[2].totalBet);
        assertOwed(50, 50, 0, 50);

        boolean[] seen = new boolean[5];
        // After its 30 call, strategy 4 raises by a quarter (action 3) or a half (action 4) of the
        // 400 pot, as the random draw falls; seeds are tried until both have appeared.
        for (int seed = 0; seed < 50 && !(seen[3] && seen[4]); seed++) {
            canvas.random = new Random(seed);
            canvas.resetBets();
            canvas.pot = 370L;
            owes(0, 30, 0, 0);
            int raises = canvas.raiseCount;
            int action = computerActs(1, 4);
            seen[action] = true;
            long amount = action == 4 ? 200L : 100L;
            assertEquals(400L + amount, canvas.pot);
            assertOwed(amount, 0, amount, amount);
            assertEquals(raises + 1, canvas.raiseCount);
        }
        assertTrue(seen[3] && seen[4]);

        canvas.resetBets();
        canvas.pot = 400L;
        owes(0, 0, 0, 30);
        // With check and open barred, strategy 0 folds, paying nothing and leaving no debts.
        canvas.players[3].canCheck = 0;
        canvas.players[3].canOpen = 0;
        assertEquals(5, computerActs(3, 0));
        assertEquals(400L, canvas.pot);
        assertOwed(0, 0, 0, 0);

        canvas.resetBets();
        canvas.funds = 100000L;
        // After two raises by seat 0, strategy 1 still calls; after a third raise it folds.
        for (int i = 0; i < 2; i++) {
            canvas.applyBet(4);
        }
        canvas.players[1].canCheck = 0;
        canvas.players[1].canOpen = 0;
        assertEquals(2, computerActs(1, 1));
        canvas.applyBet(3);
        assertEquals(5, computerActs(1, 1));
    }

    private void stakes(long seat0, long seat1, long seat2, long seat3, int... places) {
        long[] stake = {seat0, seat1, seat2, seat3};
        for (int seat = 0; seat < 4; seat++) {
            canvas.players[seat].totalBet = stake[seat];
            canvas.players[seat].place = places[seat];
            canvas.players[seat].folded = false;
        }
    }

    @Test
    public void settlingPaysTheBestSeatInPlayCapsAnAllInAndKeepsDefenceAtAHundred() throws Exception {
        toTable();
        int[] country = new int[4];
        for (int seat = 0; seat < 4; seat++) country[seat] = canvas.players[seat].country;
        canvas.defensePower[country[1]] = 100;
        int[] before = canvas.defensePower.clone();

        canvas.funds = 0L;
        // Seat 0 wins with place 0 but staked only 500, so it takes at most 500 from each seat:
        // 500 + 300 + 500 = 1300. That sum plus its own 500 back lifts zero funds to 1800, which
        // is saved.
        stakes(500, 800, 300, 500, 0, 1, 2, 3);
        onHost(new Runnable() {
            public void run() {
                canvas.settleRound();
            }
        });
        assertEquals(0, canvas.counters[0]);
        assertEquals(1300L, canvas.winnings);
        assertEquals(1800L, canvas.funds);
        assertEquals(1800L, savedLong(11));
        // The winning seat 0 keeps its country's power, a losing country at 100 stays at 100, and
        // other losing countries drop 1.
        assertEquals(before[0], canvas.defensePower[0]);
        assertEquals(100, canvas.defensePower[country[1]]);
        assertEquals(before[country[2]] - 1, canvas.defensePower[country[2]]);
        assertEquals(20, canvas.screen);

        canvas.funds = 1000L;
        // Seat 2 holds place 0 but has folded, so seat 3 with place 1 wins the other three stakes,
        // 200 + 400 + 600. Seat 0's funds are left untouched on its loss.
        stakes(200, 400, 600, 800, 3, 2, 0, 1);
        canvas.players[2].folded = true;
        before = canvas.defensePower.clone();
        onHost(new Runnable() {
            public void run() {
                canvas.settleRound();
            }
        });
        assertEquals(3, canvas.counters[0]);
        assertEquals(1200L, canvas.winnings);
        assertEquals(1000L, canvas.funds);
        assertEquals(before[country[3]] + 3, canvas.defensePower[country[3]]);
        assertEquals(before[0] - 1, canvas.defensePower[0]);
    }

    @Test
    public void equalDefencePowersShareARank() throws Exception {
        toMainMenu();
        canvas.defensePower = new int[] {10, 10, 5, 20, 5, 1, 30, 10};
        // Equal powers share the best rank among them, and the next power skips past them: the
        // three tens rank 3 and the two fives rank 6.
        canvas.computeRanks();
        assertArrayEquals(new int[] {3, 3, 6, 2, 6, 8, 1, 3}, canvas.ranks);
    }

    private void nextRound() throws Exception {
        onHost(new Runnable() {
            public void run() {
                canvas.nextRound();
            }
        });
    }

    @Test
    public void everyFifthHandBringsAMessageByRankOrATaxOnTheRichestLast() throws Exception {
        toTable();
        // handsPlayed at 4 brings no message page, while 3 brings one. With the reset powers, seat
        // 0's 710 is the lowest, so it ranks 8 and gets page 40.
        canvas.handsPlayed = 4;
        nextRound();
        assertEquals(0, canvas.page);

        canvas.handsPlayed = 3;
        nextRound();
        assertEquals(8, canvas.ranks[0]);
        assertEquals(40, canvas.page);

        boolean taxed = false;
        boolean warned = false;
        // With 3,000,000,000 in funds, the draw either takes a tax of 500,000,000, saved at once,
        // on page 20, or only warns on page 30; seeds are tried until both have happened.
        for (int seed = 0; seed < 40 && !(taxed && warned); seed++) {
            canvas.random = new Random(seed);
            canvas.funds = 3000000000L;
            nextRound();
            if (canvas.page == 20) {
                taxed = true;
                assertEquals(2500000000L, canvas.funds);
                assertEquals(2500000000L, savedLong(11));
            } else {
                warned = true;
                assertEquals(30, canvas.page);
                assertEquals(3000000000L, canvas.funds);
            }
        }
        assertTrue(taxed && warned);

        // Power 3000 is below six other countries, rank 7; 4500 is below three of them, 11200,
        // 5100 and 4900, rank 4. Each rank allows only the pages asserted.
        canvas.funds = 30000000L;
        canvas.defensePower[0] = 3000;
        nextRound();
        assertEquals(7, canvas.ranks[0]);
        assertTrue(canvas.page == 30 || canvas.page == 40 || canvas.page == 50);
        canvas.defensePower[0] = 4500;
        nextRound();
        assertEquals(4, canvas.ranks[0]);
        assertTrue(canvas.page == 50 || canvas.page == 60);
    }

    @Test
    public void afterTheEndingATopUpIsNotSaved() throws Exception {
        toTable();
        // Progress 100 is saved with 30,000,000 in funds. The bail-out still tops up to
        // 20,000,000, shows page 10 and is counted, but record 11 keeps the saved funds.
        canvas.gameProgress = 100;
        canvas.saveGame();
        canvas.funds = 1000000L;
        int bailOuts = canvas.bailOuts;
        nextRound();
        assertEquals(20000000L, canvas.funds);
        assertEquals(10, canvas.page);
        assertEquals(bailOuts + 1, canvas.bailOuts);
        assertEquals(30000000L, savedLong(11));
        assertEquals(14, canvas.screen);
    }

    @Test
    public void savedRecordsAreReadBackByTheirIds() throws Exception {
        toMainMenu();
        canvas.gameProgress = 7;
        canvas.bailOuts = 3;
        for (int i = 0; i < 8; i++) canvas.defensePower[i] = 1000 + i;
        canvas.funds = 123456789L;
        canvas.saveGame();
        assertEquals(7, savedInt(1));
        assertEquals(3, savedInt(2));
        for (int i = 0; i < 8; i++) assertEquals(1000 + i, savedInt(3 + i));
        assertEquals(123456789L, savedLong(11));

        // With record 2 gone, loadGame still succeeds: bailOuts keeps its in-memory 9, while the
        // other fields come back from their records.
        RecordStore store = RecordStore.openRecordStore("Poker", false);
        store.deleteRecord(2);
        store.closeRecordStore();
        canvas.gameProgress = 0;
        canvas.bailOuts = 9;
        canvas.defensePower[5] = 0;
        canvas.funds = 0L;
        assertTrue(canvas.loadGame());
        assertEquals(7, canvas.gameProgress);
        assertEquals(9, canvas.bailOuts);
        assertEquals(1005, canvas.defensePower[5]);
        assertEquals(123456789L, canvas.funds);

        // Record 2 is skipped because deleteRecord throws on an id that is already gone; once
        // every record is removed, loadGame returns false.
        store = RecordStore.openRecordStore("Poker", false);
        for (int id = 1; id <= 11; id++) {
            if (id != 2) store.deleteRecord(id);
        }
        store.closeRecordStore();
        assertFalse(canvas.loadGame());
    }
}
