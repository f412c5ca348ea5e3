/*
 * Renders a text string as a black-on-white JPEG file and returns that file. toImageFile sizes an
 * RGB image from the font size and text length, draws the text with its baseline raised by about
 * 15% of the font size using round, then encodes it at full quality to the named path.
 */
package com.cyvario.cnis.cssn.encrypt.util;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class JPEGImageByWatermark {

  /*		按指定小数位数格式化后转为整数
     * 	for example: 
     * 						round(438.85,  0  )           -->  439     
     */
    public int round(double v,int scale){
        String temp = "#,##0";
        if(scale>0){temp+=".";}
        for(int i =0;i<scale;i++){
            temp+="0";
        }
        return Integer.parseInt(new DecimalFormat(temp).format(v));
    }

    public File toImageFile(String watermark,String filename,int fontSize) throws Exception {
        File file = null;
        try {
            file = new File(filename);
            // An existing file is deleted here and recreated when the output stream opens, so old
            // content is replaced by the new image.
            if(file == null || !file.exists()){
                file.createNewFile();
            }else{
                file.delete();
            }
            // Java.awt.Font 类成员字段样式(java.awt.Font.*)
            Font font = new Font("宋体",Font.PLAIN,fontSize);
            // Width allows fontSize pixels per character and height is one font size, e.g. a
            // 5-character text at size 20 gives a 100x20 image.
            BufferedImage image = new BufferedImage(fontSize*watermark.length(), fontSize, BufferedImage.TYPE_INT_RGB);
            OutputStream os = new FileOutputStream(file);
            Graphics2D g = image.createGraphics();
            g.setBackground(Color.WHITE);
            g.clearRect(0, 0, fontSize*watermark.length(), fontSize);
            g.setColor(Color.BLACK);
            // ( 文字, x轴Pixel, y轴Pixel)
            g.setFont(font);
            // Baseline y is fontSize minus round(fontSize*3/20); for size 20 that is 20 - 3 = 17,
            // leaving room below the baseline.
            g.drawString(watermark, 1, fontSize - this.round((double)fontSize/(double)20*3,0));
            g.dispose();
            image.flush();
            JPEGImageEncoder jpegimageencoder = JPEGCodec.createJPEGEncoder(os);
            JPEGEncodeParam jpegencodeparam = jpegimageencoder.getDefaultJPEGEncodeParam(image);
            //设定图片jpg的质量
            jpegencodeparam.setQuality(1F, true);
            jpegimageencoder.setJPEGEncodeParam(jpegencodeparam);
            jpegimageencoder.encode(image, jpegencodeparam);
            if(os != null) os.close();
        } catch(Exception e) {
            e.printStackTrace();
            // Failures are printed and then rethrown, so callers still see the exception.
            throw e;
        }
        return file;
    }
}
