/*
 * Empty marker interface that declares no methods for implementers.
 */
package app.data;

public interface Response {
}
