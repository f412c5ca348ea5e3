package com.cyvario.cnis.cssn.agent;

import com.cyvario.cnis.eis.ejb.agent.TBProcessElectronInfoAll;

import java.util.ArrayList;

/**
 * Facade over AgentSearchDelegate. Errors are printed and null is returned instead of being
 * thrown.
 */
public class AgentSearchHelp 
{
    
    /**
     * The field initializer runs before the constructor body, so a JNDI failure in the delegate
     * makes new AgentSearchHelp() throw.
     */
    AgentSearchDelegate agent = new AgentSearchDelegate();

    /**
     * Constructor for AgentSearchHelp.
     * @throws Exception
     */
    public AgentSearchHelp() throws Exception
    {
        super();
    }

    /**
     * 查找电子文件的方法
     * @param scope 范围
     * @param literatureid 文献id
     * @return  返回电子文件列表，出错时为null
     */
    public ArrayList findElectronById(String scope, String literatureid) 
	{
   		ArrayList result = null;
		try{
		// Calls the delegate's findElectronByLiteratureId; the delegate's findElectronById is not
		// used here.
		result = agent.findElectronByLiteratureId(scope,literatureid);
		}catch(Exception e){
			e.printStackTrace();
		}	
		return result;
	}
    
    /**
     * 查找电子文件的方法
     * @param scope 范围
     * @param electronid 电子文件id
     * @return  TBProcessElectronInfoAll 
     */
    public TBProcessElectronInfoAll findElectronByElectronId(String scope, String electronid) 
	{
		TBProcessElectronInfoAll result = null;
		try 
		{
			result = agent.findElectronByElectronId(scope,electronid);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return result;
	}
    
    
    /**
     * 查找电子文件的方法
     * @param electronid 电子文件id
     * @return  TBProcessElectronInfoAll 
     */
    public TBProcessElectronInfoAll findElectronByElectronId(String electronid) 
	{
		TBProcessElectronInfoAll result = null;
		try 
		{
			result = agent.findElectronByElectronId(electronid);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return result;
	}
   
}
