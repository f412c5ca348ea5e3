/*
 * Turns a password's bytes into a 16-character string of 1-9, A-Z and # by summing the bytes with
 * a seed table, scaling each position and folding the products to a digit sum.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XLogger;

public class EncryptUtil {

	public EncryptUtil() {
	}

	public static synchronized String  Encrypt(byte[] passwd){
		StringBuffer strObj = new StringBuffer();
		long  lngTmp = 0 ;
		int[] intSeed = new int[16] ;


		intSeed[0] = 107;
		intSeed[1] = 53;
		intSeed[2] = 79;
		intSeed[3] = 101;
		intSeed[4] = 127;
		intSeed[5] = 131;
		intSeed[6] = 71;
		intSeed[7] = 73;
		intSeed[8] = 139;
		intSeed[9] = 113;
		intSeed[10] = 61;
		intSeed[11] = 67;
		intSeed[12] = 109;
		intSeed[13] = 59;
		intSeed[14] = 83;
		intSeed[15] = 87;


		int intLen = passwd.length;
		XLogger.getLog().enter("passwd.length="+passwd.length,"");	
		// Only the first 16 bytes count; an empty array makes all 16 characters come from the
		// seed-only loop below.
		if(intLen > 16){
			intLen = 16;
		}
		int i=0;
		for(; i<intLen; i++){
			lngTmp += (long)(passwd[i]+intSeed[i]);
		}
		for(; i<16; i++){
			lngTmp += intSeed[i];
		}
		double[] dblCof = new double[16];
		for(i=0; i<16; i++){
			dblCof[i] = (double)(lngTmp - 16*(i+1))/ (double)(lngTmp);
		}
		char ch;
		for(i=0; i<intLen; i++){
			// Each of the first intLen characters combines byte i with its mirror byte from the
			// other end.
			ch = Val2Chr(DigitalSum((long)((double)(passwd[i]+passwd[intLen-i-1])*intSeed[i]*dblCof[i])));
			strObj.append(ch);
		}
		lngTmp = DigitalSum(lngTmp);
		for(i=intLen; i<16; i++){
			ch = Val2Chr(DigitalSum((long)(lngTmp*intSeed[i]*dblCof[i])));
      		strObj.append(ch);
		}
		return strObj.toString();

	}

	/**
	 * Sums the decimal digits repeatedly until the result is below 36, so 987 gives 24; a minus
	 * sign fails to parse, is logged and is skipped.
	 */
	private static long DigitalSum(long CDigital) {
		String strTmp = String.valueOf(CDigital).trim();
		int k = strTmp.length();
		long lngTmp = 0;
		for (int i = 0; i < k; i++) {
			  try{
				lngTmp+=Long.parseLong(String.valueOf(strTmp.charAt(i)));
				}catch(Exception e){XLogger.getLog().enter("DigitalSum "+e,"");}
		}
		if (lngTmp < 36) {
			return lngTmp;
		} else {
			return EncryptUtil.DigitalSum(lngTmp);
		}
	}

	/**
	 * With digit sums in 0..35, 1 to 9 become digits, 10 to 35 become A to Z (24 gives O), and 0
	 * becomes #.
	 */
	private static char Val2Chr(long lngData) {
		if( 0<lngData && lngData<10 ){
			return (String.valueOf(lngData)).charAt(0);
		}else if( 9<lngData && lngData<37 ){
			return (char)('A'+ (char)(lngData-10));
		}else{
			return '#';
		}
	}
}
