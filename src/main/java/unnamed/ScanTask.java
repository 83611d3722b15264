/*
 * Runs MediaScanDialog.scanFiles off the main thread and passes the result to
 * AdManager.onScanResult. Back on the main thread, it hands the result to the dialog's listener
 * and then dismisses the dialog. Progress flows from ProgressCallback through reportProgress and
 * publishProgress to updateProgress, which writes the count into the dialog's text.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

class ScanTask extends AsyncTask<String, Integer, List<String>>
{
	final MediaScanDialog dialog;
	private Context context = null;
	/**
	 * ProgressCallback increments this on the worker thread after each reported hit.
	 */
	int count = 0;
	
	public ScanTask(MediaScanDialog dialog, Context context) {
		super();
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	protected List<String> doInBackground(String... paths) {
		return scan(paths);
	}

	@Override
	protected void onPostExecute(List<String> result) {
		finishScan(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

	protected List<String> scan(String... paths) {
			List<String> files = MediaScanDialog.scanFiles(new ProgressCallback(this));
			AdManager.onScanResult(context, files);
			return files;
	}

	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);

		// values[0] is the count taken before its increment, so it lags the real number of hits by
		// one.
		dialog.progressText.setText(String.format("find %d items", values[0]));
	}

	protected void finishScan(List<String> files) {
		if (dialog.listener != null)
		{
			dialog.listener.onScanFinished(files);
		}
		dialog.dismiss();
	}

	// Lets the scan callback publish progress from outside the task
	void reportProgress(Integer... values) {
		publishProgress(values);
	}
}
