/*
 * Mutable holder pairing a log message with the millisecond timestamp it was recorded at.
 */
package app.log;

/**
 * DebugLogger reuses instances by overwriting both fields.
 */
public class LogEntry {
  private long timestamp;
  private String message;

  public LogEntry() {
  }

  public LogEntry(long timestamp, String message) {
    this.timestamp = timestamp;
    this.message = message;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
