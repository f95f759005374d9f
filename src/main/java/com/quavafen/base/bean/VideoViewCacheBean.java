/*
 * Holds playback state for a video view: a position as both int and long, plus mute and pause
 * flags.
 */
package com.quavafen.base.bean;

public class VideoViewCacheBean {

    /**
     * currentDuration and currentLongDuration are set separately and never synchronized, so a
     * reader must use the same one that the writer set.
     */
    private int currentDuration;

    private long currentLongDuration;

    private boolean isMute;

    public long getCurrentLongDuration() {
        return currentLongDuration;
    }

    public void setCurrentLongDuration(long currentLongDuration) {
        this.currentLongDuration = currentLongDuration;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }


    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    /**
     * Declared after its accessors but still a field of every instance; false until setPause is
     * called.
     */
    private boolean isPause;
}
