/*
 * Encrypts a PDF into a directory in two ways. encryptPDF adds two fixed text watermarks and an
 * optional seal under auth mode 100. NewencryptPDF builds watermarks from a list of per-user
 * watermark settings, targets them at pages using the file's page count read with PdfReader, then
 * picks the auth mode and a permission from an encryption setting. Both put every option on one
 * PDFEncryptor before calling encrypt, and both return null when encrypt fails or throws.
 */
package com.cyvario.cnis.cssn.encrypt;

import cn.gov.valtelio.cssn.wssort.TSvUserEncryptConf;
import cn.gov.valtelio.cssn.wssort.TSvUserWatermarkConf;

import com.cyvario.cnis.cssn.encrypt.util.TakeAppConfig;
import com.lowagie.text.pdf.PdfReader;
import com.tbs.drm.JTbsDrm;
import com.tbs.drm.PDFEncryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

public class WatermarkPDFImpl implements IEncryptPDF 
{
	public File encryptPDF(File file,String toPath,int days,String Watermark1,String Watermark2,String img)
		{
			 if(!file.exists()){ return null;}		    
		     TakeAppConfig tac = new TakeAppConfig();
		     PDFEncryptor me=new PDFEncryptor();
		     int nRet = -1;
		     String filename = null;		     
		
		     try
		     {
		    	// The GBK bytes are decoded with GBK again, so names that GBK can represent
		    	// keep their form whatever the platform default charset is.
		    	filename=new String(file.getName().getBytes("GBK"),"GBK");
	    	    me.setEncryptConfigFile(tac.getPdfConfigFile());	
		        me.setAuthMode(100);
		        me.useWatermark(true);
		        // Both watermarks are added whatever their value, and days is not used by this
		        // method.
		        me.addWatermark(Watermark1, 13, 0, 6, 100, 0, 11, 0);
		        me.addWatermark(Watermark2,33,45,2,57,0,2,2);
		        if(img!=null)
		        {
		          me.useSeal(true);
		          me.addSeal(img,8,100,62,-5);
		        }
		        nRet = me.encrypt(file.getPath(),toPath+filename);
		     }    
		     catch(Exception e)
		     {
		    	if(me != null) me.clear();
		        e.printStackTrace();
		        System.out.println(e.getMessage());
		     }
		
		// toPath is joined by plain concatenation, so it needs a trailing separator.
		return  nRet == 1? new File(toPath+filename):null;
		}
	
	// 创新的加密方法
	public File  NewencryptPDF(File file,String tempPath,List list,TSvUserEncryptConf encryptconf)
	{
		
		 if(!file.exists()){ return null;}		    
		 TakeAppConfig tac = new TakeAppConfig();
		 PDFEncryptor me=new PDFEncryptor();
		 new JTbsDrm();
		 int nRet = -1;
		 String filename = null;	
		 
		 try
		 {
			 InputStream in = new FileInputStream(file);
             PdfReader reader = new PdfReader(in);
             // npage is the page count. A 10-page file gives npage 10, so the loops below
             // visit j from 1 to 10 and ENDPAGE passes "10".
             int npage = reader.getNumberOfPages();
             // The reader is only needed for the page count and is closed before encryption
             // starts.
             reader.close();
             in.close();
			 
			filename=new String(file.getName().getBytes("GBK"),"GBK");	    	 
			me.setEncryptConfigFile(tac.getPdfConfigFile());	
			me.setAuthMode(100);
			me.useWatermark(true);
			// 循环遍历 加密信息
			for(int i = 0;i<list.size();i++)
			{
				// Each list element must be a TSvUserWatermarkConf; any other type throws
				// ClassCastException, and the method returns null.
				TSvUserWatermarkConf conf = (TSvUserWatermarkConf)list.get(i);
			    String conffont = conf.getFont();
			  
			    conf.getIsusing();
			    String conflean = conf.getLean();
			    String conftbskey = conf.getTbsKey();	
			    String confwatermark = conf.getWatermark();
			    String confpagenum = conf.getWtPageNum();
			    
			    // Position names map to the SDK's integer codes. An unmatched or null name keeps
			    // 0, the same as POS_LEFT_TOP.
			    int tbskey=0;
			    if("POS_LEFT_TOP".equals(conftbskey))
			    	tbskey=0;
			    else if("POS_CENTER".equals(conftbskey))
			    	tbskey = 2;
			    else if("POS_LEFT_BOTTOM".equals(conftbskey))
			    	tbskey = 3;
			    else if("POS_RIGHT_BOTTOM".equals(conftbskey))
			    	tbskey = 4;
			    else if("POS_RIGHT_CENTER".equals(conftbskey))
			    	tbskey = 7;
			    else if("POS_RIGHT_TOP".equals(conftbskey))
			    	tbskey = 1;
			    else if("POS_LEFT_CENTER".equals(conftbskey))
			    	tbskey = 5;
			    else if("POS_TOP_CENTER".equals(conftbskey))
			    	tbskey = 6;
			    else if("POS_BOTTOM_CENTER".equals(conftbskey))
			    	tbskey = 8;
			    
		    	// Font and lean must be numeric strings; otherwise parseInt throws and the whole
		    	// method returns null. This base watermark is added for every entry, before any
		    	// page-specific copies.
		    	me.addWatermark(confwatermark,Integer.parseInt(conffont), Integer.parseInt(conflean), tbskey, 100, 0, 11, 0);
		    	// With npage 5, EVENPAGE adds copies for pages "2" and "4", ODDPAGE for "1", "3"
		    	// and "5", ALL for 1 to 5, ENDPAGE for "5" and INDEXPAGE for "1". RANDOM and
		    	// unknown values add only the base watermark.
		    	if("EVENPAGE".equals(confpagenum))
		    	{
		    		for(int j=1;j<npage+1;j++)
		    		{
		    			if(j%2 == 0)
		    		       me.addWatermark(confwatermark, Integer.parseInt(conffont), Integer.parseInt(conflean), tbskey, 100, 0, 0, 0, 2, j+"");
		    		}
		    	}
		    	else if("ENDPAGE".equals(confpagenum))
		    	{
		    		me.addWatermark(confwatermark, Integer.parseInt(conffont), Integer.parseInt(conflean), tbskey, 100, 0, 0, 0, 2, npage+"");

		    	}
		    	else if("RANDOM".equals(confpagenum))
		    	{
		    	}
		    	else if("ALL".equals(confpagenum))
		    	{
		    		for(int j = 1;j<npage+1;j++)
		    		 me.addWatermark(confwatermark, Integer.parseInt(conffont), Integer.parseInt(conflean), tbskey, 100, 0, 0, 0, 2, j+"");
		    	}
		    	else if("INDEXPAGE".equals(confpagenum))
		    	{
		    		me.addWatermark(confwatermark, Integer.parseInt(conffont), Integer.parseInt(conflean), tbskey, 100, 0, 0, 0, 2, "1");
		    	}
		    	else if("ODDPAGE".equals(confpagenum))
		    	{
		    		for(int j=1;j<npage+1;j++)
		    		{
		    			if(j%2 != 0)
		    		       me.addWatermark(confwatermark, Integer.parseInt(conffont), Integer.parseInt(conflean), tbskey, 100, 0, 0, 0, 2, j+"");
		    		}
		    	}
		        	
			    
			}
			
		    // MODE_NOENCRYPT and any unrecognised code keep auth mode 100. MODE_TIME switches to
		    // mode 1 only when expire days are set.
		    if(!"MODE_NOENCRYPT".equals(encryptconf.getModeCode()))
		    {
		    	if("MODE_TIME".equals(encryptconf.getModeCode()))
		    	{
		    	    if(encryptconf.getExpireDays()!=null)
		    	     me.setAuthMode(1);
		    	}
		    	else if("MODE_TELETIME".equals(encryptconf.getModeCode()))
		    		me.setAuthMode(8);
		    	else if("MODE_MAC".equals(encryptconf.getModeCode()))
		    		me.setAuthMode(5);
		    	else if("MODE_NET_MAC".equals(encryptconf.getModeCode()))
		    		me.setAuthMode(4);
		    }
		    
		    // Only the first allowed permission in this order is enabled: with copy and print both
		    // "Y", copy is enabled and print is not.
		    if("Y".equals(encryptconf.getAllowcopy()))
		    	me.enableCopy(true);
		    else if("Y".equals(encryptconf.getAllowprint()))
		    	me.enablePrint(true);
		    else if("Y".equals(encryptconf.getAllowsave()))
		    	me.enableSaveas(true);
		    else if("Y".equals(encryptconf.getAllowselect()))
		    	me.enableSelectText(true);
		    
			nRet = me.encrypt(file.getPath(), tempPath+filename);
		 }
		 catch(Exception e)
		 {
	    	if(me != null) me.clear();
	        e.printStackTrace();
	        System.out.println(e.getMessage());
		 }
		
		return  nRet == 1? new File(tempPath+filename):null;
	}

}
