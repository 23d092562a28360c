package app.callback;

public interface Completable {

  /**
   * Called to tell the implementer that its work is done.
   */
  void notifyDone();

}
