/*
 * Carries crash listeners into CrashModule init; neither class declares members.
 */
package app.crash;

public class CrashListeners {
  public static class Listener {
  }
}
