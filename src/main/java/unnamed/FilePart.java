/*
 * Works with a SimpleMultipartEntity, whose boundary line, header helpers and updateProgress it
 * uses. The header bytes are built once in the constructor. getContentLength gives the exact
 * number of bytes that writeTo will emit, and writeTo streams the part while feeding the entity's
 * progress count.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * One file field of a multipart body: a prebuilt header, then the file's bytes, then CR LF.
 */
class FilePart
{
	final SimpleMultipartEntity entity;
	public byte[] header;
	public File file;
	
	public FilePart(SimpleMultipartEntity entity, String fieldName, File file, 
			String contentType, String fileName)
	{
		this.entity = entity;
		// An empty or null fileName falls back to the file's own name. For example, null with
		// /x/song.mp3 gives song.mp3.
		this.header = createHeader(fieldName, TextUtils.isEmpty(fileName) ? file.getName() : fileName, contentType);
		this.file = file;
	}

	private byte[] createHeader(final String fieldName, final String fileName,
			String mimeType)
	{
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try
		{
			// The order is boundary line, Content-Disposition, Content-Type, the binary transfer
			// encoding, then one more CR_LF.
			bos.write(entity.boundaryLine);
			bos.write(entity.createContentDisposition(fieldName, fileName));
			bos.write(entity.createContentType(mimeType));
			bos.write(SimpleMultipartEntity.TRANSFER_ENCODING_BINARY);
			bos.write(SimpleMultipartEntity.CR_LF);
		} catch (IOException e)
		{
			// If a write fails, the error is logged and the bytes written so far are returned as
			// the header.
			Log.e("SimpleMultipartEntity", "createHeader ByteArrayOutputStream exception", e);
		}
		return bos.toByteArray();
	}

	public long getContentLength()
	{
		// This must match writeTo byte for byte. For example, a 100-byte header, a 5000-byte file
		// and a two-byte CR_LF give 5102.
		return file.length() + SimpleMultipartEntity.CR_LF.length + header.length;
	}

	public void writeTo(OutputStream out) throws IOException
	{
		out.write(header);
		// Every write is passed to entity.updateProgress with its byte count.
		entity.updateProgress(header.length);

		// If opening the file throws, nothing has been written beyond the header and there is no
		// stream to close.
		FileInputStream in = new FileInputStream(file);
		try
		{
			int bytes;
			byte[] tmp = new byte[4096];
			// read returns -1 only at end of file, and each chunk is counted with its real length,
			// which may be below 4096.
			while ((bytes = in.read(tmp)) != -1)
			{
				out.write(tmp, 0, bytes);
				entity.updateProgress(bytes);
			}

			out.write(SimpleMultipartEntity.CR_LF);
			entity.updateProgress(SimpleMultipartEntity.CR_LF.length);

			out.flush();
		}
		finally
		{
			AsyncHttpClient.silentCloseInputStream(in);
		}
	}
}
