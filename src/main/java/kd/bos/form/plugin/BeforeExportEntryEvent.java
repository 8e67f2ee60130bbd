/*
 * Event carrying one row's data to entry export plugins before that row is exported.
 */
package kd.bos.form.plugin;

import java.util.EventObject;
import java.util.List;

import kd.sdk.annotation.SdkPlugin;

/**
 * 导出前事件对象
 */
@SdkPlugin(name = "导出前事件")
public class BeforeExportEntryEvent extends EventObject {

	private List<Object> rowData;

	public BeforeExportEntryEvent(Object source, List<Object> rowData) {
		super(source);
		this.rowData = rowData;
	}

	/**
	 * 获取行数据
	 */
	public List<Object> getRowData() {
		// This is the same list passed to the constructor.
		return rowData;
	}
}
