/*
 * Follows a fresh start through screens 1, 2 and 3, waits until counters[0] reaches 256, then
 * checks that key 49 alone opens the main menu on screen 4.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends GameDriver {

    @Test
    public void logoLoadingTitleThenAnyKeyOpensTheMainMenu() throws Exception {
        start();
        assertEquals(1, canvas.screen);
        paintUntilScreen(2);
        paintUntilScreen(3);
        paintUntil("the title taking a key", new Condition() {
            public boolean holds() {
                return canvas.counters[0] == 256;
            }
        });
        key(KEY_ANY);
        assertEquals(4, canvas.screen);
        paint();
    }

    private static final int KEY_ANY = 49;
}
