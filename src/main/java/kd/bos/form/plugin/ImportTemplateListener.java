package kd.bos.form.plugin;

import kd.sdk.annotation.SdkPlugin;

/**
 * @description： 导入模板下载监听
 */
@SdkPlugin(name = "导入模板扩展接口")
public interface ImportTemplateListener {

	/**
	 * 设置基础资料下拉框
	 */
	default void beforeSetBaseData(BeforeDownloadImportTemplateEvent beforeDownloadImportTemplateEvent) {

	}
}
