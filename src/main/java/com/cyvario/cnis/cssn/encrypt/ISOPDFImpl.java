/*
 * Encrypts a PDF with the same permissions and optional reading period as AstmPDFImpl, but with
 * semicolon-separated watermarks and no logo seal. All settings go onto one PDFEncryptor before
 * encrypt, and an exception or a result other than 1 yields null.
 */
package com.cyvario.cnis.cssn.encrypt;

import com.cyvario.cnis.cssn.encrypt.util.TakeAppConfig;
import com.tbs.drm.PDFEncryptor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ISOPDFImpl implements IEncryptPDF 
{
	public File encryptPDF(File file,String toPath,int days,String Watermark1,String Watermark2 ,String img )
		{
			 if(!file.exists()){ return null;}		    
		     TakeAppConfig tac = new TakeAppConfig();
		     PDFEncryptor me=new PDFEncryptor();
		     int nRet = -1;
		     String filename = file.getName();		     
		
	    	 String strStartDate = null;	    	 
		     try
		     {
		    	Date curnow=new Date();		    	
	    	    SimpleDateFormat myFormatter=new java.text.SimpleDateFormat("yyyyMMdd");
	    	    strStartDate=myFormatter.format(curnow);
	    	    
	    	    me.setEncryptConfigFile(tac.getPdfConfigFile());
	    	    me.setAuthServer(tac.getPdfEncryptAuthServer());
	    	    // Nonzero days select auth mode 8 and a time limit counted from today; zero
	    	    // selects mode 100 with no limit.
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
		        me.useWatermark(true);
		        if(Watermark1!=null)
		        {
           		   // Watermark1 needs at least two parts. They are added as two lines, the second
           		   // offset by -14 from the first.
           		   String[] topwater=Watermark1.split(";");
	        	  
	        	   me.addWatermark(topwater[0],10,0,6, 100, 0,  0, 0);
		           me.addWatermark(topwater[1],10, 0, 6, 100, 0, 0, -14);
		           topwater = null;
		        }
		        if(Watermark2!=null)
		        {
		           	String[] bottomwater = Watermark2.split(";");   		       
		        	 // Only the first two parts are used, joined by a colon: "A;B" becomes "A:B".
		        	 // A single part throws, and the result is null.
		        	 me.addWatermark(bottomwater[0]+":"+bottomwater[1],10,0,8,100, 0,45,23);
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
		
		return  nRet == 1? new File(toPath+filename):null;
		}
}
