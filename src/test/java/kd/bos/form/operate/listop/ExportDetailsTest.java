/*
 * Checks what the export-details operation shows for a list view: a modal list of export-log
 * records filtered to the view's entity and the signed-in user, nothing when the operation key is
 * blank, and from a child page a new main tab that a second run activates rather than reopening.
 * Each test builds views with view(), runs the operation with run(), and then reads what ListView
 * recorded as shown, activated and sent.
 */
package kd.bos.form.operate.listop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.form.FormConfig;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.list.ListShowParameter;
import kd.bos.mvc.list.ListView;

public class ExportDetailsTest {

	@Before
	public void signIn() {
		// User id "42" appears in the filter as creator = 42, without quotes.
		RequestContext.getOrCreate().setUserId("42");
	}

	private static ListView view(String caption, String pageId, IFormView mainView) {
		ListShowParameter parameter = new ListShowParameter();
		parameter.setCaption(caption);
		parameter.setPageId(pageId);
		parameter.setBillFormId("pm_purorderbill");
		// This form caption is the fallback when the view's own caption is blank.
		parameter.setFormConfig(new FormConfig(new LocaleString("采购订单")));
		ListView view = new ListView(parameter);
		view.setMainView(mainView);
		return view;
	}

	private static void run(IFormView view, String operationKey) {
		ExportDetails op = new ExportDetails();
		op.setView(view);
		op.setEntityId("pm_purorderbill");
		op.setType(operationKey);
		op.invokeOperation();
	}

	@Test
	public void opensExportLogOfEntityAndUser() {
		ListView view = view("采购单", null, null);
		run(view, "exportdetails");
		ListShowParameter shown = (ListShowParameter) view.getShownParameter();
		assertEquals("bos_list", shown.getFormId());
		assertEquals("bos_exportlog", shown.getBillFormId());
		assertEquals("采购单导出结果", shown.getCaption());
		assertEquals("sourceobj = 'pm_purorderbill' AND creator = 42", shown.getListFilterParameter().getQFilter());
		assertEquals("pm_purorderbill", shown.getCustomParams().get("souceEntityNum"));
		assertEquals(ShowType.Modal, shown.getOpenStyle().getShowType());
	}

	@Test
	public void missingOperationOpensNothingAndBlankCaptionFallsBack() {
		ListView view = view("", null, null);
		// A blank key fails the operation-exists check, so nothing is shown.
		run(view, " ");
		assertNull(view.getShownParameter());
		run(view, "exportdetails");
		// The view caption is "", so the form config caption 采购订单 is used before 导出结果.
		assertEquals("采购订单导出结果", view.getShownParameter().getCaption());
	}

	@Test
	public void childPageOpensTabThenActivatesIt() {
		ListView child = view("采购单", "child", view("采购单", "main", null));
		run(child, "exportdetails");
		FormShowParameter opened = child.getShownParameter();
		assertEquals(ShowType.MainNewTabPage, opened.getOpenStyle().getShowType());
		// The tab's page id is bos_exportlog followed by the child page id and the main page id.
		assertEquals("bos_exportlogchildmain", opened.getPageId());
		run(child, "exportdetails");
		ListView tab = (ListView) child.getViewNoPlugin("bos_exportlogchildmain");
		// The same parameter object proves the second run showed no new form.
		assertSame(opened, child.getShownParameter());
		assertTrue(tab.isActivated());
		assertSame(tab, child.getSentView());
	}
}
