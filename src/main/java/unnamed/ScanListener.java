/*
 * Called by ScanTask on the main thread with the found paths, just before the dialog closes.
 */
package unnamed;

import java.util.List;

public interface ScanListener
{
	void onScanFinished(List<String> files);
}
