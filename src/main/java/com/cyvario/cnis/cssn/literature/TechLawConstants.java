/*
 * Reads the TechLawXml property through SystemManager and returns null when the lookup throws;
 * modify and delete append techLaw.xml to the result.
 */
package com.cyvario.cnis.cssn.literature;

import com.cyvario.xflow.config.SystemManager;

public class TechLawConstants {

	public static String getTechLawXMLPath() {
		String TechLawXMLPath = null;
		
		try {
			TechLawXMLPath = SystemManager.newInstance().searchProperty("TechLawXml");			
		} catch (Exception e) {
			return null;
		}
		
		return TechLawXMLPath;
		
	}

}
