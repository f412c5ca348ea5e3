/*
 * Holds export data in one list whose element 0 is the list of column keys and whose later
 * elements are string values, and renders it as CSV. toCSV writes the values as one separated
 * line. toCSVColumn writes the header, translating each key through the keyword dictionary.
 * setSVCColumn returns a fixed three-column header for book title, publisher and publication date.
 */
package com.cyvario.cnis.cssn.query;

import com.cyvario.cnis.cssn.search.util.CSVLib;
import com.cyvario.cnis.cssn.search.util.ICSVFormat;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.util.KeyWordDicFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class TrsStandardData implements Serializable, ICSVFormat
{
	private ArrayList arraylist;

	/**
	 * Default serialization only, so every element of arraylist must itself be serializable.
	 */
	private void readObject(ObjectInputStream stream)
        throws ClassNotFoundException, IOException
    {
        stream.defaultReadObject();
    }

    private void writeObject(ObjectOutputStream stream)
            throws IOException
    {
        stream.defaultWriteObject();
    }


    public ArrayList getArraylist() {
		return arraylist;
	}

	public void setArraylist(ArrayList arraylist) {
		this.arraylist = arraylist;
	}
	
	/**
	 * 将ArrayList（从第二个元素起）转化成为CSV格式字符串
	 */
	public String toCSV()
	{
		StringBuffer sb = new StringBuffer();
		
		if (arraylist == null)
			return null;
		try {
			CSVLib lib = new CSVLib();
			for (int i=1; i< arraylist.size(); i++) 
			{
				String colname = (String) arraylist.get(i);
				// A null value is written as an empty field wrapped in the library's quotation
				// mark.
				if (colname == null)
				{
					sb.append(lib.getQuotation());
					sb.append(lib.changeStringToCSV(colname == null ? "":colname));
					sb.append(lib.getQuotation());
				}
				else
				{					
	               // Values containing a comma get no quotes added here, so changeStringToCSV
	               // alone formats them. For example, "ab" is wrapped in quotes but "a,b" is not.
	               if(colname.indexOf(",")<=-1){
	            	   sb.append(lib.getQuotation());
	                }
	                
					sb.append(lib.changeStringToCSV(colname));
	                if(colname.indexOf(",")<=-1){
	                	sb.append(lib.getQuotation());
	                }
					
				}
				
				//添加分隔符
				if (i < arraylist.size()-1)
					sb.append(lib.getSeparator());
			}
		
		} catch (Exception e) {
			// Any failure, such as a non-String element, prints the trace and returns null instead
			// of partial CSV.
			e.printStackTrace();
			return null;
		}
		return sb.toString();
	}
	
	/**
	 * 将TrsStandardData 的第一个ArrayList 转化成为CSV格式的列名字符串
	 */
	public String toCSVColumn()
	{
		ArrayList al = null;
    	StringBuffer sb = new StringBuffer();
	

		if (arraylist == null)
			return null;
		try {
			KeyWordDic kwd = KeyWordDicFactory.getKeyWordDic();
			CSVLib lib = new CSVLib();

			// Element 0 must be an ArrayList of key names. An empty list or a first element of
			// another type lands in the catch and returns null.
			al = (ArrayList)arraylist.get(0);
			for (int i=0; i< al.size(); i++) 
			{
				String colname = (String) al.get(i);
				// Each key is replaced by its Chinese label, and the last label gets a line end
				// instead of a separator. For example, keys [a,b] give label(a), separator,
				// label(b), line end.
				sb.append(kwd.getChineseKey(colname));
				//添加分隔符
				if (i < al.size()-1)
					sb.append(lib.getSeparator());
				else
					sb.append(lib.getLineEnd());
			
			}
			

		
		} catch (Exception e) {
			return null;
		}
		return sb.toString();
	}
	public String setSVCColumn()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("书名,出版社,出版日期");
		return sb.toString();
		
	}

}
