/*
 * Background thread that repeatedly runs a query on NvRoleRela and prints whether it returned a
 * row, sleeping between runs.
 */
package com.cyvario.cnis.cssn;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public   class   SimpleThread   extends   Thread   {

   private QueryBroker queryBroker_web = null;
   private ResultSet rs = null;
   /**
    * Interval between checks in minutes; run multiplies it by 60*1000, so 5 gives 300000 ms.
    */
   long time;
   public   SimpleThread(long time,String   str)   {
       super(str);
       this.time=time;
   }
   public   void   run()   {
       queryBroker_web= QBFactory.newInstance().createQueryBroker();
       try{
           // This condition stays true while run executes, so the loop ends only when an
           // exception, including an interrupt during sleep, escapes the body, which also ends the
           // thread.
           while(Thread.currentThread().isAlive()){
               System.out.println(" <---------- CheckTimeOut  begin ----------> ");
               Criteria crit= new Criteria();
               Query query= QueryFactory.newQuery("NvRoleRela",crit,true);
               rs= queryBroker_web.query(query);
               if (rs != null && rs.next()){
                   System.out.println(" ========== Connection true ========== ");
               }else{
                   System.out.println(" ========== Connection false ========== ");
               }
               System.out.println(" <---------- CheckTimeOut  end ------------> ");
              Thread.currentThread().sleep(time*60*1000);

           }
       }catch(Exception e){
           e.printStackTrace();
       }
   }
}
