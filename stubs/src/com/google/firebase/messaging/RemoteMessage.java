// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message built from a Bundle, as the push intent's extras carry it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Bundle keys: "gcm.notification.title" / "gcm.notification.body" (or "gcm.n.title" / "gcm.n.body")
 * make the notification; every other String value, except the "google." and "gcm." keys and
 * "from", "collapse_key", "message_type", is a data entry.
 */
public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        String title = null;
        String body = null;
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value == null) {
                continue;
            }
            String name = key.startsWith("gcm.n.") ? key.substring(6)
                    : key.startsWith("gcm.notification.") ? key.substring(17) : null;
            if ("title".equals(name)) {
                title = value;
            } else if ("body".equals(name)) {
                body = value;
            } else if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                    && !key.equals("collapse_key") && !key.equals("message_type")) {
                data.put(key, value);
            }
        }
        notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null for a data-only message, as in the real service. */
    public Notification getNotification() {
        return notification;
    }

    /**
     * Carries only title and body, unlike the SDK's Notification, which also has icon, image,
     * channel and click action.
     */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
