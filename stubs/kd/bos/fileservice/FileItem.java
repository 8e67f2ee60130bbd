// Stand-in for the platform's class.
package kd.bos.fileservice;

import java.io.InputStream;

public class FileItem {
	private final String path;
	private final InputStream in;

	public FileItem(String path, InputStream in) {
		this.path = path;
		this.in = in;
	}

	public String getPath() {
		return path;
	}

	public InputStream getInputStream() {
		return in;
	}
}
