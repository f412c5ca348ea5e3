/*
 * Drives a remote business-process SOAP service through Apache Axis, using connection settings
 * read from a properties file. init is static and synchronized. It loads the file named by the
 * system property system.prop, or the default path, into a shared Properties object, then copies
 * the service URL, login name, password, package id and the process id for the given key into
 * static fields. callService sends one operation with a context Map and accepts only a Map reply;
 * Login, StartProcess and OperateProcess build or pass that context and check its status entry.
 * Because the settings are static, init must succeed before any call, and every instance sees the
 * values from the most recent init.
 */
package com.cyvario.cnis.cssn.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.namespace.QName;

public class ProcessSoapMethod {
    /**
     * Used as the namespace URI of the operation QName in callService, with the operation name as
     * its local part.
     */
    public static final String SOAP_SERVICE_NAME = "BusinessProcessAdminService";
    /**
     * Operation names become the local part of the QName, so the service sees the string value and
     * not the constant name. Login and StartProcess use OP_LOGIN and OP_START_PROCESS, and any of
     * these names can be passed to OperateProcess.
     */
    public static final String OP_ASSIGN_ACTIVITY = "assignActivity";

    public static final String OP_LOGIN = "login";

    public static final String OP_CREATE_USER_LOGIN = "createUserLogin";
    public static final String OP_UPDATE_USER_LOGIN_ID = "updateUserLoginId";
    public static final String OP_UPDATE_PASSWORD = "updatePassword";

    public static final String OP_CREATE_SECURITY_GROUP = "createSecurityGroup";
    public static final String OP_UPDATE_SECRUITY_GROUP = "updateSecurityGroup";
    public static final String OP_CREATE_SECURITY_PERMISSION = "createSecurityPermission";
    public static final String OP_UPDATE_SECURITY_PERMISSION = "updateSecruityPermission";
    public static final String OP_UPDATE_USER_LOGIN_SECURITY = "updateUserLoginSecurity";

    public static final String OP_ADD_SECURITY_PERMISSION_TO_SECURITY_GROUP=
            "addSecurityPermissionToSecurityGroup";
    public static final String OP_REMOVE_SECURITY_PERMISSION_FROM_SECURITY_GROUP=
            "remvoeSecurityPermissionFromSecurityGroup";
    public static final String OP_ADD_USER_LOGIN_TO_SECURITY_GROUP=
            "addUserloginToSecurityGroup";
    public static final String OP_UPDATE_USER_LOGIN_TO_SECURITY_GROUP=
            "updateUserLoginToSecurityGroup";
    public static final String OP_REMOVE_USER_LOGIN_FROM_SECURITY_GROUP=
            "removeUserLoginFromSecurityGroup";


    public static final String OP_CREATE_WORKEFFORT = "createWorkEffort";
    public static final String OP_UPDATE_WORKEFFORT = "updateWorkEffort";
    public static final String OP_DELETE_WORKEFFORT = "deleteWorkEffort";

    public static final String OP_QUICK_ASSIGN_PARTY_TO_WORKEFFORT =
            "quickAssignPartyToWorkEffort";
    public static final String OP_QUICK_ASSIGN_PARTY_TO_WORKEFFORT_WITH_ROLE =
            "quickAssignPartyToWorkEffortWithRole";
    public static final String OP_CREATE_WORKEFFORT_NOTE =
            "createWorkEffortNote";

    public static final String OP_ASSIGN_PARTY_TO_WORKEFFORT=
            "assignPartyToWorkEffort";
    public static final String OP_UPDATE_PARTY_TO_WORKEFFORT_ASSIGNMENT=
            "updatePartyToWorkEffortAssignment";
    public static final String OP_UNASSIGN_PARTY_FROM_WORKEFFORT=
            "unassignPartyFromWorkEffort";

    public static final String OP_GET_WORKEFFORT_ASSIGNED_TASKS=
            "getWorkEffortAssignedTasks";
    public static final String OP_GET_WORKEFFORT_ASSIGNED_ACTIVITIES=
            "getWorkEffortAssignedActivities";
    public static final String OP_GET_ALL_WORKEFFORT  =
            "getAllWorkEfforts";
    public static final String OP_GET_WORKEFFORT_DETAIL =
            "getWorkEffortDetail";
    public static final String OP_QUERY_WORKEFFORT =
            "queryWorkEffort";
    public static final String OP_GET_WORKEFFORT_ASSIGNED_ACTIVITIES_BY_ROLE =
            "getWorkEffortAssignedActivitiesByRole";
    public static final String OP_GET_WORKEFFORT_ASSIGNED_ACTIVITIES_BY_USER =
            "getWorkEffortAssignedActivitiesByUser";
    public static final String OP_QUERY_WORKEFFORT_ASSIGNED_ACTIVITIES_BY_USER =
            "queryWorkEffortAssignedActivitiesByUser";
    public static final String OP_GET_WORKEFFORT_ASSIGNED_ACTIVITIES_BY_GROUP =
            "getWorkEffortAssignedActivitiesByGroup";


    public static final String OP_GET_RUNNING_DATA = "getRunningData";

    public static final String OP_LOAD_PROCESS_DEFINITION = "loadProcessDefinition";
    public static final String OP_START_PROCESS = "startProcess";
    public static final String OP_CANCEL_PROCESS = "cancelProcess";
    public static final String OP_TERMINATE_PROCESS = "terminateProcess";
    public static final String OP_SUSPEND_PROCESS = "suspendProcess";
    public static final String OP_RESUME_PROCESS = "resumeProcess";

    public static final String OP_SUSPEND_ACTIVITY = "suspendActivity";
    public static final String OP_RESUME_ACTIVITY = "resumeActivity";
    public static final String OP_CHANGE_ACTIVITY_STATE = "changeActivityState";
    public static final String OP_CHECK_ACTIVITY_STATE = "checkActivityState";


    public static final String OP_GET_ACTIVITY_CONTEXT = "getActivityContext";
    public static final String OP_APPEND_ACTIVITY_CONTEXT = "appendActivityContext";

    public static final String OP_ACCEPT_ASSIGNMENT = "acceptAssignment";
    public static final String OP_DELEGATE_ASSIGNMENT = "delegateAssignment";
    public static final String OP_DELETEDATE_AND_ACCEPT_ASSIGNMENT =
            "delegateAndAcceptAssignment";
    public static final String OP_ACCEPT_ROLE_ASSIGNMENT = "acceptRoleAssignment";

    public static final String OP_COMPLETE_ASSIGNMENT = "completeAssignment";

    public static final String OP_LIMITE_INVOKER = "limitInvoker";

    public static final String OP_ACTIVATE_ACTIVITY = "activateActivity";

    public static final String OP_HAS_PERMISSION ="hasPermission";


    public static final String OP_GET_OWNER ="getOwner";
    public static final String OP_QUERY_PROCESS_DEFINITION ="queryProcessDefinition";

    public static final String OP_ACTIVATE_APPLICATION  ="activateApplication";
    public static final String OP_COMPLETE_APPLICATION ="completeApplication" ;
    public static final String OP_GET_APPLICATION_CONTEXT ="getApplicationContext" ;




	public static final String QUERY_STATUS_QUOTING = "QUOTING";
	public static final String ORDER_KIND_STAN = "standardBuy";
	public static final String ORDER_KIND_SERVICE = "questionSer";





    /**
     * Default properties path, used when the system property system.prop is not set.
     */
    public static final String propertyFile= "/data/BES/var/servers/sunV880/partitions/standard/lib/shared/ProcessSoapConfig.properties";



    /**
     * Filled by init from the _serviceUrl key and null until then; callService uses it as the
     * endpoint address.
     */
    public static String _SERVICE_URL = null;

    /**
     * Read from _loginUserName and sent as login.username by Login and by both StartProcess
     * variants.
     */
    public static String _LOGIN_USER_NAME = null;

    public static String _LOGIN_PASSWORD = null;

    /**
     * Read from _packageId and sent as packageId when a process is started.
     */
    public static String _PACKAGE_ID = null;

    /**
     * Read from whatever key the caller passed to init, so its meaning depends on the last
     * processtype given; a later init with another key changes it for all instances.
     */
    public static String _PROCESS_ID = null;



    /**
     * Set true only after every property above has been read without an exception.
     */
    public static boolean hasInit= false;
    /**
     * Created lazily by getProp and shared by all instances. Each init loads into the same object,
     * so keys from earlier loads stay unless the new file overwrites them.
     */
    private static Properties prop = null;





  public static void main(String[] args) {
      // The argument is a key in the properties file whose value becomes _PROCESS_ID; the process
      // is then started for order id "10".
      ProcessSoapMethod _processSoapMethod =
              new ProcessSoapMethod("_availVerifyProcessId");
      try{
          _processSoapMethod.StartProcess("10");
      }catch(Exception e){
          e.printStackTrace();
      }
  }

  /**
   * Exceptions from init are printed and not rethrown, so the object is built even when the
   * settings could not be loaded; the static fields then keep their earlier values or null.
   */
  public ProcessSoapMethod(String processtype){
      try{
         init(processtype);
      }catch(Exception e){
          e.printStackTrace();
      }
  }

  /**
   * Loads no settings and relies on an earlier init having filled the static fields.
   */
  public ProcessSoapMethod(){}



  /**
   * Called only from init, which is synchronized, so the lazy creation runs under the class lock.
   */
  private static Properties getProp(){
      if (prop != null) return prop;
      return prop = new Properties();
  }



 public static synchronized void init(String processtype) throws Exception{
     try{
         // The system property overrides the default path, and trimming removes whitespace around
         // it.
         String configurefile = System.getProperty("system.prop",propertyFile);
         configurefile = configurefile.trim();
         File confile = new File(configurefile);
         FileInputStream confileStream = new FileInputStream(confile);

         // The finally block closes the stream whether or not load fails.
         try {
             getProp().load(confileStream);
         } finally {
             confileStream.close();
         }

         _SERVICE_URL = getProp().getProperty("_serviceUrl");

         _LOGIN_USER_NAME = getProp().getProperty("_loginUserName");

         _LOGIN_PASSWORD = getProp().getProperty("_loginPassword");

         _PACKAGE_ID = getProp().getProperty("_packageId");

         // For example, init("_availVerifyProcessId") stores the value of that key; if the file
         // lacks the key, _PROCESS_ID becomes null.
         _PROCESS_ID = getProp().getProperty(processtype);

         hasInit = true;

     }catch(FileNotFoundException ex){
         // A missing file gets its own message, and any other failure, including read errors,
         // becomes a generic exception. Both branches print the stack trace before throwing.
         ex.printStackTrace();
         throw new Exception("ProcessSoapMethod::init:not find system.prop in the BES's partition_server.config!");
     }catch(Exception e){
         e.printStackTrace();
         throw new Exception("ProcessSoapMethod::init:throw Exception!");
     }
 }


 /**
  * 调用SoapService.
  * @param methodName 方法名称,
  * @param context SoapService需要的上下文参数信息
  * @return Map 返回SoapService调用返回的Map.
  */
 public Map callService(String methodName, Map context)throws Exception {
     // A new Axis Service and Call are created for each invocation, so separate calls share no
     // client state.
     org.apache.axis.client.Service service = new org.apache.axis.client.Service ();
     org.apache.axis.client.Call call = (org.apache.axis.client.Call) service.createCall ();


     call.setTargetEndpointAddress(_SERVICE_URL);
     call.setOperationName(new QName(SOAP_SERVICE_NAME, methodName));

     System.currentTimeMillis();
     Object ret = null;
     try{
         // The context map is sent as the single argument. If invoke throws, the error is printed
         // and ret stays null, so the check below raises the "not map" exception instead.
         ret = call.invoke(new Object[]{ context });
     }catch(Exception e){
         e.printStackTrace();
     }

     System.currentTimeMillis();


     // A null reply or a reply of any other type is rejected, since callers read status from the
     // returned Map.
     if (!(ret instanceof Map))
        throw new Exception("ProcessSoapMethod::callService: The return type is not map");

     return (Map) ret;
 }

  /**
   * Sends the configured credentials with isServiceAuth false. A status of "error" throws, while
   * any other status, or none, counts as success.
   */
  public void Login() throws Exception {
       Map context =  new HashMap();
       context.put("login.username", _LOGIN_USER_NAME);
       context.put("login.password", _LOGIN_PASSWORD);
       context.put("isServiceAuth", new Boolean(false));
       Map result = callService(OP_LOGIN, context);
       String result_status = (String)result.get("status");
       if ("error".equals(result_status)) {
          throw new Exception("ProcessSoapMethod::Login(): Service call Error!");
       }
  }


  /**
   * Starts the configured process for the given order id, sending the credentials, package id and
   * process id.
   */
  public void StartProcess(String PKValue) throws Exception{
      Map context =  new HashMap();
      context.put("login.username", _LOGIN_USER_NAME);
      context.put("login.password", _LOGIN_PASSWORD);
      context.put("packageId", _PACKAGE_ID);
      context.put("processId", _PROCESS_ID);
      context.put("orderId", PKValue);
      Map result = callService(OP_START_PROCESS, context);

      String status = (String)result.get("status");
  }


  /**
   * Works like the one-argument form but also sends userParty when it is not null. Here status is
   * compared with status.equals, so a reply without a status entry raises NullPointerException,
   * and "error" raises the service-call exception.
   */
  public void StartProcess(String PKValue, String userParty) throws Exception {
      Map context = new HashMap();
       context.put("login.username", _LOGIN_USER_NAME);
       context.put("login.password", _LOGIN_PASSWORD);
       context.put("packageId", _PACKAGE_ID);
       context.put("processId", _PROCESS_ID);
       context.put("orderId", PKValue);
       if (userParty != null)
          context.put("userParty", userParty);

       Map result = callService(OP_START_PROCESS, context);
       String status = (String)result.get("status");
       if (status.equals("error")) {
          throw new Exception("ProcessSoapMethod::StartProcess(): Service call Error!");
       }
 }


 /**
  * Passes the caller's operation name and context straight to callService, so the caller must put
  * the credentials and every other parameter in the map. Status is handled as in the two-argument
  * StartProcess.
  */
 public void  OperateProcess(String OperateType,HashMap context) throws Exception {
      Map result = callService(OperateType, context);
      String status = (String)result.get("status");
      if (status.equals("error")) {
         throw new Exception("ProcessSoapMethod::OperateProcess(): Service call Error!");
      }
 }
}
