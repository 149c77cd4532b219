/*
 * Wraps common file tasks so callers get a boolean, a string or null instead of exceptions; most
 * failures are passed to ErrorReporter.report and then swallowed. Writing goes writeString →
 * writeBytes → createFile, which deletes any existing file first, so each write replaces the whole
 * content. Reading goes readFile → readStream, which buffers the entire stream in memory and
 * decodes it, UTF-8 by default. createDir and fileExists stand on their own.
 */
package com.calleto.android;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ErrorReporter;

public class FileUtils {
	/**
	 * Creates missing directories, including intermediate ones. A failure is ignored and not
	 * reported, and the result of mkdirs is not checked, so callers can't tell whether it worked.
	 */
	public static void createDir(String dirPath) {
		File dir = new File(dirPath);
		if (!dir.exists()) {
			try {
				dir.mkdirs();
			} catch (Exception ignore) {
			}
		}
	}


	/**
	 * With requireNew false, an existing file at the path is deleted so that a fresh empty one is
	 * created below; if none exists, a sibling named path plus ".png" is deleted instead. With
	 * requireNew true, an existing file is kept as it is. The returned File is never null, even
	 * when creation failed and was only reported.
	 */
	public static File createFile(String filePath, boolean requireNew) {
		File file = new File(filePath);
		if (!requireNew) {
			if (file.exists()) {
				file.delete();
			} else {
				File png = new File(filePath + ".png");
				if (png != null && png.exists()) {
					png.delete();
				}
			}
		}
		// Parents are created first because createNewFile fails when the directory is missing.
		if (!file.exists()) {
			try {
				File parent = file.getParentFile();
				if (parent != null) {
					if (!parent.exists()) {
						parent.mkdirs();
					}
				}

				file.createNewFile();

			} catch (Exception e) {
				ErrorReporter.report(e);
			}
		}
		return file;
	}


	/**
	 * Returns false for null or empty text, so an empty string never produces an empty file;
	 * otherwise the UTF-8 bytes go to writeBytes, whose result is returned.
	 */
	public static boolean writeString(String msg, String path) {

		if (TextUtils.isEmpty(msg)) {
			return false;
		}
		try {
			byte[] bytes = msg.getBytes("UTF-8");
			return FileUtils.writeBytes(bytes, path);
		} catch (Exception e) {
			ErrorReporter.report(e);
		}

		return false;
	}

	/**
	 * Opens the file through createFile(path, false), so earlier content is always replaced, never
	 * appended. Returns true only when write, flush and close have all finished; any exception is
	 * reported and gives false.
	 */
	public static boolean writeBytes(byte[] bytes, String path) {
		boolean writeResult = false;

		if (bytes == null || TextUtils.isEmpty(path)) {
			return false;
		}
		FileOutputStream out = null;
		try {
			File file = createFile(path, false);
			out = new FileOutputStream(file);
			out.write(bytes);
			out.flush();
			out.close();
			writeResult = true;

		} catch (FileNotFoundException e) {
			ErrorReporter.report(e);
		} catch (SecurityException e) {
			ErrorReporter.report(e);
		} catch (IOException e) {
			ErrorReporter.report(e);
		} catch (Exception e) {
			ErrorReporter.report(e);
		} finally {
			// Closes the stream again in case an exception skipped the close above; closing an
			// already closed FileOutputStream has no effect.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					ErrorReporter.report(e);
				}
			}
		}

		return writeResult;
	}

	/**
	 * 读取file的string
	 */
	public static String readFile(String path) {
		// Stays null on failure, so null means an empty path, a missing file or a failed read,
		// while an empty file gives an empty string.
		String inPutStr = null;
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		if (!(new File(path)).exists()) {
			return null;
		}
		try {
			inPutStr = readStream(new FileInputStream(path), "UTF-8");
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
		return inPutStr;
	}

	/**
	 * Reads in 1024-byte chunks until read returns zero or less, then decodes the collected bytes.
	 * A null stream gives an empty string; a read or decoding error is reported and gives null. A
	 * non-null stream is always closed here, and an IOException from that close is the only
	 * exception thrown to the caller.
	 */
	public static String readStream(InputStream in, String encoding) throws IOException {

		if (in == null) {
			return "";
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			byte[] buff = new byte[1024];
			int read;
			while ((read = in.read(buff)) > 0) {
				baos.write(buff, 0, read);
			}
			byte[] data = baos.toByteArray();

			// A null or empty encoding falls back to UTF-8; an unknown name throws
			// UnsupportedEncodingException, which the catch below reports.
			if (TextUtils.isEmpty(encoding)) {
				encoding = "UTF-8";
			}
			return new String(data, encoding);
		} catch (Exception e) {
			ErrorReporter.report(e);
		} finally {
			if (in != null) {
				in.close();
			}
			if (baos != null) {
				baos.close();
			}
		}
		return null;
	}

	/**
	 * Any exception, such as the NullPointerException that File throws for a null path, yields
	 * false.
	 */
	public static boolean fileExists(String filePath) {

		boolean exists = false;
		try {
			exists = (new File(filePath)).exists();
		} catch (Exception e) {
		}
		return exists;
	}
}
