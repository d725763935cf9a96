/*
 * Callback that takes no arguments and returns nothing, run through perform().
 */
package app.measure;

public interface VoidAction {

  public void perform();
}
