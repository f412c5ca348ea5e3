/*
 * Stamps text watermarks onto a PDF. getWaterTempPdf reads the source stream and opens a
 * PdfStamper on the target path. For each active watermark configuration it picks pages by the
 * page rule and calls setWaterMark2pdf to draw centred red text on each chosen page. Errors are
 * printed rather than thrown, so a caller sees failure only in the output file. main runs a single
 * sample configuration.
 */
package cn.gov.valtelio.cssn.wssort;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EncryptPDF {
	
	
	/**
	 * 按水印配置向PDF中添加文字水印，结果写入 tempPath
	 * 
	 * @param from
	 * @param tempPath
	 * @param waterMark
	 */
	public static void getWaterTempPdf(InputStream from,String tempPath,List waterMark) {
		// Any existing file at tempPath is deleted before the new output is written.
		File tempPdfFile = new File(tempPath);
		if (tempPdfFile.exists()) {
			tempPdfFile.delete();
		}
		
		FileOutputStream out = null;
		try {
			PdfReader reader = new PdfReader(from);
			out = new FileOutputStream(tempPath);
			PdfStamper pdfStamper = new PdfStamper(reader, out);
			// Every watermark on every page is placed from this first-page size. For example, a
			// 595 by 842 point first page gives x = 297.5 and y = 421 on all pages.
			Rectangle rect = reader.getPageSize(1);//得到第一页的大小
			String tbsKey = null;
			String waterMarkName = null;

			for(int n=0;n<waterMark.size();n++){
				
				// Elements must be TSvUserWatermarkConf; any other type makes the cast throw,
				// which the outer catch handles, and the remaining configurations are not
				// processed.
				TSvUserWatermarkConf tbs = (TSvUserWatermarkConf)waterMark.get(n);
				
// 				模板中字体的大小
				String font = tbs.getFont();
	    		
				String isusing = tbs.getIsusing();
	    		// 模板中字体倾斜度
	    		String lean = tbs.getLean();  
	    		
	    		tbsKey = tbs.getTbsKey(); 
	    		waterMarkName = tbs.getWatermark();
	    		String waterpage = tbs.getWtPageNum();
	    		// Only an isusing of exactly "Y" applies the configuration; null, "y" or any other
	    		// value skips it.
	    		if (isusing!=null && isusing.equals("Y")){
	    			float pageHeight = rect.getHeight() ;
	    			float pageWidth = rect.getWidth();
	    			
	    			// 水印位置：x 取页宽的一半，y 取页高的一半
	    			float pageRight = pageWidth / 2.0f ;
	    			float pageLeft = pageHeight / 2.0f ;
	    			
	    			// font must be a decimal integer string such as "15"; anything else throws
	    			// NumberFormatException, which the outer catch handles.
	    			int fontSize = Integer.parseInt(font);
	    			// One past the page count, so the loops run i from 1 while i < repeatPageNum.
	    			// For a 5-page file it is 6, covering pages 1 to 5.
	    			int repeatPageNum = reader.getNumberOfPages() +1;
	    			if("EVENPAGE".equals(waterpage)){
	    				//偶数页加水印
		    			for (int i = 1; i < repeatPageNum; i++) {
		    				// For a 5-page file this stamps pages 2 and 4.
		    				if (i % 2 == 0) {
		    					if (waterMarkName != null) {
		    						setWaterMark2pdf(pdfStamper, i, pageRight, pageLeft,waterMarkName,fontSize);
	
		    					}
		    				}
		    			}
	    			}else if("ENDPAGE".equals(waterpage)){
	//尾页加水印
		    			for (int i = repeatPageNum - 1; i < repeatPageNum; i++) {
		    				// This loop starts at the page count and runs once, so only the last
		    				// page is stamped.
		    				if (waterMarkName != null) {
			    				setWaterMark2pdf(pdfStamper, i, pageRight, pageLeft, waterMarkName,fontSize);
	
			    			}
		    			}	    				
	    			}else if("RANDOM".equals(waterpage)){
		    			
	    			}else if("ALL".equals(waterpage)){	 
		    			// Stamps every page from 1 to the page count.
		    			for (int i = 1; i < repeatPageNum; i++) {
		    				if (waterMarkName != null) {
		    					setWaterMark2pdf(pdfStamper, i, pageRight, pageLeft, waterMarkName,fontSize);
	
		    				}
		    			}
	    			}
	    			
	//首页加水印
	    			else if("INDEXPAGE".equals(waterpage)){
	    				// Stamps page 1 only.
	    				setWaterMark2pdf(pdfStamper, 1, pageRight, pageLeft, waterMarkName,fontSize);
	    			}else if("ODDPAGE".equals(waterpage)){	 
		    			for (int i = 1; i < repeatPageNum; i++) {
		    				// For a 5-page file this stamps pages 1, 3 and 5.
		    				if (i%2 != 0 ) {
		    					if (waterMarkName != null) {
		    						setWaterMark2pdf(pdfStamper, i, pageRight, pageLeft,  waterMarkName,fontSize);
	
		    					}
		    				}
		    			}    
	    		    }
	    		}
			}			
			

			// Closing the stamper writes the stamped document to out; without this call the output
			// PDF is not completed.
			pdfStamper.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// out is closed in finally even after a failure; closing a FileOutputStream that the
			// stamper already closed has no further effect.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * rectWidth is used as x and rectHeight as y. The caller passes half the page width and half
	 * the page height, in that order. A failure on one page is printed and only that page is
	 * skipped.
	 */
	private static void setWaterMark2pdf(PdfStamper stamper, int page,
			float rectWidth, float rectHeight,  String waterMarkName,int fontsize) {
		// The font is created on every call, once per stamped page, with Identity-H encoding and
		// not embedded. If it cannot be loaded, the exception is printed and this page gets no
		// watermark.
		try {
			
			// 字体水印参数
						BaseFont bfChinese = BaseFont.createFont("STFANGSO.TTF",
								"Identity-H", false);
			
			PdfContentByte foreWaterMarkContByte = stamper.getOverContent(page);
			foreWaterMarkContByte.beginText();
			// A text rise of 45 lifts the glyphs 45 units above the y position given below.
			foreWaterMarkContByte.setTextRise(45);
			foreWaterMarkContByte.setColorFill(Color.RED);
			foreWaterMarkContByte.setFontAndSize(bfChinese, fontsize);
			foreWaterMarkContByte.setTextMatrix(rectWidth,rectHeight);
			PdfGState gs = new PdfGState();
			// A fill opacity of 0.8 leaves the red text slightly see-through over the page
			// content.
			gs.setFillOpacity(0.8f);
			foreWaterMarkContByte.setGState(gs);
			// 居中输出一行文本，不旋转
			foreWaterMarkContByte.showTextAligned(PdfContentByte.ALIGN_CENTER, waterMarkName,
					rectWidth, rectHeight,
					0);
// 结束一个文本对象
			foreWaterMarkContByte.endText();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sample run that builds one ODDPAGE configuration with font size 15 and stamps a fixed input
	 * file into a fixed output folder.
	 */
	public static void main(String[] arg) {
		
		File old = new File("D:\\pdfFolder\\AU-SA\\AS_NZS 1677.2-1998_9375.pdf"); 
		String oldfoldername = old.getName();

		String newfoldername = "F:\\";
		String Watermark1 = "版权声明;本文件依法受版权保护，未经授权，不得复制、销售和翻译出版。违者必究！";//版权声明
		String Watermark2 = "用户信息;fuck you,购买日期:2014-09-11 11:02:41.0,授权用户:demouser";//用户信息
		
		try {
		List li = new ArrayList();
		TSvUserWatermarkConf conf = new TSvUserWatermarkConf();

		conf.setFont("15");
		conf.setLean("45");
		conf.setTbsKey("1");
		conf.setWatermark("11111111111122222222222233333344444444");
		conf.setIsusing("Y");
		conf.setWtPageNum("ODDPAGE");
		li.add(conf);

		InputStream from = new FileInputStream(old);		
		getWaterTempPdf(from, newfoldername + oldfoldername, li);
		
		System.out.println(newfoldername + oldfoldername);
		
		} catch ( Exception e) {
			e.printStackTrace();
		}
		
	}
}
