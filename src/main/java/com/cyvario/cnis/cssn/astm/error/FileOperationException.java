/*
 * Checked exception for file-operation failures, with a default Chinese message or a wrapped
 * cause.
 */
package com.cyvario.cnis.cssn.astm.error;

public class FileOperationException extends Exception {

	public FileOperationException() {
		super("执行文件操作时出现错误！");
	}

	public FileOperationException(String msg) {
		super(msg);
	}

	public FileOperationException(Exception ex) {
		super(ex);
	}

}
