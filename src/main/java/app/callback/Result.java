package app.callback;

import app.data.Response;

/**
 * Supplies a Response.
 */
public interface Result {

  /**
   * Implementations return the Response they supply; no other contract is declared here.
   */
  Response getResult();

}
