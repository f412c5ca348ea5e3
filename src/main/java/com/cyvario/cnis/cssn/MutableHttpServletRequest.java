/*
 * Wraps a request so that its parameters are read from a copy in which the characters < > { } [ ]
 * ; and & are stripped from every string value. The constructor builds the copy once, and
 * getParameterMap, getParameter and getParameterValues all answer from it instead of the wrapped
 * request.
 */
package com.cyvario.cnis.cssn;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class MutableHttpServletRequest extends HttpServletRequestWrapper {

    // used to sanitize parameters
    public static final String HTML_INJECTION_PATTERN =
        "[<>{}\\[\\];\\&]";

    /**
     * Filled once by the constructor; values that are not String arrays are copied unchanged.
     */
    protected final Map parameterMap = new HashMap();

    public MutableHttpServletRequest(HttpServletRequest request) {
        super(request);
        cleanParameters(request.getParameterMap());
    }

    public Map getParameterMap() {
        return parameterMap;
    }

    private void cleanParameters(Map original) {

        Set keySet = original.keySet();

        for (Iterator pit = keySet.iterator(); pit.hasNext();) {

            Object key = pit.next();
            Object value = original.get(key);

            if (value instanceof String[])
                parameterMap.put(key, clean((String[]) value));
            else
                parameterMap.put(key, value);
        }
    }

    public String getParameter(String key) {
        Object value = parameterMap.get(key);

        // Only the first value of a multi-valued parameter is returned; a missing name gives null.
        if (value instanceof String[])
            return ((String[]) value)[0];

        if (value instanceof String)
            return (String) value;

        return null;
    }

    public String[] getParameterValues(String name) {
        Object value = parameterMap.get(name);

        if (value instanceof String[])
            return (String[]) value;

        return null;
    }

    /**
     * Remove characters usable for HTML injection from potentially dirty input.
     *
     * @param dirty input potentially dirty
     * @return clean input with those characters stripped
     */
    private String[] clean(String[] dirty) {

        // A new array is built, so the wrapped request's own values are left as they were.
        String[] clean = new String[dirty.length];

        for (int i = 0; i < clean.length; i++)
            clean[i] = dirty[i].replaceAll(HTML_INJECTION_PATTERN, "");

        return clean;
    }

}
