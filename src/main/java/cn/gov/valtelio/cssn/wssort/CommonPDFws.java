/*
 * Writes a watermarked copy of a PDF into another folder by passing the file's bytes to
 * EncryptPDF.getWaterTempPdf.
 */
package cn.gov.valtelio.cssn.wssort;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

public class CommonPDFws {
	/**
	 * Returns null if old is missing. Otherwise the output path is newfoldername joined directly
	 * to old's name, so newfoldername needs its own trailing separator.
	 */
	public File itextEncryptPDF2(File old,String newfoldername, List newW, TSvUserEncryptConf newencrpt){
		if (!old.exists()) {
			return null;
		}
	    File file = null;
		String oldfoldername = old.getName();
		try {
			EncryptPDF p = new EncryptPDF();
			InputStream from = new FileInputStream(old);		
			try {
				//加水印
				EncryptPDF.getWaterTempPdf(from, newfoldername + oldfoldername, newW);
			} finally {
				// Runs in finally, so the input stream is closed even if stamping throws.
				from.close();
			}
			
			System.out.println(newfoldername + oldfoldername);
			
			file = new File(newfoldername + oldfoldername);
			
		} catch ( Exception e) {
			e.printStackTrace();
		}
			
		return file;
	}

}
