/*
 * Builds an Excel workbook row by row with a streaming POI workbook, then writes it out through
 * one of several flush methods: to a temp file uploaded to the attachment file service, to a local
 * directory, or to the temp file cache. Subclasses fill the shared wb field through getRow and
 * createCell. Every flush method closes wb and disposes its temp data. The upload flushes can hand
 * the written file to a list plugin proxy or an export entry plugin before uploading, and the
 * entry plugin may rename it. Temp files are deleted in finally blocks whether or not the upload
 * succeeds.
 */
package kd.bos.mvc.export;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

import kd.bos.attachment.util.FileSecurityUtil;
import kd.bos.cache.CacheFactory;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.Uuid8;
import kd.bos.entity.MainEntityType;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.fileservice.FileService;
import kd.bos.fileservice.FileServiceFactory;
import kd.bos.form.events.ExportFileEvent;
import kd.bos.form.plugin.AfterExportEntryEvent;
import kd.bos.form.plugin.IExportEntryPlugin;
import kd.bos.list.plugin.AbstractListViewPluginProxy;
import kd.bos.service.attachment.FileSource;
import kd.bos.svc.util.FileServerUtil;
import kd.bos.util.FileNameUtils;

import org.apache.commons.io.FilenameUtils;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.xssf.streaming.SXSSFCell;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * 按单个Excel导出基类。
 */
public abstract class ExcelWriter {
	/** Excel名称后缀 */
	private static final String XLSX = ".xlsx";
	/** 文件名最大长度设定值 **/
	private static final int MAX_FILE_NAME_LENGTH = 250;
	/** Excel 2007表格每个工作表最大行数是104万行*/
	public static final int MAX_ROW_SIZE = 1048576;

	/**
	 * Workbook that subclasses fill; whichever flush runs closes it through try-with-resources.
	 */
	protected SXSSFWorkbook wb;

	public ExcelWriter() {
		// The 5000-row window keeps only the most recent rows in memory and flushes older ones to
		// temp files, so getRow cannot return rows that have already been flushed.
		this.wb = new SXSSFWorkbook(5000);
		// 启用临时文件压缩
		wb.setCompressTempFiles(true);
	}

	/**
	 * 获取单元格行对象。
	 * 
	 * @return 单元格行对象
	 */
	public static SXSSFRow getRow(SXSSFSheet sheet, int r) {
        // Valid indexes run from 0 to 1048575, so r = 1048576 already raises the localized
        // business exception asking the user to export in batches.
        if (r >= MAX_ROW_SIZE) {
            throw new KDBizException(
                    String.format(ResManager.loadKDString("本次需要导出的总数据行数超出Excel文件最大行数%s行，请合理设置过滤条件，分批导出。",
                    	"ExportDataTask_3", "bos-export", new Object[0]), MAX_ROW_SIZE));
        }
        // An existing row is reused so repeated calls for the same index add cells to one row
        // instead of replacing it.
        SXSSFRow row = sheet.getRow(r);
		if (null == row) {
			row = sheet.createRow(r);
		}

		return row;
	}

	/**
	 * 获取单元格对象。
	 * 
	 * @return 单元格对象
	 */
	protected static SXSSFCell createCell(SXSSFWorkbook wb, SXSSFRow row, int column, CellStyle style) {
		// Creating a cell at a column that already has one replaces that cell.
		SXSSFCell cell = row.createCell(column);
		cell.setCellStyle(style);

		return cell;
	}

	/**
	 * exportEvt must be non-null even without a proxy, because its entity type and file name drive
	 * the upload; the stored name gets ".xlsx" appended.
	 */
	public String flush(AbstractListViewPluginProxy abstractListViewPluginProxy, ExportFileEvent exportEvt) {
		String url;
		File temp = null;
		OutputStream fos = null;
		FileInputStream fis = null;
		try (SXSSFWorkbook workbook = wb) {
			temp = File.createTempFile(UUID.randomUUID().toString(), XLSX);
			fos = new FileOutputStream(temp);
			workbook.write(fos);
			// Removes the streaming workbook's own temp row files once the full content is in the
			// output file.
			wb.dispose();
			
			if (abstractListViewPluginProxy != null) {
				exportEvt.setFile(temp);
				// The proxy sees the finished file before it is read back, so any change made to
				// that file is what gets uploaded.
				abstractListViewPluginProxy.fireAfterExportFile(exportEvt);
			}

			fis = new FileInputStream(temp);
			url = upload(exportEvt.getMainEntityType(), exportEvt.getFileName() + XLSX, fis);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			FileSecurityUtil.safeClose(fos);
			FileSecurityUtil.safeClose(fis);
			// Runs on success and on failure, so the temp file never outlives the call.
			FileSecurityUtil.safeDeleteFile(temp);
		}
		return url;
	}

	/**
	 * Unlike the upload variants, the file is kept and its absolute path returned; IOException
	 * becomes a KDException with a localized message.
	 */
	public String flushToLocal(AbstractListViewPluginProxy abstractListViewPluginProxy, ExportFileEvent exportEvt,File saveDir) {
		File file = null;
		OutputStream fos = null;
		try (SXSSFWorkbook workbook = wb){
			// Starts with the plain name; buildFile adds a numeric suffix if that file exists.
			file = buildFile(exportEvt.getFileName(), XLSX, 0,saveDir);
			fos = new FileOutputStream(file);
			workbook.write(fos);
			wb.dispose();

			if (abstractListViewPluginProxy != null) {
				exportEvt.setFile(file);
				abstractListViewPluginProxy.fireAfterExportFile(exportEvt);
			}

			return file.getAbsolutePath();
		} catch (IOException e) {
			throw new KDException(e,
					// 上传导出文件异常
					new ErrorCode("",
							String.format(ResManager.loadKDString("上传导出文件异常", "ExportDataTask_10",
									"bos-export", new Object[0]), e.getMessage())), new Object[0]);
		} finally {
			FileSecurityUtil.safeClose(fos);
		}
	}

	/**
	 * 生成Excel临时文件，并上传到文件服务返回访问路径。
	 *
	 * @return Excel文件访问路径
	 */
	@Deprecated
	public String flush(MainEntityType listEntityType, String fileName) {
		String url;
		File temp = null;
		OutputStream fos = null;
		FileInputStream fis = null;
		try (SXSSFWorkbook workbook = wb) {
			temp = File.createTempFile(UUID.randomUUID().toString(), XLSX);
			fos = new FileOutputStream(temp);
			workbook.write(fos);
			wb.dispose();

			fis = new FileInputStream(temp);
			url = upload(listEntityType, fileName + XLSX, fis);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			FileSecurityUtil.safeClose(fos);
			FileSecurityUtil.safeClose(fis);
			FileSecurityUtil.safeDeleteFile(temp);
		}
		return url;
    }

	/**
	 * 生成Excel临时文件，并上传到文件服务返回访问路径。
	 *
	 * @return Excel文件访问路径
	 */
	public String flush(MainEntityType listEntityType, String fileName, IExportEntryPlugin plugin) {
		String url;
		File temp = null;
		OutputStream fos = null;
		FileInputStream fis = null;
		try (SXSSFWorkbook workbook = wb) {
			temp = File.createTempFile(UUID.randomUUID().toString(), XLSX);
			fos = new FileOutputStream(temp);
			workbook.write(fos);
			wb.dispose();
			
			if (plugin != null) {
				// The plugin may change the name on the event, and that name is used for the
				// upload.
				AfterExportEntryEvent evt = new AfterExportEntryEvent(listEntityType, fileName);
				evt.setFile(temp);
				plugin.afterExportEntry(evt);
				fileName = evt.getFileName();
			}

			fis = new FileInputStream(temp);
			url = upload(listEntityType, fileName + XLSX, fis);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			FileSecurityUtil.safeClose(fos);
			FileSecurityUtil.safeClose(fis);
			FileSecurityUtil.safeDeleteFile(temp);
		}
		return url;
    }

	/**
	 * 生成Excel临时文件并保存到临时文件缓存。
	 * 
	 * @param fileName
	 *            文件名
	 * @return Excel文件访问路径
	 */
	public String flush(String fileName, int timeoutSecond) {
		String url;
		File temp = null;
		OutputStream fos = null;
		FileInputStream fis = null;
		try (SXSSFWorkbook workbook = wb;) {
			temp = File.createTempFile(UUID.randomUUID().toString(), XLSX);
			fos = new FileOutputStream(temp);
			workbook.write(fos);
			wb.dispose();

			fis = new FileInputStream(temp);
			// Saves into the temp file cache, expiring after timeoutSecond seconds, and returns a
			// full URL.
			url = CacheFactory.getCommonCacheFactory().getTempFileCache().saveAsFullUrl(fileName + XLSX, fis,
					timeoutSecond);
			fis.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			FileSecurityUtil.safeClose(fos);
			FileSecurityUtil.safeClose(fis);
			FileSecurityUtil.safeDeleteFile(temp);
		}
		return url;
	}

	/**
	 * 把Excel临时文件上传到文件服务。
	 * 
	 * @return 上传到文件服务生成的url
	 */
	public String upload(MainEntityType listEntityType, String fileName, InputStream in) {
		FileService fileService = FileServiceFactory.getAttachmentFileService();

		RequestContext rc = RequestContext.getOrCreate();
		// 文件名超长时截断，并保留后缀
		if (fileName.getBytes().length > MAX_FILE_NAME_LENGTH) {
			// Byte lengths use the platform default charset. Example: 247 ASCII x's plus ".xlsx"
			// is 252 bytes; the loop cuts 3 characters at a time, 252, 249, 246, 243, stopping at
			// or below 245, then re-adds ".xlsx" for 248 bytes.
			String fileType = fileName.substring(fileName.lastIndexOf('.'));
			while (fileName.getBytes().length > MAX_FILE_NAME_LENGTH - fileType.getBytes().length) {
				fileName = fileName.substring(0,
						Math.min(fileName.length() - 3, fileName.length()));
			}
			fileName = fileName + fileType;
		}
		// The entity name gets a fresh short UUID, so the path differs on each upload even when
		// the file name repeats.
		String filePath = FileNameUtils.getExportFileName(rc.getTenantId(), rc.getAccountId(), listEntityType.getAppId(),
				listEntityType.getName() + Uuid8.generateShortUuid(), fileName);
		return fileService.upload(FileServerUtil.createFileItem(fileName, filePath, in, FileSource.EXCEL_EXPORT));
	}

	/**
	 * Does nothing here; subclasses can override it.
	 */
	public void clear() {
	}
	
	/**
	 * Returns the throwable's full printed stack trace as a string.
	 */
	public static String formatException(Throwable throwable) {
		try (StringWriter stringWriter = new StringWriter();) {
			try (PrintWriter writer = new PrintWriter(stringWriter);) {
				throwable.printStackTrace(writer);
				StringBuffer buffer = stringWriter.getBuffer();
				return buffer.toString();
			}

		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	
	/**
	 * Recurses until a free name is found: if "report.xlsx" exists it tries "report_1.xlsx", then
	 * "report_2.xlsx", and so on; getName keeps only the final path segment, so the file is
	 * created directly in parentDir.
	 */
	private static File buildFile(String name, String suffix, Integer fileNum, File parentDir) {
		String tmpFileName = name;
		if (fileNum != 0) {
			tmpFileName = name + "_" + fileNum;
		}

		File file = new File(parentDir, FilenameUtils.getName(tmpFileName + suffix));

		if (file.exists()) {
			file = buildFile(name, suffix, ++fileNum, parentDir);
		}
		return file;
	}

	protected SXSSFWorkbook getWb() {
		return wb;
	}
}
