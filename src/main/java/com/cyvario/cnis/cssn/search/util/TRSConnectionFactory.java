/*
 * Opens a new TRS connection on each call, using the server address, port and login values loaded
 * from the pool configuration file into static fields. The private constructor only fills those
 * fields, and getTRSConnection runs it whenever any of them is still null, then connects.
 */
package com.cyvario.cnis.cssn.search.util;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSPoolManager;
import com.cyvario.cnis.cssn.search.error.DataAccessException;

import java.util.Hashtable;

/**
 * This provide connection to used to connect to TRS,
 * we use the lazy coding style here
 */
public class TRSConnectionFactory {
  private static Hashtable trsConf = null;
  private static String hostIp = null;
  private static String portNum = null;
  private static String userName = null;
  private static String userPass = null;

  /**
   * constructor
   * @throws DataAccessException
   */
  private TRSConnectionFactory() throws DataAccessException {
    String strFileName = ConfigFileLocator.TRSCONPOOL_CONFIG_FILE;
    try {
        Hashtable[] props = TRSPoolManager.loadConfigFile(strFileName);
        if( props != null ){
          // Only the first configuration table is used. If loading returns null, the fields stay
          // null, so the next call loads the file again.
          trsConf = props[0];
          hostIp = (String)trsConf.get("ServerAddres");
          portNum = (String)trsConf.get("ServerPort");
          userName = (String)trsConf.get("LonginUserName");
          userPass = (String)trsConf.get("LonginPassword");
        }
    }catch (Exception ex) {
       throw new DataAccessException(ex);
    }
  }

  /**
   * 获得TRS的连接
   * @return TRSConnection 对象
   * @throws DataAccessException
   */
  public synchronized static TRSConnection getTRSConnection() throws DataAccessException {
    try {
		if (hostIp == null || portNum == null || userName == null || userPass == null) {
			new TRSConnectionFactory();
		}
      TRSConnection ct = new TRSConnection();
      ct.connect(hostIp,portNum,userName,userPass);
      return ct;
    } catch (Exception dae) {
    	throw new DataAccessException("获取TRS连接时出现错误!");
    }
  }

  /**
   * Finalizer
   */
  @Override
  public void finalize() {
  }
}
