/*
 * Implicit list of three help questions. Picking one sends "help.Select" with its index, 0 to 2,
 * and MainMidlet opens HelpForm with that index. Menu goes back to the game canvas.
 */
package obroRel;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class HelpMenu extends List implements CommandListener {
    private Command menuCommand;

    public HelpMenu() {
        super("Yard\u0131m", List.IMPLICIT);

        append("Oyunun amac\u0131 nedir?", null);
        append("Nas\u0131l oynan\u0131r?", null);
        append("Oyunun kurallar\u0131 nedir?", null);

        menuCommand = new Command("Menu", Command.BACK, 0);
        addCommand(menuCommand);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable s) {
        if (c == menuCommand) {
            GameUtil.midlet.onSelected(null, "kasa.SelectMenu", -1);
        }
        else if (s instanceof List) {
            List l = (List)s;
            if (l == this){
                int val = l.getSelectedIndex();

                GameUtil.midlet.onSelected(null, "help.Select", val);
            }
        }
    }
}
