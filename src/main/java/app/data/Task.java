package app.data;

/**
 * Work handed to app.callback.Dispatcher; nothing in the app calls a member of it.
 */
public interface Task {
}
