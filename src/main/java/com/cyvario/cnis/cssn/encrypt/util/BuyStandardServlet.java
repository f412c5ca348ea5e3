package com.cyvario.cnis.cssn.encrypt.util;

import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.query.TDMycollectionQuery;
import com.cyvario.cnis.cssn.query.TDMycollectionStructQuery;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderItem;

import java.io.IOException;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * 导出当前用户购买记录为Excel文件的servlet
 */
public class BuyStandardServlet extends HttpServlet {
	/**
	 * Constructor of the object.
	 */
	public BuyStandardServlet() {
		super();
	}
	public void destroy() {
		super.destroy();
	}
	/**
	 * The doGet method of the servlet. <br>
	 *
	 * This method is called when a form has its tag value method equals to get.
	 * 
	 * @param request the request send by the client to the server
	 * @param response the response send by the server to the client
	 * @throws ServletException if an error occurred
	 * @throws IOException if an error occurred
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doPost(request,response);
	}

	/**
	 * The doPost method of the servlet. <br>
	 *
	 * This method is called when a form has its tag value method equals to post.
	 * 
	 * @param request the request send by the client to the server
	 * @param response the response send by the server to the client
	 * @throws ServletException if an error occurred
	 * @throws IOException if an error occurred
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		try {
			

			String datebegin = request.getParameter("DateBegin")== null ? "" :
				request.getParameter("DateBegin");
			String dateend = request.getParameter("DateEnd")== null ? "" :
				request.getParameter("DateEnd");
			// A missing, empty or literal "null" DateBegin falls back to the first day of the
			// current month: the yyyy-MM prefix (first seven characters) plus "-01".
			if (request.getParameter("DateBegin") == null || request.getParameter("DateBegin").equals("null")|| request.getParameter("DateBegin").equals("")) {
				Date dt = new Date(System.currentTimeMillis());
				SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
				String tDate=fmt.format(dt);
				
				datebegin = tDate.substring(0,7)+"-01";
				
			}

			// A missing, empty or literal "null" DateEnd falls back to today in the same
			// yyyy-MM-dd format.
			if (request.getParameter("DateEnd") == null|| request.getParameter("DateEnd").equals("null")|| request.getParameter("DateEnd").equals("")) {
				Date dt = new Date(System.currentTimeMillis());
				SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
				dateend = fmt.format(dt);

			}

			String liteType = request.getParameter("liteType") == null ? ""
					: request.getParameter("liteType").toString();
			
			Operator operator = null;
			String  login_name = null;
			String  account_login_name = null;
			if (request.getSession().getAttribute("operator") != null) {
				operator = (Operator) request.getSession().getAttribute("operator");
			}
			TDMycollectionQuery chelp = new TDMycollectionQuery();
			TDMycollectionStructQuery chelpstruct = new TDMycollectionStructQuery();
			// Requires an Operator in the session under "operator". Any exception from here on is
			// caught below, and no file is written.
			String loginname=operator.getLoginName();
			String accountLoginName=operator.getAccountloginName()==null?"":operator.getAccountloginName().toString();
			String accountId=operator.getAccountId().toString();
			ResultSet rst = null;
			
			List<TNvOrderItem> orderitemlist = null;
			// When the login name equals the account login name, items are fetched by account id
			// for the whole account; otherwise only items bought under this login name are
			// fetched.
			if(loginname.equals(accountLoginName)){
				orderitemlist = chelp.getUserBuyStandardByMutiAccountDown(
						datebegin, dateend, accountId,
						null, liteType, 1, 100000);
			}else{
				orderitemlist = chelp.getUserBuyStandardByMutiAccountDown(
						datebegin, dateend, null,
						loginname, liteType, 1, 100000);
			}
			String fileName = "国家标准文献平台消费历史";

			// 创建工作簿
			Workbook workbook = new HSSFWorkbook();

			// 设置数据单元格的字体颜色
			HSSFCellStyle cellStyle = (HSSFCellStyle) workbook
					.createCellStyle();
			HSSFFont font = (HSSFFont) workbook.createFont();
			font.setColor((short) 10);

			cellStyle.setFont(font);

			// 定义sheet名称
			String sheetName = "国家标准文献平台消费历史";

			// 创建sheet
			Sheet sheet = workbook.createSheet(sheetName);

			String[] titles = { "文献号", "中文题名", "英文题名", "文献类型", "所属订单号", "购买时间" };

			// 创建标题行
			Row row = sheet.createRow(0);
			// The header row is row 0, and data rows start at row 1. The titles order must match
			// the column order in buildAreaStanPlanDataList.
			for (int i = 0; i < titles.length; i++) {
				Cell cell = row.createCell(i);
				cell.setCellStyle(ExportExcelUtil.setTittleStyle(workbook));
				cell.setCellValue(titles[i]);
			}

			// 生成数据
			List<List<String>> orderItemDataList = new ArrayList<List<String>>();
			orderItemDataList = ExportExcelUtil
					.buildAreaStanPlanDataList(orderitemlist, request);

			// 设置单元格边框线
			ExportExcelUtil.setBorders(workbook, sheet);
			// 填充数据
			ExportExcelUtil.putStanInfoData2Sheet(orderItemDataList, workbook,sheet,cellStyle);
			// 重新设置列宽
			ExportExcelUtil.setAutoColumnWidth(sheet);

			// 输出数据
			response.setContentType("application/vnd.ms-excel");

			// Dashes are removed so the dates read as yyyyMMdd in the file name. The upper-casing
			// leaves digits unchanged.
			datebegin = datebegin.replace("-", "").toUpperCase();
			dateend = dateend.replace("-", "").toUpperCase();

			// Only T_BOOK and T_STANDARD keep a name in the file name, without the "T_" prefix
			// (BOOK, STANDARD). Any other value, including an empty one, becomes ALL.
			if (!"".equals(liteType) && liteType != null) {
				if ("T_BOOK".equals(liteType)) {
					liteType = liteType.replace("T_", "");
				} else if ("T_STANDARD".equals(liteType)) {
					liteType = liteType.replace("T_", "");
				} else {
					liteType = "ALL";
				}
			} else {
				liteType = "ALL";
			}

			// For example, a book query gives "BUY_BOOK_<begin>_<end>", where each date is in
			// yyyyMMdd form after the dashes are removed.
			fileName = "BUY" + "_" + liteType + "_" + datebegin + "_"
					+ dateend;

			// 编码
			String downLoadFileName = new String(fileName.getBytes(),
					"ISO8859-1");
			// The .xls extension matches the binary format written by HSSFWorkbook.
			response.setHeader("Content-Disposition", "attachment; filename="
					+ downLoadFileName + ".xls");

			// Headers are set before this point because they must go out before the body is
			// written.
			workbook.write(response.getOutputStream());
			
		} catch (Exception e) {
			// Failures are logged and reported with an error status; once output has started the
			// client may still receive a partial response.
			e.printStackTrace();
			if (!response.isCommitted()) {
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
	}

	/**
	 * Initialization of the servlet. <br>
	 *
	 * @throws ServletException if an error occure
	 */
	public void init() throws ServletException {
	}

}
