package com.cyvario.cnis.cssn.encrypt.util;

import com.cyvario.xflow.config.SystemManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Hands the order message of an ISO standards sale to the ISO centre. The centre's service cannot
 * be reached here: this stand-in drops the message as a file into the outbox folder named by the
 * IsoCenterOutbox setting and answers "success" once it is written, "fail" otherwise.
 */
public class IsoDownUtil {

	public String sendIsoCenterInfo(String xml) {
		try {
			File dir = new File(SystemManager.searchProperty("IsoCenterOutbox"));
			dir.mkdirs();
			File file = File.createTempFile("iso", ".xml", dir);
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(xml.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			return "success";
		} catch (Exception e) {
			e.printStackTrace();
			return "fail";
		}
	}
}
