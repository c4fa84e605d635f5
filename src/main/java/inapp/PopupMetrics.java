package inapp;

import java.io.Serializable;

/**
 * One notification's counters in the serialized NotificationLists store: text is its id, height
 * today's view count and width its launch count. Both counts start at 0. The stored lists are
 * Java-serialized, so the field names stay.
 */
public final class PopupMetrics implements Serializable
{
    public int height = 0, width = 0;
    public String text;
}
