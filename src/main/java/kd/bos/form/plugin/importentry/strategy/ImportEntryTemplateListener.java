package kd.bos.form.plugin.importentry.strategy;

import kd.sdk.annotation.SdkPlugin;

/**
 * @Description： 单据体导入模板下载监听
 */
@SdkPlugin(name = "单据体导入模板扩展接口")
public interface ImportEntryTemplateListener {

    /**
     * 设置基础资料下拉框
     */
    default void beforeSetBaseData(BeforeDownloadImportEntryTemplateEvent beforeDownloadImportTemplateEvent) {

    }
}
