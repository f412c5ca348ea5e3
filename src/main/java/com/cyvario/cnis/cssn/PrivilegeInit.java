/*
 * Writes privilege definitions held by PrivilegesManager into the TPurview1 table at startup
 * through the administratorsUserBiz EJB. loadPurview keeps only privileges flagged to be checked
 * on start, converts each into a TPurview1Data row and passes them to loaddata in batches of up to
 * 100. loaddata locates the EJB home and creates at most one bean per loadPurview call, reusing it
 * across batches. The EJB references are cleared when loadPurview ends, while the
 * PrivilegesManager instance stays cached for later calls.
 */
package com.cyvario.cnis.cssn;

import com.cyvario.cnis.cssn.ejb.administrators.TPurview1Data;
import com.cyvario.cnis.cssn.ejb.administrators.administratorsUserBiz;
import com.cyvario.cnis.cssn.ejb.administrators.administratorsUserBizHome;
import com.cyvario.xbean.InitException;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xflow.config.PrivilegesManager;
import com.cyvario.xflow.core.data.Privilege;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PrivilegeInit {
    /**
     * Obtained on first use and never reset, so later calls reuse the same manager.
     */
    private static PrivilegesManager mPM=null;
    private static administratorsUserBiz adminBiz=null;
    private static administratorsUserBizHome adminHome=null;
    private static ServiceLocator sl=null;

    public PrivilegeInit() {}

    /**
     * <p>Description:从 PrivilegesManager.newInstance()中读出权限定义数据加载到TPurview1表</p>
     * @throws InitException
     */
    public static void loadPurview() throws
        InitException {
        try {
            int i=0;
            ArrayList list=new ArrayList();
            if(mPM==null){
                mPM=  PrivilegesManager.newInstance();
            }
            Map privileges =mPM.getPrivileges();
            Set pris = privileges.keySet();
            Iterator it = pris.iterator();
            Privilege privilege;
            while(it.hasNext()){
            String key= (String)it.next();
            privilege=(Privilege) privileges.get(key);
             if(!privilege.isCheckOnStart())
                continue;
             i++;
             // With 250 flagged privileges this writes batches of 100 and 100 inside the loop and
             // the last 50 in the call after the loop.
             if(i>100){
                loaddata(list);
                list.clear();
                i=1;
             }
             list.add(new TPurview1Data(null, privilege
                                        .getName(), privilege
                                        .getDescription(), privilege
                                        .getCode(), privilege
                                        .getDomain(), privilege
                                        .getLocale().toString()));
            }
            loaddata(list);
        }
               catch (Exception e) {
                        // Any failure, including one from a later batch, is wrapped here; batches
                        // already loaded are not undone.
                        throw new InitException("com.cyvario.cnis.cssn",
                                                "loadPurview()",
                                                "Appear error when write privilege to database ",
                                                e);
                    }
               finally{
                   adminHome=null;
                   adminBiz=null;
                   sl=null;
               }
    }

     /**
    * <p>Description:调用administratorsUserBiz中的load()方法向数据表中写入权限数据</p>
    * @param list 权限数据
    * @throws Exception
    */
    private static void loaddata(ArrayList list)throws Exception{
        if (list != null &&list.size() > 0) {
         System.out.println("\t\t[ main ] load privilegeInit[" + list.size() + "]");
        if(sl==null)
               {
                   sl = ServiceLocator.getInstance();
               }
               if(adminHome==null)
               {
                 adminHome=(administratorsUserBizHome)sl.getHome("administratorsUserBiz",
                                                     administratorsUserBizHome.class);
               }
               if(adminBiz==null){
               adminBiz= adminHome.create();
               }
               // adminBiz is kept between batches, so later batches in the same call reuse this
               // bean.
               adminBiz.load(list);
        }

    }
}
