/*
 * Entry export hooks around each row; both default to no-ops, so implementers override only what
 * they need.
 */
package kd.bos.form.plugin;

import kd.sdk.annotation.SdkPlugin;

/**
 * 单据体导出扩展插件接口
 */
@SdkPlugin(name = "单据体导出扩展接口")
public interface IExportEntryPlugin {

	default void beforeExportEntry(BeforeExportEntryEvent beforeExportEntryEvent) {

	}

	default void afterExportEntry(AfterExportEntryEvent afterExportEntryEvent) {

	}
}
