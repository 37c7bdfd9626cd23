/*
 * Drives the slot machine the way a player would. Each test seeds the saved credits and opens the
 * game through Phone.game, then presses keys (each press and each release is followed by one
 * frame) and reads private fields by reflection. A round is judged by drawing frames until
 * SlotMachine.spinning clears and then checking what was printed. SlotMachine.credits and the
 * "money" store are static and outlive a test, so every test seeds them before it asserts
 * anything.
 */
package obroRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class GameTest {
    /**
     * Reads the credit string back through a new wrapper, so the test sees what is in the store
     * rather than what a cached object holds.
     */
    private static String saved() throws Exception {
        return new RecordStoreWrapper(SlotMachine.MONEY_STORE).load();
    }

    @Test
    public void coinTakesOneCreditAndBankruptcyStartsAgainAt500() throws Exception {
        SlotMachine game = Phone.game(2);
        // From 2 credits, fire inserts one coin: coins goes 0→1 and credits goes 2→1.
        Phone.press(GameUtil.keyFire);
        assertEquals(1, Phone.field(game, "coins"));
        assertEquals(1, SlotMachine.credits);
        // A second coin takes the last credit: coins 2, credits 0, and the store already holds
        // "0".
        Phone.press(Canvas.KEY_NUM1);
        assertEquals(2, Phone.field(game, "coins"));
        assertEquals("0", saved());

        // A coin with 0 credits is expected to set the message, reset credits to 500 and leave
        // coins at 2.
        Phone.press(Canvas.KEY_NUM1);
        assertEquals("Oyuna devam edebilecek krediniz kalmad\u0131. \u0130flas ettiniz!!!", Phone.field(game, "message"));
        assertEquals(500, SlotMachine.credits);
        assertEquals(2, Phone.field(game, "coins"));
    }

    @Test
    public void leverStopsTheReelsOnTheDrawnStopsAndPaysTheScore() throws Exception {
        SlotMachine game = Phone.game(10);
        // With no coin inserted, the lever key must not start a spin and only sets the message.
        Phone.press(Canvas.KEY_NUM3);
        assertFalse(SlotMachine.spinning);
        assertEquals("Oyuna devam edebilmek i\u00e7in l\u00fctfen jeton at\u0131n.", Phone.field(game, "message"));

        Phone.press(Canvas.KEY_NUM1);
        Phone.press(Canvas.KEY_NUM1);
        Phone.press(GameUtil.keyRight);
        Phone.press(GameUtil.keyFire);
        // Two coins then pulling the lever leaves 1 coin, so the pull uses one coin.
        assertTrue(SlotMachine.spinning);
        assertEquals(1, Phone.field(game, "coins"));
        // While the reels spin, the lever and cash-out keys change neither the coin count nor the
        // scene.
        Phone.press(Canvas.KEY_NUM3);
        Phone.press(Canvas.KEY_NUM7);
        assertEquals(1, Phone.field(game, "coins"));
        assertSame(game, GameCanvas.scene);

        // The printed score and stop lines must match the prize field and the reel indices, and
        // each reel must stop on its drawn target.
        String printed = Phone.finishRound();
        assertFalse(SlotMachine.spinning);
        int prize = (Integer) Phone.field(game, "prize");
        assertTrue(printed, printed.contains("score => " + prize + "\n"));
        for (int reel = 1; reel <= 3; reel++) {
            Object stop = Phone.field(game, "reel" + reel + "Index");
            assertTrue(printed, printed.contains("bar" + reel + "_Index => " + stop + "\n"));
            assertEquals(Phone.field(game, "target" + reel), stop);
        }
        // Coins after the round are the one left over plus the prize.
        assertEquals(1 + prize, Phone.field(game, "coins"));
        assertTrue(printed, printed.contains("Sound:"));
    }

    @Test
    public void jackpotMessageScrollsIntoTheStrip() throws Exception {
        SlotMachine game = Phone.game(10);
        Phone.press(Canvas.KEY_NUM1);
        Phone.press(Canvas.KEY_NUM3);
        // Waits up to 1000 frames, sleeping frameDelay between them, until target1 turns
        // non-negative (the stops are drawn). The prize is then overridden before the round ends.
        for (int i = 0; i < 1000 && (Integer) Phone.field(game, "target1") < 0; i++) {
            Phone.frame();
            Thread.sleep(GameUtil.frameDelay);
        }
        game.setPrize(5000);
        Phone.finishRound();
        assertEquals("Jackpot !!! 5000 Jeton kazand\u0131n\u0131z.", Phone.field(game, "message"));
        // messageX changes from frame to frame; the loop stops once it reaches 6, or after 400
        // frames.
        for (int i = 0; i < 400 && (Integer) Phone.field(game, "messageX") != 6; i++) {
            Phone.frame();
        }
        assertEquals(6, Phone.field(game, "messageX"));
    }

    @Test
    public void resumeKeepsTheRunningGame() throws Exception {
        SlotMachine game = Phone.game(10);
        Phone.press(Canvas.KEY_NUM1);
        GameCanvas canvas = MainMidlet.gameCanvas;
        // Pausing and resuming through MicroEmulator must keep the same canvas, scene, current
        // screen and coins.
        MIDletBridge.getMIDletAccess(GameUtil.midlet).pauseApp();
        MIDletBridge.getMIDletAccess(GameUtil.midlet).startApp();
        assertSame(canvas, MainMidlet.gameCanvas);
        assertSame(game, GameCanvas.scene);
        assertSame(canvas, MainMidlet.display.getCurrent());
        assertEquals(1, Phone.field(game, "coins"));
    }

    @Test
    public void prizeTableShowsUntilAnyKey() throws Exception {
        Phone.game(10);
        // Key 9 shows the prize table (ODUL colour at 1,1); any other key, here 5, hides it again.
        Phone.press(Canvas.KEY_NUM9);
        assertEquals(Phone.ODUL, Phone.pixel(1, 1));
        Phone.press(Canvas.KEY_NUM5);
        assertEquals(Phone.BG, Phone.pixel(1, 1));

        // Two rights and fire reach the same table from the menu cursor, and a second fire hides
        // it.
        Phone.press(GameUtil.keyRight);
        Phone.press(GameUtil.keyRight);
        Phone.press(GameUtil.keyFire);
        assertEquals(Phone.ODUL, Phone.pixel(1, 1));
        Phone.press(GameUtil.keyFire);
        assertEquals(Phone.BG, Phone.pixel(1, 1));
    }

    @Test
    public void cashOutSavesTheCoinsAsCreditsAndRebuildsTheMenu() throws Exception {
        SlotMachine game = Phone.game(10);
        // From 10 credits, two coins leave 8; cash-out gives back 8 + 2 = 10, saves "10" and
        // returns to the same main MenuScene object.
        Phone.press(Canvas.KEY_NUM1);
        Phone.press(Canvas.KEY_NUM1);
        Phone.press(Canvas.KEY_NUM7);
        assertEquals(10, SlotMachine.credits);
        assertEquals("10", saved());
        assertEquals("mainMenu", ((MenuScene) GameCanvas.scene).menuId);
        assertSame(MainMidlet.menuScene, GameCanvas.scene);

        // After a reseed to 10, one coin leaves 9 credits; left and fire also cash out, saving 9 +
        // 1 = "10" and zeroing coins.
        game = Phone.game(10);
        Phone.press(Canvas.KEY_NUM1);
        Phone.press(GameUtil.keyLeft);
        Phone.press(GameUtil.keyFire);
        assertEquals("10", saved());
        assertEquals(0, Phone.field(game, "coins"));
        assertSame(MainMidlet.menuScene, GameCanvas.scene);
    }

    @Test
    public void creditsLastFromOneRunToTheNext() throws Exception {
        Phone.game(10);
        Phone.press(Canvas.KEY_NUM1);
        Phone.press(Canvas.KEY_NUM7);
        // Zeroing credits in memory proves that starting play reloads the saved 10 from the store.
        SlotMachine.credits = 0;
        Phone.menu();
        Phone.press(GameUtil.keyFire);
        assertEquals(10, SlotMachine.credits);
    }

    @Test
    public void otherDigitKeysDoNothingInTheGame() throws Exception {
        SlotMachine game = Phone.game(10);
        Phone.press(Canvas.KEY_NUM1);
        // Every digit key except 1, 3, 7 and 9 is expected to change nothing: not the scene, spin,
        // coins, credits or the table.
        int[] keys = {Canvas.KEY_NUM2, Canvas.KEY_NUM4, Canvas.KEY_NUM5, Canvas.KEY_NUM6, Canvas.KEY_NUM8, Canvas.KEY_NUM0};
        for (int key : keys) {
            Phone.press(key);
            assertSame(game, GameCanvas.scene);
            assertFalse(SlotMachine.spinning);
            assertEquals(1, Phone.field(game, "coins"));
            assertEquals(9, SlotMachine.credits);
            assertEquals(Phone.BG, Phone.pixel(1, 1));
        }
    }
}
