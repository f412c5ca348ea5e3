/*
 * Maps an order item to the PDF path a user may download, without the print-count or printed-flag
 * checks. The constructor creates the order and standards queries and reads the PDFRealPath
 * property. getFileNameByItemId looks up the user's item, then its standard, and reports the
 * result as a StatusWrap status. Any failure, including a non-numeric itemId, is rethrown as
 * FileOperationException.
 */
package com.cyvario.cnis.cssn.astm.files;

import com.cyvario.cnis.cssn.astm.error.FileOperationException;
import com.cyvario.cnis.cssn.astm.query.OrderQuery;
import com.cyvario.cnis.cssn.astm.util.OrderItemsWrap;
import com.cyvario.cnis.cssn.fileunit.FileManager;
import com.cyvario.cnis.cssn.fileunit.FileUnitConstant;
import com.cyvario.cnis.cssn.fileunit.StatusWrap;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.particular.ASTMStandardsQuery;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;
import com.cyvario.xflow.config.SystemManager;

//通过订单条目，得到文件名java代码 
public class ASTMFileM implements FileManager {

	/**
	 * Static, so the value is shared by all instances and each constructor call rewrites it.
	 */
	private static String FILE_PATH = null;

	ASTMStandardsQuery atq = null;

	OrderQuery oq = null;

	public ASTMFileM() throws DataAccessException {
		super();
		try {
			oq = new OrderQuery();
			atq = new ASTMStandardsQuery();
			FILE_PATH = SystemManager.newInstance().searchProperty("PDFRealPath");
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new DataAccessException(e.getMessage()
					+ "method name:ASTMFileManager.ASTMFileManager() ");
		}
	}

	public StatusWrap getFileNameByItemId(String itemId, String userId)
			throws FileOperationException {
		StatusWrap sw = new StatusWrap();// 封装了状态信息及下载的文件名
		try {
			// 得到跟itemId相关联的订单项
			OrderItemsWrap oiw = oq.getOrderItems(new Long(itemId), userId);
			if (oiw != null)// 如果订单项不为空，说明该文档属于登录用户
			{
					// 得到该订单项所关联的标准
					String astmId = oiw.getStanId();
					// 取得标准对象
					CommonInfoWrap ciw = atq.getASTMStandardsByID(astmId);
					if (ciw != null) {
						String pdfName = ciw.getStringAttr("ASTM_STANDARD.get_num");
						// Keeps get_num up to its first dot and adds an upper-case extension:
						// "D123.pdf" gives FILE_PATH + "/D123.PDF". A value with no dot makes
						// indexOf return -1, so substring throws and a FileOperationException
						// results.
						String realName = FILE_PATH + "/"
								+ pdfName.substring(0, pdfName.indexOf("."))
								+ ".PDF";
						sw.setStatus(FileUnitConstant.FILE_PRINT_OK);
						sw.setFileName(realName);
						sw.setOrderId(oiw.getOrderId());
					}
					else// 没有找到所订标准对象
					{
						sw.setStatus(FileUnitConstant.FILE_PRINT_NOFILE);
					}
			}
			else// 订单项为空
			{
				sw.setStatus(FileUnitConstant.FILE_PRINT_NOAUTH);
			}
			return sw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new FileOperationException(e.getMessage()
					+ " method name : ASTMFileManager.getFileNameByItemId(String astmId)");
		}

	}

}
