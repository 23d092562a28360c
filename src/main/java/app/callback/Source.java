package app.callback;

import app.data.Request;

/**
 * Supplies a Request.
 */
public interface Source {

  /**
   * Implementations return the Request they supply; no other contract is declared here.
   */
  Request getSource();

}
