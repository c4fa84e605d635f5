package inapp;

import java.io.Serializable;

/**
 * Serializable holder for popup size and text; height and width stay 0 until assigned.
 */
public final class PopupMetrics implements Serializable
{
    public int height = 0, width = 0;
    public String text;
}
