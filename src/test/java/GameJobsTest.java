/*
 * Plays whole jobs through the host's keys and paints, each test on a freshly started MIDlet, and
 * checks the canvas fields and the Poker record store together. Several tests plant values and
 * call saveGame before keying, so the job must read or overwrite known data. The records are 1
 * progress, 2 bail-outs, 3 to 10 the defence powers by country, and 11 the funds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Jobs J2 to J8, each from the MIDlet's start. */
public class GameJobsTest extends GameDriver {

    private static final int[] RESET_POWERS = {710, 11200, 4320, 5100, 3800, 4900, 2060, 4250};

    @Test
    public void newGameResetsDefenceAndFundsSavesThemAndShowsTheStory() throws Exception {
        // Plants non-reset values in both the fields and the records, so the new-game keys must
        // overwrite both.
        toMainMenu();
        canvas.funds = 5L;
        canvas.defensePower[0] = 1;
        canvas.defensePower[7] = 2;
        canvas.bailOuts = 4;
        canvas.gameProgress = 1;
        canvas.saveGame();

        // Select, one frame, down, select: the path newGame takes to the story.
        key(-5);
        paint();
        key(-2);
        key(-5);
        paintUntilScreen(8);

        assertEquals(30000000L, canvas.funds);
        for (int i = 0; i < 8; i++) {
            assertEquals(RESET_POWERS[i], canvas.defensePower[i]);
            assertEquals(RESET_POWERS[i], savedInt(3 + i));
        }
        assertEquals(30000000L, savedLong(11));
        assertEquals(0, savedInt(2));
        assertEquals(0, savedInt(1));
    }

    @Test
    public void continueGoesOnWithTheSavedFundsDefenceAndProgress() throws Exception {
        toMainMenu();
        canvas.funds = 12345670L;
        canvas.defensePower[0] = 5000;
        canvas.gameProgress = 1;
        // The fields are spoiled after saving, so the values asserted after continuing can only
        // come from the store.
        canvas.saveGame();
        canvas.funds = 1L;
        canvas.defensePower[0] = 1;
        canvas.gameProgress = 0;

        key(-5);
        paint();
        key(-5);
        paintUntilScreen(14);

        assertEquals(12345670L, canvas.funds);
        assertEquals(5000, canvas.defensePower[0]);
        assertEquals(3, canvas.ranks[0]);
        assertEquals(1, canvas.gameProgress);
    }

    @Test
    public void storyTurnsItsPagesOrIsSkippedAndIsMarkedSeen() throws Exception {
        newGame();
        // Six selects turn pages 1 to 6 while staying on screen 8; the seventh leaves for the
        // table and marks the story seen in record 1.
        for (int page = 1; page < 7; page++) {
            key(-5);
            paint();
            assertEquals(page, canvas.page);
        }
        assertEquals(8, canvas.screen);
        key(-5);
        assertEquals(14, canvas.screen);
        assertEquals(1, savedInt(1));

        // Back through the main menu, a second new game clears that mark, and '#' skips the story
        // and sets the mark again.
        inGameMenuToMainMenu();
        key(-5);
        paint();
        key(-2);
        key(-5);
        paintUntilScreen(8);
        assertEquals(0, savedInt(1));
        key('#');
        assertEquals(14, canvas.screen);
        assertEquals(1, savedInt(1));
    }

    @Test
    public void aHandPaysTheWinnerMovesDefenceAndSaves() throws Exception {
        toTable();
        long fundsBefore = canvas.funds;
        int[] powersBefore = canvas.defensePower.clone();

        playHand();

        int winner = canvas.counters[0];
        long stake = canvas.players[0].totalBet;
        long others = 0;
        for (int seat = 0; seat < 4; seat++) {
            if (seat != winner) others += canvas.players[seat].totalBet;
        }
        assertTrue(stake >= 50);
        assertTrue(!canvas.players[winner].folded);
        // A win for seat 0 adds the winnings to its funds. Winnings below the others' stakes are
        // allowed only when seat 0 had staked all its funds, which is the all-in cap.
        if (winner == 0) {
            assertEquals(fundsBefore + canvas.winnings, canvas.funds);
            if (canvas.winnings != others) assertEquals(0L, fundsBefore - stake);
        } else {
            assertEquals(fundsBefore - stake, canvas.funds);
            assertEquals(others, canvas.winnings);
        }
        for (int seat = 0; seat < 4; seat++) {
            int country = canvas.players[seat].country;
            // The winner's country gains 3 unless the winner is seat 0, whose country stays as it
            // was; each other seat's country loses 1.
            int expected = seat == winner ? powersBefore[country] + (seat == 0 ? 0 : 3) : powersBefore[country] - 1;
            assertEquals(expected, canvas.defensePower[country]);
            assertEquals(expected, savedInt(3 + country));
        }
        assertEquals(canvas.funds, savedLong(11));

        leaveResults();
        paintUntilScreen(14);
        assertEquals(1, canvas.handsPlayed);
    }

    @Test
    public void bailOutUnderTwoMillionIsCountedAndSavedAndArrowsShowASeat() throws Exception {
        toTable();
        playHand();
        // Funds under 2,000,000 are planted before leaving the results, so the return to the table
        // tops them up to 20,000,000, shows page 10, and counts and saves the bail-out.
        canvas.funds = 1999990L;
        leaveResults();
        paintUntilScreen(14);
        assertEquals(20000000L, canvas.funds);
        assertEquals(10, canvas.page);
        assertEquals(1, canvas.bailOuts);
        assertEquals(1, savedInt(2));
        assertEquals(20000000L, savedLong(11));
        paint();
        key(-5);
        assertEquals(0, canvas.page);

        // Key -3 opens info panel 11, and select closes it while staying on the table.
        key(-3);
        assertEquals(11, canvas.infoPanel);
        paint();
        key(-5);
        assertEquals(0, canvas.infoPanel);
        assertEquals(14, canvas.screen);
    }

    @Test
    public void inGameMenuHelpSoundMainMenuAndPause() throws Exception {
        toTable();
        key(-7);
        assertEquals(1, canvas.paused);
        paint();
        key(-7);
        assertEquals(0, canvas.paused);

        // Left soft opens menu screen 29; its second entry is help on screen 28, whose eight pages
        // wrap from 1 back through 0 to 7.
        key(-6);
        assertEquals(29, canvas.screen);
        paint();
        key(-2);
        key(-5);
        assertEquals(28, canvas.screen);
        paint();
        key(-4);
        assertEquals(1, canvas.helpPage);
        key(-3);
        key(-3);
        assertEquals(7, canvas.helpPage);
        paint();
        key(-7);
        assertEquals(29, canvas.screen);
        paint();

        key(-2);
        // With Sound cleared, the sound entry first sets level 0 and builds nothing, then sets
        // level 1 and builds a new Sound.
        canvas.sound = null;
        key(-5);
        assertEquals(0, canvas.soundLevel);
        assertEquals(null, canvas.sound);
        key(-5);
        assertEquals(1, canvas.soundLevel);
        assertNotEquals(null, canvas.sound);

        // With counters[4] zeroed, the next select returns to the table unpaused.
        canvas.counters[4] = 0;
        key(-5);
        assertEquals(14, canvas.screen);
        assertEquals(0, canvas.paused);

        inGameMenuToMainMenu();
        assertEquals(0, canvas.menuIndex);
    }

    @Test
    public void firstRankShowsTheEndingThenPlayGoesOn() throws Exception {
        toTable();
        playHand();
        // Defence 20000 ranks seat 0's country first, and the funds stay above the bail-out line,
        // so leaving the results opens the ending on screen 25.
        canvas.defensePower[0] = 20000;
        canvas.funds = 30000000L;
        leaveResults();
        paintUntilScreen(25);
        // Each of the five pages takes a key only once counters[0] reaches 51; afterwards progress
        // 100 is saved and hands can still be played.
        for (int page = 1; page <= 5; page++) {
            paintUntil("the ending taking a key", new Condition() {
                public boolean holds() {
                    return canvas.counters[0] == 51;
                }
            });
            key(-5);
        }
        assertEquals(14, canvas.screen);
        assertEquals(100, canvas.gameProgress);
        assertEquals(100, savedInt(1));
        paint();
        playHand();
    }

    /** Left soft, down to 主菜单, select: back to the main menu. */
    private void inGameMenuToMainMenu() throws Exception {
        key(-6);
        paint();
        key(-2);
        key(-2);
        key(-2);
        key(-5);
        paintUntilScreen(4);
    }
}
