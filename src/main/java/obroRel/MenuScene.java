/*
 * Menu scene drawn from one sprite sheet, GameUtil.menuItemsImage, that is cut into rows of
 * itemHeight. Item i shows row i, or row itemFrames[i] while it is toggled. Each render draws the
 * background and the items, highlights the selected one, then reads keyState to move the selection
 * or fire. On fire it calls midlet.onSelected with menuId + ".Selected" and the index. setup must
 * run before render, after the sheet is loaded.
 */
package obroRel;

import com.nokia.mid.sound.Sound;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuScene extends Scene 
{
    /**
     * These arrays are sized by setup and stay null until it runs.
     */
    private int[] itemX;
    private int[] itemY;
    private boolean[] itemEnabled;
    private int[] itemFrames;
    /**
     * Package-visible so MainMidlet can preset the sound item's state.
     */
    boolean[] itemToggled;

    private Image frameImage = null;
    private Image arrowImage = null;

    private Sound itemSound;
    private int itemWidth = 0;
    private int itemHeight = 0;
    private int itemCount = 0;
    private int selected = 0;
    /**
     * When true, the sheet holds two columns: the left one is drawn for every item and the right
     * one for the selected item.
     */
    private boolean twoColumn = false;
    /**
     * When true, selection stops at the first and last items instead of wrapping, and arrow
     * sprites are drawn.
     */
    private boolean showArrows = false;
    public String menuId;

    private int arrowX = 0;
    private int arrowY = 0;
    private int arrow2X = 0;
    private int arrow2Y = 0;

    public MenuScene(String id){
        menuId = id;
    }

    /**
     * Reads menuItemsImage's width, so the image must already be loaded. A 74 px wide sheet gives
     * itemWidth 74 in single-column mode or 37 in two-column mode. All items start enabled,
     * untoggled and with frame 0.
     */
    public void setup(int itemCount, Sound itemSound, int itemHeight, boolean twoColumn){
        this.itemCount = itemCount;
        this.itemSound = itemSound;

        itemX = new int[itemCount];
        itemY = new int[itemCount];
        itemEnabled = new boolean[itemCount];
        itemToggled = new boolean[itemCount];

        itemFrames = new int[itemCount];

        for(int i=0; i<itemCount; i++){
            itemEnabled[i] = true;
        }
        
        this.twoColumn = twoColumn;
        if (twoColumn) {
            itemWidth = GameUtil.menuItemsImage.getWidth() / 2;
        } else {
            itemWidth = GameUtil.menuItemsImage.getWidth();
        }
        this.itemHeight = itemHeight;                
    }

    /**
     * itemId must be below the itemCount given to setup.
     */
    public void setItemPosition(int itemId, int x, int y){
        itemX[itemId] = x;
        itemY[itemId] = y;
    }

    /**
     * A non-zero frame makes the item a toggle: while toggled it shows sheet row frame instead
     * of its own row.
     */
    public void setItemFrames(int itemId, int frame){
        itemFrames[itemId] = frame;
    }

    public void render() {
        GameCanvas.backGraphics.drawImage(GameUtil.menuBackground, 0, 0, Graphics.LEFT | Graphics.TOP);

        //check the toggle position.
        if(SlotMachine.soundMuted){
            // This fixed 37x17 box at (66,85) is drawn from the sheet offset 10 px up, whatever
            // itemHeight and the item positions are.
            GameCanvas.backGraphics.setClip(66, 85, 37, 17);
            GameCanvas.backGraphics.drawImage(GameUtil.menuItemsImage, 66, -10, Graphics.LEFT | Graphics.TOP);
        }

        if (twoColumn) {
            for (int i = 0; i < itemCount; i++) {
                // The clip limits drawing to one cell. Drawing the sheet at itemY - itemHeight*i
                // puts row i in that cell: with itemHeight 19, i 2 and itemY 104, the sheet starts
                // at y 66, so its rows 38 to 56 fill 104 to 122.
                GameCanvas.backGraphics.setClip(itemX[i], itemY[i], itemWidth, itemHeight);

               if(!itemToggled[i]){
                    GameCanvas.backGraphics.drawImage(GameUtil.menuItemsImage, itemX[i], itemY[i] - (itemHeight * (i)),
                            Graphics.LEFT | Graphics.TOP);
                } else {
                    GameCanvas.backGraphics.drawImage(GameUtil.menuItemsImage, itemX[i], itemY[i] - (itemHeight * itemFrames[i]),
                            Graphics.LEFT | Graphics.TOP);
                }
            }
        }

        // Only the selected item is drawn in every mode; in single-column mode the other items
        // show only what the background image holds.
        GameCanvas.backGraphics.setClip(itemX[selected], itemY[selected], itemWidth, itemHeight);
        
        int columnOffset = 0;
        if(twoColumn){
            // Shifting the sheet left by one column brings the right column into the clip. With
            // itemWidth 37 and itemX 67, the sheet starts at x 30, so sheet x 37 to 73 lands on 67
            // to 103.
            columnOffset = itemWidth;
        }
        
        if(!itemToggled[selected]){
            GameCanvas.backGraphics.drawImage(GameUtil.menuItemsImage, itemX[selected] - columnOffset,
                    itemY[selected] - (itemHeight * (selected)), Graphics.LEFT | Graphics.TOP);
        } else {
            // A toggled item shows row itemFrames instead. For MainMidlet's item 1, with frame 4
            // and height 19, the sheet is drawn at y 85 - 76 = 9.
            GameCanvas.backGraphics.drawImage(GameUtil.menuItemsImage, itemX[selected] - columnOffset,
                    itemY[selected] - (itemHeight * itemFrames[selected]), Graphics.LEFT | Graphics.TOP);
        }
        
        if(showArrows){
            // The arrow sheet has four frames, each a quarter of its width. The left arrow uses
            // frame 0 on the first item and frame 1 otherwise; the right arrow uses frame 3 on the
            // last item and frame 2 otherwise.
            GameCanvas.backGraphics.setClip(arrowX, arrowY, (arrowImage.getWidth()/4), (arrowImage.getHeight()));

            if(selected == 0){
                GameCanvas.backGraphics.drawImage(arrowImage, arrowX, arrowY, Graphics.LEFT | Graphics.TOP);
            } else{
                GameCanvas.backGraphics.drawImage(arrowImage, arrowX - 1*arrowImage.getWidth()/4, arrowY, Graphics.LEFT | Graphics.TOP);
            }

            GameCanvas.backGraphics.setClip(arrow2X, arrow2Y, (arrowImage.getWidth()/4), (arrowImage.getHeight()));

            if(selected == itemCount-1){
                GameCanvas.backGraphics.drawImage(arrowImage, arrow2X- 3*arrowImage.getWidth()/4, arrow2Y, Graphics.LEFT | Graphics.TOP);
            } else{
                GameCanvas.backGraphics.drawImage(arrowImage, arrow2X- 2*arrowImage.getWidth()/4, arrow2Y, Graphics.LEFT | Graphics.TOP);
            }
        }

        // Up or left moves the selection back, and down or right moves it forward. If both are
        // held, the two moves cancel out.
        boolean changeUp = ((GameUtil.keyState & GameUtil.BIT_1) > 0 || (GameUtil.keyState & GameUtil.BIT_4) > 0);
        boolean changeDown = ((GameUtil.keyState & GameUtil.BIT_2) > 0 || (GameUtil.keyState & GameUtil.BIT_8) > 0);

        // With 4 items, up from 0 wraps to 3, unless showArrows keeps it at 0. Disabled items are
        // then skipped in the same direction.
        if(changeUp) {
            selected--;
            if(selected < 0 && showArrows)
                selected++;
            if(selected < 0)
                selected = itemCount - 1;
            while(!itemEnabled[selected]) {
                selected--;
                if(selected < 0)
                    selected = itemCount - 1;
            }
        }
        if(changeDown) {
            selected++;
            if(selected >= itemCount &&  showArrows)
                selected--;
            if(selected >= itemCount)
                selected = 0;
            while(!itemEnabled[selected]) {
                selected++;
                if(selected >= itemCount)
                    selected = 0;
            }
        }

        // Input is cleared before the callback, so the handler cannot see the fire bit. The toggle
        // flips after onSelected returns, so the handler still sees the old toggle state. The
        // callback may swap GameCanvas.scene, but this render still runs to its end.
        if((GameUtil.keyState & GameUtil.BIT_16)>0) {
            GameUtil.clearInput();
            GameUtil.midlet.onSelected(this, menuId + ".Selected", selected);
            
            if(itemFrames[selected]>0){
                itemToggled[selected] = !itemToggled[selected];
            }
            beginFrame();
            return;
        }

        // Clears the keys and the clip, so each key press acts once per render.
        beginFrame();
    }
}
