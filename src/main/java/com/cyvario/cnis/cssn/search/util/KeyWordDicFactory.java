/*
 * Lazily builds one shared dictionary on the first request and returns it afterwards. A failed
 * build leaves it null, so the next call tries again.
 */
package com.cyvario.cnis.cssn.search.util;

import com.cyvario.cnis.cssn.search.error.DataAccessException;

public class KeyWordDicFactory {
	private static KeyWordDic kwd = null;
  /**
   * @return KeyWordDic instance
   * @throws DataAccessException 
   */
  public static KeyWordDic getKeyWordDic() throws DataAccessException{
    if (kwd == null) {
	    try {
				kwd = new KeyWordDic();
			} catch (DataAccessException dae) {
				throw new DataAccessException("建立数据对照词典时出错!");
			}
    }
    return kwd;
  }

}
