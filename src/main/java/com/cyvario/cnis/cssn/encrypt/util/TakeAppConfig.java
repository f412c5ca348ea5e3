/*
 * Reads the PDF-related settings from the "AppConfig" resource bundle into one object and exposes
 * them through getters and setters. Each bundle key is a public constant. Six values are read by
 * field initializers, which run before the constructor body; the constructor then reads the other
 * three and adds a trailing "/" to both encryption paths. Each instance loads the bundle again,
 * and a missing key makes getString throw MissingResourceException during construction.
 */
package com.cyvario.cnis.cssn.encrypt.util;

import java.util.ResourceBundle;

public class TakeAppConfig {
	/**
	 * These constants hold the bundle keys, not the setting values themselves.
	 */
	public static final String PDF_ENCRYPT_PATH = "pdf_encrypt_path";
    public static final String PDF_BARCODE_IMAGE_PATH = "pdf_barcode_image_path";
    public static final String PDF_WATERMARK1 = "pdf_watermark1";
    public static final String PDF_WATERMARK2 = "pdf_watermark2";
    public static final String PDF_WATERMARK_IMAGE_PATH = "pdf_watermark_image_path";
    public static final String PDF_CONFIGFILE = "pdf_configFile";
    
    public static final String PDF_ASTM_TRADEMARK_IMG  = "pdf_astm_trademark_img";
    public static final String PDF_ASTM_ENCRYPT_PATH  = "pdf_astm_encrypt_path";
    
    //安全认证系统地址 for PDF encrypt
    public static final String PDF_ENCRYPT_AUTH_SERVER = "pdf_encrypt_auth_server";
    
    /**
     * This field is public and per instance, so each TakeAppConfig looks the bundle up and callers
     * can read keys that are not copied into fields.
     */
    public ResourceBundle theResourceBundle = ResourceBundle.getBundle("AppConfig");

    /**
     * Field initializers run in declaration order, so theResourceBundle must stay declared above
     * these lines for them to see a loaded bundle.
     */
    private String pdfEncryptPath = theResourceBundle.getString(TakeAppConfig.PDF_ENCRYPT_PATH);
    private String pdfBarcodeImagePath = theResourceBundle.getString(TakeAppConfig.PDF_BARCODE_IMAGE_PATH);
    private String pdfWatermark1 = theResourceBundle.getString(TakeAppConfig.PDF_WATERMARK1);
    private String pdfWatermark2 = theResourceBundle.getString(TakeAppConfig.PDF_WATERMARK2);
    private String pdfWatermarkImagePath = theResourceBundle.getString(TakeAppConfig.PDF_WATERMARK_IMAGE_PATH);
    private String pdfConfigFile = theResourceBundle.getString(TakeAppConfig.PDF_CONFIGFILE);

    /**
     * These three fields are left unset by initializers and are filled in by the constructor.
     */
    private String pdfAstmTrademarkImg;
    private String pdfAstmEncryptPath;
    private String pdfEncryptAuthServer;

    public TakeAppConfig() {
        // A trailing slash lets callers append a file name directly, e.g. "/data/pdf" becomes
        // "/data/pdf/".
        if(!this.pdfEncryptPath.endsWith("/")) {
            this.pdfEncryptPath+="/";
        }
        this.pdfAstmTrademarkImg = theResourceBundle.getString(TakeAppConfig.PDF_ASTM_TRADEMARK_IMG);
        this.pdfAstmEncryptPath  = theResourceBundle.getString(TakeAppConfig.PDF_ASTM_ENCRYPT_PATH);
        if(!this.pdfAstmEncryptPath.endsWith("/")) {
            this.pdfAstmEncryptPath+="/";
        }
        this.pdfEncryptAuthServer = theResourceBundle.getString(TakeAppConfig.PDF_ENCRYPT_AUTH_SERVER);
    }


    /**
     * Setters store values exactly as given; unlike the constructor, they add no trailing slash to
     * paths.
     */
    public void setPdfEncryptPath(String pdfEncryptPath) {
        this.pdfEncryptPath = pdfEncryptPath;
    }

    public void setPdfBarcodeImagePath(String pdfBarcodeImagePath) {
        this.pdfBarcodeImagePath = pdfBarcodeImagePath;
    }

    public void setPdfWatermark1(String pdfWatermark1) {
        this.pdfWatermark1 = pdfWatermark1;
    }

    public void setPdfWatermark2(String pdfWatermark2) {
        this.pdfWatermark2 = pdfWatermark2;
    }

    public void setPdfConfigFile(String pdfConfigFile) {
        this.pdfConfigFile = pdfConfigFile;
    }

    public void setPdfWatermarkImagePath(String pdfWatermarkImagePath) {
        this.pdfWatermarkImagePath = pdfWatermarkImagePath;
    }

    public void setPdfAstmEncryptPath(String pdfAstmEncryptPath) {
        this.pdfAstmEncryptPath = pdfAstmEncryptPath;
    }
    public void setPdfAstmTrademarkImg(String pdfAstmTrademarkImg){
        this.pdfAstmTrademarkImg = pdfAstmTrademarkImg;
    }
    public void setPdfEncryptAuthServer(String pdfEncryptAuthServer){
        this.pdfEncryptAuthServer = pdfEncryptAuthServer;
    }

    /**
     * Getters return the current field values, including any change made by a setter after
     * construction.
     */
    public String getPdfEncryptPath() {
        return pdfEncryptPath;
    }

    public String getPdfBarcodeImagePath() {
        return pdfBarcodeImagePath;
    }

    public String getPdfWatermark1() {
        return pdfWatermark1;
    }

    public String getPdfWatermark2() {
        return pdfWatermark2;
    }

    public String getPdfConfigFile() {
        return pdfConfigFile;
    }

    public String getPdfWatermarkImagePath() {
        return pdfWatermarkImagePath;
    }

    public String getPdfAstmEncryptPath(){
        return this.pdfAstmEncryptPath;
    }

    public String getPdfAstmTrademarkImg(){
        return this.pdfAstmTrademarkImg;
    }
    public String getPdfEncryptAuthServer(){
        return this.pdfEncryptAuthServer;
    }


}
