/*
 * Three lifecycle stages: not started, in progress, finished.
 */
package unnamed;

/**
 * The state a StateListener hears of.
 */
public enum State {
    IDLE, RUNNING, DONE
}
