// Working replacement for the xflow framework's upload support: parses a multipart request with
// commons-fileupload, stores each file of a field declared type="file" in the folder named by its
// SystemManager key (named by its IFileNameRule), and shows the form fields and the stored file names
// as ordinary request parameters.
package com.cyvario.xflow.upload;

import com.cyvario.xflow.config.SystemManager;
import com.cyvario.xflow.core.ValidateRule;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class MultipartRequest extends HttpServletRequestWrapper {

    private final Map mParameters = new LinkedHashMap();

    public MultipartRequest(HttpServletRequest request, ValidateRule rule) throws ServletException {
        super(request);
        String encoding = request.getCharacterEncoding() == null ? "UTF-8" : request.getCharacterEncoding();
        try {
            List items = new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request);
            for (Iterator it = items.iterator(); it.hasNext();) {
                FileItem item = (FileItem) it.next();
                if (item.isFormField()) {
                    addParameter(item.getFieldName(), item.getString(encoding));
                } else {
                    ValidateRule.Field field = rule == null ? null : rule.getField(item.getFieldName());
                    if (field != null && field.file && item.getSize() > 0) {
                        addParameter(item.getFieldName(), store(item, field));
                    }
                    item.delete();
                }
            }
        } catch (Exception e) {
            throw new ServletException("Cannot read the uploaded request", e);
        }
    }

    private static String store(FileItem item, ValidateRule.Field field) throws Exception {
        String folder = SystemManager.searchProperty(field.folder);
        if (folder == null) {
            throw new ServletException("Upload folder " + field.folder + " is not set");
        }
        String original = item.getName().replace('\\', '/');
        original = original.substring(original.lastIndexOf('/') + 1);
        int dot = original.lastIndexOf('.');
        String extension = dot >= 0 ? original.substring(dot + 1) : "";
        String name = original;
        if (field.naming != null && field.naming.length() > 0) {
            IFileNameRule naming = (IFileNameRule) Class.forName(field.naming, true,
                    MultipartRequest.class.getClassLoader()).newInstance();
            name = naming.getFileName(original, extension);
        }
        File dir = new File(folder);
        dir.mkdirs();
        item.write(new File(dir, name));
        return name;
    }

    private void addParameter(String name, String value) {
        String[] old = (String[]) mParameters.get(name);
        String[] values;
        if (old == null) {
            values = new String[] { value };
        } else {
            values = new String[old.length + 1];
            System.arraycopy(old, 0, values, 0, old.length);
            values[old.length] = value;
        }
        mParameters.put(name, values);
    }

    public String getParameter(String name) {
        String[] values = (String[]) mParameters.get(name);
        return values == null ? super.getParameter(name) : values[0];
    }

    public String[] getParameterValues(String name) {
        String[] values = (String[]) mParameters.get(name);
        return values == null ? super.getParameterValues(name) : values;
    }

    public Map getParameterMap() {
        Map map = new LinkedHashMap(super.getParameterMap());
        map.putAll(mParameters);
        return Collections.unmodifiableMap(map);
    }

    public java.util.Enumeration getParameterNames() {
        return Collections.enumeration(new ArrayList(getParameterMap().keySet()));
    }
}
