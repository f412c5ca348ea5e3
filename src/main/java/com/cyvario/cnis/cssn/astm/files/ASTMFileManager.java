/*
 * Maps an order item to a downloadable PDF path like ASTMFileM, but allows only unprinted items
 * under a print limit and marks the item printed on success. The constructor sets the same query
 * objects and shared static path. getFileNameByItemId checks ownership, print count, printed flag
 * and the standard's presence in that order. It returns the first failing status or FILE_PRINT_OK
 * with file name and order id.
 */
package com.cyvario.cnis.cssn.astm.files;

import com.cyvario.cnis.cssn.astm.error.FileOperationException;
import com.cyvario.cnis.cssn.astm.query.OrderQuery;
import com.cyvario.cnis.cssn.astm.util.ASTMOperateAgent;
import com.cyvario.cnis.cssn.astm.util.OrderItemsWrap;
import com.cyvario.cnis.cssn.fileunit.FileManager;
import com.cyvario.cnis.cssn.fileunit.FileUnitConstant;
import com.cyvario.cnis.cssn.fileunit.StatusWrap;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.particular.ASTMStandardsQuery;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;
import com.cyvario.xflow.config.SystemManager;

// 通过订单条目，得到文件名java代码
public class ASTMFileManager implements FileManager {

	/**
	 * Static and overwritten by every constructor call, so all instances use the last PDFRealPath
	 * read.
	 */
	private static String FILE_PATH = null;

	ASTMStandardsQuery atq = null;

	OrderQuery oq = null;

	public ASTMFileManager() throws DataAccessException {
		super();
		try {
			oq = new OrderQuery();
			atq = new ASTMStandardsQuery();
			FILE_PATH = SystemManager.newInstance()
					.searchProperty("PDFRealPath");
		} catch (Exception e) {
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
				// The limit is checked before the printed flag, so an item at 4 or more prints
				// gets FILE_PRINT_OVERTHERE even if its flag is 0; a count of 3 passes.
				if (oiw.getPrintTime().intValue() < 4) {// 如果打印次数小于4次
					if (oiw.getIsPrinted().intValue() == 0) {// 尚未打印
						// 得到该订单项所关联的标准
						String astmId = oiw.getStanId();
						// 取得标准对象
						CommonInfoWrap ciw = atq.getASTMStandardsByID(astmId);
						if (ciw != null) {
							String pdfName = ciw
									.getStringAttr("ASTM_STANDARD.get_num");
							// Same derivation as ASTMFileM: "D123.pdf" becomes FILE_PATH +
							// "/D123.PDF", and a name without a dot throws here.
							String realName = FILE_PATH
									+ "/"
									+ pdfName.substring(0,
											pdfName.indexOf("."))
									+ ".PDF";
							sw.setStatus(FileUnitConstant.FILE_PRINT_OK);
							sw.setFileName(realName);
							sw.setOrderId(oiw.getOrderId());
							// 更改已打印标志
							ASTMOperateAgent coa = new ASTMOperateAgent();
							coa.printItem(new Long(itemId));
						} else// 没有找到所订标准对象
						{
							sw.setStatus(FileUnitConstant.FILE_PRINT_NOFILE);
						}
					} else// 已打印
					{
						sw.setStatus(FileUnitConstant.FILE_PRINT_PRINTED);
					}
				} else// 打印次数超过规定
				{
					sw.setStatus(FileUnitConstant.FILE_PRINT_OVERTHERE);
				}
			} else// 订单项为空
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
