/*
 * Handles standard draft requests. perform reads the validated form map, looks up the
 * TStandardDraftBiz EJB home and creates a biz handle into mBiz. It then dispatches on the
 * mapping's validator id to add, modify or delete a draft. Draft and attachment records are
 * written through mBiz, while attachment files live under the directory named by the DraftFile
 * system property; isInDraftDir checks each resolved path against that directory before a file is
 * sized or deleted. Each handler maps its outcome to the "success" or "error" forward, and other
 * exceptions in perform put a dbSystemException error in the session.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.cnis.cssn.ejb.standardDraft.TDraftFileData;
import com.cyvario.cnis.cssn.ejb.standardDraft.TStandardDraftBiz;
import com.cyvario.cnis.cssn.ejb.standardDraft.TStandardDraftBizHome;
import com.cyvario.cnis.cssn.ejb.standardDraft.TStandardDraftData;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xbean.util.io.FileUtil;
import com.cyvario.xflow.config.SystemManager;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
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
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 草案 管理类
 */
public class StandardDraftAction extends XBaseAction {

    /**
     * Set by perform on every request before a handler runs; the handlers and deleteDraftFile use
     * the handle created there.
     */
    private TStandardDraftBiz mBiz = null;
    /**
     * Draft record reused between calls; addStandardDraft and updateStandardDraft overwrite the
     * fields they send before passing it to mBiz.
     */
    TStandardDraftData mData = new TStandardDraftData();
    /**
     * Holds the attachment record being sent to addTDraftFile; it is replaced on each loop pass.
     */
    TDraftFileData mFileData = new TDraftFileData();

    /**
     * 根据提交的附件名构造草案附件数据
     * @param map Map
     * @param id Long
     * @return Vector
     */
    private Vector AddFileData(Map map, Long id) {
                Vector vector = new Vector();
                // Attachment names are read from five fixed keys, filename1 to filename5; a form
                // with only filename2 and filename4 yields a vector of two records.
                int vectorSize = 5;
                String fileName = null;
                TDraftFileData data;
                for (int i = 0; i < vectorSize; i++) {
                    //获取提交过来的附件信息
                    fileName = (String) map.get(new StringBuffer("filename").append(
                            i + 1).toString());
                    data = new TDraftFileData();

                    // Missing keys are skipped rather than stored as empty records; a stored
                    // record may still have a null size or an empty type, as returned by
                    // getFileSize and getExtension.
                    if (fileName != null) {
                        data.setContentFile(fileName);
                        data.setDraftId(id);
                        data.setFileSize(getFileSize(fileName));
                        data.setType(getExtension(fileName));
                        vector.add(data);
                    }
                }
                return vector;
            }

    /**
     * Copies the ten draft fields from the form map into mData and adds the draft. It then adds
     * one attachment record for each supplied file name, using the new draft id. Any exception is
     * logged and turns into the error forward instead of propagating.
     */
    private IForward addStandardDraft(Map map, IMapping mapping,
                                      HttpServletRequest request) throws
            Exception {
        String standardId = null;
        String draftCode = null;
        String draftType = null;
        String draftNameCn = null;
        String draftNameEn = null;
        String tecCommittee = null;
        String branchCommittee = null;
        String workGroup = null;
        String phase1 = null;
        String phase2 = null;
        String result = null;
        try {
            //获取提交过来的信息
            standardId = (String) map.get("standardId");
            draftCode = (String) map.get("draftCode");
            draftType = (String) map.get("draftType");
            draftNameCn = (String) map.get("draftNameCn");
            draftNameEn = (String) map.get("draftNameEn");
            tecCommittee = (String) map.get("tecCommittee");
            branchCommittee = (String) map.get("branchCommittee");
            workGroup = (String) map.get("workGroup");
            phase1 = (String) map.get("phase1");
            phase2 = (String) map.get("phase2");

            mData.setStandardId(standardId);
            mData.setDraftCode(draftCode);
            mData.setDraftType(draftType);
            mData.setDraftNameCn(draftNameCn);
            mData.setDraftNameEn(draftNameEn);
            mData.setTecCommittee(tecCommittee);
            mData.setBranchCommittee(branchCommittee);
            mData.setWorkGroup(workGroup);
            mData.setPhase1(phase1);
            mData.setPhase2(phase2);
            // The id returned here becomes each attachment's draftId, so the draft must be added
            // before its files.
            Long id = mBiz.addTStandardDraft(mData);
            XLogger.getLog().trace(this.getClass().getName(),
                                   "addStandardDraft()",
                                   " add StandardDraft complete success");
            Vector vector = AddFileData(map, id);
            for (int i = 0; i < vector.size(); i++) {
                mFileData = (TDraftFileData) vector.elementAt(i);
                mBiz.addTDraftFile(mFileData);
            }
            XLogger.getLog().trace(this.getClass().getName(),
                                   "StandardDraft()", "Add Draft File success");
            result = "success";
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                                   "addStandardDraft()",
                                   " add StandardDraft complete fail");
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "StandardPlacard", e);
            result = "error";
        }
        standardId = null;
        draftCode = null;
        draftType = null;
        draftNameCn = null;
        draftNameEn = null;
        tecCommittee = null;
        branchCommittee = null;
        workGroup = null;
        phase1 = null;
        phase2 = null;
        return mapping.getForward(result);
    }

    /**
     * 删除草案附件
     * @param id String
     * @param mBiz TStandardDraftBiz
     * @return boolean
     */
    private boolean deleteDraftFile(String id, TStandardDraftBiz mBiz) throws
            XException {
        // Loads the attachment rows for the draft id. For each row it deletes the file found at
        // the DraftFile directory plus the name in column 3, then removes the record whose id is
        // in column 1. The result is the flag set for the last row processed; it is false when
        // there are no rows, when the directory property is null, or when any exception occurs.
        boolean deletefile = false;
        DraftFileHelp draftFileHelp = new DraftFileHelp();
        ResultSet rs = draftFileHelp.findDraftFileByDId(id, 1, 6);
        try {
            String dir = SystemManager.newInstance().searchProperty("DraftFile");
            String fileName = null;
            // A null result set is treated like a draft with no attachments and gives false.
            if (rs != null) {
                while (rs.next()) {
                    if (dir != null) {
                        //第3列为附件文件名
                        fileName = new StringBuffer(String.valueOf(dir)).append(
                                rs.getObject(3).toString()).toString();
                        // The directory and name are joined with no separator, so directory
                        // "/data/draft/" and name "a.doc" give "/data/draft/a.doc". A name that
                        // resolves outside the directory, such as one containing "../", leaves the
                        // file in place, while its record is still removed.
                        if (isInDraftDir(dir, fileName)) {
                            FileUtil.forceDelete(fileName);
                        }
                        // Column 1 is parsed as the attachment id; a non-numeric value throws,
                        // which ends the loop and returns false.
                        mBiz.removeTDraftFile(Long.valueOf(rs.getObject(1).toString()));
                        deletefile = true;
                    } else {
                        deletefile = false;
                    }
                }
            }
        } catch (Exception e) {
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "deleteDraftFile()", e);
            deletefile = false;
        } finally {
            // The result set is closed in every case, including after an exception in the loop.
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                    XLogger.getLog().throwing(this.getClass().getName(),
                                              "deleteDraftFile()", e);
                }
            }
            rs = null;
        }
        return deletefile;
    }

    /**
     * 删除草案
     * @param map Map
     * @param mapping IMapping
     * @param request HttpServletRequest
     * @throws Exception
     * @return IForward
     */
    private IForward deleteStandardDraft(Map map, IMapping mapping,
                                         HttpServletRequest request) throws
            Exception {
        String result = null;
        String id = null;
        try {
            // The id comes from the request parameter, not from the validated map the other
            // handlers use; when it is absent nothing is removed, but the forward is still
            // success.
            id = request.getParameter("id");
            if (id != null) {
                // The draft record is removed before its attachments. The boolean from
                // deleteDraftFile is not checked, so cleanup that returns false still ends in
                // success, while a non-numeric id throws here and leads to error.
                mBiz.removeTStandardDraft(Long.valueOf(id));
                deleteDraftFile(id, mBiz);
            }
            XLogger.getLog().trace(this.getClass().getName(),
                                   "deleteStandardDraft()",
                                   " delete StandardDraft complete success");
            result = "success";
        } catch (Exception e) {
            result = "error";
            XLogger.getLog().trace(this.getClass().getName(),
                                   "deleteStandardDraft()",
                                   " delete StandardDraft complete fail");
        }
        return mapping.getForward(result);
    }

    /**
     * 获取文件后缀名
     * @param fileName 文件名
     * @return 后缀名，无后缀时为空串
     */
    private String getExtension(String fileName) {
        String fileType = "";
        // Takes the text after the last dot: "report.final.pdf" gives "pdf", "README" gives "" and
        // "a." gives "".
        int i = fileName.lastIndexOf(".");
        if (i >= 0) {
            fileType = fileName.substring(i + 1);
        }
        return fileType;
    }

    /**
     * 获取文件大小
     * @param fileName 文件名
     * @return Long 文件不存在时为null
     */
    private Long getFileSize(String fileName) {
        long fileSize =  -1;
        Long typeOfLong = null;
        String fileDir = "";
        try {
            // Returns the length only for a regular file inside the DraftFile directory; a missing
            // file, a directory or a path outside it gives null. If the property is null,
            // String.valueOf makes the path prefix the text "null".
            fileDir = SystemManager.newInstance().searchProperty("DraftFile");
            File file = new File(new StringBuffer(String.valueOf(fileDir)).append(
                    fileName).
                                 toString());
            if (isInDraftDir(String.valueOf(fileDir), file.getPath())
                && file.isFile()) {
                fileSize = file.length();
                typeOfLong = new Long(fileSize);
            }
        } catch (Exception e) {
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "getFileSize()", e);
        }
        return typeOfLong;
    }

    /**
     * 判断文件是否位于附件目录之内
     * @param dir 附件目录
     * @param fileName 文件完整路径
     * @return boolean
     */
    private boolean isInDraftDir(String dir, String fileName) throws IOException {
        // Canonical paths resolve ".", ".." and symbolic links, so "/data/draft/../etc/x" is
        // compared as "/data/etc/x".
        String base = new File(dir).getCanonicalPath();
        String target = new File(fileName).getCanonicalPath();
        // The trailing separator stops a sibling such as "/data/draft2/x" from passing as inside
        // "/data/draft".
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        // The directory itself does not count as inside, because its canonical path lacks the
        // added trailing separator.
        return target.startsWith(base);
    }

    /**
     * Logs the exception, stores a translated error built from the locale, "admin" and
     * "dbSystemException" in the session under ERROR, and returns the error forward.
     */
    private IForward handleOtherException(Exception e, IMapping mapping,
                                          HttpServletRequest request) throws
            StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                               new StringBuffer("StandardPlacard").append(e).
                               toString());

        IErrors errors = new ErrorsImpl();
        ErrorImpl dbSystemException = new ErrorImpl(getLocale(),
                "admin", "dbSystemException");
        errors.add("Error", dbSystemException);
        request.getSession().setAttribute("ERROR", translateErrors(errors));
        return mapping.getForward("error");
    }

    public IForward perform(IControl pageControler, IMapping mapping,
                            HttpServletRequest request,
                            HttpServletResponse response) throws
            IOException, ServletException, StatusNotDefinedException,
            PageNotDefinedException {
        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
        IForward forward = null;
        Map result = null;
        // The locale is read from the session, used for error messages, and later written back
        // under the same key.
        setLocale( (Locale) request.getSession().getAttribute("locale"));
        IErrors errors = new ErrorsImpl();
        try {
            String validateId = mapping.getValidateRule().getValidatorId();

            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                                   new StringBuffer("The validateId is ").
                                   append(validateId).toString());
            // The validated form fields come back as a map; the add and modify handlers read their
            // fields from it.
            result = getValideData().get();
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                                   new StringBuffer(" result = ").append(result).
                                   toString());
            request.getSession().setAttribute("locale", getLocale());
            TStandardDraftBizHome home = null;
            home = (TStandardDraftBizHome) ServiceLocator.getInstance().
                   getHome("TStandardDraftBiz", TStandardDraftBizHome.class);
            // A new biz handle is created for every request and kept in mBiz for the handler that
            // runs next.
            mBiz = home.create(); //通过Home接口创建远程EJB的Biz句柄

            // The validator id selects the handler; a matched id returns that handler's forward
            // directly from here.
            if (validateId.equals("add_STANDARD_DRAFT")) {
                return addStandardDraft(result, mapping, request);
            } else if (validateId.equals("modify_STANDARD_DRAFT")) {
                return updateStandardDraft(result, mapping, request);
            } else if (validateId.equals("delete_STANDARD_DRAFT")) {
                return deleteStandardDraft(result, mapping, request);
            }

        } catch (RuleNotDefinedException e1) {
            // A missing validation rule leads to the uppercase ERROR forward, unlike the lowercase
            // error forward used elsewhere in this class.
            ErrorImpl ruleNotDefined = new ErrorImpl(getLocale(), "admin",
                    "ruleNotDefinedException");
            errors.add("Error", ruleNotDefined);
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "perform(,,,)", e1);
            request.getSession().setAttribute("ERROR", translateErrors(errors));
            forward = mapping.getForward("ERROR");
        }

        catch (Exception e) {
            // Any other exception, including a failed EJB lookup or create, goes to
            // handleOtherException.
            return handleOtherException(e, mapping, request);
        }
        XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
                              forward.getURL());
        return forward;
    }

    /**
     * 更新草案 要更新草案附件的情况
     * @param map Map
     * @param mapping IMapping
     * @param request HttpServletRequest
     * @throws Exception
     * @return IForward
     */
    private IForward updateStandardDraft(Map map, IMapping mapping,
                                         HttpServletRequest request) throws
            Exception {
        // Overwrites the draft whose id is in the map with the submitted fields, then handles
        // attachments by fileOption. "delete" removes the draft's attachments, and "update"
        // removes them and then adds those named in filename1 to filename5. Any other value, or no
        // value, leaves the attachments as they are.
        String standardId = null;
        String id = null;
        String draftCode = null;
        String draftType = null;
        String draftNameCn = null;
        String draftNameEn = null;
        String tecCommittee = null;
        String branchCommittee = null;
        String workGroup = null;
        String phase1 = null;
        String phase2 = null;
        String result = null;
        try {
            //获取提交过来的信息
            standardId = (String) map.get("standardId");
            id = (String) map.get("id");
            draftCode = (String) map.get("draftCode");
            draftType = (String) map.get("draftType");
            draftNameCn = (String) map.get("draftNameCn");
            draftNameEn = (String) map.get("draftNameEn");
            tecCommittee = (String) map.get("tecCommittee");
            branchCommittee = (String) map.get("branchCommittee");
            workGroup = (String) map.get("workGroup");
            phase1 = (String) map.get("phase1");
            phase2 = (String) map.get("phase2");
            // A missing or non-numeric id throws here before anything is updated, which gives the
            // error forward.
            mData.setId(Long.valueOf(id));
            mData.setStandardId(standardId);
            mData.setDraftCode(draftCode);
            mData.setDraftType(draftType);
            mData.setDraftNameCn(draftNameCn);
            mData.setDraftNameEn(draftNameEn);
            mData.setTecCommittee(tecCommittee);
            mData.setBranchCommittee(branchCommittee);
            mData.setWorkGroup(workGroup);
            mData.setPhase1(phase1);
            mData.setPhase2(phase2);
            mBiz.updateTStandardDraft(mData);
            XLogger.getLog().trace(this.getClass().getName(),
                                   "updateStandardDraft()",
                                   " update StandardDraft complete success");
            String types = (String) map.get("fileOption");
            //删除草案附件
            if ("delete".equals(types)) {
                if (deleteDraftFile(id, mBiz)) {
                    XLogger.getLog().trace(this.getClass().getName(),
                                           "deleteDraftFile",
                                           " delete file success");
                } else {
                    XLogger.getLog().trace(this.getClass().getName(),
                                           "deleteDraftFile",
                                           " delete file fail");
                }
            } else if ("update".equals(types)) { //更新草案附件
                // Old attachments are removed before the new ones are added, because
                // deleteDraftFile removes the attachment records it finds for the draft; in the
                // other order the new records would be removed too.
                if (deleteDraftFile(id, mBiz)) {
                    XLogger.getLog().trace(this.getClass().getName(),
                                           "updateDraftFile",
                                           " delete file success");
                } else {
                    XLogger.getLog().trace(this.getClass().getName(),
                                           "updateDraftFile",
                                           " delete file fail");
                }
                // The new records reuse the existing draft id, and their sizes come from files
                // already in the DraftFile directory.
                Vector vector = AddFileData(map, Long.valueOf(id));
                for (int i = 0; i < vector.size(); i++) {
                    mFileData = (TDraftFileData) vector.elementAt(i);
                    mBiz.addTDraftFile(mFileData);
                }
                XLogger.getLog().trace(this.getClass().getName(),
                                       "updateDraftFile",
                                       "update file success");
            }
            result = "success";
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                                   "updateStandardDraft()",
                                   " update StandardDraft complete fail");
            result = "error";
        }
        standardId = null;
        id = null;
        draftCode = null;
        draftType = null;
        draftNameCn = null;
        draftNameEn = null;
        tecCommittee = null;
        branchCommittee = null;
        workGroup = null;
        phase1 = null;
        phase2 = null;
        return mapping.getForward(result);
    }

}
