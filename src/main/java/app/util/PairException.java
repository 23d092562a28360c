/*
 * Checked exception that only adds a message constructor and a message-and-cause constructor to
 * Exception.
 */
package app.util;

public final class PairException extends Exception {
  private static final long serialVersionUID = 1L;

  public PairException(String message) {
    super(message);
  }

  public PairException(String message, Throwable cause) {
    super(message, cause);
  }
}
