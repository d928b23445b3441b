// Stand-in for the Adjust SDK, which is not to be had here: what it hands the event-succeeded listener once it has tracked an event.
package com.adjust.sdk;

public class AdjustEventSuccess {
    public String message;
    public String eventToken;
    public String timestamp;
    public String adid;

    @Override
    public String toString() {
        return "message:" + message + " eventToken:" + eventToken + " timestamp:" + timestamp + " adid:" + adid;
    }
}
