// Stand-in for the platform's class.
package kd.bos.fileservice;

public class FileServiceFactory {
	public static FileService getAttachmentFileService() {
		return new FileService();
	}
}
