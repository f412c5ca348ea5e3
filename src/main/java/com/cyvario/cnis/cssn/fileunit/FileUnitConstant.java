/*
 * Integer status codes carried in a StatusWrap, which the PDF servlets compare against to choose
 * between sending a PDF and sending a one-byte reply.
 */
package com.cyvario.cnis.cssn.fileunit;

public class FileUnitConstant {
	public static final int FILE_PRINT_NOFILE = 0;
	public static final int FILE_PRINT_NOAUTH = 1;
	public static final int FILE_PRINT_SESSONFALSE = 2;
	public static final int FILE_PRINT_PRINTED = 3;
	public static final int FILE_PRINT_OVERTHERE = 4;
	public static final int FILE_PRINT_OK = 5;
	
}
