package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * One file field of a multipart body: a prebuilt header, then the file's bytes, then the ml.u
 * bytes.
 */
class FilePart
{
	final ml entity;
	public byte[] data;  // header
	public File file;
	
	public FilePart(ml entity, String fieldName, File file, 
			String contentType, String fileName)
	{
		this.entity = entity;
		// A null or empty fileName falls back to the file's own name.
		this.data = createHeader(fieldName, TextUtils.isEmpty(fileName) ? file.getName() : fileName, contentType);
		this.file = file;
	}

	private byte[] createHeader(final String fieldName, final String fileName,
			String mimeType)
	{
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try
		{
			bos.write(entity.w);
			bos.write(entity.a(fieldName, fileName));
			bos.write(entity.c(mimeType));
			bos.write(ml.v);
			bos.write(ml.u);
		} catch (IOException e)
		{
			// A ByteArrayOutputStream write is not expected to fail; if it does, whatever header
			// bytes were written are still returned.
			Log.e("SimpleMultipartEntity", "createHeader ByteArrayOutputStream exception", e);
		}
		return bos.toByteArray();
	}

	/**
	 * Must equal exactly what writeTo writes, so the file must not change size between the two
	 * calls.
	 */
	public long getContentLength()
	{
		return file.length() + ml.u.length + data.length;
	}

	public void writeTo(OutputStream out) throws IOException
	{
		out.write(data);
		// Every write is passed to entity.z with its byte count.
		entity.z(data.length);

		FileInputStream in = new FileInputStream(file);
		try
		{
			int bytes;
			byte[] tmp = new byte[4096];
			while ((bytes = in.read(tmp)) != -1)
			{
				out.write(tmp, 0, bytes);
				entity.z(bytes);
			}

			out.write(ml.u);
			entity.z(ml.u.length);

			out.flush();
		}
		finally
		{
			lh.a(in);
		}
	}
}
