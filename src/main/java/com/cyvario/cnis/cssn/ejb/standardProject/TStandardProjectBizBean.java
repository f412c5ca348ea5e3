/*
 * Serves the project remote interface by handing each call to one of three TableAccess objects,
 * one per table, each given the matching data class. Every method wraps its single TableAccess
 * call in the same try block and rethrows any Exception, checked or unchecked, as a
 * RemoteException whose message is the method name. The EJB lifecycle callbacks do nothing, so the
 * bean keeps no state beyond the three table handles built when an instance is constructed.
 */
package com.cyvario.cnis.cssn.ejb.standardProject;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;

/**
 * Session bean behind TStandardProjectBiz: inserts, updates and deletes rows through TableAccess.
 */
public class TStandardProjectBizBean implements SessionBean {
    /**
     * Created for each bean instance at construction, before the container calls ejbCreate; each
     * handle pairs a table name with its data class, and the pairing must stay as written.
     */
    private final TableAccess standardProjectTable = new TableAccess("T_STANDARD_PROJECT", TStandardProjectData.class);
    private final TableAccess projectAdoptionTable = new TableAccess("T_PROJECT_ADOPTION", TProjectAdoptionData.class);
    private final TableAccess projectReplaceTable = new TableAccess("T_PROJECT_REPLACE", TProjectReplaceData.class);

    public Long addTStandardProject(TStandardProjectData data) throws RemoteException {
        try {
            // Returns whatever Long TableAccess.insert gives back, unchanged.
            return standardProjectTable.insert(data);
        } catch (Exception e) {
            // The original exception is kept as the cause of the RemoteException, so callers can
            // still reach the underlying failure.
            throw new RemoteException("addTStandardProject", e);
        }
    }

    public void updateTStandardProject(TStandardProjectData data) throws RemoteException {
        try {
            standardProjectTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTStandardProject", e);
        }
    }

    public void removeTStandardProject(Long id) throws RemoteException {
        try {
            standardProjectTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTStandardProject", e);
        }
    }

    public Long addTProjectAdoption(TProjectAdoptionData data) throws RemoteException {
        try {
            return projectAdoptionTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTProjectAdoption", e);
        }
    }

    public void removeTProjectAdoption(Long id) throws RemoteException {
        try {
            projectAdoptionTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTProjectAdoption", e);
        }
    }

    public Long addTProjectReplace(TProjectReplaceData data) throws RemoteException {
        try {
            return projectReplaceTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTProjectReplace", e);
        }
    }

    public void removeTProjectReplace(Long id) throws RemoteException {
        try {
            projectReplaceTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTProjectReplace", e);
        }
    }

    /**
     * Left empty: the bean holds no per-client data to set up, save or restore.
     */
    public void ejbCreate() {}
    public void setSessionContext(SessionContext ctx) {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
}
