// Stand-in for the JCore SDK's crash-report event model (not in the project): an event id, when it
// happened, its level and message, how many times it was raised, where from, and when it was sent.
package cn.jiguang.uuid;

import java.util.Date;
import java.util.UUID;

public class EventInfo {
    public enum EventLevel { DEBUG, INFO, WARNING, ERROR, CRASH }

    private final UUID eventId = UUID.randomUUID();
    private Date date = new Date();
    private EventLevel level = EventLevel.INFO;
    private String message;
    private String tag;
    private String source;
    private int feedbackCount;
    private Date uploadDate;

    public void update(EventLevel level, String message, boolean count) {
        this.level = level;
        this.message = message;
        this.date = new Date();
        if (count) {
            feedbackCount++;
        }
    }

    public UUID getEventId() { return eventId; }
    public Date getDate() { return date; }
    public EventLevel getLevel() { return level; }
    public String getMessage() { return message; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public int getFeedbackCount() { return feedbackCount; }
    public Date getUploadDate() { return uploadDate; }
    public void setUploadDate(Date uploadDate) { this.uploadDate = uploadDate; }
}
