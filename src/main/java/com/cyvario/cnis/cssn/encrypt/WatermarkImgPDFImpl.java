/*
 * Encrypts a PDF under auth mode 100 after adding an optional text watermark and up to two seals;
 * days is not used.
 */
package com.cyvario.cnis.cssn.encrypt;

import com.cyvario.cnis.cssn.encrypt.util.TakeAppConfig;
import com.tbs.drm.PDFEncryptor;

import java.io.File;

public class WatermarkImgPDFImpl implements IEncryptPDF 
{
	public File encryptPDF(File file,String toPath,int days,String Watermark1,String Watermark2,String img)
	{
		 if(!file.exists()){ return null;}		    
	     TakeAppConfig tac = new TakeAppConfig();
	     PDFEncryptor me=new PDFEncryptor();
	     int nRet = -1;
	     String filename = file.getName();
	     
	     try
	     {
	    	me.setEncryptConfigFile(tac.getPdfConfigFile());
	
	        me.setAuthMode(100);
	        if(Watermark2!=null)
	        {
	           me.useWatermark(true);
	           me.addWatermark(Watermark2,33,45,2,57,0,2,2);
	        }

	        // Sealing is switched on even when neither Watermark1 nor img is given. Watermark1
	        // fills the same seal-source slot that img uses.
	        me.useSeal(true);
	        if(Watermark1!=null)
	        { 
	           me.addSeal(Watermark1,6,100,10, -3);
	        }
	        if(img!=null)
	        {
	          me.addSeal(img,8,100,62,-5);
	        }
	        
	        nRet = me.encrypt(file.getPath(), toPath + filename);
	     }
	     catch(Exception e)
	     {
	    	if(me != null) me.clear();
	        e.printStackTrace();
	     }
	
	// Only an encrypt result of 1 yields a File.
	return  nRet == 1? new File(toPath+filename):null;
	}
}
