import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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

    protected void paint() {
        canvas.paint(graphics);
    }

    protected void key(int code) {
        canvas.keyPressed(code);
    }

    protected interface Condition {
        boolean holds();
    }

    /** Paints frames until the condition holds; the logo screen is left to the canvas' thread. */
    protected void paintUntil(String what, Condition condition) throws Exception {
        for (int i = 0; i < 2000; i++) {
            if (condition.holds()) return;
            if (canvas.screen == 1) Thread.sleep(20);
            else paint();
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
}
