package com.cyvario.cnis.cssn.order;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * Wraps NetMagazineQuery and turns its XException into a log entry plus a returned value. Each
 * call creates a new query and broker. findAll and findById return null when they fail; the other
 * calls do not reset the rs field, so a failed call returns whatever an earlier call on the same
 * instance left there, which is null on a fresh instance.
 */
public class NetMagazineHelp
{
    protected ResultSet rs = null;
    protected NetMagazineQuery aQuery = null;

    public NetMagazineHelp()
    {
    }
   /**
    * Paging arguments are passed through unchanged. When either one is zero or negative, all rows
    * are returned.
    */
   public ResultSet findAll(int iPageIndex, int iPageSize)
        {
        try
        {
            aQuery = new NetMagazineQuery( );
            rs = aQuery.findAll(iPageIndex, iPageSize);
            if (rs != null) {
            XLogger.getLog().trace(this.getClass().getName(), "findAll()", "The function is findAll has perform sucess!");
            }
    } catch (Exception e)
    {
        e.printStackTrace();
        XLogger.getLog().trace(this.getClass().getName(), "findAll() fucntion ", e.toString());
        rs = null;
    }
    aQuery = null;
    return rs;
   }
   public ResultSet findByNoid(int iPageIndex, int iPageSize, String noid)
        {
        try
        {
            aQuery = new NetMagazineQuery( );
            rs = aQuery.findByNoid(iPageIndex, iPageSize, noid);
            if (rs != null) {
            XLogger.getLog().trace(this.getClass().getName(), "findByNoid()", "The function is findByNoid has perform sucess!");
            }
    } catch (Exception e)
    {
        e.printStackTrace();
        XLogger.getLog().trace(this.getClass().getName(), "findByNoid() fucntion ", e.toString());
    }
    aQuery = null;
    return rs;
   }
    public ResultSet findById(Long id)
       {
       try
       {
           aQuery = new NetMagazineQuery( );
           rs = aQuery.findById(id);
           if (rs != null) {
           XLogger.getLog().trace(this.getClass().getName(), "findById()", "The function is findById has perform sucess!");
           }
    } catch (Exception e)
    {
           e.printStackTrace();
           XLogger.getLog().trace(this.getClass().getName(), "findById() fucntion ", e.toString());
           rs = null;
    }
    aQuery = null;
    return rs;
    }
    public ResultSet findFromNetMagazineIdnum()
       {
       try
       {
           aQuery = new NetMagazineQuery( );
           rs = aQuery.findFromNetMagazineIdnum();
           if (rs != null) {
           XLogger.getLog().trace(this.getClass().getName(), "findAll()", "The function is findFromNetMagazineIdnum has perform sucess!");
           }
       } catch (Exception e)
       {
           e.printStackTrace();
           XLogger.getLog().trace(this.getClass().getName(), "findFromNetMagazineIdnum() fucntion ", e.toString());
       }
       aQuery = null;
       return rs;
    }

}
