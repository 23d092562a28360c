package app.listener;

/**
 * Result or error receiver passed to app.callback.Dispatcher; nothing in the app calls a member of
 * it.
 */
public interface Listener {
}
