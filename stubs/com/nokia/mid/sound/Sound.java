/*
 * Stand-in for the Nokia UI API's Sound, which no registry serves. The speaker is a device, so
 * this plays nothing: it keeps the tune bytes as they are and prints what it was asked to play.
 */
package com.nokia.mid.sound;

public class Sound {
    private byte[] data;
    private int type;
    private int gain;

    public Sound(byte[] data, int type) {
        this.data = data;
        this.type = type;
    }

    public void stop() {
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public void play(int loop) {
        System.out.println("Sound: play " + data.length + " bytes of type " + type + " at gain " + gain
                + ", " + loop + " time(s)");
    }
}
