/*
 * Runs the game loop and owns the screen. The constructor stores the screen size and this device's
 * action key codes in GameUtil, creates one off-screen image the size of the screen, and starts a
 * thread. That thread asks the current static scene to draw into the image, repaints, and sleeps
 * so that each frame takes at least GameUtil.frameDelay ms; paint only copies the image to the
 * screen. Key events set and clear bits in the shared GameUtil.keyState mask, which scenes read
 * while rendering. Other classes change screens by assigning the static scene field, and the loop
 * picks that up on its next frame.
 */
package obroRel;

import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * GameCanvas class
 */
public class GameCanvas extends FullCanvas implements Runnable{
    /**
     * Scenes draw straight into backGraphics, so the buffer must exist before the first render;
     * the constructor creates it before starting the thread.
     */
    public static Image backBuffer;
    public static Graphics backGraphics;
    /**
     * run sets this back to false when it starts, so a true value set before the thread begins
     * does not stop the loop.
     */
    public static boolean stopped = false;
    /**
     * Read again on every frame, so assigning a new scene takes effect at the next render.
     */
    public static Scene scene;
    public Thread thread;
    
    /**
     * Order matters here. The size is stored before the buffer is built from it, and the thread
     * starts last, after the scene, buffer and key codes are set, because its first render can run
     * at once.
     */
    public GameCanvas(Scene scene) 
    {
        GameUtil.screenWidth = getWidth();
        GameUtil.screenHeight = getHeight();
        GameCanvas.scene = scene;
        backBuffer = DirectUtils.createImage(GameUtil.screenWidth, GameUtil.screenHeight, 0);
        backGraphics = backBuffer.getGraphics();
        // getKeyCode gives this device's key code for each game action, so keyPressed can match
        // the actual codes that the action keys send.
        GameUtil.keyFire = getKeyCode(FIRE);
        GameUtil.keyLeft = getKeyCode(LEFT);
        GameUtil.keyRight = getKeyCode(RIGHT);
        GameUtil.keyUp = getKeyCode(UP);
        GameUtil.keyDown = getKeyCode(DOWN);
        
        thread = new Thread(this);
        thread.start();
    }
    
    /**
     * Each frame renders into the buffer, then calls serviceRepaints, which waits until paint has
     * copied it, so the next render never overwrites a frame while it is being shown. With
     * frameDelay 40 and a 15 ms frame, the loop sleeps 25 ms; a frame of 40 ms or more gets no
     * sleep, so the loop runs at no more than about 25 frames per second.
     */
    public void run()
    {
        stopped = false;
        while (!stopped)
        {
            long startTime = System.currentTimeMillis();
            scene.render();
            repaint();
            serviceRepaints();

            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken < GameUtil.frameDelay)
            {
                synchronized( this )
                {
                    try 
                    {
                       // Any exception from the sleep, such as an interrupt, is swallowed, and the
                       // loop simply goes on to the next frame.
                       Thread.sleep(GameUtil.frameDelay - timeTaken);
                    }
                    catch (Exception ex) {}
                }
            }
        }    
    }
    
    public void paint(Graphics g)
    {
        // Copies the whole last rendered frame at the origin; paint does no drawing of its own.
        g.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        
    }
    
    /**
     * Sets one bit of keyState per key: up 1, down 2, left 4, right 8, fire 16, game A to D 32 to
     * 256, digits 0 to 9 512 to 262144, star 524288, pound 1048576. For example, pressing 3 sets
     * 4096. Bits stay set until the key is released or clearInput runs. Scene.beginFrame calls
     * clearInput at the end of each render, so a held key is seen in only one frame.
     */
    protected void keyPressed(int keyCode)
    {
        if (keyCode == GameUtil.keyFire) GameUtil.keyState |= GameUtil.BIT_16;
        else if (keyCode == GameUtil.keyLeft) GameUtil.keyState |= GameUtil.BIT_4;
        else if (keyCode == GameUtil.keyRight) GameUtil.keyState |= GameUtil.BIT_8;
        else if (keyCode == GameUtil.keyUp) GameUtil.keyState |= GameUtil.BIT_1;
        else if (keyCode == GameUtil.keyDown) GameUtil.keyState |= GameUtil.BIT_2;        
        
        // The raw code is also compared with the Canvas constants. A key matched by both checks
        // gets the same bit set twice, which OR leaves unchanged.
        switch(keyCode)
        {
            case Canvas.UP:
                GameUtil.keyState |= GameUtil.BIT_1;
                break;
            case Canvas.DOWN:
                GameUtil.keyState |= GameUtil.BIT_2;
                break;
            case Canvas.LEFT:
                GameUtil.keyState |= GameUtil.BIT_4;
                break;
            case Canvas.RIGHT:
                GameUtil.keyState |= GameUtil.BIT_8;
                break;
            case Canvas.FIRE:
                GameUtil.keyState |= GameUtil.BIT_16;
                break;
            case Canvas.GAME_A:
                GameUtil.keyState |= GameUtil.BIT_32;
                break;
            case Canvas.GAME_B:
                GameUtil.keyState |= GameUtil.BIT_64;
                break;
            case Canvas.GAME_C:
                GameUtil.keyState |= GameUtil.BIT_128;
                break;
            case Canvas.GAME_D:
                GameUtil.keyState |= GameUtil.BIT_256;
                break;
            case Canvas.KEY_NUM0:
                GameUtil.keyState |= GameUtil.BIT_512;
                break;
            case Canvas.KEY_NUM1:
                GameUtil.keyState |= GameUtil.BIT_1024;
                break;
            case Canvas.KEY_NUM2:
                GameUtil.keyState |= GameUtil.BIT_2048;
                break;
            case Canvas.KEY_NUM3:
                GameUtil.keyState |= GameUtil.BIT_4096;
                break;
            case Canvas.KEY_NUM4:
                GameUtil.keyState |= GameUtil.BIT_8192;
                break;
            case Canvas.KEY_NUM5:
                GameUtil.keyState |= GameUtil.BIT_16384;
                break;
            case Canvas.KEY_NUM6:
                GameUtil.keyState |= GameUtil.BIT_32768;
                break;
            case Canvas.KEY_NUM7:
                GameUtil.keyState |= GameUtil.BIT_65536;
                break;
            case Canvas.KEY_NUM8:
                GameUtil.keyState |= GameUtil.BIT_131072;
                break;
            case Canvas.KEY_NUM9:
                GameUtil.keyState |= GameUtil.BIT_262144;
                break;
            case Canvas.KEY_STAR:
                GameUtil.keyState |= GameUtil.BIT_524288;
                break;
            case Canvas.KEY_POUND:
                GameUtil.keyState |= GameUtil.BIT_1048576;
                break;
        }
    }
    
    /**
     * Mirrors keyPressed, but clears bits with AND NOT. For example, with keyState 20 (left and
     * fire), releasing fire gives 20 & ~16 = 4, so only left stays set.
     */
    protected void keyReleased(int keyCode)
    {
        if (keyCode == GameUtil.keyFire) GameUtil.keyState &= ~GameUtil.BIT_16;
        else if (keyCode == GameUtil.keyLeft) GameUtil.keyState &= ~GameUtil.BIT_4;
        else if (keyCode == GameUtil.keyRight) GameUtil.keyState &= ~GameUtil.BIT_8;
        else if (keyCode == GameUtil.keyUp) GameUtil.keyState &= ~GameUtil.BIT_1;
        else if (keyCode == GameUtil.keyDown) GameUtil.keyState &= ~GameUtil.BIT_2;     
        
        switch(keyCode)
        {
            case Canvas.UP:
                GameUtil.keyState &= ~GameUtil.BIT_1;
                break;
            case Canvas.DOWN:
                GameUtil.keyState &= ~GameUtil.BIT_2;
                break;
            case Canvas.LEFT:
                GameUtil.keyState &= ~GameUtil.BIT_4;
                break;
            case Canvas.RIGHT:
                GameUtil.keyState &= ~GameUtil.BIT_8;
                break;
            case Canvas.FIRE:
                GameUtil.keyState &= ~GameUtil.BIT_16;
                break;
            case Canvas.GAME_A:
                GameUtil.keyState &= ~GameUtil.BIT_32;
                break;
            case Canvas.GAME_B:
                GameUtil.keyState &= ~GameUtil.BIT_64;
                break;
            case Canvas.GAME_C:
                GameUtil.keyState &= ~GameUtil.BIT_128;
                break;
            case Canvas.GAME_D:
                GameUtil.keyState &= ~GameUtil.BIT_256;
                break;
            case Canvas.KEY_NUM0:
                GameUtil.keyState &= ~GameUtil.BIT_512;
                break;
            case Canvas.KEY_NUM1:
                GameUtil.keyState &= ~GameUtil.BIT_1024;
                break;
            case Canvas.KEY_NUM2:
                GameUtil.keyState &= ~GameUtil.BIT_2048;
                break;
            case Canvas.KEY_NUM3:
                GameUtil.keyState &= ~GameUtil.BIT_4096;
                break;
            case Canvas.KEY_NUM4:
                GameUtil.keyState &= ~GameUtil.BIT_8192;
                break;
            case Canvas.KEY_NUM5:
                GameUtil.keyState &= ~GameUtil.BIT_16384;
                break;
            case Canvas.KEY_NUM6:
                GameUtil.keyState &= ~GameUtil.BIT_32768;
                break;
            case Canvas.KEY_NUM7:
                GameUtil.keyState &= ~GameUtil.BIT_65536;
                break;
            case Canvas.KEY_NUM8:
                GameUtil.keyState &= ~GameUtil.BIT_131072;
                break;
            case Canvas.KEY_NUM9:
                GameUtil.keyState &= ~GameUtil.BIT_262144;
                break;
            case Canvas.KEY_STAR:
                GameUtil.keyState &= ~GameUtil.BIT_524288;
                break;
            case Canvas.KEY_POUND:
                GameUtil.keyState &= ~GameUtil.BIT_1048576;
                break;
        }
    }
}
