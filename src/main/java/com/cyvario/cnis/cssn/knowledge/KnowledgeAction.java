/*
 * Handles the admin form actions that add, modify and delete question-and-answer records in
 * knowledge.xml under the KnowledgeXml knowledge path. perform requires an admin user in the
 * session and picks a handler by the mapping's validator id; each handler opens its own
 * knowledgeXmlManager, edits entities and calls Save. New records get their id from a remote
 * sequence session bean, and remote and CORBA failures are reported with their own RemoteException
 * key. Errors are stored in the session under ERROR with a forward named error or ERROR.
 */
package com.cyvario.cnis.cssn.knowledge;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.entity.knowledgeXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.knowledgeXmlManager;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xbean.ejb.sequence.SequenceSessionRemote;
import com.cyvario.xbean.ejb.sequence.SequenceSessionRemoteHome;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IError;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

/**
 * 知识库的处理动作
 */
public class KnowledgeAction extends XBaseAction
{
    /**
     * Assigned only inside addKnowledge to look up the sequence bean's home and cleared again
     * there; as a field of the action object it is shared by calls on the same instance.
     */
    private ServiceLocator sl = null;

    public IForward perform(IControl servlet, IMapping mapping,
                                 HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, javax.servlet.ServletException,
                   StatusNotDefinedException, PageNotDefinedException {
        
        XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
        
        IForward lForward = null;
        IErrors errors = null;
        String  status = null;
        // The locale is set first because every ErrorImpl built below takes getLocale() for its
        // message.
        setLocale((Locale) (request.getSession().getAttribute("locale")));
                
        errors = new ErrorsImpl();
        
        try {
            String validateId = mapping.getValidateRule().getValidatorId();
            XLogger.getLog().trace(getClass().getName(), "perform(,,,)","The validateId is " + validateId); 
            
            Map result = getValideData().get();
          
            XLogger.getLog().trace(getClass().getName(),"perform(,,,)"," result = " + result);
            
            request.getSession().setAttribute("locale", getLocale());
            IUser user = null;

            // Every operation needs an admin user in the session; without one the LOGIN forward is
            // returned before the XML file is touched.
            user = (IUser) request.getSession().getAttribute("admin");

            if (user == null) { 
                  return mapping.getForward("LOGIN");
                }
            
            // Each handler returns its own forward directly, so the exit trace at the end is not
            // logged for them.
            if (validateId.equals("knowledgeAdd")) {
                return addKnowledge(result, mapping, request);
            } else if (validateId.equals("knowledgeModify")) {
                return updateKnowledge(result, mapping, request);
            }
            else if (validateId.equals("knowledgeDelete")){
                return deleteKnowledge(result,mapping,request);
            }
        } catch (OBJECT_NOT_EXIST onee) {
            Exception remoteException = onee;
             return OtherException(remoteException, mapping, request,"knowledge","RemoteException");
        } 
        catch (RemoteException re) {
            Exception remoteException =re;
             return OtherException(remoteException, mapping, request,"knowledge","RemoteException");
        }
        catch (FileNotFoundException e) {
                // A missing file gets the FilePathException key in the knowledge namespace.
                return OtherException(e, mapping, request,"knowledge","FilePathException");
        }
        catch (RuleNotDefinedException e) {
            // This failure uses the admin namespace and the upper-case ERROR forward, and
            // continues to the exit trace instead of returning at once.
            IError failure = new ErrorImpl(getLocale(),"admin","ruleNotDefinedException");
            errors = new ErrorsImpl();
            errors.add("Error", failure);
            XLogger.getLog().throwing(getClass().getName(), "perform(,,,)", e);
            request.getSession().setAttribute("ERROR",translateErrors(errors));
            status = "ERROR";
            lForward = mapping.getForward(status);
        } 
        catch(Exception e){
          return handleOtherException(e, mapping, request);
        }        
        XLogger.getLog().exit(getClass().getName(), "perform(,,,)", lForward.getURL());
        return lForward;
    }

    /**
     * 执行增加知识库
     */
    private IForward addKnowledge(Map result, IMapping mapping, HttpServletRequest request) throws Exception
    {
        // 初始化对象 用于读写硬盘上的文件
        knowledgeXmlManager manager = null;
        knowledgeXmlEntity Entity  = new knowledgeXmlEntity();

        // 请求页面表单返回数据
        Long id = null;
        String   status = "error";
        String   type  = null;
        String   question = null;
        String   answer = null;
        
        XLogger.getLog().trace(getClass().getName(),"addKnowledge()"," addKnowledge begin");

        String realpath = CssnUtil.getKnowledgeXMLPath("KnowledgeXml") + "knowledge.xml";
        manager = new knowledgeXmlManager(realpath); 
        
        // The id is obtained from the remote sequence bean before the entity is added or saved, so
        // a lookup or remote failure stops the add before anything is stored.
        sl = ServiceLocator.getInstance(); 
        SequenceSessionRemoteHome home = (SequenceSessionRemoteHome) 
                                              sl.getHome("SequenceSessionRemoteHome", 
                                              SequenceSessionRemoteHome.class);
        SequenceSessionRemote remote = home.create();
        // The t_knowledge sequence value is boxed into a Long and stored on the entity as its
        // decimal string, e.g. 42 becomes "42"; updateKnowledge and deleteKnowledge look records
        // up by that string.
        id = new Long(remote.getNextSequenceNumber("t_knowledge"));  
        
        // Fields are read without null checks, so an absent value is stored as null; only question
        // and answer go through CssnUtil.myTranslate, while type is stored as given.
        type     =  (String)result.get("type");
        question = (String)result.get("question");
        answer   = (String)result.get("answer");
			
        // 将获得的数据设置到bean当中			
        Entity.setId(id.toString());		
        Entity.setType(type);
        Entity.setQuestion(CssnUtil.myTranslate(question));
        Entity.setAnswer(CssnUtil.myTranslate(answer));
        
        // addEntity is followed by Save, which writes knowledge.xml; an exception from either
        // reaches the generic catch in perform.
        manager.addEntity(Entity);  // 增加实体
        manager.Save();  // 存入xml文件当中

        XLogger.getLog().trace(getClass().getName(),"addKnowledge()"," add knowledge complete success");
        

        
        sl = null;
        home = null;
        remote = null;
        
        //执行完毕，将它们置空
        status = "success";  
        Entity = null;
        manager = null;
        
        return  mapping.getForward(status);
    }
	 
    /**
     * 执行修改知识库记录
     */
    private IForward updateKnowledge(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
        // 初始化对象 用于读写硬盘上的文件
        knowledgeXmlManager manager = null;
        knowledgeXmlEntity Entity  = null;

        // 请求页面表单返回数据
        String   status = null;
        String   id = null;
        String   type  = null;
        String   question = null;
        String   answer = null;

      	// The id from the form selects the record and is never changed; type, question and answer
      	// overwrite the stored values, with question and answer translated as in addKnowledge.
      	id       =  (String)result.get("id");   
        type     =  (String)result.get("type");
        question = (String)result.get("question");    
        answer   = (String)result.get("answer");
			
        String realpath = CssnUtil.getKnowledgeXMLPath("KnowledgeXml") + "knowledge.xml";
        manager = new knowledgeXmlManager(realpath); 		
			
        Entity = (knowledgeXmlEntity)manager.getEntity("knowledge","id",id);
	    
        // 将获得的数据设置到bean当中	
        Entity.setType(type);
        Entity.setQuestion(CssnUtil.myTranslate(question));
        Entity.setAnswer(CssnUtil.myTranslate(answer));

        // The modified entity goes back through addEntity and then Save, the same pair used for
        // new records.
        manager.addEntity(Entity);  // 增加实体
        manager.Save();  // 存入xml文件当中

        XLogger.getLog().trace(getClass().getName(),"updateKnowledge()"," update knowledge complete success");
		
        // 执行完毕，将它们置空
        status = "success"; 
        Entity = null;
		
        manager = null;

        return  mapping.getForward(status);
    }	
	 
    /**
     * 删除知识库记录
     */
    private IForward deleteKnowledge(Map result,IMapping mapping,HttpServletRequest request) 
            throws Exception{

        String status = null;
        knowledgeXmlManager manager = null;
        knowledgeXmlEntity Entity = null;
        
        // Ids come straight from the checkbox request parameter without the CharacterHelp
        // conversion used for enterprise names; they are the id strings written by addKnowledge.
        String[] chk = null;  //返回的id数组 chk	    
		//找到页面中传到后台的id
        chk =request.getParameterValues("checkbox");    
        String realpath = CssnUtil.getKnowledgeXMLPath("KnowledgeXml") + "knowledge.xml";		
        //初始化对象 用于读写硬盘上的文件
        manager = new knowledgeXmlManager(realpath);
        
		// With no box checked Save is not called but success is still returned; otherwise each
		// listed record is removed and the file is saved once after the loop.
		if(chk != null && chk.length> 0){
				 for(int i=0;i<chk.length;i++){
				      Entity = (knowledgeXmlEntity)manager.getEntity("knowledge","id",chk[i]);
				       //删除该条记录
                      manager.removeEntity(Entity);
				      Entity = null;
		            }
				 manager.Save();				
		   }		
			                       
		XLogger.getLog().trace(getClass().getName(),"deleteKnowledge()"," delete knowledge complete success");	
				
		//执行完毕，将它们置空
		status = "success"; 
		manager = null;		    
		return  mapping.getForward(status);
	}

    /**
     * 异常处理
     */
    private IForward OtherException(Exception e, IMapping mapping, HttpServletRequest request,String namespace,String errorname)
            throws StatusNotDefinedException,PageNotDefinedException{
	
        // Builds one error from the given namespace and key, stores its translation in the session
        // under ERROR, and returns the lower-case error forward.
        XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "KnowledgeAction" + e);
        IError failure = new ErrorImpl(getLocale(),namespace,errorname);
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);        
              
        request.getSession().setAttribute("ERROR",translateErrors(errors));

		String status = "error";
		return mapping.getForward(status);
	}

    /**
     * 异常处理
     */
    private IForward handleOtherException(Exception e, IMapping mapping, HttpServletRequest request)
            throws StatusNotDefinedException,PageNotDefinedException{	
        XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "KnowledgeAction" + e);
        // Exceptions without their own catch in perform are reported here with the fixed
        // dbSystemException key in the knowledge namespace, whatever their actual cause.
        IError failure = new ErrorImpl(getLocale(),"knowledge","dbSystemException");
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
              
        request.getSession().setAttribute("ERROR",translateErrors(errors));

		String status = "error";
		return mapping.getForward(status);
    }	
}
