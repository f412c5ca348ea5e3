package com.cyvario.cnis.cssn.order.util;

import com.cyvario.cnis.cssn.util.RemoteConnection;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * 此BpmsUtil为Bpms的WebService的接口类
 */
public class BpmsUtil {
	/**
	 * Construction never fails: any exception from init is caught here, so a new instance may run
	 * with _SERVICE_URL still null or still holding the value from an earlier successful init.
	 */
	public BpmsUtil() {
	    try{
            init();
        } catch (Exception ex) {
        }
	}
    /** service name */
    public static final String SOAP_SERVICE_NAME = "BusinessProcessAdminService";

    // operation.
    /** operation - 指定任务*/
    public static final String OP_ASSIGN_ACTIVITY = "assignActivity";
    /** operation - login */
    public static final String OP_LOGIN = "login";
    /** operation - create user login */
    public static final String OP_CREATE_USER_LOGIN = "createUserLogin";
    /** operation - update user login id */
    public static final String OP_UPDATE_USER_LOGIN_ID = "updateUserLoginId";
    /** operation - update password */
    public static final String OP_UPDATE_PASSWORD = "updatePassword";
   /** operation - create security group */
    public static final String OP_CREATE_SECURITY_GROUP = "createSecurityGroup";
    /** operation - update security group */
    public static final String OP_UPDATE_SECRUITY_GROUP = "updateSecurityGroup";
    /** operation - create security permission */
    public static final String OP_CREATE_SECURITY_PERMISSION = "createSecurityPermission";
    /** operation - update security permission */
    public static final String OP_UPDATE_SECURITY_PERMISSION = "updateSecruityPermission";
    /** operation - update user login security */
    public static final String OP_UPDATE_USER_LOGIN_SECURITY = "updateUserLoginSecurity";
    /** operation - add security permission to security group */
    public static final String OP_ADD_SECURITY_PERMISSION_TO_SECURITY_GROUP = "addSecurityPermissionToSecurityGroup";
    /** operation -remove security permission from security group */
    public static final String OP_REMOVE_SECURITY_PERMISSION_FROM_SECURITY_GROUP = "remvoeSecurityPermissionFromSecurityGroup";
    /** operation - add user login to security group */
    public static final String OP_ADD_USER_LOGIN_TO_SECURITY_GROUP = "addUserloginToSecurityGroup";
    /** operation - update user login to security group */
    public static final String OP_UPDATE_USER_LOGIN_TO_SECURITY_GROUP = "updateUserLoginToSecurityGroup";
    /** operation - remvoe user login from security group */
    public static final String OP_REMOVE_USER_LOGIN_FROM_SECURITY_GROUP = "removeUserLoginFromSecurityGroup";
    /** operation - create work effort */
    public static final String OP_CREATE_WORKEFFORT = "createWorkEffort";
    /** operation - update work effort */
    public static final String OP_UPDATE_WORKEFFORT = "updateWorkEffort";
    /** operation - delete work effort */
    public static final String OP_DELETE_WORKEFFORT = "deleteWorkEffort";
    /** operation - quick assign party to work effort */
    public static final String OP_QUICK_ASSIGN_PARTY_TO_WORKEFFORT = "quickAssignPartyToWorkEffort";
    /** operation - quick assign party to work effort with role */
    public static final String OP_QUICK_ASSIGN_PARTY_TO_WORKEFFORT_WITH_ROLE = "quickAssignPartyToWorkEffortWithRole";
    /** operation - create work effort note */
    public static final String OP_CREATE_WORKEFFORT_NOTE = "createWorkEffortNote";
    /** operation - assignPartyToWorkEffort */
    public static final String OP_ASSIGN_PARTY_TO_WORKEFFORT = "assignPartyToWorkEffort";
    /** operation - updatePartyToWorkEffortAssignment */
    public static final String OP_UPDATE_PARTY_TO_WORKEFFORT_ASSIGNMENT = "updatePartyToWorkEffortAssignment";
    /** operation -Unassign party from work effort*/
    public static final String OP_UNASSIGN_PARTY_FROM_WORKEFFORT = "unassignPartyFromWorkEffort";
    /** oeration - get work effort assigned tasks */
    public static final String OP_GET_WORKEFFORT_ASSIGNED_TASKS  = "getWorkEffortAssignedTasks";
    /** operation - get work effort assigned activities*/
    public static final String OP_GET_WORKEFFORT_ASSIGNED_ACTIVITIES  = "getWorkEffortAssignedActivities";
    /**operation - get all work effort*/
    public static final String OP_GET_ALL_WORKEFFORT = "getAllWorkEfforts";
    /** operation - get work effort detail*/
    public static final String OP_GET_WORKEFFORT_DETAIL  = "getWorkEffortDetail";
    /** operation - query work effort */
    public static final String OP_QUERY_WORKEFFORT  = "queryWorkEffort";
    /** operation - get work effort assigned activities by role*/
    public static final String OP_GET_WORKEFFORT_ASSIGNED_ACTIVITIES_BY_ROLE  = "getWorkEffortAssignedActivitiesByRole";
    /** operation - get work effort assigned activities by user */
    public static final String OP_GET_WORKEFFORT_ASSIGNED_ACTIVITIES_BY_USER  = "getWorkEffortAssignedActivitiesByUser";
    /** operation - query work effort assigned activities by user*/
    public static final String OP_QUERY_WORKEFFORT_ASSIGNED_ACTIVITIES_BY_USER  =  "queryWorkEffortAssignedActivitiesByUser";
    /** operation - get work effort assigned By group */
    public static final String OP_GET_WORKEFFORT_ASSIGNED_ACTIVITIES_BY_GROUP  = "getWorkEffortAssignedActivitiesByGroup";
    /** operation - get running data*/
    public static final String OP_GET_RUNNING_DATA  = "getRunningData";
    /** operation - load process definition */
    public static final String OP_LOAD_PROCESS_DEFINITION = "loadProcessDefinition";
    /** operation - start process */
    public static final String OP_START_PROCESS = "startProcess";
    /** operation - cancel process */
    public static final String OP_CANCEL_PROCESS = "cancelProcess";
    /** operation - terminate process */
    public static final String OP_TERMINATE_PROCESS = "terminateProcess";
    /** operation - suspend process*/
    public static final String OP_SUSPEND_PROCESS = "suspendProcess";
    /** operation - resume process*/
    public static final String OP_RESUME_PROCESS = "resumeProcess";
    /** operation - suspend activity */
    public static final String OP_SUSPEND_ACTIVITY = "suspendActivity";
    /** operation - resume activity */
    public static final String OP_RESUME_ACTIVITY = "resumeActivity";
    /** operation - chage activity state */
    public static final String OP_CHANGE_ACTIVITY_STATE = "changeActivityState";
    /** operation - check activity state */
    public static final String OP_CHECK_ACTIVITY_STATE = "checkActivityState";
    /** operation - get activity context */
    public static final String OP_GET_ACTIVITY_CONTEXT = "getActivityContext";
    /** operation - append activity context */
    public static final String OP_APPEND_ACTIVITY_CONTEXT = "appendActivityContext";
    /** operation - accept assignment */
    public static final String OP_ACCEPT_ASSIGNMENT = "acceptAssignment";
    /** operation - delegate assignment */
    public static final String OP_DELEGATE_ASSIGNMENT = "delegateAssignment";
    /** operation - delegate aand accept assignment */
    public static final String OP_DELETEDATE_AND_ACCEPT_ASSIGNMENT = "delegateAndAcceptAssignment";
    /** operation - accpet role assignment */
    public static final String OP_ACCEPT_ROLE_ASSIGNMENT = "acceptRoleAssignment";
    /** operation - complete assignment */
    public static final String OP_COMPLETE_ASSIGNMENT = "completeAssignment";
    /** operation - limite invoker */
    public static final String OP_LIMITE_INVOKER = "limitInvoker";
    /** operation - activation activity */
    public static final String OP_ACTIVATE_ACTIVITY = "activateActivity";
    /** operation - has permission */
    public static final String OP_HAS_PERMISSION = "hasPermission";
    /** operation - get owner */
    public static final String OP_GET_OWNER = "getOwner";
    /** operation -query process definition */
    public static final String OP_QUERY_PROCESS_DEFINITION = "queryProcessDefinition";
    /** Activation an application */
    public static final String OP_ACTIVATE_APPLICATION = "activateApplication";
    /** complete an application */
    public static final String OP_COMPLETE_APPLICATION = "completeApplication";
    /** get an application's context data*/
    public static final String OP_GET_APPLICATION_CONTEXT = "getApplicationContext";
    /** find a user login*/
    public static final String OP_FIND_USER_LOGIN = "findUserLogin";
    /**
     * 配置文件.
     */
    public static final String propertyFile = "/data/BES/var/servers/sunV880/partitions/standard/lib/shared/"
            + "ProcessSoapConfig.properties";

    /**
     * These are public statics shared by every instance and thread. init sets only _SERVICE_URL;
     * Login and StartProcess send the login, package and process values exactly as they stand,
     * null included.
     */
    public static String _SERVICE_URL = null;
    public static String _LOGIN_USER_NAME = null;
    public static String _LOGIN_PASSWORD = null;
    public static String _PACKAGE_ID = null;
    public static String _PROCESS_ID = null;
    /** has init or not*/
    public static boolean hasInit = false;
    private static Properties prop = null;

    private static Properties getProp(){
        if ( prop != null ){
            return prop;
        }
        prop = new Properties();
        return prop;
    }

    /**
     * Synchronized on the class so that constructors running at the same time do not interleave.
     * hasInit is set only after the URL has been read. On failure the original exception is
     * replaced by a generic one without its cause, and the fields keep their previous values.
     */
    public static synchronized void init() throws Exception {
        try {
            RemoteConnection rc = new RemoteConnection();
            _SERVICE_URL = rc.getServiceUrl();
            hasInit = true;
        } catch (Exception e) {
            throw new Exception("有错误发生!");
        }

    }

    /**
     * A new Axis Service and Call are built on every request, so no call state carries over
     * between requests. The context map is sent as the only argument of the operation.
     */
    public Map callService(String methodName, Map context) throws Exception {

        Service service = new Service();
        Call call = (Call) service.createCall();
        call.setTargetEndpointAddress(_SERVICE_URL);
        // The operation name uses the service name constant as its namespace URI and methodName as
        // its local part, so methodName must be one of the operations the service exposes, such as
        // the OP_ values above.
        call.setOperationName(new QName(SOAP_SERVICE_NAME, methodName));
        long startTime = System.currentTimeMillis();
        Object ret = null;
        try {
            // An exception from invoke is dropped here and ret stays null. The check below then
            // reports it as "The return type is not map", so a transport failure and a reply of
            // the wrong type give the same message.
            ret = call.invoke(new Object[] { context });
        } catch (Exception ex) {
        	//ignore
        }
        startTime = System.currentTimeMillis();
        // null is not an instance of Map, so an empty reply also throws instead of returning null.
        // Callers can therefore read from the result without a null check.
        if (!(ret instanceof Map)) {
            throw new Exception("ProcessSoapMethod::callService: The return type is not map");
        }

        return (Map) ret;

    }

    public void Login() throws Exception {
        String result_status = "";
        Map context = new HashMap();

        context.put("login.username", _LOGIN_USER_NAME);
        context.put("login.password", _LOGIN_PASSWORD);
        context.put("isServiceAuth", new Boolean(false));

        Map result2 = callService(OP_LOGIN, context);
        result_status = (String) result2.get("status");

    }

    /**
     * Starts the process named by _PACKAGE_ID and _PROCESS_ID for one order, passing PKValue under
     * the key "orderId".
     */
    public void StartProcess(String PKValue) throws Exception {
        String status = "";

        Map context = new HashMap();

        context.put("login.username", _LOGIN_USER_NAME);
        context.put("login.password", _LOGIN_PASSWORD);
        context.put("packageId", _PACKAGE_ID);
        context.put("processId",_PROCESS_ID);
        context.put("orderId", PKValue);


        Map result = callService(OP_START_PROCESS, context);
        status = (String) result.get("status");

    }

    /**
     * Writes the two login keys, packageId and processId into the caller's map, replacing any
     * entries already under those keys. The map must therefore accept puts, and the caller sees
     * the added entries after the call.
     */
    public void StartProcess(Map context) throws Exception {
        String status = "";

        context.put("login.username", _LOGIN_USER_NAME);
        context.put("login.password", _LOGIN_PASSWORD);

        context.put("packageId", _PACKAGE_ID);
        context.put("processId",_PROCESS_ID);

        Map result = callService(OP_START_PROCESS, context);
        status = (String) result.get("status");

    }

}
