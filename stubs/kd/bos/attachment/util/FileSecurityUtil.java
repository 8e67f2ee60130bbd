// Stand-in for the platform's class.
package kd.bos.attachment.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class FileSecurityUtil {
	public static void safeClose(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			// 关闭失败不影响结果
		}
	}

	public static void safeDeleteFile(File file) {
		if (file != null) {
			file.delete();
		}
	}
}
