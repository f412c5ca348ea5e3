/*
 * Wraps a remote SOAP call made through the Axis client and exposes settings read from a
 * properties file on the classpath. The no-argument constructor only loads settings such as the
 * service URL, remote user and mail addresses. The three-argument constructor only records the
 * target, service and method that getResult uses, so the two kinds of instance fill different
 * fields. getResult packs positional statement parameters into one map through genObjs, invokes
 * the remote method and picks an array of row maps out of the reply map by key.
 */
package com.cyvario.cnis.cssn.util;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;

/**
 * <p>Description: 远程数据库的操作</p>
 */

public class RemoteConnection {

    private String serviceUrl = null;
    private String target = null;
    private String serviceName = null;
    private String methodName = null;
    private String remoteDB = null;
    private String sqlKey = null;

    private String trsIP = null;
    private String trsPort = null;
    private String trsUser = null;
    private String trsPass = null;
    private String trsDB = null;
    private String userid = null;
    private String password = null;
    private String bookEmail = null; 
    private String serviceEmail = null; 
    private String overseasSellEmail = null; 
    private String defaultRole = null; 


    /**
     * Name of the system property that can override the settings resource name, which defaults to
     * system.properties.
     */
    public final static String JNDI_PROP_FILE = "system.prop";

    /**
     * objs, returnObj and call hold the arguments, reply and client of the latest getResult call;
     * each call overwrites them, so an instance carries per-call state.
     */
    Object objs[] = null;
    Object returnObj = null;
    private Call call = null;

    /**
     * Constructor
     */
    public RemoteConnection(){
        Properties mHs  = new  Properties();
        // The resource is loaded through this class's class loader. If it is missing, the stream
        // is null and load throws; the exception is swallowed and every setting stays null.
        String systemFile = System.getProperty(JNDI_PROP_FILE, "system.properties");
            InputStream in = null;
            try {
                in = this.getClass().getClassLoader().getResourceAsStream(
                            systemFile);
                mHs.load(in);
            }
            catch (Exception e) {
            }
            finally {
                if (in != null) {
                    try {
                        in.close();
                    }
                    catch (Exception e) {
                    }
                }
            }
            mHs.keySet().iterator();
            serviceUrl = mHs.getProperty("serviceUrl"); //远程调用地址

            userid = mHs.getProperty("userid");//远程数据库用户ID
            password = mHs.getProperty("password");//远程数据库用户密码

            serviceEmail = mHs.getProperty("serviceEmail");//远程反馈信息发送邮箱
            bookEmail = mHs.getProperty("bookEmail");//远程图书信息发送邮箱
            overseasSellEmail = mHs.getProperty("overseasSellEmail");//远程反馈信息发送邮箱
            
            defaultRole = mHs.getProperty("defaultRole");//默认权限

    }

    /**
     * Constructor
     *
     * @param targetNew String
     * @param serviceNameNew String
     * @param methodNameNew String
     */
    public RemoteConnection(String targetNew, String serviceNameNew, String methodNameNew) {
        // This form reads no settings file, so the getters for service URL, user and mail
        // addresses return null.
        target = targetNew;
        serviceName = serviceNameNew;
        methodName = methodNameNew;
    }



    /**
     * 获取用于搜索全文库的ip地址
     * @return trsIP
     */
    public String getTrsIp() {
        return trsIP;
    }

    /**
     * 获取用于搜索全文库的sql语句的key
     * @return sqlKey
     */
    public String getSqlKey() {
        return sqlKey;
    }

    /**
     * 获取用于搜索全文库的端口
     * @return trsPort
     */
    public String getTrsPort() {
        return trsPort;
    }

    /**
     * 获取用于搜索全文库的用户ID
     * @return trsUser
     */
    public String getTrsUser() {
        return trsUser;
    }

    /**
     * 获取用于搜索全文库的用户密码
     * @return trsPass
     */
    public String getTrsPass() {
        return trsPass;
    }

    /**
     * 获取用于搜索全文库的数据库名
     * @return trsDB
     */
    public String getTrsDB() {
        return trsDB;
    }

    /**
     * 获取远程搜索库名
     * @return remoteDB
     */
    public String getRemoteDB() {
        return remoteDB;
    }

    /**
     * 获取远程调用访问地址
     * @return serviceUrl
     */
    public String getServiceUrl() {
        return serviceUrl;
    }
    /**
     * 获取远程数据库用户ID
     * @return userid
     */
    public String getUserId() {
        return userid;
    }
    /**
     * 获取远程数据库用户密码
     * @return password
     */
    public String getPassword() {
        return password;
    }
    /**
     * 发送图书信息反馈邮件地址
     * @return bookEmail
     */
    public String getBookEmail() {
        return bookEmail;
    }
    /**
     * 发送技术服务信息反馈邮件地址
     * @return serviceEmail
     */
    public String getServiceEmail() {
        return serviceEmail;
    }
    /**
     * 发送海外营销信息反馈邮件地址
     * @return overseasSellEmail
     */
    public String getOverseasSellEmail() {
        return overseasSellEmail;
    }
    /**
     * 默认权限
     * @return defaultRole
     */
    public String getDefaultRole() {
        return defaultRole;
    }
    /**
     * 查询并返回结果
     * @param paramArray String[]
     * @param paramSQLKEY String
     * @param returnSQLKEY String
     * @throws Exception
     * @return Map[]
     */
    public Map[] getResult(String[] paramArray, String paramSQLKEY,
                           String returnSQLKEY) throws Exception {
        // The caller's parameters become one map, sent as the single argument of the remote
        // method.
        objs = genObjs(paramArray, paramSQLKEY);

        Map[] resultMap = null;
        returnObj = null;

        try {
            // Call is built with target as the endpoint, and invoke receives serviceName and
            // methodName. An AxisFault is printed and a malformed target is ignored; both leave
            // the reply null.
            call = new Call(target);
            returnObj = call.invoke(serviceName, methodName, objs);
        }
        catch (AxisFault af) {
            af.printStackTrace();
        }
        catch (MalformedURLException e) {
        }

        try {
            Map returnMap = null;
            if (returnObj != null) {
                returnMap = (Map) returnObj;
            }
            // The reply must be a Map whose returnSQLKEY entry is a Map array; otherwise,
            // including a failed cast, null is returned.
            if (returnMap != null) {
                if (returnMap.get(returnSQLKEY) != null) {
                    resultMap = (Map[]) returnMap.get(returnSQLKEY);
                }
            }

        }
        catch (Exception e) {}
        return resultMap;
    }

    /**
     * 生成远程调用参数
     * @param sqlArray String[]
     * @param parmPreKey String
     * @return Map[]
     */
    private Map[] genObjs(String[] sqlArray, String parmPreKey) {
        // "id" holds the current time in milliseconds as text, and each parameter is stored under
        // parmPreKey plus its 1-based position. For "p" and {"a","b"} the keys are id, p1 and p2,
        // while an empty array leaves only id.
        Map map = new HashMap();

        String id = String.valueOf(System.currentTimeMillis());
        String sql = null;
        // 传递传入语句参数
        map.put("id", id);

        for (int i = 0; i < sqlArray.length; i++) {
            sql = sqlArray[i];
            map.put(new StringBuffer(parmPreKey).append(i + 1).toString(), sql);
        }

        return new Map[] {map};
    }

  public static void main(String[] args) {
        String aa = "1234565";
        aa.replace('*','a');
    }
}
