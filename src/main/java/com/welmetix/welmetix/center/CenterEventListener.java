/*
 * An empty final class that only marks itself as a SwipeActionCallback.ActionTarget.
 */
package com.welmetix.welmetix.center;

import app.push2.SwipeActionCallback;

public final class CenterEventListener implements SwipeActionCallback.ActionTarget {
}
