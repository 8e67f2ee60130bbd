/*
 * Entry-level counterpart of the template download event: listeners see drop-down values for base
 * data fields and their import types before an entry import template is produced. The drop-down
 * map can be edited or replaced. The import type map is fixed at construction.
 */
package kd.bos.form.plugin.importentry.strategy;

import java.util.EventObject;
import java.util.List;
import java.util.Map;

import kd.sdk.annotation.SdkPlugin;

/**
 * @Description： 单据体导入模板下载前事件对象
 */
@SdkPlugin(name = "单据体导入模板下载前事件")
public class BeforeDownloadImportEntryTemplateEvent extends EventObject {

    private Map<String, List<String>> baseDataDropDownValues;

    /**
     * Declared final, so the reference cannot be replaced after construction, although the map it
     * points to can still be changed.
     */
    private final Map<String, String> baseDataImportType;

    public BeforeDownloadImportEntryTemplateEvent(Object source, Map<String, List<String>> baseDataDropDownValues, Map<String, String> baseDataImportType) {
        super(source);
        this.baseDataDropDownValues = baseDataDropDownValues;
        this.baseDataImportType = baseDataImportType;
    }

    /**
     * @Description： 获取基础资料下拉框
     * @Method： getBaseDataDropDownValues
     **/
    public Map<String, List<String>> getBaseDataDropDownValues() {
        return baseDataDropDownValues;
    }

    /**
     * @Description： 设置基础资料下拉框
     * @Method： setBaseDataDropDownValues
     **/
    public void setBaseDataDropDownValues(Map<String, List<String>> baseDataDropDownValues) {
        // Swaps in a new map reference; any previous map is no longer held by the event.
        this.baseDataDropDownValues = baseDataDropDownValues;
    }

    /**
     * @Description： 获取基础资料导入类型
     * @Method： getBaseDataImportType
     **/
    public Map<String, String> getBaseDataImportType() {
        // Returns the map given to the constructor; there is no setter, matching the final field.
        return baseDataImportType;
    }
}
