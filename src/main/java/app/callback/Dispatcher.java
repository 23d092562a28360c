/*
 * Hands off a Task, reporting success and failure through separate listeners.
 */
package app.callback;

import app.data.Task;
import app.listener.Listener;

public interface Dispatcher {

  void dispatch(Task task, Listener resultListener, Listener errorListener);
}
