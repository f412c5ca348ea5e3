/*
 * Builds the .xls purchase-history sheet with Apache POI HSSF. A caller fills header row 0 with
 * cells styled by setTittleStyle and turns order items into rows of strings with
 * buildAreaStanPlanDataList. It writes those rows from sheet row 1 down with
 * putStanInfoData2Sheet, then sizes columns with setAutoColumnWidth. setBorders and setWrapText
 * walk rows 1 to getLastRowNum, so they only reach rows that already exist when they are called.
 */
package com.cyvario.cnis.cssn.encrypt.util;

import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderItem;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class ExportExcelUtil {

	/**
	 * Each call adds a new font and a new style to the workbook: 11-point bold, thin black borders
	 * on all four sides, centered.
	 */
	public static CellStyle setTittleStyle(Workbook workbook) {
		HSSFFont font = (HSSFFont) workbook.createFont();
		font.setFontHeightInPoints((short) 11);
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		CellStyle style = workbook.createCellStyle();
		style.setBorderBottom(CellStyle.BORDER_THIN);
		style.setBottomBorderColor(IndexedColors.BLACK.getIndex());
		style.setBorderLeft(CellStyle.BORDER_THIN);
		style.setLeftBorderColor(IndexedColors.BLACK.getIndex());
		style.setBorderRight(CellStyle.BORDER_THIN);
		style.setRightBorderColor(IndexedColors.BLACK.getIndex());
		style.setBorderTop(CellStyle.BORDER_THIN);
		style.setTopBorderColor(IndexedColors.BLACK.getIndex());
		style.setFont(font);
		style.setAlignment(CellStyle.ALIGN_CENTER);
		return style;
	}

	/**
	 * 为订单明细生成导出数据列表
	 * 
	 * @param orderItemList
	 * @param request
	 * @return
	 */
	public static List<List<String>> buildAreaStanPlanDataList(
			List<TNvOrderItem> orderItemList, HttpServletRequest request) {
		// A null list returns null, not an empty list; an empty list returns an empty list.
		if (orderItemList == null || orderItemList.size() < 0) {
			return null;
		}
		List<List<String>> list = new ArrayList<List<String>>();

		for (int i = 0; i < orderItemList.size(); i++) {
			TNvOrderItem orderItem = orderItemList.get(i);
			// Each inner list holds six strings in the same order as the header titles.
			List<String> orderItemData = new ArrayList<String>();

			/**
			 * 0: 文献号 1: 中文题名 2: 英文题名 3: 文献类型 4: 所属订单号 5: 购买时间
			 */

			orderItemData.add(orderItem.getA100());
			orderItemData.add(orderItem.getChiTitle());
			orderItemData.add(orderItem.getEngTitle());
			String liteType = null;
			// The type code is mapped to a label: T_BOOK and T_STANDARD get their own labels, any
			// other non-empty code gets the 'other' label, and a null or empty code gets an empty
			// string.
			if (!"".equals(orderItem.getLiteType()) && orderItem.getLiteType() != null) {
				if("T_BOOK".equals(orderItem.getLiteType())){
					liteType = "原版图书";
				}else if("T_STANDARD".equals(orderItem.getLiteType())){
					liteType = "标准";
				}else{
					liteType = "其它";
				}
			} else{
				liteType = "";
			}
			orderItemData.add(liteType);
			orderItemData.add(orderItem.getOrderId());
			String buyDate = null;
			// Drops the last two characters of the date string, so a 21-character value keeps its
			// first 19. A null date leaves the cell value null, and a string shorter than two
			// characters makes substring throw.
			if(orderItem.getBayDate() != null){
				buyDate = orderItem.getBayDate().substring(0, orderItem.getBayDate().length()-2);
			}
			//购买时间
			orderItemData.add(buyDate);
			list.add(orderItemData);
		}

		return list;
	}

	/**
	 * 为标题行以下的所有单元格设置黑色细边框
	 * 
	 * @param wb
	 * @param sheet
	 */
	public static void setBorders(Workbook wb, Sheet sheet) {
		CellStyle style = wb.createCellStyle();
		style.setBorderBottom(CellStyle.BORDER_THIN);
		style.setBottomBorderColor(IndexedColors.BLACK.getIndex());
		style.setBorderLeft(CellStyle.BORDER_THIN);
		style.setLeftBorderColor(IndexedColors.BLACK.getIndex());
		style.setBorderRight(CellStyle.BORDER_THIN);
		style.setRightBorderColor(IndexedColors.BLACK.getIndex());
		style.setBorderTop(CellStyle.BORDER_THIN);
		style.setTopBorderColor(IndexedColors.BLACK.getIndex());
		// Starts at 1 to skip the header; getLastCellNum is one past the last cell index, so j
		// covers every cell up to it.
		for (int i = 1; i <= sheet.getLastRowNum(); i++) {
			Row row = sheet.getRow(i);
			for (int j = 0; j < row.getLastCellNum(); j++) {
				Cell cell = row.getCell(j);
				cell.setCellStyle(style);
			}
		}
	}

	/**
	 * 填充标准订单表格的数据
	 * 
	 * @param orderItemList
	 * @param workbook
	 * @param sheet
	 * @param cellStyle
	 */
	public static void putStanInfoData2Sheet(List<List<String>> orderItemList,
			Workbook workbook, Sheet sheet, HSSFCellStyle cellStyle) {
		HSSFCellStyle warnCellStyle = (HSSFCellStyle) workbook.createCellStyle();
		HSSFFont font = (HSSFFont) workbook.createFont();
		font.setColor((short) 12);
		warnCellStyle.setFont(font);
		// List entry i is written to sheet row i + 1, directly below the header.
		for (int i = 0; i < orderItemList.size(); i++) {
			Row row = sheet.createRow(i + 1);
			List<String> list = orderItemList.get(i);
			/**
			 * 标准的有效标记　1为正常，2为部分无法下载
			 */
			String dataState = list.get(0);
			// The first column's value picks the style for the whole row: "1" gives the caller's
			// style, "2" gives the color-12 warning style, and any other value keeps the default
			// style.
			for (int j = 0; j < list.size(); j++) {
				HSSFCell curCell = (HSSFCell) row.createCell(j);
				if ("1".equals(dataState)) { // 数据有效
					curCell.setCellStyle(cellStyle);
				} else if ("2".equals(dataState)) { // 数据存在问题，不能下载
					curCell.setCellStyle(warnCellStyle);
				}
				curCell.setCellValue(list.get(j));
			}
		}
	}

	/**
	 * 创建自动换行的单元格样式，并读取各数据行首列的值
	 * 
	 * @param workbook
	 * @param sheet
	 */
	public static void setWrapText(Workbook workbook, Sheet sheet) {
		// Builds two wrapping styles whose font colors, 10 and 12, are the same two colors used
		// for normal and warning data cells.
		HSSFCellStyle cellStyle = (HSSFCellStyle) workbook.createCellStyle();
		cellStyle.setWrapText(true);
		HSSFFont font = (HSSFFont) workbook.createFont();
		font.setColor((short) 10);
		cellStyle.setFont(font);
		HSSFCellStyle warnCellStyle = (HSSFCellStyle) workbook.createCellStyle();
		warnCellStyle.setWrapText(true);
		HSSFFont warnFont = (HSSFFont) workbook.createFont();
		warnFont.setColor((short) 12);
		warnCellStyle.setFont(warnFont);
		for (int i = 1; i <= sheet.getLastRowNum(); i++) {
			Row row = sheet.getRow(i);
			Cell cell = row.getCell(0);
			cell.getStringCellValue();
		}

	}

	/**
	 * 自动调整单元格宽度
	 * 
	 * @param sheet
	 */
	public static void setAutoColumnWidth(Sheet sheet) {
		Row row = sheet.getRow(0);
		// The column count comes from header row 0, while autoSizeColumn measures every row's
		// content in each column.
		for (int i = 0; i < row.getLastCellNum(); i++) {
			sheet.autoSizeColumn(i);
		}
	}

	public static void main(String[] args) {

	}

}
