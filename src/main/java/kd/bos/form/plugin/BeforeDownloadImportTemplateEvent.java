/*
 * Event passed to import template listeners before a template download, carrying per-field
 * drop-down values for base data and their import types. Listeners can edit the drop-down map in
 * place or replace it through the setter. The import type map only has a getter.
 */
package kd.bos.form.plugin;

import java.util.EventObject;
import java.util.List;
import java.util.Map;

import kd.sdk.annotation.SdkPlugin;

/**
 * @description： 导入模板下载前事件对象
 */
@SdkPlugin(name = "导入模板下载前事件")
public class BeforeDownloadImportTemplateEvent extends EventObject {

	/**
	 * Holds the drop-down option lists, keyed by string; the setter may replace it.
	 */
	private Map<String, List<String>> baseDataDropDownValues;
	private Map<String, String> baseDataImportType;

	public BeforeDownloadImportTemplateEvent(Object source, Map<String, List<String>> baseDataDropDownValues, Map<String, String> baseDataImportType) {
		super(source);
		// The constructor stores the maps it receives as is, so in-place edits by a listener are
		// visible to the holder of the same map.
		this.baseDataDropDownValues = baseDataDropDownValues;
		this.baseDataImportType = baseDataImportType;
	}

	/**
	 * @description： 获取基础资料下拉框
	 **/
	public Map<String, List<String>> getBaseDataDropDownValues() {
		return baseDataDropDownValues;
	}

	/**
	 * @description： 设置基础资料下拉框
	 **/
	public void setBaseDataDropDownValues(Map<String, List<String>> baseDataDropDownValues) {
		// Replaces the whole map reference rather than merging it into the existing one.
		this.baseDataDropDownValues = baseDataDropDownValues;
	}

	/**
	 * @description： 获取基础资料导入类型
	 **/
	public Map<String, String> getBaseDataImportType() {
		return baseDataImportType;
	}
}
