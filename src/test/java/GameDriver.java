import java.io.DataInputStream;
import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts PatrioticPoker in MicroEmulator's headless host and drives its canvas as the host does:
 * one paint is one frame, one keyPressed one key.
 */
public abstract class GameDriver {
    protected PatrioticPoker midlet;
    protected PokerCanvas canvas;
    private Graphics graphics;

    /** A fresh MIDlet with a fresh record store, on its logo screen. */
    protected void start() throws Exception {
        Object before = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--appclassloader", "system", "PatrioticPoker"});
        for (int i = 0; i < 400 && canvas == null; i++) {
            Object current = MIDletBridge.getCurrentMIDlet();
            if (current != before && current instanceof PatrioticPoker) {
                canvas = ((PatrioticPoker) current).canvas;
                midlet = (PatrioticPoker) current;
            }
            Thread.sleep(10);
        }
        if (canvas == null) throw new AssertionError("the MIDlet did not start");
        graphics = Image.createImage(176, 208).getGraphics();
    }

    /** Runs an action on the host's event thread, between its own paints and keys, and waits. */
    protected void onHost(final Runnable action) throws Exception {
        final Throwable[] failure = new Throwable[1];
        final boolean[] done = new boolean[1];
        Display.getDisplay(midlet).callSerially(new Runnable() {
            public void run() {
                try {
                    action.run();
                } catch (Throwable t) {
                    failure[0] = t;
                }
                synchronized (done) {
                    done[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            for (int i = 0; i < 100 && !done[0]; i++) done.wait(100);
        }
        if (failure[0] instanceof Exception) throw (Exception) failure[0];
        if (failure[0] != null) throw (Error) failure[0];
        if (!done[0]) throw new AssertionError("the host did not run the action");
    }

    protected void paint() throws Exception {
        onHost(new Runnable() {
            public void run() {
                canvas.paint(graphics);
            }
        });
    }

    protected void key(final int code) throws Exception {
        onHost(new Runnable() {
            public void run() {
                canvas.keyPressed(code);
            }
        });
    }

    protected interface Condition {
        boolean holds();
    }

    /**
     * Paints frames until the condition holds, each check and frame in one turn of the host's
     * event thread; the logo screen is left to the canvas' own thread.
     */
    protected void paintUntil(String what, final Condition condition) throws Exception {
        final boolean[] held = new boolean[1];
        for (int i = 0; i < 2000; i++) {
            onHost(new Runnable() {
                public void run() {
                    held[0] = condition.holds();
                    if (!held[0] && canvas.screen != 1) canvas.paint(graphics);
                }
            });
            if (held[0]) return;
            if (canvas.screen == 1) Thread.sleep(20);
        }
        throw new AssertionError("never reached: " + what + " (screen " + canvas.screen + ")");
    }

    protected void paintUntilScreen(final int screen) throws Exception {
        paintUntil("screen " + screen, new Condition() {
            public boolean holds() {
                return canvas.screen == screen;
            }
        });
    }

    /** Start, a key on the logo, and the title's key once it takes one: the main menu. */
    protected void toMainMenu() throws Exception {
        start();
        key(-5);
        paintUntil("the title taking a key", new Condition() {
            public boolean holds() {
                return canvas.screen == 3 && canvas.counters[0] == 256;
            }
        });
        key(-5);
    }

    /** Main menu, 游戏开始, down to 新游戏, select: the story of a new game. */
    protected void newGame() throws Exception {
        toMainMenu();
        key(-5);
        key(-2);
        key(-5);
        paintUntilScreen(8);
    }

    /** A new game with its story skipped: the table dialog. */
    protected void toTable() throws Exception {
        newGame();
        key('#');
        paintUntilScreen(14);
    }

    /**
     * From the table dialog to the results of one hand: seat 0 takes the shown card on offer,
     * checks or calls where it may and else folds, and turns the hidden card at once.
     */
    protected void playHand() throws Exception {
        key(-5);
        paintUntilScreen(17);
        key(-5);
        paintUntil("the results", new Condition() {
            public boolean holds() {
                if (canvas.screen == 18 && canvas.bettingState == 1) {
                    int option = canvas.betOptions[4] == 1 ? 4 : canvas.betOptions[2] == 1 ? 2 : 5;
                    for (int i = 0; i < 6 && canvas.selection != option; i++) canvas.keyPressed(-4);
                    canvas.keyPressed(-5);
                } else if (canvas.screen == 19 && canvas.inputLocked == 0) {
                    canvas.keyPressed(-5);
                }
                return canvas.screen == 20;
            }
        });
    }

    /** Select twice on the results: the hand view, then the next dialog. */
    protected void leaveResults() throws Exception {
        key(-5);
        paint();
        key(-5);
    }

    protected int savedInt(int recordId) throws Exception {
        return record(recordId).readInt();
    }

    protected long savedLong(int recordId) throws Exception {
        return record(recordId).readLong();
    }

    private DataInputStream record(int recordId) throws Exception {
        RecordStore store = RecordStore.openRecordStore("Poker", false);
        try {
            return new DataInputStream(new ByteArrayInputStream(store.getRecord(recordId)));
        } finally {
            store.closeRecordStore();
        }
    }
}
