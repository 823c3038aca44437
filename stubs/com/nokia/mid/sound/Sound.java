// Stand-in for the Nokia UI API's Sound, which no registry serves. It stands for the phone's
// speaker, a device: it takes the tone data and the gain it is given and plays nothing.
package com.nokia.mid.sound;

public class Sound {

    public Sound(byte[] data, int type) {
    }

    public void play(int loop) {
    }

    public void stop() {
    }

    public void setGain(int gain) {
    }
}
