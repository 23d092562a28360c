/*
 * Lets an object be set up through a no-argument initialize call.
 */
package app.callback;

public interface Initializable {

  void initialize();

}
