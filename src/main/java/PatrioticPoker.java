/*
 * MIDlet entry point: the first startApp creates a PokerCanvas given this MIDlet and shows it, and
 * destroyApp clears the display and reports the exit to the platform.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class PatrioticPoker extends MIDlet {

    public Display display = null;
    public PokerCanvas canvas = null;
    public boolean started = false;

    public void startApp() {
        // J2ME may call startApp multiple times; only initialize once
        if (!started) {
            display = Display.getDisplay(this);
            canvas = new PokerCanvas(this);
            display.setCurrent(canvas);
            // Set only after the canvas is shown, so any later startApp call keeps the existing
            // canvas instead of building a new one.
            started = true;
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        display.setCurrent(null);
        notifyDestroyed();
    }
}
