// 示例：代替平台把上下文、视图和事件交给导出代码，并打印其结果。
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import kd.bos.context.RequestContext;
import kd.bos.entity.MainEntityType;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.events.ExportFileEvent;
import kd.bos.form.operate.listop.ExportDetails;
import kd.bos.form.plugin.AfterExportEntryEvent;
import kd.bos.form.plugin.BeforeDownloadImportTemplateEvent;
import kd.bos.form.plugin.BeforeExportEntryEvent;
import kd.bos.form.plugin.IExportEntryPlugin;
import kd.bos.form.plugin.ImportTemplateListener;
import kd.bos.form.plugin.importentry.strategy.BeforeDownloadImportEntryTemplateEvent;
import kd.bos.form.plugin.importentry.strategy.ImportEntryTemplateListener;
import kd.bos.list.ListShowParameter;
import kd.bos.list.plugin.AbstractListViewPluginProxy;
import kd.bos.mvc.export.ExcelWriter;
import kd.bos.mvc.list.ListView;

/**
 * Runs the export code outside the platform: main fills the thread's request context, opens the
 * export log from a main and a child list view, writes a purchase-order sheet through each flush
 * path, and fills import-template drop-downs.
 */
public class ExportExample {

	/**
	 * Builds its sheet in the constructor, in the inherited workbook wb, so each new instance
	 * handed to a flush call writes the same three rows and runs the plug-in again.
	 */
	static class PurOrderWriter extends ExcelWriter {
		PurOrderWriter(IExportEntryPlugin plugin) {
			SXSSFSheet sheet = wb.createSheet();
			List<List<Object>> rows = Arrays.asList(Arrays.asList("物料", "数量", "单位"),
					new ArrayList<>(Arrays.asList("螺丝", 100, "个")), new ArrayList<>(Arrays.asList("螺母", 200, "个")));
			for (int r = 0; r < rows.size(); r++) {
				// Row 0 is the header, so only the two data rows reach beforeExportEntry, and they
				// reach it before their cells are written, so the plug-in's edit shows in the
				// sheet: 个 becomes 件 while 单位 stays.
				if (r > 0) {
					plugin.beforeExportEntry(new BeforeExportEntryEvent(this, rows.get(r)));
				}
				for (int c = 0; c < 3; c++) {
					// Every value goes in as text through String.valueOf, so the quantity 100
					// becomes the string "100".
					createCell(wb, getRow(sheet, r), c, null).setCellValue(String.valueOf(rows.get(r).get(c)));
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		// The tests show the user id landing unquoted in the export-log filter (creator = 10001),
		// and tenant and account opening the upload path.
		RequestContext rc = RequestContext.getOrCreate();
		rc.setUserId("10001");
		rc.setTenantId("tenant1");
		rc.setAccountId("account1");

		// 导出明细：主界面弹出模态列表；子页面打开新页签，再次执行时激活该页签
		ListView listView = listView(null, null);
		// With no main view, the log opens as a modal list captioned 采购订单导出结果 and filtered to
		// sourceobj = 'pm_purorderbill' AND creator = 10001.
		exportDetails(listView);
		ListShowParameter shown = (ListShowParameter) listView.getShownParameter();
		System.out.println("export details: " + shown.getFormId() + " of " + shown.getBillFormId() + ", "
				+ shown.getCaption() + ", filter [" + shown.getListFilterParameter().getQFilter() + "], "
				+ shown.getCustomParams() + ", " + shown.getOpenStyle().getShowType());
		ListView child = listView("child1", listView("main1", null));
		// From a child page the log opens in a new main tab whose page id is bos_exportlog
		// followed by the child and main page ids, here bos_exportlogchild1main1.
		exportDetails(child);
		FormShowParameter opened = child.getShownParameter();
		System.out.println("from a child page: " + opened.getOpenStyle().getShowType() + " " + opened.getPageId());
		// The second run finds that page in ListView's static page map, so it activates it and
		// sends it a form action instead of showing a form again; the print below gives true, that
		// id and true.
		exportDetails(child);
		System.out.println("again: activated " + ((ListView) child.getViewNoPlugin(opened.getPageId())).isActivated()
				+ ", form action sent to " + child.getSentView().getPageId() + ", nothing more opened "
				+ (child.getShownParameter() == opened));

		// 导出Excel：单据体插件修改行数据，并在导出后改上传文件名
		IExportEntryPlugin plugin = new IExportEntryPlugin() {
			@Override
			public void beforeExportEntry(BeforeExportEntryEvent evt) {
				evt.getRowData().set(2, "件");
			}

			@Override
			public void afterExportEntry(AfterExportEntryEvent evt) {
				System.out.println("afterExportEntry sees " + evt.getFile().length() + " bytes");
				// The upload is stored under this name plus .xlsx, so the URL ends in
				// purorder_renamed.xlsx.
				evt.setFileName(evt.getFileName() + "_renamed");
			}
		};
		AbstractListViewPluginProxy proxy = new AbstractListViewPluginProxy() {
			@Override
			public void fireAfterExportFile(ExportFileEvent evt) {
				System.out.println("list plug-ins told of " + evt.getFile());
			}
		};
		MainEntityType entityType = new MainEntityType("pm_purorderbill", "pm");
		ExportFileEvent evt = new ExportFileEvent(proxy, entityType, "purorder");
		File dir = Files.createTempDirectory("export").toFile();
		// Both passes save into the same folder with the same event; the second file is named
		// purorder_1.xlsx instead of replacing the first, and the proxy is told of each.
		for (int i = 0; i < 2; i++) {
			// flushToLocal returns the saved file's absolute path, which POI reopens here so the
			// rows can be printed.
			try (XSSFWorkbook book = new XSSFWorkbook(new PurOrderWriter(plugin).flushToLocal(proxy, evt, dir))) {
				for (Row row : book.getSheetAt(0)) {
					System.out.println("  " + row.getCell(0) + " " + row.getCell(1) + " " + row.getCell(2));
				}
			}
		}
		System.out.println("uploaded: " + new PurOrderWriter(plugin).flush(proxy, evt));
		// This variant hands the entry plug-in an AfterExportEntryEvent before the upload, so the
		// plug-in's byte count prints before the URL.
		System.out.println("uploaded: " + new PurOrderWriter(plugin).flush(entityType, "purorder", plugin));
		System.out.println("temp-file cache: " + new PurOrderWriter(plugin).flush("purorder", 3600));

		// 导入模板下载：监听按基础资料导入类型设置下拉框
		Map<String, String> importTypes = Collections.singletonMap("material", "number");
		BeforeDownloadImportTemplateEvent templateEvt = new BeforeDownloadImportTemplateEvent(entityType, null, importTypes);
		new ImportTemplateListener() {
			@Override
			public void beforeSetBaseData(BeforeDownloadImportTemplateEvent e) {
				e.setBaseDataDropDownValues(dropDownValues(e.getBaseDataImportType()));
			}
		}.beforeSetBaseData(templateEvt);
		BeforeDownloadImportEntryTemplateEvent entryEvt = new BeforeDownloadImportEntryTemplateEvent(entityType, null, importTypes);
		new ImportEntryTemplateListener() {
			@Override
			public void beforeSetBaseData(BeforeDownloadImportEntryTemplateEvent e) {
				e.setBaseDataDropDownValues(dropDownValues(e.getBaseDataImportType()));
			}
		}.beforeSetBaseData(entryEvt);
		System.out.println("drop-downs: " + templateEvt.getBaseDataDropDownValues() + ", entry template: "
				+ entryEvt.getBaseDataDropDownValues());
	}

	/**
	 * ListView gives a null page id a random one.
	 */
	static ListView listView(String pageId, IFormView mainView) {
		ListShowParameter parameter = new ListShowParameter();
		parameter.setPageId(pageId);
		parameter.setCaption("采购订单");
		parameter.setBillFormId("pm_purorderbill");
		ListView view = new ListView(parameter);
		view.setMainView(mainView);
		return view;
	}

	static void exportDetails(IFormView view) {
		ExportDetails op = new ExportDetails();
		op.setView(view);
		op.setEntityId("pm_purorderbill");
		op.setType("exportdetails");
		op.invokeOperation();
	}

	/**
	 * Maps each field to two values prefixed by its import type, e.g. material to number:M001 and
	 * number:M002; an empty map gives an empty map.
	 */
	static Map<String, List<String>> dropDownValues(Map<String, String> importTypes) {
		Map<String, List<String>> values = new HashMap<>();
		importTypes.forEach((field, type) -> values.put(field, Arrays.asList(type + ":M001", type + ":M002")));
		return values;
	}
}
