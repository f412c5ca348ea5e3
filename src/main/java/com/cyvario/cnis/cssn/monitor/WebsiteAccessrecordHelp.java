/*
 * Turns website access statistics into lists and maps that later code can chart per column and per
 * month. StatisticYear and StatisticMonth each create a new WebsiteAccessrecordQuery, run one
 * aggregate query and return its raw ResultSet. getVector and getVectorMonth read those rows into
 * WebsiteAccessrecordData objects by column position, and the two getMap overloads split them into
 * "SESSIONCOUNT" and "CLICKCOUNT" sub-maps keyed by month or date string. The rs and aQuery fields
 * are shared by every call on one instance. getWeekNumber and getMonthDayNumber are calendar
 * helpers that take the year, month and day as strings.
 */
package com.cyvario.cnis.cssn.monitor;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Vector;

public class WebsiteAccessrecordHelp {

  /**
   * Holds the result of the last StatisticYear or StatisticMonth call and is returned from it;
   * getVector's parameter of the same name hides this field inside that method.
   */
  protected ResultSet rs = null;
  /**
   * A new query object is created for each statistics call and cleared again before the method
   * returns.
   */
  protected WebsiteAccessrecordQuery aQuery = null;

  public WebsiteAccessrecordHelp() {

  }

  /**
  * 网站软信息采编统计功能
  * @param year String
  * @return ResultSet
  */
  public ResultSet StatisticYear(String year) {
      // Any failure is only logged, and null is then returned.
      rs = null;
      try {
          this.aQuery = new WebsiteAccessrecordQuery();
          // Each row holds the column id, the summed session count, the summed click count and the
          // month string, in that order, which is the order getVector reads them by index.
          rs = aQuery.StatisticYear(year);
          if (rs != null) {
              XLogger.getLog().trace(this.getClass().getName(),
                                     "StatisticYear()",
                                     "The function is StatisticYear has perform sucess!");
          }
      } catch (Exception e) {
          e.printStackTrace();
          XLogger.getLog().trace(this.getClass().getName(),
                                 "StatisticYear() fucntion ", e.toString());
      }
      // The ResultSet is not closed here, so the caller must read it and close it.
      aQuery = null;
      return rs;
  }

  /**
  * 网站软信息按栏目按月统计
  * @param month String
  * @param columnid String
  * @return ResultSet
  * @throws XException
  */
  public ResultSet StatisticMonth(String month, String columnid) throws XException {
      // An XException is passed on to the caller; any other exception is caught and logged here,
      // and null is returned.
      rs = null;
      try {
          this.aQuery = new WebsiteAccessrecordQuery();
          // Each row holds the date string, the summed session count and the summed click count,
          // in that order, which is the order getVectorMonth reads them by index.
          rs = aQuery.StatisticMonth(month, columnid);
          if (rs != null) {
              XLogger.getLog().trace(this.getClass().getName(),
                                     "StatisticYear()",
                                     "The function is StatisticYear has perform sucess!");
          }
      } catch (Exception e) {
          e.printStackTrace();
          XLogger.getLog().trace(this.getClass().getName(),
                                 "StatisticYear() fucntion ", e.toString());
          if (e instanceof XException) {
              throw (XException) e;
          }
      }
      aQuery = null;
      return rs;
  }

  /**
  * 将resultset 转为vector对象
  * @param  rs ResultSet
  * @return Vector
  */
  public Vector getVector(ResultSet rs){
    // A null ResultSet gives null, and a ResultSet with no rows gives an empty Vector.
    Vector vector = null;
    WebsiteAccessrecordData data = null;
    try {
      if(rs!=null){
        vector = new Vector();
        // The indexes must match the select order in WebsiteAccessrecordQuery.StatisticYear: 1 is
        // the column id, 2 the session sum, 3 the click sum and 4 the month string.
        while(rs.next()){
          data = new WebsiteAccessrecordData();
          data.setColumnId(rs.getString(1));
          data.setSessioncount(rs.getInt(2));
          data.setClickcount(rs.getInt(3));
          data.setCreateMonthStr(rs.getString(4));
          vector.add(data);
        }
      }

    }catch (Exception ex) {
      // On a read error, null is returned.
      ex.printStackTrace();
      vector = null;
    }
    return vector;
  }

  /**
  * 按栏目将vector 转为map对象，缺少的月份补0
  */
  public HashMap getMap(Vector vector, String coumnid, String year) {
      // Builds a map with two sub-maps, "SESSIONCOUNT" and "CLICKCOUNT", each keyed by month
      // string for the one column coumnid. A null vector gives an empty outer map with neither
      // key. Any exception gives null instead.
      HashMap hmap = null;
      HashMap smap = null;
      HashMap cmap = null;
      WebsiteAccessrecordData data = null;
      try {
          hmap = new HashMap();
          smap = new HashMap();
          cmap = new HashMap();
          if (vector != null) {
              for (int i = 0; i < vector.size(); i++) {
                  data = (WebsiteAccessrecordData) vector.elementAt(i);
                  // Only rows of the requested column are kept. If two rows carry the same month,
                  // the later one overwrites the earlier. A null coumnid throws here, the
                  // exception is caught and null is returned.
                  if (coumnid.equals(data.getColumnId())) {
                      smap.put(data.getCreateMonthStr(), new Integer(data.getSessioncount()));
                      cmap.put(data.getCreateMonthStr(), new Integer(data.getClickcount()));
                  }
              }
              String i_str = null;
              // This stays 0 and is the fill value for missing months in both maps.
              int sessioncount = 0;
              // Adds every month from 01 to 12 that is still missing, with a count of 0. For
              // example, year "2005" and i = 3 give the key "2005-03". A month string in the data
              // that has any other form is kept as it is, next to the twelve filled keys.
              for (int i = 1; i < 13; i++) {
                  if (i >= 10) {
                      i_str = String.valueOf(i);
                  } else {
                      i_str = String.valueOf("0" + i);
                  }
                  if (!smap.containsKey(String.valueOf(year + "-" + i_str))) {
                      smap.put(String.valueOf(year + "-" + i_str), new Integer(sessioncount));
                  }
                  if (!cmap.containsKey(String.valueOf(year + "-" + i_str))) {
                      cmap.put(String.valueOf(year + "-" + i_str), new Integer(sessioncount));
                  }

              }

              hmap.put("SESSIONCOUNT", smap);
              hmap.put("CLICKCOUNT", cmap);
          }
      } catch (Exception ex) {
          ex.printStackTrace();
          return null;
      }
      return hmap;
  }

  /**
  * 根据软信息按月统计将resultset 转为vector对象
  * @param  rs ResultSet
  * @return Vector
  */
  public Vector getVectorMonth(ResultSet rs){
    // Reads rows in StatisticMonth's layout: column 1 is the date string, 2 the session sum and 3
    // the click sum. A null ResultSet gives null, and a read error also gives null.
    Vector vector = null;
    WebsiteAccessrecordData data = null;
    try {
      if(rs!=null){
        vector = new Vector();
        while(rs.next()){
          data = new WebsiteAccessrecordData();
          data.setSessioncount(rs.getInt(2));
          data.setClickcount(rs.getInt(3));
          data.setCreateDateStr(rs.getString(1));
          vector.add(data);
        }
      }

    }catch (Exception ex) {
      ex.printStackTrace();
      vector = null;
    }
    return vector;
  }


  /**
  * 根据软信息按月统计将vector 转为map对象
  */
  public HashMap getMap(Vector vector) {
      // Same shape as the other getMap, but with no column filter and no filling of gaps. Keys are
      // the createDateStr values, and a later duplicate overwrites an earlier one. A null vector
      // gives an empty outer map.
      HashMap hmap = null;
      HashMap smap = null;
      HashMap cmap = null;
      WebsiteAccessrecordData data = null;
      try {
          hmap = new HashMap();
          smap = new HashMap();
          cmap = new HashMap();
          if (vector != null) {
              for (int i = 0; i < vector.size(); i++) {
                  data = (WebsiteAccessrecordData) vector.elementAt(i);
                  smap.put(data.getCreateDateStr(), new Integer(data.getSessioncount()));
                  cmap.put(data.getCreateDateStr(), new Integer(data.getClickcount()));
              }
              hmap.put("SESSIONCOUNT", smap);
              hmap.put("CLICKCOUNT", cmap);
          }
      } catch (Exception ex) {
          ;
      }
      return hmap;
  }


   /**
    * 返回某日期所属星期
    * @param year String
    * @param month String
    * @param day String
    * @return int : 0~6 (周日~周六)
    */
   public int getWeekNumber(String year,String month, String day) {
     // Returns -1 if any part cannot be parsed as an integer. Example: "2004", "2", "1" is 1
     // February 2004, a Sunday, so the result is 0.
     int wn = -1;
     try{
       int iyear = (new Integer(year)).intValue();
       int imonth = (new Integer(month)).intValue();
       int iday = (new Integer(day)).intValue();

       // The month is 1-based on input, and GregorianCalendar wants 0-based. The calendar is
       // lenient by default, so a day of 32 rolls over into the next month instead of failing.
       GregorianCalendar gcal = new GregorianCalendar(iyear, imonth-1, iday);
       Calendar thisMonth = Calendar.getInstance();
       thisMonth.setTime(gcal.getTime());
       // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives 0 to 6.
       wn = thisMonth.get(Calendar.DAY_OF_WEEK) - 1;
     }catch(Exception e){
       return -1;
     }
     return wn;
   }

   /**
    * 返回某月有多少天
    * @param year String
    * @param month String
    * @return int
    */
   public int getMonthDayNumber(String year,String month) {
     // Returns -1 if the year or month cannot be parsed. Example: "2004", "2" gives 29, because
     // 2004 is a leap year.
     int num = -1;
     try{
       int iyear = (new Integer(year)).intValue();
       int imonth = (new Integer(month)).intValue();

       // Day 1 exists in every month, so the date is always valid. A month of "13" rolls over
       // leniently into January of the next year.
       GregorianCalendar gcal = new GregorianCalendar(iyear, imonth-1, 1);
       Calendar thisMonth = Calendar.getInstance();
       thisMonth.setTime(gcal.getTime());
       num = thisMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
     }catch(Exception e){
       return num;
     }
     return num;
   }

    /**
    * for test
    * @param argv String[]
    * @throws Exception
    */
    public static void main(String argv[]) throws Exception{
       // Computes February 2004 and discards the result.
       WebsiteAccessrecordHelp help = new WebsiteAccessrecordHelp();
       help.getMonthDayNumber("2004","2");
    }


}
