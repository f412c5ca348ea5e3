// Working replacement for the xbean framework's MailHelp (written from its callers), a plain
// stand-in for the mail server: each message is written as one UTF-8 file into the outbox folder
// named by the appconf property MailOutbox (default target/outbox). init also hands the same
// properties to SmsHelp.
package com.cyvario.xbean.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import com.cyvario.bizware.property.IProperties;

public class MailHelp {

    private static final AtomicInteger COUNT = new AtomicInteger();
    private static volatile String sOutbox = "target/outbox";

    public static void init(IProperties props) {
        sOutbox = props.getProperty("MailOutbox", "target/outbox");
        SmsHelp.init(props);
    }

    /** Writes one message to address; encoding is the charset or content type the caller names. */
    public static void mailToOne(String address, String body, String subject, String encoding) {
        StringBuilder mail = new StringBuilder();
        mail.append("To: ").append(address).append('\n');
        mail.append("Subject: ").append(subject).append('\n');
        mail.append("Content-Type: text/html; charset=UTF-8\n");
        mail.append("X-Requested-Encoding: ").append(encoding).append("\n\n");
        mail.append(body).append('\n');
        write(sOutbox, ".eml", mail.toString());
    }

    static void write(String folder, String suffix, String text) {
        try {
            File dir = new File(folder);
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + "-" + COUNT.incrementAndGet() + suffix);
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
