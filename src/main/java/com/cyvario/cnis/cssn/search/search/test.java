/*
 * Builds a query string that requires every non-blank value to match at least one of the given
 * names, and prints the result for a sample input from main.
 */
package com.cyvario.cnis.cssn.search.search;

public class test {
	public static void main(String args[])
    {
		 
        String str = "1 2 3    4    5  6     ";
        String[] temp = null;
        String[] temp2 = new String[]{"aa", "bb", "cc"};
        String[] temp3 = null;
        // split keeps the empty strings between repeated spaces but drops trailing ones, so this
        // sample yields 13 elements: 1 through 6 and seven empty strings.
        temp = str.split(" ");
        String temp4[] = null;
        String aa = "";
        String bb = "";
        String cc = "";
        String dd = "";
        String column_temp[] = { "TERMS", "SMAIN_CAPTION", "FRAME_NAME",
				"SM_CAPTION", "THEME_NAME", "TARGET1", "TARGET_SYN1",
				"TARGET_NOTE1", "TARGET2", "TARGET_SYN2", "TARGET_NOTE2",
				"LIMIT1", "LIMIT2", "LIMIT3" }; 
        System.out.println("----- " + new test().getModeStr(temp2, temp));  
        
        
    }

	/**
	 * The first pass joins (name='value') over all names with or for each non-blank value, and
	 * adds and unless the value is at the last index, so a blank last value leaves a trailing and.
	 * The second pass splits on and, drops blank pieces and wraps each piece in parentheses. For
	 * example, names aa, bb and values 1, 2 give ((aa='1') or (bb='1')) and ((aa='2') or
	 * (bb='2')).
	 */
	public  String getModeStr(String[] name,String[] value) {
		String temp_Str1 = "";
		String temp_Str2 = "";
		String temp_Str3 = "";
		String temp[] = null;
		
		for (int i = 0; i < value.length; i++) { 
			if(!value[i].trim().equals("")){
				for (int j = 0; j < name.length; j++) {
					temp_Str1 = "(" + name[j] + "='" + value[i].trim() + "')";
					if (j < name.length - 1) {
						temp_Str1 = temp_Str1 + " or ";
					}
					temp_Str2 += temp_Str1;
				}
				if (i < value.length - 1) {
					temp_Str2 +=  " and ";
				} 
			}
		} 
		temp = temp_Str2.split(" and ");
		for (int k = 0; k < temp.length; k++){
			if(!temp[k].trim().equals("")){
				temp_Str3 += "(";
				temp_Str3 += temp[k];
				temp_Str3 += ")";
				if(k < temp.length - 1){		
					temp_Str3 += " and ";
				}
			}
		}
		return temp_Str3;
	}
}
