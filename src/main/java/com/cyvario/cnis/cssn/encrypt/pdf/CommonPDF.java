/*
 * Selects the implementation behind the inherited iePdf: WatermarkImgPDFImpl when isToImage is
 * true, otherwise WatermarkPDFImpl, which the no-argument constructor also uses.
 */
package com.cyvario.cnis.cssn.encrypt.pdf;

import com.cyvario.cnis.cssn.encrypt.EncryptPDF;
import com.cyvario.cnis.cssn.encrypt.IEncryptPDF;
import com.cyvario.cnis.cssn.encrypt.WatermarkImgPDFImpl;
import com.cyvario.cnis.cssn.encrypt.WatermarkPDFImpl;
import cn.gov.valtelio.cssn.wssort.TSvUserEncryptConf;

import java.io.File;
import java.util.List;

public class CommonPDF extends EncryptPDF {

	public CommonPDF() {
		iePdf = new WatermarkPDFImpl();
	}

	public CommonPDF(boolean isToImage) {
		if (isToImage) {
			iePdf = new WatermarkImgPDFImpl();
		} else {
			iePdf = new WatermarkPDFImpl();
		}
	}

	/**
	 * Bypasses iePdf and runs NewencryptPDF on a new WatermarkPDFImpl. It returns toPath plus the
	 * source name, so toPath needs a trailing separator. It returns null if the source is missing
	 * or an exception occurs.
	 */
	public File itextEncryptPDF2(File file, String toPath, List inlist, TSvUserEncryptConf conf) {
		if (!file.exists()) {
			return null;
		}
		File outfile = null;
		String filename = file.getName();
		try {
			WatermarkPDFImpl pdf = new WatermarkPDFImpl();
			pdf.NewencryptPDF(file, toPath, inlist, conf);
			outfile = new File(toPath + filename);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return outfile;
	}
}
