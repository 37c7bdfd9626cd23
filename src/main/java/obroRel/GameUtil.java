/*
 * Global state shared by the whole game: the midlet reference, the input bitmask, screen size,
 * frame timing, the device's action key codes and the shared images, plus small helpers.
 * GameCanvas fills in the screen size and key codes, MainMidlet loads the images, and the scenes
 * read all of it.
 */
package obroRel;

import com.nokia.mid.sound.Sound;

import javax.microedition.lcdui.Image;

/**
 * Utility class
 */
public class GameUtil
{
    /**
     * Set by MainMidlet's constructor; the forms and scenes send their selections through it.
     */
    public static MainMidlet midlet = null;
    /**
     * Passed to Sound.setGain on every playSound call.
     */
    public static int gain = 255;
    public static int keyState = 0;
    public static boolean debug = true;
    /**
     * Minimum length of a frame in ms; 40 caps the loop at 25 frames per second.
     */
    public static int frameDelay = 40;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
          
    /**
     * Each constant is a single power of two, so each key owns one bit of keyState; the highest,
     * 1048576, is bit 20 and fits easily in an int.
     */
    public static final int BIT_1 = 1;
    public static final int BIT_2 = 2;
    public static final int BIT_4 = 4;
    public static final int BIT_8 = 8;
    public static final int BIT_16 = 16;
    public static final int BIT_32 = 32;
    public static final int BIT_64 = 64;
    public static final int BIT_128 = 128;
    public static final int BIT_256 = 256;
    public static final int BIT_512 = 512;
    public static final int BIT_1024 = 1024;
    public static final int BIT_2048 = 2048;
    public static final int BIT_4096 = 4096;
    public static final int BIT_8192 = 8192;
    public static final int BIT_16384 = 16384;
    public static final int BIT_32768 = 32768;
    public static final int BIT_65536 = 65536;
    public static final int BIT_131072 = 131072;
    public static final int BIT_262144 = 262144;
    public static final int BIT_524288 = 524288;
    public static final int BIT_1048576 = 1048576;      

    /**
     * Device key codes for the game actions; they stay 0 until GameCanvas's constructor fills them
     * in.
     */
    public static int keyFire = 0;
    public static int keyLeft = 0;
    public static int keyRight = 0;
    public static int keyUp = 0;
    public static int keyDown = 0;

    /**
     * Loaded only when still null by MainMidlet.initMenu; any of them stays null if its load
     * failed.
     */
    public static Image menuItemsImage = null;
    public static Image menuBackground = null;

    public static Image bgImage = null;
    
    public static Image gameMenuItemsImage = null;
    public static Image barOverImage = null;
    public static Image coinImage = null;

    public static Image prizeTableImage = null;
    
    public static void log(Object o)
    {
        // When debug is true, o.toString() runs, so a null argument throws NullPointerException.
        if (debug)
        {
            System.out.println(o.toString());
        }
    }

    public static void clearInput()
    {
        // Drops every held and pressed key at once; key bits come back only with new key events.
        keyState = 0;
    }

    /**
     * Returns null on any failure after logging the exception and the path, so callers must check
     * the result before drawing it.
     */
    public static Image loadImage(String id)
    {
        try
        {
            return Image.createImage(id);
        }
        catch(Exception ex)
        {
            GameUtil.log(ex.toString());
            GameUtil.log(id);
        }
        return null;
    }     
    
    public static void playSound(Sound sound)
    {
        try
        {
           // Stopping first makes a sound that is already playing restart from the beginning.
           // play(1) plays it once. Any exception, including a null sound, is swallowed.
           sound.stop();
           sound.setGain(gain);
           sound.play(1);
        }
        catch (Exception e) {}
    }

    public static void collectGarbage() {
        try {
            System.gc();
        } catch (Exception ex) {
            log("Clear memory exception >> " + ex.toString());
        }
    }

}
