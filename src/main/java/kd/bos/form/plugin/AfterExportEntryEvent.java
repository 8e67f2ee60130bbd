/*
 * Carries an exported file and its upload name to an entry plug-in after export; the plug-in reads
 * the file and may change the name used for the upload.
 */
package kd.bos.form.plugin;

import java.io.File;
import java.util.EventObject;

import kd.sdk.annotation.SdkPlugin;

/**
 * 导出后事件对象
 */
@SdkPlugin(name = "导出后事件")
public class AfterExportEntryEvent extends EventObject {

	/**
	 * Null until setFile is called, since the constructor sets only the name.
	 */
	private File file;
	private String fileName;

	public AfterExportEntryEvent(Object source, String fileName) {
		super(source);
		this.fileName = fileName;
	}

	/**
	 * 获取导出文件
	 */
	public File getFile() {
		return file;
	}

	/**
	 * 设置导出文件
	 */
	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * 获取上传文件名
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * 设置上传文件名
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
