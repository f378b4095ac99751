/*
 * Holds an event, a refer page and a topic ids string as a ReportBody.
 */
package cn.jiguang.junion.reprotlib.body;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TopicReportBody extends ReportBody {
    /**
     * Has no elements and SOURCE retention, so it is dropped at compile time and nothing at run
     * time checks the referpage string; setReferpage accepts TOPIC_FEED, FEED or any other value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TopicRefPage {}

    public static final String TOPIC_FEED = "topicfeed";
    public static final String FEED = "feed";
    private String event;
    private String referpage;
    private String topicids;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getReferpage() {
        return referpage;
    }

    public void setReferpage(@TopicRefPage String referpage) {
        this.referpage = referpage;
    }

    public String getTopicids() {
        return topicids;
    }

    public void setTopicids(String topicids) {
        this.topicids = topicids;
    }
}
