package obroRel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MainMidlet in MicroEmulator's Headless mode and lets its render thread draw until the
 * menu shows, then stops that thread, so that each test presses keys and draws frames itself.
 */
class Phone {
    /** The colours of the placeholder art: menu.png, bg.png, odul.png and menuitems.png. */
    static final int MENU = 0x303060, BG = 0x205020, ODUL = 0x602060, ITEM = 0xC0C040;

    interface Step {
        void run() throws Exception;
    }

    static boolean running() {
        return GameUtil.midlet != null && MIDletBridge.getMIDletContext(GameUtil.midlet) != null;
    }

    /** Starts the MIDlet unless it runs; a fresh start quits the running one first. */
    static synchronized void start(boolean fresh) throws Exception {
        if (running() && fresh) {
            GameUtil.midlet.quit();
        }
        if (running()) {
            return;
        }
        MainMidlet.gameCanvas = null;
        new Thread(new Runnable() {
            public void run() {
                Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "obroRel.MainMidlet"});
            }
        }).start();
        waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return MainMidlet.gameCanvas != null && pixel(0, 0) == MENU;
            }
        });
        GameCanvas.stopped = true;
        MainMidlet.gameCanvas.thread.join();
    }

    /** The main menu as cash-out rebuilds it, shown on the canvas, with the sound on. */
    static MenuScene menu() throws Exception {
        start(false);
        SlotMachine.soundMuted = false;
        MainMidlet.display.setCurrent(MainMidlet.gameCanvas);
        GameUtil.midlet.onSelected(null, "gameEngine.Selected", 0);
        waitForCanvas();
        frame();
        return (MenuScene) GameCanvas.scene;
    }

    /** Saves the credits in record store "money" and plays from menu item 0. */
    static SlotMachine game(int credits) throws Exception {
        menu();
        new RecordStoreWrapper(SlotMachine.MONEY_STORE).save(String.valueOf(credits));
        press(GameUtil.keyFire);
        return (SlotMachine) GameCanvas.scene;
    }

    /** Waits until the game canvas is the current screen again. */
    static void waitForCanvas() throws Exception {
        waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return MainMidlet.display.getCurrent() == MainMidlet.gameCanvas;
            }
        });
    }

    static void frame() {
        GameCanvas.scene.render();
    }

    /** Presses and releases a key, with a frame after each as the render thread would draw. */
    static void press(int keyCode) {
        MainMidlet.gameCanvas.keyPressed(keyCode);
        frame();
        MainMidlet.gameCanvas.keyReleased(keyCode);
        frame();
    }

    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        GameCanvas.backBuffer.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** What the program printed while the step ran. */
    static String printed(Step step) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            step.run();
        } finally {
            System.setOut(out);
            out.print(printed.toString("UTF-8"));
        }
        return printed.toString("UTF-8");
    }

    /** Draws frames at the game's pace until the round has ended; returns what was printed. */
    static String finishRound() throws Exception {
        return printed(new Step() {
            public void run() throws Exception {
                long end = System.currentTimeMillis() + 60000;
                while (SlotMachine.spinning && System.currentTimeMillis() < end) {
                    frame();
                    Thread.sleep(GameUtil.frameDelay);
                }
            }
        });
    }
}
