// Stand-in for the platform's class: the stored path joined from its parts.
package kd.bos.util;

public class FileNameUtils {
	public static String getExportFileName(String tenantId, String accountId, String appId, String folder,
			String fileName) {
		return String.join("/", "", tenantId, accountId, appId, folder, fileName);
	}
}
