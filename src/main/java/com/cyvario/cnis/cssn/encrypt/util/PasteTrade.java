/*
 * Stamps the first page of a PDF with an image and a four-line text block along its top edge using
 * the faceless PDF library, then writes the result to an output directory. The one-argument
 * constructor prepares the two text styles and keeps the image path that stamp3 reads, so it must
 * be used before process. process loads the PDF, stamps page 0 only and renders the whole document
 * to a file named after the input.
 */
package com.cyvario.cnis.cssn.encrypt.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.faceless.pdf2.PDF;
import org.faceless.pdf2.PDFImage;
import org.faceless.pdf2.PDFPage;
import org.faceless.pdf2.PDFReader;
import org.faceless.pdf2.PDFStyle;
import org.faceless.pdf2.StandardCJKFont;
import org.faceless.pdf2.StandardFont;

public class PasteTrade{
	private PDFStyle stampstyleHead;
	private PDFStyle stampstyleFoot;
	private String imgName = null;

    public PasteTrade() {
    }
    public PasteTrade(String imgFileName01){
        this.initstampHead();
        this.initstampFoot();
        this.imgName = imgFileName01;
    }
    private void initstampHead(){
        this.stampstyleHead = new PDFStyle();
        this.stampstyleHead.setFont(new StandardFont(9), 7);
        this.stampstyleHead.setTextAlign(1);
    }
    private void initstampFoot(){
    	this.stampstyleFoot = new PDFStyle();
    	this.stampstyleFoot.setFont(new StandardCJKFont(0,0), 9);
    	this.stampstyleFoot.setTextAlign(4);
    }
	/**
	 * save and restore bracket the style change, so later drawing on the page keeps its earlier
	 * style.
	 */
	private void stamp3(PDFPage page,float midx,float midy) throws IOException{
    	page.save();
    	page.setStyle(stampstyleHead);
        
        //在首页顶部绘制商标图片及版权文字
        InputStream ii = new FileInputStream(this.imgName); 
        PDFImage img = new PDFImage(ii);
        // The image spans 145 units either side of midx and runs from 43 to 2 units below the page
        // top; on a 612-wide page midx is 306, giving x from 161 to 451.
        page.drawImage(img,(midx-135-10),
        								(page.getHeight() - 40-3),
        										(midx + 135+10),
        												(page.getHeight() - 2));
        // The four lines start at x 209 and step down by 10 units, from 8.5 below the top edge to
        // 38.5 below it.
        page.drawText("Copyright ASTM International, 100 Barr Harbor Drive, West" , 209, page.getHeight()-40+31.5f);
        page.drawText("Conshohocken, Pennsylvania 19428, USA. Distributed under" , 209, page.getHeight()-40+21.5f);
        page.drawText("ASTM license agreement by Sample Norms Agency"            , 209, page.getHeight()-40+11.5f);
        page.drawText("(SNA) - Tel:00 00 00000000"                               , 209, page.getHeight()-40+ 1.5f);
       
        ii.close();ii = null;
        page.restore();
    }

    public File process(File pdfName,String fileoutput) throws IOException {
    	
        InputStream in = new FileInputStream(pdfName);
        PDF pdf = new PDF(new PDFReader( in ));
        PDF.setLicenseKey("YOUR_LICENSE_KEY");
        in.close();in = null;
        // Only page 0 is stamped; the other pages are written out unchanged.
        PDFPage head = pdf.getPage(0);
        float midx = head.getWidth()/2;
        float midy = head.getHeight()/1.3f;
        this.stamp3(head,midx,midy);

        if(!fileoutput.endsWith(File.separator)){
        	fileoutput += File.separator ;
        }
        String outputdir = fileoutput + File.separator + pdfName.getName().toString() ;
        // The stream opens in append mode, so if a file of that name already exists the rendered
        // PDF is written after its old bytes.
        FileOutputStream fos = new FileOutputStream(outputdir,true);
        pdf.render(fos);
        fos.close();fos = null;
        PDF.setLicenseKey("");
        head = null;pdf = null;
        return new File(outputdir);
    }
}
