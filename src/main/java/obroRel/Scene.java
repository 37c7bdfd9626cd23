/*
 * Base for screens that GameCanvas's loop draws; beginFrame clears the input and resets the clip
 * to the full screen.
 */
package obroRel;

public abstract class Scene {
	
    public abstract void render();
   
    public void beginFrame() {
        GameUtil.clearInput();
        GameCanvas.backGraphics.setClip(0,0,GameUtil.screenWidth,GameUtil.screenHeight);
    }
}
