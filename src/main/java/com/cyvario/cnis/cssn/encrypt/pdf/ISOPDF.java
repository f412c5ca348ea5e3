/*
 * Backs the inherited iePdf with ISOPDFImpl and adds a method that watermarks directly through
 * ItextEncrypt.
 */
package com.cyvario.cnis.cssn.encrypt.pdf;

import com.cyvario.cnis.cssn.encrypt.EncryptPDF;
import com.cyvario.cnis.cssn.encrypt.ISOPDFImpl;
import com.cyvario.cnis.cssn.encrypt.util.ItextEncrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class ISOPDF extends EncryptPDF {

    public ISOPDF() {
        iePdf = new ISOPDFImpl();
    }

    /**
     * Writes a copy carrying watermark1 and watermark2 to toPath joined to the source name, with
     * no separator added. It returns that File once the call succeeds, or null when the source is
     * absent or an exception is printed.
     */
    public File itextEncryptPDF(File file, String toPath, int days, String watermark1, String watermark2, String img) {
        if (!file.exists()) {
            return null;
        }
        File outfile = null;
        String filename = file.getName();
        try {
            InputStream input = new FileInputStream(file);
            ItextEncrypt.generateWaterTempPdf(input, toPath + filename, watermark1, watermark2);
            outfile = new File(toPath + filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outfile;
    }
}
