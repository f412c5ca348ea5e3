/*
 * Looks up the remote home bound as "TAProcessRelationBiz" through a JNDI initial context and
 * passes electronic-file searches on to a newly created bean. The constructor gets the context
 * once from InitialContextUtil. Each finder then repeats the same steps: look up the name, narrow
 * the stub to TAProcessRelationBizHome, store the home in a field, call create() and call the
 * matching bean method. Any exception from a finder reaches the caller unchanged.
 */
package com.cyvario.cnis.cssn.agent;

import com.cyvario.cnis.cssn.common.util.InitialContextUtil;
import com.cyvario.cnis.eis.ejb.agent.TAProcessRelationBizHome;
import com.cyvario.cnis.eis.ejb.agent.TBProcessElectronInfoAll;

import java.util.ArrayList;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class AgentSearchDelegate
{
    /**
     * Set once in the constructor and used by every finder, which all assume it is non-null.
     */
    private InitialContext       initContext  = null;

    InitialContextUtil           util   = null;
    
    /**
     * Replaced on each finder call by a new lookup, so it only ever holds the home from the latest
     * call.
     */
    private TAProcessRelationBizHome mTAProcessRelationBizHome = null;

    public AgentSearchDelegate() throws Exception
    {

        try
        {
            util = new InitialContextUtil();
            this.initContext = (InitialContext) util.getInitContext();

        }
        catch (Exception e)
        {
            // Construction fails here, so no delegate exists without a context; the underlying
            // exception is not attached to this message.
            throw new Exception("ProcessDelegate Constructor Exception!");
        }
    }
    
    public ArrayList findElectronById(String scope, String literatureid) throws Exception
    {
        ArrayList                result                 = null;

        try
        {
            // PortableRemoteObject.narrow is the RMI-IIOP way to cast the looked-up stub to the
            // home interface, where a plain Java cast may fail.
            mTAProcessRelationBizHome = (TAProcessRelationBizHome) PortableRemoteObject.narrow(initContext
                    .lookup("TAProcessRelationBiz"), TAProcessRelationBizHome.class);
            // create() gives a new bean instance on every call; the list it returns is passed back
            // as is.
            result = mTAProcessRelationBizHome.create().findElectronById(scope,literatureid);
        }
        catch (Exception e)
        {
           throw e;
        }
        return result;
    }
    
    /**
     * Same steps as findElectronById, but it calls the bean's literature-id finder.
     */
    public ArrayList findElectronByLiteratureId(String scope, String literatureid) throws Exception
    {
        ArrayList                result                 = null;

        try
        {
            mTAProcessRelationBizHome = (TAProcessRelationBizHome) PortableRemoteObject.narrow(initContext
                    .lookup("TAProcessRelationBiz"), TAProcessRelationBizHome.class);
            result = mTAProcessRelationBizHome.create().findElectronByLiteratureId(scope,literatureid);
        }
        catch (Exception e)
        {
           throw e;
        }
        return result;
    }
    /**
     * The parameter named literatureid is passed as the second argument to the bean's two-argument
     * findElectronByElectronId.
     */
    public TBProcessElectronInfoAll findElectronByElectronId(String scope, String literatureid) throws Exception
    {
        TBProcessElectronInfoAll   file                 = null;

        try
        {
            mTAProcessRelationBizHome = (TAProcessRelationBizHome) PortableRemoteObject.narrow(initContext
                    .lookup("TAProcessRelationBiz"), TAProcessRelationBizHome.class);
            file = mTAProcessRelationBizHome.create().findElectronByElectronId(scope,literatureid);
        }
        catch (Exception e)
        {
           throw e;
        }
        return file;
    }
    
    /**
     * Single-argument form: the id alone goes to the bean's one-argument findElectronByElectronId.
     */
    public TBProcessElectronInfoAll findElectronByElectronId(String id) throws Exception
    {
     
        TBProcessElectronInfoAll   file                 = null;

        try
        {
            mTAProcessRelationBizHome = (TAProcessRelationBizHome) PortableRemoteObject.narrow(initContext
                    .lookup("TAProcessRelationBiz"), TAProcessRelationBizHome.class);
            file = mTAProcessRelationBizHome.create().findElectronByElectronId(id);
        }
        catch (Exception e)
        {
           throw e;
        }
        return file;
    }
   
}
