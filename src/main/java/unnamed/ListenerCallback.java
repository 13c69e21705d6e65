/*
 * Interface with two callbacks: one receives a result object, one takes no arguments.
 */
package unnamed;

public interface ListenerCallback {

  void notifyListener(Object result);

  void onNotifyListenerFailed();
}
