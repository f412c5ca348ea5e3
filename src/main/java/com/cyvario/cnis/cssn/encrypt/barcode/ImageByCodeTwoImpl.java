/*
 * Creates a Han Xin code image through the native JniSolarisEncode encoder and returns the target
 * File, or null when encoding fails.
 */
package com.cyvario.cnis.cssn.encrypt.barcode;

import JavaBridge.JniSolarisEncode;

import java.io.File;

public class ImageByCodeTwoImpl
	implements IImageByCode
{
	public File toImageFile(String inMessage, String filePath)
		throws Exception
	{
		// For example, /tmp/out/code.bmp yields the name code and the directory /tmp/out/.
		String strFileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
		String inBmpPath = filePath.substring(0, filePath.lastIndexOf("/") + 1);
		int inPixels = 1;
		JniSolarisEncode obj = new JniSolarisEncode();
		obj.setMessage(inMessage);
		obj.setFileName(strFileName);
		obj.setBmpPath(inBmpPath);
		obj.setPixels(inPixels);

		int iRtn = obj.InvokeCEncode();
		System.out.println("iRtn=" + iRtn + "\n");
		// Return codes -1 to -4 mean the message is too long, the character set conversion failed,
		// encoding failed or image creation failed; every non-zero code yields null.
		if (iRtn == 0) {
			System.out.print("创建汉信码码图成功！\n");
		}
		if (iRtn == -1) {
			System.out.print("信息长度超出范围！\n");
			return null;
		}
		if (iRtn == -2) {
			System.out.print("字符集转换失败！\n");
			return null;
		}
		if (iRtn == -3) {
			System.out.print("汉信码编码失败！\n");
			return null;
		}
		if (iRtn == -4) {
			System.out.print("创建汉信码码图失败！\n");
			return null;
		}
		if (iRtn == 0)
			return new File(filePath);
		else {
			return null;
		}
	}
}
