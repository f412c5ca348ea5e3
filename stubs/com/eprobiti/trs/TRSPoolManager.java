// A working replacement for the TRS full-text client's TRSPoolManager, written from its callers:
// reads the connection pool settings file (WEB-INF/conf/trs_pool.conf). Each "[name]" section is
// one pool; its "key=value" lines become one Hashtable; lines starting with # are comments.
package com.eprobiti.trs;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TRSPoolManager {

	public static Hashtable[] loadConfigFile(String fileName) throws TRSException {
		List pools = new ArrayList();
		Hashtable pool = null;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"))) {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				if (line.startsWith("[") && line.endsWith("]")) {
					pool = new Hashtable();
					pools.add(pool);
					continue;
				}
				int eq = line.indexOf('=');
				if (eq <= 0) {
					throw new TRSException("bad line in " + fileName + ": " + line);
				}
				if (pool == null) {
					pool = new Hashtable();
					pools.add(pool);
				}
				pool.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		} catch (TRSException e) {
			throw e;
		} catch (Exception e) {
			throw new TRSException("cannot read TRS pool file " + fileName, e);
		}
		if (pools.isEmpty()) {
			return null;
		}
		return (Hashtable[]) pools.toArray(new Hashtable[pools.size()]);
	}
}
