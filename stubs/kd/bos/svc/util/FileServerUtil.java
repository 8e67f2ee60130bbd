// Stand-in for the platform's class.
package kd.bos.svc.util;

import java.io.InputStream;

import kd.bos.fileservice.FileItem;
import kd.bos.service.attachment.FileSource;

public class FileServerUtil {
	public static FileItem createFileItem(String name, String path, InputStream in, FileSource source) {
		return new FileItem(path, in);
	}
}
