/*
 * Opens a source PDF as a stream and hands it, with a list and an output path, to
 * EncryptPDF.getWaterTempPdf. It then returns a File for the path that call was given.
 */
package com.cyvario.cnis.cssn.wssort;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

public class CommonPDFws {
	


	
	
	
	/**
	 * 基于iText生成带水印的PDF文件
	 * @param file 源PDF文件
	 * @param downfilepath 输出目录
	 * @return 生成的文件, 源文件不存在时返回null
	 */
	public File itextEncryptPDF2(File  file,String downfilepath,List list,TSvUserEncryptConf userencryptconf) {
		if(!file.exists()){
			return null;
		}
		File outfile = null;
		String filename = file.getName();
		try {
			EncryptPDF  encryptPdf =new EncryptPDF();
			InputStream user= new FileInputStream(file);
			
			
			
			// The output path is plain concatenation, so downfilepath must end with a separator;
			// "out/" plus "a.pdf" gives "out/a.pdf", but "out" gives "outa.pdf".
			encryptPdf.getWaterTempPdf(user,  downfilepath+filename,list);
			System.out.println(downfilepath+filename);
			outfile = new File(downfilepath+filename);
			
		} catch(Exception e) {
			// Every checked or unchecked failure leaves as an unchecked RuntimeException, so
			// callers see no checked exception.
			throw new RuntimeException(e);
		}
		return outfile;
	}
	
	
	
	
	
}
