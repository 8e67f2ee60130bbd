/*
 * Tests ExcelWriter's output paths with a one-cell workbook: saving to a local folder with a
 * numbered name when the name is taken, telling list plug-ins, uploading under a
 * tenant/account/app/entity path, letting an entry plug-in rename the upload, saving to the
 * temp-file cache, the row limit and the stack-text helper. firstCell reopens each written file
 * with POI to prove the workbook bytes arrived.
 */
package kd.bos.mvc.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.entity.MainEntityType;
import kd.bos.exception.KDBizException;
import kd.bos.form.events.ExportFileEvent;
import kd.bos.form.plugin.AfterExportEntryEvent;
import kd.bos.form.plugin.IExportEntryPlugin;
import kd.bos.list.plugin.AbstractListViewPluginProxy;

public class ExcelWriterTest {
	private static final MainEntityType ENTITY = new MainEntityType("pm_purorderbill", "pm");

	static class Writer extends ExcelWriter {
		Writer() {
			createCell(wb, getRow(wb.createSheet(), 0), 0, null).setCellValue("物料");
		}
	}

	@BeforeClass
	public static void signIn() {
		// Tenant and account are the first two folders of the upload path checked below.
		RequestContext rc = RequestContext.getOrCreate();
		rc.setTenantId("tenant1");
		rc.setAccountId("account1");
	}

	private static String firstCell(File file) throws Exception {
		try (XSSFWorkbook book = new XSSFWorkbook(file)) {
			return book.getSheetAt(0).getRow(0).getCell(0).getStringCellValue();
		}
	}

	@Test
	public void savesLocallyUnderNewNamesAndTellsListPlugins() throws Exception {
		File dir = Files.createTempDirectory("export").toFile();
		List<File> told = new ArrayList<>();
		AbstractListViewPluginProxy proxy = new AbstractListViewPluginProxy() {
			@Override
			public void fireAfterExportFile(ExportFileEvent event) {
				told.add(event.getFile());
			}
		};
		String first = new Writer().flushToLocal(proxy, new ExportFileEvent(proxy, ENTITY, "order"), dir);
		// The second save into the same folder with the name "order" must become order_1.xlsx.
		String second = new Writer().flushToLocal(proxy, new ExportFileEvent(proxy, ENTITY, "order"), dir);
		assertEquals(new File(dir, "order_1.xlsx").getAbsolutePath(), second);
		// The proxy is told once per save, in order, with the file that was saved.
		assertEquals(Arrays.asList(new File(first), new File(second)), told);
		assertEquals("物料", firstCell(new File(second)));
	}

	@Test
	public void uploadStoresUnderContextPathAndCutsLongNames() throws Exception {
		// A null proxy is accepted by the upload path.
		File stored = new File(URI.create(new Writer().flush(null, new ExportFileEvent(this, ENTITY, "order"))));
		// The eight word characters after the entity name match a short random id.
		assertTrue(stored.getPath(), stored.getPath().matches(".*/tenant1/account1/pm/pm_purorderbill\\w{8}/order\\.xlsx"));
		assertEquals("物料", firstCell(stored));
		// 100 copies of 订 take 300 bytes in UTF-8, so the stored name has to be cut to 250 bytes
		// or fewer while keeping its start and the .xlsx ending.
		String longName = String.join("", Collections.nCopies(100, "订"));
		String name = new File(URI.create(new Writer().flush(ENTITY, longName))).getName();
		assertTrue(name, name.startsWith("订订") && name.endsWith("订.xlsx") && name.getBytes("UTF-8").length <= 250);
	}

	@Test
	public void entryPluginSeesFileAndRenamesUpload() {
		String url = new Writer().flush(ENTITY, "order", new IExportEntryPlugin() {
			@Override
			public void afterExportEntry(AfterExportEntryEvent evt) {
				assertTrue(evt.getFile().length() > 0);
				evt.setFileName(evt.getFileName() + "_new");
			}
		});
		assertTrue(url, url.endsWith("/order_new.xlsx"));
	}

	@Test
	public void tempFileCacheKeepsWorkbook() throws Exception {
		assertEquals("物料", firstCell(new File(URI.create(new Writer().flush("order", 60)))));
	}

	@Test
	public void rowPastExcelLimitIsRefused() throws Exception {
		try (SXSSFWorkbook book = new SXSSFWorkbook()) {
			// Index MAX_ROW_SIZE must be refused with a KDBizException naming the 1048576-row
			// limit; fail() runs only if no exception is thrown.
			ExcelWriter.getRow(book.createSheet(), ExcelWriter.MAX_ROW_SIZE);
			fail();
		} catch (KDBizException e) {
			assertTrue(e.getMessage().contains("超出Excel文件最大行数1048576行"));
		}
	}

	@Test
	public void formatExceptionGivesStackText() {
		String text = ExcelWriter.formatException(new IllegalStateException("boom"));
		// The text has to hold the exception's class, its message and a stack frame from this test
		// class.
		assertTrue(text.contains("IllegalStateException: boom") && text.contains("at " + getClass().getName()));
	}
}
