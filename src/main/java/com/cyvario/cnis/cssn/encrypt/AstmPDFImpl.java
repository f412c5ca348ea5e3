/*
 * Stamps a PDF with a logo seal, comma-separated text watermarks and an optional image seal, then
 * writes an encrypted copy through PDFEncryptor, with an optional reading period. Paths and the
 * config file come from TakeAppConfig. Every setting is placed on one PDFEncryptor before encrypt
 * is called, and a failure at any step yields null.
 */
package com.cyvario.cnis.cssn.encrypt;

import com.cyvario.cnis.cssn.encrypt.util.TakeAppConfig;
import com.tbs.drm.PDFEncryptor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AstmPDFImpl implements IEncryptPDF 
{
	public File encryptPDF(File file,String toPath,int days,String Watermark1,String Watermark2 ,String img )
		{
			 if(!file.exists()){ return null;}		    
		     TakeAppConfig tac = new TakeAppConfig();
		     PDFEncryptor me=new PDFEncryptor();
		     int nRet = -1;
		     // The output keeps the source name and is joined to toPath by plain concatenation, so
		     // toPath must end with a separator: "/out/" and "a.pdf" give "/out/a.pdf".
		     String filename = file.getName();		     
		
	    	 String strStartDate = null;	    	 
		     try
		     {
		    	Date curnow=new Date();		    	
	    	    SimpleDateFormat myFormatter=new java.text.SimpleDateFormat("yyyyMMdd");
	    	    // The formatted date is today's, and setTimeLimit counts the reading period from
	    	    // it.
	    	    strStartDate=myFormatter.format(curnow);
	    	    
	    	    me.setEncryptConfigFile(tac.getPdfConfigFile());
	    	    me.setAuthServer(tac.getPdfEncryptAuthServer());
	    	    if(days!=0)
	    	      me.setAuthMode(8);
	    	    else
	    	    	me.setAuthMode(100);
	    	    
	    	    me.enableCopy(true);
	    	    me.enablePrint(true);
		        me.enableSaveas(true);
		        me.enableSelectText(true);
		        me.enableModify(true);
		        
		        if(days!=0)// period for  readable, 0 for everlasting
		        {
		        	me.setTimeLimit(strStartDate,days);
		        }
	
		        me.useSeal(true);
		        me.addSeal(tac.getPdfAstmTrademarkImg(),6,50, 5, -7, 0, 3, "1");// for logo seal
		        me.useWatermark(true);
		        if(Watermark1!=null)
		        {
           		   // Watermark1 must split into at least three comma-separated parts. With fewer,
           		   // an index exception is thrown, which the catch turns into a null result.
           		   String[] leftwater=Watermark1.split(",");
		           me.addWatermark(leftwater[0],10,90,3, 100,0, 13,  15);
		           me.addWatermark(leftwater[1],10,90,3,100,0,13,145);		        	  
		           me.addWatermark(leftwater[2],10,90,3,100,0,13,245);
		           leftwater = null;
		        }
		        if(Watermark2!=null)
		        {
		           	String[] bottomwater = Watermark2.split(",");   		       
				    // Exactly three parts take this branch. Four or more take the second branch,
				    // where the fourth part is added before the third and any further parts are
				    // ignored.
				    if(bottomwater.length<=3)
		        	{
		        	  me.addWatermark(bottomwater[0],10,0,8,100, 0,0,20);
				      
		        	  me.addWatermark(bottomwater[1],10, 0, 8, 100, 0,-65, 7);
		        	 
		        	  me.addWatermark(bottomwater[2],10, 0, 8, 100, 0, 100,7);
		        	}
		        	else
		        	{
		        	  me.addWatermark(bottomwater[0], 10, 0, 8, 100, 0, 0, 23);
		        	  me.addWatermark(bottomwater[1], 10, 0, 8, 100, 0, 0, 13);
		        	  
		        	  me.addWatermark(bottomwater[3], 10, 0, 8, 100, 0, -100, 3);
		        	  me.addWatermark(bottomwater[2], 10, 0, 8, 100, 0, 95, 3);
		        	}
		        	bottomwater = null;

		        }
		      
		        if(img!=null)
		        {
		        	me.useSeal(true);
		        	me.addSeal(img, 8, 100,62, -5);
		        }
		        nRet = me.encrypt(file.getPath(),toPath+filename);

		     }    
		     catch(Exception e)
		     {
		    	if(me != null) me.clear();
		        e.printStackTrace();
		     }
		
		// encrypt returns 1 on success. Any other value, or an exception that leaves nRet at -1,
		// makes the method return null.
		return  nRet == 1? new File(toPath+filename):null;
		}
}
