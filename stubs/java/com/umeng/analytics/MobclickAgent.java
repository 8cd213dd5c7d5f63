// Stand-in for the Umeng analytics SDK's MobclickAgent: custom events are recorded in memory (in
// the order sent) instead of being uploaded, and can be read back with recordedEvents().
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    /** One custom event as it was sent: its id and its attributes (values as strings). */
    public static final class RecordedEvent {
        public final String eventId;
        public final Map<String, String> attributes;

        RecordedEvent(String eventId, Map<String, String> attributes) {
            this.eventId = eventId;
            this.attributes = attributes;
        }
    }

    private static final List<RecordedEvent> EVENTS = Collections.synchronizedList(new ArrayList<RecordedEvent>());

    private MobclickAgent() {
    }

    /** Records the event. Callers may hand a raw Map, so every value is kept as its string form (null stays null). */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Map<String, String> attributes = new HashMap<>();
        if (map != null) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map).entrySet()) {
                Object value = e.getValue();
                attributes.put(String.valueOf(e.getKey()), value == null ? null : String.valueOf(value));
            }
        }
        EVENTS.add(new RecordedEvent(eventId, Collections.unmodifiableMap(attributes)));
    }

    /** The live list of recorded events (a test may clear it). */
    public static List<RecordedEvent> recordedEvents() {
        return EVENTS;
    }
}
