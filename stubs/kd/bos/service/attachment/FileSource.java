// Stand-in for the platform's class.
package kd.bos.service.attachment;

public enum FileSource {
	EXCEL_EXPORT
}
