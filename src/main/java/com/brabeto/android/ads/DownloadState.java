/*
 * Describes one cached download: its file path, source url, buffer percentage, the expected total
 * size read from a companion file, and the number of bytes already on disk. saveProgress stores
 * the total as a single int, so a later DownloadState for the same path can tell whether the file
 * is complete.
 */
package com.brabeto.android.ads;

import text.StringLookup;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

final class DownloadState {

	int bufferPercent = 0;
	int totalSize = 0;

	String path;
	String url;
	int fileLength = -1;

	DownloadState(String path, String url, int bufferPercent) {
		this.path = path;
		this.url = url;
		this.bufferPercent = bufferPercent;

		DataInputStream in = null;
		try {
			in = new DataInputStream(
					new FileInputStream(getMetaFilePath()));
			// A missing or unreadable companion file leaves totalSize at 0, which counts as not
			// ready.
			totalSize = in.readInt();
		} catch (Exception e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		File f = new File(path);
		// File.length() is 0 for a missing file, so a fresh download starts at 0.
		fileLength = (int) f.length();
	}

	final boolean isBufferReady() {
		// Ready means complete, whatever bufferPercent is. For example, a total of 5000 with 5000
		// bytes on disk is true, while 4999 bytes is false.
		if (totalSize <= 0 || fileLength < totalSize) {
			return false;
		}
		return true;
	}
	
	private String getMetaFilePath() {
		return path + StringLookup.get(805);
	}

	final void saveProgress() {
		DataOutputStream dos = null;
		try {
			dos = new DataOutputStream(new FileOutputStream(
					getMetaFilePath()));
			dos.writeInt(totalSize);
			dos.flush();
		} catch (Exception e) {
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public final String toString() {
		return StringLookup.get(811) + path + StringLookup.get(844) +
			url + StringLookup.get(852) + bufferPercent + StringLookup.get(867) +
			totalSize + StringLookup.get(880) + fileLength;
	}
}
