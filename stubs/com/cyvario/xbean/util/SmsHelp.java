// Working replacement for the xbean framework's SmsHelp (written from its callers), a plain
// stand-in for the SMS gateway: each message is written as one UTF-8 file into the outbox folder
// named by the appconf property SmsOutbox (default target/sms-outbox), read when MailHelp.init runs.
package com.cyvario.xbean.util;

import com.cyvario.bizware.property.IProperties;

public class SmsHelp {

    private static volatile String sOutbox = "target/sms-outbox";

    static void init(IProperties props) {
        sOutbox = props.getProperty("SmsOutbox", "target/sms-outbox");
    }

    public static void send(String message, String mobile) {
        MailHelp.write(sOutbox, ".sms", "To: " + mobile + "\n\n" + message + "\n");
    }
}
