/*
 * Base for PDF handling: encryptPDF is delegated to whichever IEncryptPDF implementation is stored
 * in iePdf, and splitPDF extracts a page range into a new file through PDFEncryptor.getPartsOfPDF.
 */
package com.cyvario.cnis.cssn.encrypt;

import com.tbs.drm.PDFEncryptor;

import java.io.File;

public abstract class EncryptPDF 
{   
	/**
	 * Must be assigned before encryptPDF is called; while it is null, that call throws
	 * NullPointerException.
	 */
	public IEncryptPDF iePdf = null;
	public File encryptPDF(File file,String toPath,int days,String Watermark1,String Watermark2,String img)
	{
		return iePdf.encryptPDF(file, toPath, days, Watermark1, Watermark2, img);
	}
	/**
	 * 打散PDF
	 * file:源路径 toPath:新文件名是XX_100-90 startPage:开始页 endPage:结束页 
	 */
	public File splitPDF(File file,String toPath,int startPage,int endPage){
		if(!file.exists()){ return null;}		    
	    PDFEncryptor me=new PDFEncryptor();
	    String filename = file.getName();		     
	    // The SDK takes the range as text, so pages 3 to 7 become "3-7".
	    String strParam = startPage+"-"+endPage;
	    String toFilename = null;
	    // Cuts the name at the first all-lowercase or all-uppercase ".pdf", which must not start
	    // the name; mixed case such as "Doc.Pdf" falls to the case-insensitive scan below. With
	    // "abc.pdf", 3 and 7 the result is "abc_3-7.pdf".
	    if (filename.indexOf(".pdf") > 0) 
	    {
	    	toFilename =  new StringBuilder().append(filename.substring(0, filename.indexOf(".pdf"))).append("_").append(startPage).append("-").append(endPage).append(".pdf").toString();
	    }
	    else if (filename.indexOf(".PDF") > 0)
	    {
	    	toFilename =  new StringBuilder().append(filename.substring(0, filename.indexOf(".PDF"))).append("_").append(startPage).append("-").append(endPage).append(".pdf").toString();;
	    }
	    else
	    {
	    	int dot = -1;
	    	for (int i = 1; i + 4 <= filename.length() && dot < 0; i++)
	    	{
	    		if (filename.regionMatches(true, i, ".pdf", 0, 4)) { dot = i; }
	    	}
	    	String base = dot > 0 ? filename.substring(0, dot) : filename;
	    	toFilename =  new StringBuilder().append(base).append("_").append(startPage).append("-").append(endPage).append(".pdf").toString();
	    }
		     
	    int nRet = -1;
		try
		 {
		    	/*调用sdk方法*/
		    	nRet = me.getPartsOfPDF(file.getPath(), toPath+toFilename, strParam);
		 }
		 catch(Exception e )
		 {
			  e.printStackTrace();
			  System.out.println(e.getMessage());
		 }
		return  nRet == 1? new File(toPath+toFilename):null;
	}
}
