/*
 * Contract for rolling a file over on demand, or cancelling time-based rollover.
 */
package unnamed;

import java.io.IOException;

public interface FileRolloverPolicy {

	void cancelTimeBasedFileRollOver();

	boolean rollFileOver() throws IOException;
}
