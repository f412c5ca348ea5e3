/*
 * Exposes static native encode and decode functions for parameter strings, backed by a library
 * loaded once by path when the class initializes.
 */
package com.cyvario.cnis.cssn.common;

public class TbsEncode {
    private static String filename ="";

    static {

             System.load(filename);

    }

    private TbsEncode() {
    }

    public native static  String    EncodeParameter(String parameter);
    public native static  String    DecodeParameter(String parameter);

	public static String getFilename() {
		return filename;
	}

	public static void setFilename(String string) {
		filename = string;
	}

}
