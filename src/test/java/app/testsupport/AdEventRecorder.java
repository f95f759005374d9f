/*
 * Turns each IAdListener callback into a short name appended to a list the caller owns, so a test
 * can compare the event sequence with a list literal.
 */
package app.testsupport;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.List;

/** Records an ad listener's events by name, in order. */
public class AdEventRecorder implements IAdListener {
    /**
     * The caller's list itself is stored and appended to, so the caller reads the events straight
     * from it.
     */
    private final List<String> events;

    public AdEventRecorder(List<String> events) {
        this.events = events;
    }

    public void onAdLoaded() { events.add("loaded"); }

    /**
     * The message is dropped; only the fact of failure is recorded.
     */
    public void onAdFailed(String msg) { events.add("failed"); }

    public void onAdClicked() { events.add("clicked"); }

    public void onAdShowed() { events.add("showed"); }

    public void onAdShowFailed() { events.add("showFailed"); }

    public void onAdClosed() { events.add("closed"); }

    public void onVideoFinish() { events.add("videoFinish"); }

    public void onStimulateSuccess() { events.add("stimulate"); }

    public void onSkippedVideo() { events.add("skipped"); }

    public void onRewardFinish() { events.add("rewardFinish"); }
}
