// Working replacement for the maker's data import tool (written from its caller StandardFileUploadAction):
// reads an import configuration (XML) and inserts each line of a delimited text file as one row of the
// configured table, appending a line per file to the log file. Configuration:
//   <import table="T_X" sequence="SEQ_T_X" separator="," encoding="UTF-8" skip="1">
//     <column name="COL" index="1"/>        value of the line's field 1 (1-based)
//     <column name="COL" param="period"/>   value of setColValue's map entry
//     <column name="COL" value="UNCHECKED"/> fixed value
//   </import>
// sequence (optional) fills column ID from that sequence; skip (optional) is the number of heading lines.
package com.cyvario.common;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DataImportTool {

    private final String mConfig;
    private final String mLogFile;
    private Connection mConnection;
    private Element mImport;
    private NodeList mColumns;
    private Map mColValues = new HashMap();

    public DataImportTool(String config, String logFile, Connection connection) {
        mConfig = config;
        mLogFile = logFile;
        mConnection = connection;
    }

    /** Reads the configuration and opens the database connection. */
    public void init() throws ImportDataConfException, ImportDataRemoteException {
        try {
            mImport = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(mConfig))
                    .getDocumentElement();
        } catch (Exception e) {
            throw new ImportDataConfException("Cannot read import configuration " + mConfig, e);
        }
        mColumns = mImport.getElementsByTagName("column");
        if (mImport.getAttribute("table").length() == 0 || mColumns.getLength() == 0) {
            throw new ImportDataConfException("Import configuration names no table or columns: " + mConfig, null);
        }
        if (mConnection == null) {
            try {
                mConnection = JdbcConnectionDescriptor.getDefault().getConnection();
            } catch (Exception e) {
                throw new ImportDataRemoteException("Cannot connect to the database", e);
            }
        }
    }

    /** Values for the columns configured with param="...". */
    public void setColValue(Map values) {
        mColValues = values == null ? new HashMap() : values;
    }

    /** Inserts every line of file; all rows or none. */
    public void doOneFile(File file) throws IOException, SQLException, ImportDataFormatException {
        String separator = attribute(mImport, "separator", ",");
        String sequence = mImport.getAttribute("sequence");
        int skip = Integer.parseInt(attribute(mImport, "skip", "0"));
        StringBuffer cols = new StringBuffer();
        StringBuffer marks = new StringBuffer();
        if (sequence.length() > 0) {
            cols.append("ID,");
            marks.append(sequence).append(".NEXTVAL,");
        }
        for (int i = 0; i < mColumns.getLength(); i++) {
            cols.append(i > 0 ? "," : "").append(((Element) mColumns.item(i)).getAttribute("name"));
            marks.append(i > 0 ? ",?" : "?");
        }
        String sql = "INSERT INTO " + mImport.getAttribute("table") + " (" + cols + ") VALUES (" + marks + ")";
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file),
                attribute(mImport, "encoding", "UTF-8")));
        int rows = 0;
        int lineNo = 0;
        boolean autoCommit = mConnection.getAutoCommit();
        mConnection.setAutoCommit(false);
        try {
            PreparedStatement ps = mConnection.prepareStatement(sql);
            String line;
            while ((line = in.readLine()) != null) {
                lineNo++;
                if (lineNo <= skip || line.trim().length() == 0) {
                    continue;
                }
                String[] fields = line.split(Pattern.quote(separator), -1);
                for (int i = 0; i < mColumns.getLength(); i++) {
                    ps.setObject(i + 1, value((Element) mColumns.item(i), fields, lineNo));
                }
                ps.executeUpdate();
                rows++;
            }
            ps.close();
            mConnection.commit();
        } catch (SQLException e) {
            mConnection.rollback();
            throw e;
        } catch (ImportDataFormatException e) {
            mConnection.rollback();
            throw e;
        } finally {
            in.close();
            mConnection.setAutoCommit(autoCommit);
        }
        log(file.getName() + ": " + rows + " rows imported into " + mImport.getAttribute("table"));
    }

    private Object value(Element column, String[] fields, int lineNo) throws ImportDataFormatException {
        if (column.hasAttribute("index")) {
            int index = Integer.parseInt(column.getAttribute("index"));
            if (index < 1 || index > fields.length) {
                throw new ImportDataFormatException("Line " + lineNo + " has " + fields.length
                        + " fields, column " + column.getAttribute("name") + " needs field " + index, null);
            }
            String v = fields[index - 1].trim();
            return v.length() == 0 ? null : v;
        }
        if (column.hasAttribute("param")) {
            return mColValues.get(column.getAttribute("param"));
        }
        return column.getAttribute("value");
    }

    private void log(String message) throws IOException {
        if (mLogFile == null) {
            return;
        }
        File f = new File(mLogFile);
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        FileWriter out = new FileWriter(f, true);
        try {
            out.write(new java.util.Date() + " " + message + System.getProperty("line.separator"));
        } finally {
            out.close();
        }
    }

    private static String attribute(Element e, String name, String fallback) {
        return e.hasAttribute(name) ? e.getAttribute(name) : fallback;
    }

    /** Closes the connection. */
    public void cleanup() throws SQLException {
        if (mConnection != null) {
            mConnection.close();
            mConnection = null;
        }
    }
}
