package app.data;

/**
 * Empty marker interface; implementing it requires no methods.
 */
public interface Task {
}
