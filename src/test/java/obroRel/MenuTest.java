/*
 * Checks the main menu and the screens it opens. Which item is selected is read from pixel colours
 * at the four item corners after a frame. Help lists and forms replace the canvas as the current
 * screen, so the tests poll Display.getCurrent through Phone.waitFor before they go on.
 */
package obroRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {
    /** The top-left corners of the four menu items. */
    private static final int[][] ITEMS = {{28, 85}, {67, 85}, {28, 104}, {67, 104}};

    /**
     * Draws a frame, then samples 2 px inside each corner: only the given item may show ITEM
     * colour, and the rest must show MENU. ITEMS lays out indices 0 and 1 on the top row and 2 and
     * 3 below.
     */
    private static void assertSelected(int item) {
        Phone.frame();
        for (int i = 0; i < ITEMS.length; i++) {
            int colour = Phone.pixel(ITEMS[i][0] + 2, ITEMS[i][1] + 2);
            assertEquals("item " + i, i == item ? Phone.ITEM : Phone.MENU, colour);
        }
    }

    @Test
    public void startShowsTheMainMenuAndTheArrowsWrap() throws Exception {
        // A fresh start quits any running MIDlet, so the menu starts at item 0.
        Phone.start(true);
        Phone.waitForCanvas();
        assertEquals("mainMenu", ((MenuScene) GameCanvas.scene).menuId);
        assertEquals(Phone.MENU, Phone.pixel(0, 0));
        assertSelected(0);
        // The arrows wrap: Left from 0 gives 3, Down from 3 gives 0, Right from 0 gives 1, Up from
        // 1 gives 0.
        Phone.press(GameUtil.keyLeft);
        assertSelected(3);
        Phone.press(GameUtil.keyDown);
        assertSelected(0);
        Phone.press(GameUtil.keyRight);
        assertSelected(1);
        Phone.press(GameUtil.keyUp);
        assertSelected(0);
    }

    @Test
    public void playShowsTheMachineWith500CreditsFromAnEmptyStore() throws Exception {
        Phone.menu();
        // A missing store throws, and that is ignored. Credits are zeroed so that 500 can only
        // come from the empty-store path.
        try {
            RecordStore.deleteRecordStore(SlotMachine.MONEY_STORE);
        } catch (Exception noStoreYet) {
        }
        SlotMachine.credits = 0;
        Phone.press(GameUtil.keyFire);
        assertEquals("gameEngine", ((SlotMachine) GameCanvas.scene).baseName);
        assertEquals(500, SlotMachine.credits);
        assertEquals(Phone.BG, Phone.pixel(1, 1));
    }

    @Test
    public void soundItemTogglesAndMutesTheReels() throws Exception {
        Phone.menu();
        // Item 1 with fire toggles the sound off.
        Phone.press(GameUtil.keyRight);
        Phone.press(GameUtil.keyFire);
        assertTrue(SlotMachine.soundMuted);
        Phone.press(GameUtil.keyRight);
        assertEquals(Phone.ITEM, Phone.pixel(90, 90));
        // Two lefts go back to item 0 to play. A coin and the lever run a round that still prints
        // a score but no Sound line.
        Phone.press(GameUtil.keyLeft);
        Phone.press(GameUtil.keyLeft);
        Phone.press(GameUtil.keyFire);
        Phone.press(Canvas.KEY_NUM1);
        Phone.press(Canvas.KEY_NUM3);
        String printed = Phone.finishRound();
        assertTrue(printed, printed.contains("score => "));
        assertFalse(printed, printed.contains("Sound:"));
    }

    @Test
    public void helpShowsEachTopicAndMenuReturnsToTheGame() throws Exception {
        Phone.menu();
        // Item 2 opens the help topic list.
        Phone.press(GameUtil.keyRight);
        Phone.press(GameUtil.keyRight);
        Phone.press(GameUtil.keyFire);
        Phone.waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return MainMidlet.display.getCurrent() instanceof HelpMenu;
            }
        });
        final HelpMenu topics = (HelpMenu) MainMidlet.display.getCurrent();
        assertEquals(3, topics.size());
        String[] titles = {"Oyunun Amaci", "Nas\u0131l Oynan\u0131r", "Kurallar"};
        for (int i = 0; i < titles.length; i++) {
            // Each pick replaces the list with a HelpForm, so the list is shown again before the
            // next SELECT_COMMAND goes straight to commandAction.
            MainMidlet.display.setCurrent(topics);
            topics.setSelectedIndex(i, true);
            topics.commandAction(List.SELECT_COMMAND, topics);
            final String title = titles[i];
            Phone.waitFor(new BooleanSupplier() {
                public boolean getAsBoolean() {
                    return MainMidlet.display.getCurrent() instanceof HelpForm
                            && title.equals(MainMidlet.display.getCurrent().getTitle());
                }
            });
        }
        // The last topic opened is the rules form, with 8 payout lines from the first to the last.
        HelpForm rules = (HelpForm) MainMidlet.display.getCurrent();
        assertEquals(8, rules.size());
        assertEquals("\u00dc\u00e7 tane 7 [5000]\n", ((StringItem) rules.get(0)).getText());
        assertEquals("Bir Kiraz [2]\n", ((StringItem) rules.get(7)).getText());

        // The form's private menu command is read by reflection; firing it must bring the canvas
        // back.
        rules.commandAction((Command) Phone.field(rules, "menuCommand"), rules);
        Phone.waitForCanvas();
    }

    @Test
    public void exitDestroysTheMidlet() throws Exception {
        Phone.menu();
        MainMidlet midlet = GameUtil.midlet;
        // Left from item 0 wraps to item 3, exit. A null context means MicroEmulator no longer
        // holds the MIDlet.
        Phone.press(GameUtil.keyLeft);
        Phone.press(GameUtil.keyFire);
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }

    @Test
    public void splashEndShowsTheMenuScene() throws Exception {
        Phone.menu();
        // The scene is cleared first, so only onSelected with "splash.End" can set it to
        // menuScene.
        GameCanvas.scene = null;
        GameUtil.midlet.onSelected(null, "splash.End", -1);
        assertSame(MainMidlet.menuScene, GameCanvas.scene);
    }
}
