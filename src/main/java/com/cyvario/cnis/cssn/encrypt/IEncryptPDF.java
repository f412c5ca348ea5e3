/*
 * Contract for encrypting a PDF into toPath, returning the new file or null.
 */
package com.cyvario.cnis.cssn.encrypt;

import java.io.File;


public interface IEncryptPDF {
	 public File encryptPDF(File file ,String toPath,int days,String Watermark1,String Watermark2,String img);

}
