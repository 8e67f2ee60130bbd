// Stand-in for the platform's class.
package kd.bos.form.events;

import java.io.File;
import java.util.EventObject;

import kd.bos.entity.MainEntityType;

public class ExportFileEvent extends EventObject {
	private final MainEntityType mainEntityType;
	private final String fileName;
	private File file;

	public ExportFileEvent(Object source, MainEntityType mainEntityType, String fileName) {
		super(source);
		this.mainEntityType = mainEntityType;
		this.fileName = fileName;
	}

	public MainEntityType getMainEntityType() {
		return mainEntityType;
	}

	public String getFileName() {
		return fileName;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}
}
