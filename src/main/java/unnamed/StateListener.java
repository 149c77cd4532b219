/*
 * Callback contract that receives the new State on change, plus a separate argument-free reset
 * signal.
 */
package unnamed;

public interface StateListener {
	void onStateChanged(State state);

	void onReset();
}
