/*
 * Creates an empty map, builds and discards its three iterators, then prints a fixed greeting.
 */
package com.cyvario.cnis.cssn.salesystem.trade;

import java.util.HashMap;

public class Test {
	public static void main(String args[]) {

		HashMap aMap = new HashMap();
		aMap.entrySet().iterator();
		aMap.keySet().iterator();
		aMap.values().iterator();

System.out.println("ok,hello");
	}

}
