package app.data;

/**
 * What an app.callback.Source supplies; nothing in the app calls a member of it.
 */
public interface Request {
}
