package app.data;

/**
 * What an app.callback.Result supplies; nothing in the app calls a member of it.
 */
public interface Response {
}
