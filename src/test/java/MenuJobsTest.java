/*
 * Opens each main-menu entry from a fresh MIDlet by stepping down from the first entry and
 * selecting, then checks the screen it reaches and how its keys move within it and leave it.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs J9 to J13, each from the main menu of a started MIDlet. */
public class MenuJobsTest extends GameDriver {

    private void openMenuEntry(int index) throws Exception {
        toMainMenu();
        for (int i = 0; i < index; i++) key(-2);
        key(-5);
    }

    @Test
    public void countryInfoRanksEightCountriesAndSellsWeaponsForFiftyMillion() throws Exception {
        openMenuEntry(1);
        paintUntilScreen(10);
        // Country 0 is set to 4310, and country 3 at 4900 ties country 5 for rank 2.
        canvas.defensePower[0] = 4310;
        canvas.defensePower[3] = 4900;
        key(-5);
        paintUntilScreen(11);
        assertArrayEquals(new int[] {5, 1, 4, 2, 7, 2, 8, 6}, canvas.ranks);
        // Eight -4 presses bring counters[0] round to 0, and -3 wraps it back to 7.
        for (int country = 1; country <= 8; country++) {
            key(-4);
            paint();
        }
        assertEquals(0, canvas.counters[0]);
        key(-3);
        assertEquals(7, canvas.counters[0]);
        key(-7);
        assertEquals(10, canvas.screen);

        key(-2);
        key(-5);
        paintUntilScreen(12);
        canvas.funds = 60000000L;
        // With 60,000,000 in funds, '#' buys 40 power for 12,000,000, lifting country 0 past 4320
        // to rank 4.
        key('#');
        paint();
        assertEquals(48000000L, canvas.funds);
        assertEquals(4350, canvas.defensePower[0]);
        assertEquals(4, canvas.ranks[0]);
        assertEquals(2, canvas.counters[1]);
        // After '#', -4 and '#', counters[1] reads 1 and neither funds nor power change.
        key('#');
        key(-4);
        key('#');
        paint();
        assertEquals(1, canvas.counters[1]);
        assertEquals(48000000L, canvas.funds);
        assertEquals(4350, canvas.defensePower[0]);
        // Two backs reach screen 10, and the purchase is already stored in records 11 and 3.
        key(-7);
        key(-7);
        assertEquals(10, canvas.screen);
        assertEquals(48000000L, savedLong(11));
        assertEquals(4350, savedInt(3));
    }

    @Test
    public void helpTurnsItsEightPagesBothWaysAndGoesBack() throws Exception {
        openMenuEntry(2);
        paintUntilScreen(6);
        // Eight forward presses wrap the eight pages back to 0, and a back press from 0 lands on
        // 7.
        for (int page = 1; page <= 8; page++) {
            key(-4);
            paint();
            assertEquals(page % 8, canvas.helpPage);
        }
        key(-3);
        assertEquals(7, canvas.helpPage);
        key(-7);
        assertEquals(4, canvas.screen);
    }

    @Test
    public void aboutOpensAndGoesBack() throws Exception {
        openMenuEntry(3);
        paintUntilScreen(31);
        paint();
        key(-7);
        assertEquals(4, canvas.screen);
    }

    @Test
    public void settingsSilenceTheGameAndSetTheFrameDelay() throws Exception {
        openMenuEntry(4);
        paintUntilScreen(5);
        key(-4);
        assertEquals(0, canvas.soundLevel);
        canvas.sound = null;
        key(-2);
        int[] delays = {200, 150, 100};
        // Each -4 steps the speed setting to 1, 2 and then 0, and after -7 the delay reads 200,
        // 150 and 100 in turn.
        for (int speed = 0; speed < 3; speed++) {
            key(-4);
            assertEquals((speed + 1) % 3, canvas.speedSetting);
            key(-7);
            assertEquals(delays[speed], canvas.speedDelay);
            key(-5);
            // Waits up to two seconds while speedDelay reads 300, then expects the chosen delay
            // again.
            for (int i = 0; i < 100 && canvas.speedDelay == 300; i++) Thread.sleep(20);
            assertEquals(delays[speed], canvas.speedDelay);
            key(-2);
        }
        key(-7);
        key(-2);
        key(-2);
        key(-5);
        key(-2);
        key(-5);
        // A new game started while silenced builds no Sound.
        paintUntilScreen(8);
        assertNull(canvas.sound);
    }

    @Test
    public void exitDestroysTheMidlet() throws Exception {
        openMenuEntry(5);
        // Polls for up to two seconds for the host to drop this MIDlet.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) Thread.sleep(20);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
