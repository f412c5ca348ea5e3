/*
 * Stamps text watermarks onto a PDF read from a stream and writes the stamped copy to a file path.
 * getWaterTempPdf walks a list of watermark settings, picks pages for each enabled setting, and
 * hands each page to setWaterMark2pdf, which draws centred red text on that page's over-content
 * layer through the shared PdfStamper. The stamper must be closed before the output stream so the
 * finished document is written out. The method also closes the caller's input stream. main is a
 * sample driver that stamps odd pages with one setting.
 */
package com.cyvario.cnis.cssn.wssort;

import com.lowagie.text.Element;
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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EncryptPDF {
	/**
	 * Any failure, including a non-numeric font size, is printed and ends the method, so the
	 * output file may be missing or partial; nothing is thrown to the caller.
	 */
	public static void getWaterTempPdf(InputStream input,String tempPath,List list){
		//输出文件
		File tempPdfFile =new File(tempPath);
		// An existing file at tempPath is removed first so the stamped output replaces it.
		if(tempPdfFile.exists()){
			tempPdfFile.delete();
		}
		FileOutputStream out = null;
		try {
			PdfReader pdfReader = new PdfReader(input);
			out = new FileOutputStream(tempPath);
			PdfStamper stamper = new PdfStamper(pdfReader, out);
			//获取pdf文档的大小
			Rectangle size = pdfReader.getPageSize(1);
			for(int j=0;j<list.size();j++){
				// Each list element must be a TSvUserWatermarkConf; any other type ends the run
				// through a ClassCastException.
				TSvUserWatermarkConf conf=(TSvUserWatermarkConf) list.get(j);
				
				//获得水印的配置信息
				String conffont=conf.getFont();//字体
				String confisuse=conf.getIsusing();//是否应用
				String confmeandering=conf.getLean();//倾斜度
				String conftbskey=conf.getTbsKey();//(给出用户标识名称、登录名等)
				String confwatermark=conf.getWatermark();//水印内容
				String confpagenum=conf.getWtPageNum();//选择标记（最后一页、所有页）
				
				if (confisuse != null && confisuse.equals("Y")){//判断是否应用水印
					float pdfY = size.getHeight() ;//获取当前PDF页面纵向坐标Y 
					float pdfX = size.getWidth(); //获取当前PDF页面横向坐标X 
					// X is half the page width and Y is half the height; an A4 page of 595 x 842
					// gives X = 297.5 and Y = 421.
					float spaceX = pdfX / 2;//获取水印X坐标 
					float spaceY = pdfY / 2 ; //获取水印Y坐标
					int fontsize =Integer.parseInt(conffont);//字体大小  转为数字
					// Page numbers start at 1, so the loops run i from 1 while i < pageSize; with
					// 5 pages pageSize is 6, EVENPAGE stamps 2 and 4, ODDPAGE stamps 1, 3 and 5,
					// and ENDPAGE stamps page 5.
					int pageSize = pdfReader.getNumberOfPages() + 1;
					
					//遍历PDF文档水印
					if("EVENPAGE".equals(confpagenum)){//如果为添加到偶数页 
						for (int i = 1; i < pageSize; i++){ 
							if (i % 2 == 0 ) { //判断所有偶数页
								if(confwatermark!=null){//判断水印内容
									setWaterMark2pdf(stamper,i,spaceX,spaceY,confwatermark,fontsize);
								}
							}
							
						}
					}else if("ENDPAGE".equals(confpagenum)){//添加到最后一页
						//遍历pdf文档最后一页水印
						for (int i = pageSize - 1; i < pageSize; i++){ 
							if(confwatermark!=null){//水印的内容不为空
								setWaterMark2pdf(stamper,i,spaceX,spaceY,confwatermark,fontsize);
							}
						}
					}else if ("RANDOM".equals(confpagenum)){
						
					}  
					else if ("ALL".equals(confpagenum)){
						for (int i = 1; i < pageSize; i++){ 
							if(confwatermark!=null){//水印的内容不为空
								setWaterMark2pdf(stamper,i,spaceX,spaceY,confwatermark,fontsize);
							}
						}
					}else if ("INDEXPAGE".equals(confpagenum)){//第一页水印
						
						setWaterMark2pdf(stamper,1,spaceX,spaceY,confwatermark,fontsize);
						
					}else if("ODDPAGE".equals(confpagenum)){//如果为添加到奇数页 
						for (int i = 1; i < pageSize; i++){ 
							if (i % 2 != 0 ) { //判断所有奇数页
								if(confwatermark!=null){//判断水印内容
									setWaterMark2pdf(stamper,i,spaceX,spaceY,confwatermark,fontsize);
								}
							}
							
						}
					} 
				}
			}
		
			// Closing the stamper writes the finished PDF into out, so it has to come before out
			// is closed in finally.
			stamper.close();//关闭文件流
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (input != null) input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 给PDF文档添加水印
	 * @param stamper 
	 * @param page 添加到PDF文档的第几页
	 * @param spaceX 
	 * @param spaceY 
	 * @param waterMarkName 水印内容文本信息
	 * @param fontsize 字号
	 */
	private static void setWaterMark2pdf(PdfStamper stamper, int page,float spaceX, float spaceY, String waterMarkName,int fontsize){
		try {
			// The font is loaded from STFANGSO.TTF with Identity-H encoding and not embedded, once
			// per stamped page; if loading fails, the exception is printed and this page goes
			// unmarked while the caller carries on.
			BaseFont base = BaseFont.createFont("STFANGSO.TTF","Identity-H",false); 
			PdfContentByte content =stamper.getOverContent(page); //在内容上方加水印
			content.beginText(); //开始内容的写入
			content.setTextRise(45);
			content.setColorFill(Color.RED);
			content.setFontAndSize(base, fontsize); ///设置字体和字号
			content.setTextMatrix(spaceX,spaceY);
			PdfGState gs = new PdfGState();
			gs.setFillOpacity(0.8f);// 设置字体的透明度
			content.setGState(gs);
			// The text is centred horizontally on (spaceX, spaceY) with no rotation.
			content.showTextAligned(Element.ALIGN_CENTER,waterMarkName,spaceX,spaceY,0); //设置水印文字的坐标和字的显示方向
			content.endText(); //写入结束
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) {
		File file=new File("D:\\20140812070941.pdf");
		String filename=file.getName();
		
		String toPath="F:\\";
		String Watermark1="版权声明;本文件依法受版权保护，未经授权，不得复制、销售和翻译出版。违者必究！";
		String Watermark2="用户信息;fuck you,购买日期:2014-09-11 11:02:41.0,授权用户:demouser";
		try {
			List list=new ArrayList();
		
			// One enabled setting with font size 15 for odd pages; the output keeps the input's
			// file name in the target directory.
			TSvUserWatermarkConf conf=new TSvUserWatermarkConf();
		
			conf.setFont("15");
			conf.setLean("45");
			conf.setTbsKey("1");
			conf.setWatermark("11111111111122222222222233333344444444");
			conf.setIsusing("Y");
		    conf.setWtPageNum("ODDPAGE");
			list.add(conf);
			
		
			InputStream  input=new FileInputStream(file);//输入流
		    
		    	getWaterTempPdf(input, toPath+filename,list);
		     
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
