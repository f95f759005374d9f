// Stand-in for the tea crash library's core.CrashSettings (renamed package; not served): how many
// stored reports are kept at most.
package core;

public class CrashSettings {
    private final int maxStoredReports = 20;

    public int getMaxStoredReports() {
        return maxStoredReports;
    }

}
