// Working replacement for the xbean framework's Global (written from its callers): turns text
// read on the server into text for the page, through CharacterHelp's "web_server" and "web_page"
// encodings.
package com.cyvario.xbean;

import com.cyvario.xbean.util.CharacterHelp;

public class Global {

    public static String encodeServerToPage(String text) {
        return new CharacterHelp().fromEncodeTo(text, "web_server", "web_page");
    }
}
