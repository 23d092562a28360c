/*
 * IOException for failed HTTP requests that keeps the status code, with UNKNOWN (-1) when only a
 * message is given. Every constructor leads to the three-argument one, which appends the code, so
 * new HttpException(404) reads "Http request failed, status code: 404".
 */
package app.option;

import java.io.IOException;

public final class HttpException extends IOException {
  public static final int UNKNOWN = -1;
  private static final long serialVersionUID = 1L;
  private final int statusCode;

  public HttpException(int statusCode) {
    this("Http request failed", statusCode);
  }

  public int getStatusCode() {
    return statusCode;
  }

  @Deprecated
  public HttpException(String message) {
    this(message, UNKNOWN);
  }

  public HttpException(String message, int statusCode) {
    this(message, statusCode, null /*cause*/);
  }

  public HttpException(String message, int statusCode, Throwable cause) {
    super(message + ", status code: " + statusCode, cause);
    this.statusCode = statusCode;
  }
}
