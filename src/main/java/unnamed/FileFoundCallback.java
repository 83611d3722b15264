package unnamed;

/** Called when file path is matching specific criteria. */
public interface FileFoundCallback
{
	/**
	 * path is either a directory holding audio or a root-level audio file. Called on the scanning
	 * thread.
	 */
	public void onFileFound(String path);
}
