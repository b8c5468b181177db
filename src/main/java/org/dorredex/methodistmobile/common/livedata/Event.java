package org.dorredex.methodistmobile.common.livedata;

/**
 * Wraps content that should be handled only once; after the first retrieval
 * the content is no longer handed out.
 */

public class Event<T> {
    private T content;
    private boolean handled = false;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Once the event's content has been consumed, the content can no longer be retrieved.
     *
     * @return the event's content, or null if it has already been handled.
     */
    public T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        else {
            // Marked handled even when content is null, so every later call returns null.
            handled = true;
            return content;
        }
    }

    public boolean hasUnhandledContent() {
        // A null payload never counts as pending.
        return !handled && content != null;
    }
}
