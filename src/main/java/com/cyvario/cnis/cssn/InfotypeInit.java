/*
 * Copies information-type definitions from InfotypesManager into the infoType table through the
 * TInfotypeBiz EJB at startup. init keeps only the definitions flagged for checking on start and
 * groups them into batches of up to 100 TInfotypeData rows. Each batch goes to loaddata, which
 * looks up the EJB home and creates a bean as needed before calling load. The static EJB
 * references are cleared when init ends.
 */
package com.cyvario.cnis.cssn;

import com.cyvario.cnis.cssn.ejb.infoType.TInfotypeBiz;
import com.cyvario.cnis.cssn.ejb.infoType.TInfotypeBizHome;
import com.cyvario.cnis.cssn.ejb.infoType.TInfotypeData;
import com.cyvario.xbean.InitException;
import com.cyvario.xbean.common.InfoType;
import com.cyvario.xbean.common.InfotypesManager;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class InfotypeInit {
    private static TInfotypeBiz infoBiz = null;
    private static TInfotypeBizHome infoHome = null;
    private static ServiceLocator sl = null;


    public InfotypeInit() {}

    /**
     * <p>Description:同步方法，调用loaddata()方法将在 infotypeMap中的数据加载infoType表</p>
     * @exception InitException
     */

     public synchronized static void init() throws InitException {
         try {

             ArrayList list = new ArrayList();
             Map infoTypes = InfotypesManager.newInstance().getInfoTypes();

             Iterator iterator = infoTypes.keySet().iterator();
             int initialize = 0; //计数器
             while (iterator.hasNext()) {
                 String key = (String) iterator.next();
                 InfoType InfoType = (InfoType) infoTypes.get(key);
                 if (!InfoType.isCheckOnStart()) { //判断是否启动初始化.

                     continue;
                 }
                 initialize++;
                 // When the 101st flagged entry arrives, the 100 collected rows are written, the
                 // list is emptied and the counter restarts at 1 for that entry, so every flushed
                 // batch holds exactly 100 rows.
                 if (initialize > 100) {
                     loaddata(list);
                     list.clear();
                     initialize = 1;
                 }
                 // getLocale must return non-null here, otherwise toString throws and init fails
                 // with an InitException.
                 list.add(new TInfotypeData(null, InfoType.getInfoName(),
                                            InfoType.getCode(),
                                            InfoType.getDomain(),
                                            InfoType.getLocale().toString(),
                                            null, InfoType.getDescription()));
             }
             // Writes the remainder; with zero flagged types loaddata receives an empty list and
             // does nothing.
             loaddata(list);

         } catch (Exception e) {
             throw new InitException(
                     "com.cyvario.cnis.cssn.InfotypeInit",
                     "initInfoType(IProperties prop)",
                     "Appear error when init infoType from database ", e);
         }
         finally{
             // Clearing the cached EJB references makes the next init call look them up afresh.
             infoBiz = null;
             infoHome = null;
             sl = null;
         }
     }

    /**
     * <p>Description: 将list中的数据写入Infotype表</p>
     * @param list
     * @exception Exception
     */
   private static void loaddata(ArrayList list) throws Exception {
       if (list != null && list.size() > 0) {
           System.out.println("\t\t[ main ] load InfotypeInit[" + list.size() + "]");
           if (sl == null) {
               sl = ServiceLocator.getInstance();
           }
           if (infoHome == null) {
               infoHome = (TInfotypeBizHome) sl.getHome(
                       "TInfotypeBiz",
                       TInfotypeBizHome.class);
           }
           if (infoBiz == null) {
               infoBiz = infoHome.create();
           }
           infoBiz.load(list);
           // Dropping the bean after each batch means the next batch creates a new one from the
           // cached home.
           infoBiz = null;
       }
   }

}
