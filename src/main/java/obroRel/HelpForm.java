/*
 * Help screen that shows one of three texts, chosen by the index passed in: 0 the goal, 1 how to
 * play, 2 the payout table. Its Menu command returns to the game canvas through the midlet's
 * "kasa.SelectMenu" route.
 */
package obroRel;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class HelpForm extends Form implements CommandListener {
    private Command menuCommand;
    
    public HelpForm(int index) {
        super("");
        menuCommand = new Command("Menu", Command.BACK, 0);
        addCommand(menuCommand);
        setCommandListener(this);

        // Any other index leaves the form with an empty title and no items.
        switch(index){
            case 0 : showGoal(); break;
            case 1 : showHowToPlay(); break;
            case 2 : showRules(); break;
        }
    }
    
    private void showGoal() {
        setTitle("Oyunun Amaci");
        append(new StringItem("", "Oyunun amac\u0131 ayn\u0131 \u015fekilden kurallar dahilinde yan yana yakalayabilmektir."));
    }
    private void showHowToPlay() {
        setTitle("Nas\u0131l Oynan\u0131r");
        append(new StringItem("", "Oyun ya soft key ile men\u00fcleri se\u00e7erek ya da [1] tu\u015fu ile jeton at\u0131p, [3] tu\u015fu ile kolu \u00e7ekerek oynayabilirsiniz."));
    }
    private void showRules() {
        // The amounts listed are the same payouts that SlotSpinner.scorePayout returns: 5000,
        // 1000, 200, 100, 50, 25, 10 and 2.
        setTitle("Kurallar");
        append(new StringItem("", "\u00dc\u00e7 tane 7 [5000]\n"));
        append(new StringItem("", "\u00dc\u00e7 Kiraz [1000]\n"));
        append(new StringItem("", "\u00dc\u00e7 \u015eeftali [200]\n"));
        append(new StringItem("", "\u00dc\u00e7 \u00dcz\u00fcm [100]\n"));
        append(new StringItem("", "\u00dc\u00e7 Portakal [50]\n"));
        append(new StringItem("", "\u00dc\u00e7 Muz [25]\n"));
        append(new StringItem("", "\u0130ki Kiraz [10]\n"));
        append(new StringItem("", "Bir Kiraz [2]\n"));
    }

    public void commandAction(Command c, Displayable s) {
        // Only the Menu command is handled; any other command does nothing.
        if (c == menuCommand)
        {
            GameUtil.midlet.onSelected(null, "kasa.SelectMenu", -1);
        }
    }
}
