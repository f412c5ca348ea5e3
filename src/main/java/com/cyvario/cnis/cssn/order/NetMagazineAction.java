/*
 * Handles the admin create, update and delete requests for net magazine records, plus the single
 * NetMagazineIdnum entry. perform takes the validator id of the mapping and the validated form
 * map, then dispatches to one operation. Each operation looks up the TNetMagazineBiz EJB home
 * through ServiceLocator and calls the business bean. Files named by a record are removed through
 * deletePdf, which resolves them against the folder in the NetMagazinePath property. Every failure
 * ends as an error forward, with translated errors stored in the session under ERROR.
 */
package com.cyvario.cnis.cssn.order;

import com.cyvario.cnis.cssn.ejb.netmagazine.TNetMagazineBiz;
import com.cyvario.cnis.cssn.ejb.netmagazine.TNetMagazineBizHome;
import com.cyvario.cnis.cssn.ejb.netmagazine.TNetMagazineData;
import com.cyvario.cnis.cssn.ejb.netmagazine.TNetMagazineIdnumData;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xbean.util.io.FileUtil;
import com.cyvario.xflow.config.SystemManager;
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

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.Locale;
import java.util.Map;

import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Each public entry goes through perform, and the private methods return the IForward that perform
 * hands back.
 */
public class NetMagazineAction extends XBaseAction{

  /**
   * Each operation assigns this from ServiceLocator.getInstance() and sets it back to null on its
   * success path, so it carries nothing from one request to the next.
   */
  private ServiceLocator sl = null;

  /**
   * The user check runs after the locale and validated data are read, so an unauthenticated
   * request still goes through validation before being sent to LOGIN.
   */
  public IForward perform(IControl servlet, IMapping mapping,

                          HttpServletRequest request, HttpServletResponse response)

      throws IOException, ServletException, StatusNotDefinedException,

      PageNotDefinedException {

    XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

    IForward lForward = null;
    IErrors errors = null;
    String status = null;

    // The session locale is applied first so that any ErrorImpl built later in this call,
    // including those in the catch blocks, uses it.
    setLocale( (Locale) request.getSession().getAttribute("locale"));
    errors = new ErrorsImpl();
    try {

      // The validator id is the only thing that decides which operation runs; it is compared by
      // exact, case-sensitive string match below.
      String validateId = mapping.getValidateRule().getValidatorId();

      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",

                             "The validateId is " + validateId);

      // The operations read their fields only from this map, never from the request parameters
      // directly.
      Map result = getValideData().get();

      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", " result = " + result);

      request.getSession().setAttribute("locale", getLocale());

      // The logged-in admin is kept in the session under "admin"; the add operation uses its login
      // name as the record's register.
      IUser user = (IUser) request.getSession().getAttribute("admin");

      if (user == null) {
        return mapping.getForward("LOGIN");
      }


      // When no branch matches, execution falls through to the final log and return with lForward
      // still null.
      if (validateId.equals("addT_NET_MAGAZINE")) {

        return addT_NET_MAGAZINE(result, mapping, user, request);

      }else if (validateId.equals("modifyT_NET_MAGAZINE")) {

        return modifyT_NET_MAGAZINE(result, mapping, user, request);

      }else if (validateId.equals("deleteT_NET_MAGAZINE")) {

        return deleteT_NET_MAGAZINE(result, mapping, user, request);

      }else if(validateId.equals("add_TotalIdNum")){
        return add_TotalIdNum(result, mapping, user, request);
      }

    } catch (NamingException e) {

      // Each checked exception type is reported under its own error key in the "mystandard"
      // namespace and forwarded to "error".
      return OtherException(e, mapping, request,
                            "mystandard",
                            "NamingException");
    }

    catch (ClassCastException e) {

      return OtherException(e, mapping, request,
                            "mystandard",
                            "ClassCastException");
    }

    catch (javax.ejb.CreateException e) {
      e.printStackTrace();

      return OtherException(e, mapping, request,
                            "mystandard",
                            "CreateException");
    }

    catch (org.omg.CORBA.OBJECT_NOT_EXIST e) {

      e.printStackTrace();

      // A missing CORBA object is reported under the same "RemoteException" key as a real
      // RemoteException.
      return OtherException(e,
                            mapping,
                            request,
                            "mystandard",
                            "RemoteException");
    }

    catch (java.rmi.RemoteException e) {

      // java.rmi.RemoteException extends IOException, so this clause has to come before the
      // IOException clause for the catch order to compile.
      e.printStackTrace();

      return OtherException(e, mapping, request,
                            "mystandard",
                            "RemoteException");
    }

    catch (IOException e) {

      return OtherException(e, mapping, request,
                            "mystandard",
                            "IOException");
    }

    catch (RuleNotDefinedException e) {

      // This is the only catch that does not return directly; it uses the "admin" namespace and
      // the "ERROR" status, then leaves through the common exit below.
      IError failure = new
          ErrorImpl(getLocale(), "admin",
                    "ruleNotDefinedException");

      errors = new ErrorsImpl();

      errors.add("Error", failure);

      XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);

      request.getSession().setAttribute("ERROR", translateErrors(errors));

      status = "ERROR";

      lForward = mapping.getForward(status);

    }
   catch (Exception e) {
     e.printStackTrace();
      // Any other failure, including a NumberFormatException from a bad id, is shown as the
      // generic dbSystemException.
      return handleOtherException(e, mapping, request);
    }

    XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",

                          lForward.getURL());

    return lForward;

  }


  /**
   * Creates a record from the optional form fields, stamping it with the admin's login name and
   * the current time. If the EJB home cannot be found, nothing is stored and the "error" forward
   * is returned.
   */
  private IForward addT_NET_MAGAZINE(Map result, IMapping mapping, IUser user,


                                    HttpServletRequest request)

      throws Exception {

    TNetMagazineData mData = new TNetMagazineData();
    TNetMagazineBiz  mBiz = null;
    TNetMagazineBizHome home = null;

    String status = "error";
    String noid=null;
    String fennoid=null;
    String content=null;
    String listname=null;
    String fullname=null;
    // java.sql.Date is built from the current millisecond time, so the record gets the moment of
    // this request.
    java.sql.Date regDate=new java.sql.Date(System.currentTimeMillis());

    XLogger.getLog().trace(this.getClass().getName(), "addT_NET_MAGAZINE",
                           " addT_NET_MAGAZINE begin");
    if (result.get("noid") != null) {
      noid = (String) result.get("noid");
    }

    if (result.get("fennoid") != null) {
      fennoid = (String) result.get("fennoid");
    }
    if (result.get("content") != null) {
      content = (String) result.get("content");
    }

    if (result.get("listname") != null) {
      listname = (String) result.get("listname");
    }
    if (result.get("fullname") != null) {
      fullname = (String) result.get("fullname");
      }

    XLogger.getLog().trace(this.getClass().getName(), "addT_NET_MAGAZINE",
                           "get page param complete");

    mData.setNoid(noid);
    mData.setFennoid(fennoid);
    mData.setContent(content);
    mData.setListName(listname);
    mData.setFullName(fullname);
    // The register field comes from the session user, not from the form, so the client cannot
    // choose it.
    mData.setRegister(user.getAccount().getLoginName());
    mData.setRegDate(regDate);

    sl = ServiceLocator.getInstance();
    home = (TNetMagazineBizHome) sl.getHome("TNetMagazineBiz",
                            TNetMagazineBizHome.class);

    // A null home is only logged; status stays "error", so the caller is sent to the error page
    // without an exception.
    if (home == null) {

      XLogger.getLog().trace(this.getClass().getName(), "addT_NET_MAGAZINE",
                             "remote interface not found!");
    }
    else {
      mBiz= home.create();
      mBiz.addTNetMagazine(mData);
     XLogger.getLog().trace(this.getClass().getName(), "addT_NET_MAGAZINE",
                             "addT_NET_MAGAZINE successfully");
      status = "success";
           }
    sl = null;
    mData = null;
    home  = null;
    mBiz  = null;
    return mapping.getForward(status);

  }

/**
 * Loads the record by id, optionally swaps its list and full file names, and then writes back
 * noid, fennoid and content. A file name changes only when its option is "update" and a new name
 * was submitted.
 */
private IForward modifyT_NET_MAGAZINE(Map result, IMapping mapping, IUser user,

                                   HttpServletRequest request)

     throws Exception {

   TNetMagazineData mData = null;
   TNetMagazineBiz  mBiz = null;
   TNetMagazineBizHome home = null;

   String status = "error";
   Long id=null;
   String noid=null;
   String fennoid=null;
   String content=null;
   String listname=null;
   String fullname=null;
   String listoption=null;
   String fulloption=null;
   XLogger.getLog().trace(this.getClass().getName(), "modifyT_NET_MAGAZINE",
                          " modifyT_NET_MAGAZINE begin");
   if (result.get("id") != null) {
     // The id arrives as a string; for example "85" becomes Long 85, while a non-numeric value
     // throws and is reported as dbSystemException by perform.
     id = new Long((String)result.get("id"));
   }
   if (result.get("noid") != null) {
     noid = (String) result.get("noid");
   }

   if (result.get("fennoid") != null) {
     fennoid = (String) result.get("fennoid");
   }
   if (result.get("content") != null) {
     content = (String) result.get("content");
   }
   if (result.get("listoption") != null) {
     listoption = (String) result.get("listoption");
   }
   if (result.get("fulloption") != null) {
      fulloption = (String) result.get("fulloption");
      }

   sl = ServiceLocator.getInstance();

   home = (TNetMagazineBizHome) sl.getHome("TNetMagazineBiz",
                                           TNetMagazineBizHome.class);
   mBiz= home.create();
   mData=mBiz.findById(id);

   // an uploaded replacement removes the old file first
   if("update".equals(listoption)){
     if (result.get("listname") != null) {
        // The old name is read from the stored record before it is overwritten, so the previous
        // file is the one deleted.
        deletePdf(mData.getListName(),"NetMagazinePath");
        listname = (String) result.get("listname");
        mData.setListName(listname);
        }
   }

   if("update".equals(fulloption)){
     if (result.get("fullname") != null) {
       deletePdf(mData.getFullName(),"NetMagazinePath");
       fullname = (String) result.get("fullname");
       mData.setFullName(fullname);
       }
   }

   XLogger.getLog().trace(this.getClass().getName(), "modifyT_NET_MAGAZINE",
                          "get page param complete");

   // These three fields are written whether or not the form sent them, so an absent field is
   // stored as null.
   mData.setNoid(noid);
   mData.setFennoid(fennoid);
   mData.setContent(content);

   mBiz.updateTNetMagazine(mData);
   XLogger.getLog().trace(this.getClass().getName(), "modifyT_NET_MAGAZINE",
                          "modifyT_NET_MAGAZINE successfully");
   status = "success";
          sl = null;
   mData = null;
   home  = null;
   mBiz  = null;
   return mapping.getForward(status);

 }


 /**
  * Deletes both files named by the record and then removes the record by id. A file that cannot be
  * deleted is only logged by deletePdf, so the record is still removed.
  */
 private IForward deleteT_NET_MAGAZINE(Map result, IMapping mapping, IUser user,

                                       HttpServletRequest request)

     throws Exception {

   TNetMagazineData mData = null;
   TNetMagazineBiz  mBiz = null;
   TNetMagazineBizHome home = null;

   String status = "error";
   Long id=null;

   XLogger.getLog().trace(this.getClass().getName(), "modifyT_NET_MAGAZINE",
                          " modifyT_NET_MAGAZINE begin");
   if (result.get("id") != null) {
     id = new Long((String)result.get("id"));
   }
   sl = ServiceLocator.getInstance();

   home = (TNetMagazineBizHome) sl.getHome("TNetMagazineBiz",
                                           TNetMagazineBizHome.class);
   mBiz= home.create();
   mData=mBiz.findById(id);
   // Both file names are taken from the stored record before removal, because they cannot be read
   // once the row is gone.
   deletePdf(mData.getListName(),"NetMagazinePath");
   deletePdf(mData.getFullName(),"NetMagazinePath");

   XLogger.getLog().trace(this.getClass().getName(), "modifyT_NET_MAGAZINE",
                          "get page param complete");

   mBiz.removeTNetMagazine(id);
   XLogger.getLog().trace(this.getClass().getName(), "modifyT_NET_MAGAZINE",
                          "modifyT_NET_MAGAZINE successfully");
   status = "success";
          sl = null;
   mData = null;
   home  = null;
   mBiz  = null;
   return mapping.getForward(status);

 }

 /**
  * Keeps a single NetMagazineIdnum entry: if one exists, its file is deleted and the row is
  * updated with the new name; otherwise a new row is added.
  */
 private IForward add_TotalIdNum(Map result, IMapping mapping, IUser user,

                                       HttpServletRequest request)

     throws Exception {

   TNetMagazineIdnumData mData = null;
   NetMagazineHelp help = new NetMagazineHelp();
   ResultSet rs = null;

   TNetMagazineBiz  mBiz = null;
   TNetMagazineBizHome home = null;

   String status = "error";
   String listname=null;

   // The lookup runs before the try block; a null result from the helper sends control to the add
   // branch.
   rs=help.findFromNetMagazineIdnum();
   try {

   XLogger.getLog().trace(this.getClass().getName(), "modifyT_NET_MAGAZINE",
                          " modifyT_NET_MAGAZINE begin");

   if (result.get("listname") != null) {
     listname = (String) result.get("listname");
   }

   sl = ServiceLocator.getInstance();

   home = (TNetMagazineBizHome) sl.getHome("TNetMagazineBiz",
                                           TNetMagazineBizHome.class);
   mBiz= home.create();

   mData = new TNetMagazineIdnumData();

   mData.setName(listname);;

   // replace the existing entry and its file, or add the first one
   if( rs != null && rs.next() ){
     deletePdf(rs.getString("NAME"),"NetMagazinePath");
     // Only the first row is read, and its ID is copied so that the update targets that same row
     // rather than creating a new one.
     mData.setId(new Long(rs.getLong("ID")));
     mBiz.updateTNetMagazineIdnum(mData);
     }
     else{
     mBiz.addTNetMagazineIdnum(mData);
     }

   XLogger.getLog().trace(this.getClass().getName(), "modifyT_NET_MAGAZINE",
                          "delete old pdf file");

   XLogger.getLog().trace(this.getClass().getName(), "modifyT_NET_MAGAZINE",
                          "rename new pdf file");

   XLogger.getLog().trace(this.getClass().getName(), "modifyT_NET_MAGAZINE",
                          "modifyT_NET_MAGAZINE successfully");

   status = "Success";

   // The result set is closed on normal completion and also when an exception is thrown earlier.
   } finally {
   if(rs!=null)
    rs.close();
       rs = null;
   }

   return mapping.getForward(status);

 }



   /**
    * Builds the file path by plain concatenation of the configured folder and the name, so the
    * property value needs a trailing separator. For example, "/data/mag" plus "a.pdf" gives
    * "/data/maga.pdf", which fails the containment check and is skipped with a trace.
    */
   private void deletePdf(String name, String key) throws Exception {

   String realpath=null;
   realpath = SystemManager.newInstance().searchProperty(key);

   String filename = realpath + name;
   try {
    if (!isInsideFolder(realpath, filename)) {
      XLogger.getLog().trace(this.getClass().getName(), "deleteHtml" , "html file can't delete: " + name );
      return;
    }
    // An IOException from forceDelete is logged and swallowed, so callers go on as if the delete
    // had succeeded.
    FileUtil.forceDelete(filename);
   } catch (IOException e) {
     XLogger.getLog().trace(this.getClass().getName(), "deleteHtml" , "html file can't delete" + e );
   }

 }

   /**
    * Moves a file within the configured folder; both the source and the target path must resolve
    * inside that folder, otherwise only a trace is written.
    */
   private void Rename(String oldname,String newname,String key) throws Exception {

  String realpath=null;
  realpath = SystemManager.newInstance().searchProperty(key);

  String filename = realpath + newname;
  try {
   if (!isInsideFolder(realpath, realpath + oldname) || !isInsideFolder(realpath, filename)) {
     XLogger.getLog().trace(this.getClass().getName(), "Rename" , "html file can't rename: " + oldname );
     return;
   }
   File file =new File(realpath + oldname);
   File fileto =new File(filename);
   file.renameTo(fileto);
   file = null;
   fileto = null;
   } catch (Exception e) {
    XLogger.getLog().trace(this.getClass().getName(), "Rename" , "html file can't rename" + e );
   }

 }

   /**
    * Compares canonical paths, so "..", "." and symbolic links are resolved first. For example,
    * with folder "/data/mag", the name "/data/mag/../x.pdf" becomes "/data/x.pdf" and is rejected.
    */
   private static boolean isInsideFolder(String folder, String filename) throws IOException {
   String base = new File(folder == null ? "" : folder).getCanonicalPath();
   // The trailing separator stops a sibling folder that shares the prefix, such as
   // "/data/magazine", from matching "/data/mag".
   if (!base.endsWith(File.separator)) {
     base = base + File.separator;
   }
   String target = new File(filename).getCanonicalPath();
   return target.startsWith(base);
 }

 /**
  * Wraps one error with the given namespace and key, stores the translated errors in the session
  * under ERROR, and returns the "error" forward.
  */
 private IForward OtherException(Exception e,IMapping mapping, HttpServletRequest request,

                                          String namespace,String errorname)

    throws StatusNotDefinedException, PageNotDefinedException {

  XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                         this.getClass().getName() + e);

  IError failure = new ErrorImpl(getLocale(), namespace, errorname);

  IErrors errors = new ErrorsImpl();

  errors.add("Error", failure);

  request.getSession().setAttribute("ERROR", translateErrors(errors));

  String status = "error";

  IForward lForward = mapping.getForward(status);

  return lForward;

}

/**
 * Does the same as OtherException but always uses the "mystandard" namespace and the
 * "dbSystemException" key.
 */
private IForward handleOtherException(Exception e, IMapping mapping,

                                      HttpServletRequest request)

   throws StatusNotDefinedException, PageNotDefinedException {

 XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",

                        this.getClass().getName() + e);

 IError failure = new ErrorImpl(getLocale(), "mystandard",

                                "dbSystemException");

 IErrors errors = new ErrorsImpl();

 errors.add("Error", failure);

 request.getSession().setAttribute("ERROR", translateErrors(errors));

 String status = "error";

 IForward lForward = mapping.getForward(status);

 return lForward;

}

}
