package obroRel;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMidlet extends MIDlet {
    
    public static GameCanvas gameCanvas;
    public static Display display;
    public static Scene menuScene;
    public static Scene gameScene;
    
    public MainMidlet() 
    {
        // Set first so that scenes and screens can call back through GameUtil.midlet.
        GameUtil.midlet = this;
        SlotMachine.soundMuted = false;
    }
    
    public void startApp() 
    {
        // The menu must be built before the canvas, because the canvas constructor starts
        // rendering its scene at once. The images must also be loaded before setup reads
        // menuItemsImage. On a resume the display still holds a screen, and the running
        // canvas and scene are kept.
        display = Display.getDisplay(this);
        if (display.getCurrent() == null) {
            initMenu();        
            gameCanvas = new GameCanvas(menuScene);
        }
        display.setCurrent(gameCanvas);

    }

    /**
     * Images load only while still null, so they persist across menu and game switches. The menu
     * scene itself is rebuilt on every call, which resets its selection.
     */
    private void initMenu(){
        if (GameUtil.menuItemsImage == null){
            GameUtil.menuItemsImage = GameUtil.loadImage("/obroRel/res/menuitems.png");
        }
        if (GameUtil.menuBackground == null){
            GameUtil.menuBackground = GameUtil.loadImage("/obroRel/res/menu.png");
        }
        if (GameUtil.bgImage == null){
            GameUtil.bgImage = GameUtil.loadImage("/obroRel/res/bg.png");
        }
        if (GameUtil.gameMenuItemsImage == null){
            GameUtil.gameMenuItemsImage = GameUtil.loadImage("/obroRel/res/gameMenuItems.png");
        }
        if (GameUtil.barOverImage == null){
            GameUtil.barOverImage = GameUtil.loadImage("/obroRel/res/bar_over.png");
        }
        if (GameUtil.coinImage == null){
            GameUtil.coinImage = GameUtil.loadImage("/obroRel/res/coin.png");
        }

        // Four single-column items, 19 px high, placed in a 2x2 grid. Item 1, the sound toggle,
        // shows sheet row 4 while toggled, and a rebuilt menu starts it toggled while muted.
        menuScene  = new MenuScene("mainMenu");
        ((MenuScene) menuScene).setup(4, null, 19, false);

        ((MenuScene) menuScene).setItemPosition(0, 28, 85);
        ((MenuScene) menuScene).setItemPosition(1, 67, 85);
        ((MenuScene) menuScene).setItemPosition(2, 28, 104);
        ((MenuScene) menuScene).setItemPosition(3, 67, 104);

        ((MenuScene) menuScene).setItemFrames(1, 4);
        ((MenuScene) menuScene).itemToggled[1] = SlotMachine.soundMuted;

    }


    public void pauseApp() 
    {
    }
    
    public void destroyApp(boolean unconditional) 
    {
    }
    
    public void quit() 
    {
        try 
        {
            destroyApp(true);
            notifyDestroyed();
        } 
        catch(Exception e) 
        {
        }
    }
    
    /**
     * menuId is a scene id plus ".Selected", or a fixed key from the help screens. choice is the
     * item index, or -1 when unused.
     */
    public void onSelected(Scene scene, String menuId, int choice) {
        if(menuId.equals("mainMenu.Selected")) {
            switch(choice) {
                case 0 :
                    // The menu is dropped and memory reclaimed before the game scene is built. The
                    // render thread picks up GameCanvas.scene on its next frame.
                    menuScene = null;
                    GameUtil.collectGarbage();
                    gameScene = new SlotMachine("gameEngine");
                    GameCanvas.scene= gameScene;
                    break;
                case 1 :
                    //toggle music
                    if(!SlotMachine.soundMuted){
                        SlotMachine.soundMuted = true;
                    } else {
                        SlotMachine.soundMuted = false;
                    }
                    break;
                case 2 :
                    //help about the gameplay
                    GameUtil.collectGarbage();
                    display.setCurrent(new HelpMenu());
                    break;
                case 3 :
                    //exit the game
                    quit();
                    break;
            }
        }
        else if(menuId.equals("splash.End")) {
            GameCanvas.scene= menuScene;
        }
        else if (menuId.equals("kasa.SelectMenu")) {
            GameUtil.collectGarbage();
            display.setCurrent(gameCanvas);
        }
        else if (menuId.equals("help.Select")) {
            GameUtil.collectGarbage();
            display.setCurrent(new HelpForm(choice));
        }
        else if(menuId.equals("gameEngine.Selected")) {
            // Returning from the game rebuilds the menu before switching the canvas to it.
            gameScene = null;
            GameUtil.collectGarbage();
            initMenu();
            GameCanvas.scene= menuScene;
        }
    }
}
