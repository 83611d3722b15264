/*
 * Each found path publishes ScanTask's count before incrementing it, so the first hit reports 0.
 */
package unnamed;

class ProgressCallback implements FileFoundCallback
{
	final ScanTask task;

	ProgressCallback(ScanTask task) {
		this.task = task;
	}

	@Override
	public void onFileFound(String path) {
		task.reportProgress(task.count++);
	}
}
